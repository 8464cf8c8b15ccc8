/*
 * Table model for a report view. The rows come from the detail vector of an EcMessage reply,
 * chosen by rowsOf, and each element is cast to ExpenseDetail and shown in six columns. getValueAt
 * works out every cell on demand. Lot numbers go through the inherited formatter, and amounts go
 * through AdcNumberFormatter's default instance.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ReportTablePanel;
import com.as.common.ExpenseDetail;
import com.as.common.messages.EcMessage;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Expense sheet ("ES"): one ExpenseDetail row per lot with its job rate, material cost
 * and their total. The "ES_DETAIL" reply is shown by ExpenseSheetDetailReport.
 */
public final class ExpenseSheetReport extends ReplyReportView<EcMessage> implements ReportView {

    public ExpenseSheetReport(MessageHub service, ReportTablePanel view) {
        super(service, view, EcMessage.class, "Expense Sheet Report");
    }

    protected Vector rowsOf(EcMessage reply) {
        return reply.getDetails();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Lot no.", "Art No.", "Job Rate", "Material", "Total Cost"};
    }

    /**
     * The classes follow the order of getColumnNames, and Job Rate, Material and Total Cost are
     * BigDecimal. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException here, while
     * getValueAt returns an empty string for it.
     */
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, BigDecimal.class,
                           BigDecimal.class, BigDecimal.class}[column];
    }

    public Object getValueAt(int row, int column) {
        ExpenseDetail detail = (ExpenseDetail) getRows().elementAt(row);
        // The shared default formatter is fetched on every cell call, and all three amount columns
        // pass through it.
        AdcNumberFormatter amounts = AdcNumberFormatter.getDefault();
        switch (column) {
            case 0:
                // Serial numbers start at one, so row 0 shows 1.
                return row + 1;
            case 1:
                // The lot text is built by the inherited formatter from the lot prefix, the lot
                // id, the literal 0L and the art number.
                return formatter.formatLotNo(detail.getLotPrefix(), detail.getLotId(), 0L, detail.getArtNo());
            case 2:
                return detail.getArtNo();
            case 3:
                return amounts.setAmount(detail.getJobRate());
            case 4:
                return amounts.setAmount(detail.getMaterialCost());
            case 5:
                // Total Cost is not stored on the detail. It is the job rate plus the material
                // cost, each passed through setAmount before adding. For example, 12.50 and 7.25
                // give 19.75 when setAmount leaves them unchanged.
                return amounts.setAmount(detail.getJobRate()).add(amounts.setAmount(detail.getMaterialCost()));
            default:
                return "";
        }
    }
}
