/*
 * Fills the wages register from a ReportRequest reply's rows, each a WageRegisterEntry.
 * ReplyReportView handles message routing, printing, totals and refresh, and this class supplies
 * the seven columns and each cell value, with the amounts run through the default
 * AdcNumberFormatter before they are shown or combined.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ReportTablePanel;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.WageRegisterEntry;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Wages register ("TWR", and "TWR_TAX_DETAIL" with tax detail): one WageRegisterEntry row per
 * worker with the gross wages, what was disallowed, the deductions and the balance left.
 */
public final class WagesRegisterReport extends ReplyReportView<ReportRequest> implements ReportView {

    /**
     * The title is fixed here, because rowsOf never replaces it from the reply.
     */
    public WagesRegisterReport(MessageHub service, ReportTablePanel view) {
        super(service, view, ReportRequest.class, "Wages Register");
    }

    /**
     * A null vector here shows as an empty table, because onMessage substitutes an empty one.
     */
    protected Vector rowsOf(ReportRequest reply) {
        return reply.getRows();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Department", "Worker", "Gross Wages", "Disallow", "Deductions", "Balance"};
    }

    /**
     * Columns 3 to 6 are BigDecimal, so the base showTotalForColumn sums them and counts rows in
     * column 0; an index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, BigDecimal.class,
                           BigDecimal.class, BigDecimal.class, BigDecimal.class}[column];
    }

    public Object getValueAt(int row, int column) {
        WageRegisterEntry entry = (WageRegisterEntry) getRows().elementAt(row);
        // setAmount yields the BigDecimal that both the amount cells and the balance arithmetic
        // below use.
        AdcNumberFormatter amounts = AdcNumberFormatter.getDefault();
        switch (column) {
            case 0:
                return row + 1;
            case 1:
                // A department id of zero or less shows an empty cell without a lookup.
                return entry.getDepartmentId() > 0 ? service.getDepartmentById(entry.getDepartmentId()).getName() : "";
            case 2:
                return entry.getWorkerName();
            case 3:
                return amounts.setAmount(entry.getGrossWages());
            case 4:
                return amounts.setAmount(entry.getDisallowed());
            case 5:
                return amounts.setAmount(entry.getDeductions());
            // Disallowed and the absolute deductions are summed first and the sum is taken from
            // gross, each term formatted on its own before the arithmetic.
            case 6:
                // Deductions lower the balance whatever their sign: gross 1000, disallowed 100 and
                // deductions -50 leave 850.
                return amounts.setAmount(entry.getGrossWages()).subtract(amounts.setAmount(entry.getDisallowed())
                        .add(amounts.setAmount(entry.getDeductions()).abs()));
            default:
                return "";
        }
    }
}
