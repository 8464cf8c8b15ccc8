package com.garlebex.production;

import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.messages.EcMessage;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Enter Card: the job card lines of one lot ("LJC_EC" reply), one BatchItem row per job and item
 * with the quantity issued to the job and the quantity received back.
 */
public final class EnterCardReport extends ReplyReportView<EcMessage> implements ReportView {

    public EnterCardReport(MessageHub service, ReportTablePanel view) {
        super(service, view, EcMessage.class, "Enter Card");
    }

    /**
     * Rows are the reply's batch items; getValueAt casts each one to BatchItem.
     */
    protected Vector rowsOf(EcMessage reply) {
        return reply.getBatchItems();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Lot Name", "Job", "Item", "Issued Qty", "Received Qty"};
    }

    /**
     * Six classes in the same order as getColumnNames; column 6 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, String.class,
                           BigDecimal.class, BigDecimal.class}[column];
    }

    public Object getValueAt(int row, int column) {
        BatchItem item = (BatchItem) getRows().elementAt(row);
        switch (column) {
            case 0:
                return row + 1;
            case 1:
                // The lot is the reply's; the rows are the lines of that one lot.
                return getReply().getLotName();
            case 2:
                // The job name is looked up by request id through findItem; ids of 0 or less give
                // a blank cell.
                return item.getRequestId() > 0 ? service.findItem(item.getRequestId()).getName() : "";
            case 3:
                // The item name comes from the item master; ids of 0 or less skip the lookup and
                // show blank.
                return item.getItemId() > 0 ? service.getItemMasterById(item.getItemId()).getName() : "";
            case 4:
                return item.getIssuedQuantity();
            case 5:
                return item.getReceivedQuantity();
            default:
                return "";
        }
    }
}
