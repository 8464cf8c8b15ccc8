package com.garlebex.production;

import com.as.client.asui.common.ReportTablePanel;
import com.as.common.ConsumptionLine;
import com.as.common.messages.MaterialClearRequest;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Supply report of a batch (response 280): the material supplied to the batch, one
 * ConsumptionLine of the reply's input lines per row, with where it came from and how much of it
 * was consumed and returned. The title is the one the reply carries.
 */
public final class SupplyReport extends ReplyReportView<MaterialClearRequest> implements ReportView {

    public SupplyReport(MessageHub service, ReportTablePanel view) {
        super(service, view, MaterialClearRequest.class, "Supply Report");
    }

    protected Vector rowsOf(MaterialClearRequest reply) {
        // A null title leaves reportTitle as it was.
        if (reply.getTitle() != null) {
            reportTitle = reply.getTitle();
        }
        return reply.getInputLines();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Item", "Issued From", "Supplied", "Consumed", "Returned"};
    }

    /**
     * Indexed by column: a column past 5 throws ArrayIndexOutOfBoundsException, while getValueAt
     * returns an empty string.
     */
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, BigDecimal.class,
                           BigDecimal.class, BigDecimal.class}[column];
    }

    public Object getValueAt(int row, int column) {
        ConsumptionLine line = (ConsumptionLine) getRows().elementAt(row);
        switch (column) {
            case 0:
                // Serial numbers start at 1: row 0 shows 1.
                return row + 1;
            case 1:
                // An item id of zero or less shows an empty name instead of looking up the item
                // master.
                return line.getItemId() > 0 ? service.getItemMasterById(line.getItemId()).getName() : "";
            case 2:
                return line.getIssuedFromName();
            case 3:
                return line.getInQty();
            case 4:
                return line.getConsumedQty();
            case 5:
                return line.getReturnQty();
            default:
                return "";
        }
    }
}
