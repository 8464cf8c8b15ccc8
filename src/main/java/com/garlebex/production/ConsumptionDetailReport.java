package com.garlebex.production;

import com.as.client.asui.common.ReportTablePanel;
import com.as.common.ConsumptionDetail;
import com.as.common.messages.EcMessage;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Consumption detail: one ConsumptionDetail row per lot, process and item of the reply with the
 * quantity issued, returned and still to be consumed.
 */
public final class ConsumptionDetailReport extends ReplyReportView<EcMessage> implements ReportView {

    public ConsumptionDetailReport(MessageHub service, ReportTablePanel view) {
        super(service, view, EcMessage.class, "Consumption Detail Report");
    }

    protected Vector rowsOf(EcMessage reply) {
        return reply.getDetails();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Lot No", "Lot Name", "Art No", "Process", "Job", "Item", "Issued",
                            "Returned", "Balance"};
    }

    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, String.class, String.class,
                           String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class}[column];
    }

    public Object getValueAt(int row, int column) {
        ConsumptionDetail detail = (ConsumptionDetail) getRows().elementAt(row);
        switch (column) {
            case 0:
                return row + 1;
            case 1:
                return detail.getLotNo();
            case 2:
                return detail.getLotName();
            case 3:
                return detail.getArtNo();
            case 4:
                return detail.getProcessId() > 0 ? service.getMessageById(detail.getProcessId()).getName() : "";
            case 5:
                return detail.getJobId() > 0 ? service.getItemById(detail.getJobId()).getName() : "";
            case 6:
                return formatter.getItemName(detail.getItemId(), detail.getFirstAttributeId(),
                        detail.getSecondAttributeId());
            case 7:
                return detail.getIssuedQty();
            case 8:
                return detail.getReturnedQty();
            case 9:
                return detail.getBalanceQty();
            default:
                return "";
        }
    }
}
