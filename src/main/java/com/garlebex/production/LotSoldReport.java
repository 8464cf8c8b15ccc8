/*
 * Backs a read-only table of sold lots. When a ReportRequest message arrives, onMessage copies its
 * rows into a Vector, builds a title from the response's date range and hands the rows to the
 * table, which then pulls each cell through getValueAt. Column 4 shows 100 minus the sold
 * percentage, column 10 adds lot balance and sold quantity, and column 11 gives lot balance as a
 * percentage of that sum. Buttons on the table's action panel reach actionListener, which turns
 * the selected row into a JobCardRequest sent through the MessageHub. refreshTable sends the last
 * stored response back through the same hub.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.Message;
import com.as.common.SelectedLot;
import com.as.common.messages.JobCardRequest;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class LotSoldReport implements ReportView {
    private final MessageHub controller;
    /**
     * Stays null until the first ReportRequest arrives, so getRows returns null before then; later
     * responses clear and refill this same Vector instead of replacing it.
     */
    private Vector rows;
    /**
     * Starts as a fixed title and is replaced by a dated one on each ReportRequest.
     */
    private String reportTitle;
    private final NumberFormatter valueFormatter;
    private final ReportTablePanel reportView;
    /**
     * Last ReportRequest received; refreshTable sends it back, so before any response arrives it
     * sends null.
     */
    private ReportRequest reportResponse;
    /**
     * Dispatches on the action command, ignoring case; a null command does nothing, and a command
     * matching no branch passes through without effect.
     */
    private final ActionListener actionListener = new ActionListener() {
        public final void actionPerformed(ActionEvent event) {
            if (event.getActionCommand() != null) {
                if (event.getActionCommand().equalsIgnoreCase("Print Job Card")) {
                    // A negative selected row means nothing is selected, so a warning is shown
                    // instead of sending a request.
                    if (reportView.getTable().getSelectedRow() >= 0) {
                        // Only the first selected value is used, even when several rows are
                        // selected.
                        SelectedLot item = (SelectedLot) reportView.getTable().getSelectedValues().elementAt(0);
                        JobCardRequest jobCardRequest = new JobCardRequest();
                        jobCardRequest.setId(item.getId());
                        jobCardRequest.setId(item.getJobId());
                        // Summary job card type, unlike the LJC_DETAIL type that
                        // sendJobCardRequest sets.
                        jobCardRequest.setType("LJC");
                        controller.sendMessage(jobCardRequest);
                    } else {
                        Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first");
                    }
                } else if (event.getActionCommand().equalsIgnoreCase("Print Job Card Detaill")) {
                    // the detail command is ignored here
                } else if (event.getActionCommand().equalsIgnoreCase("Track Report")) {
                    // Track Report and Print both send the detail job card and differ only in the
                    // duplicate-request flag, which is true here and false for Print.
                    sendJobCardRequest(true);
                } else if (event.getActionCommand().equalsIgnoreCase("Print")) {
                    sendJobCardRequest(false);
                }
            }
        }
    };

    public LotSoldReport(final MessageHub controller, final ReportTablePanel reportView) {
        this.controller = controller;
        this.reportView = reportView;
        this.valueFormatter = AppContext.getInstance().getNumberFormatter();
        this.reportTitle = "Lot Sold Report";
        // Links the table back to this object so it can ask for column names, classes, rows and
        // cell values.
        reportView.getTable().setReportView(this);
        // The add button is hidden, and getAddBtnAction does nothing.
        reportView.getTable().getAddButton().setVisible(false);
        // Registers actionListener for the table's action panel so its button commands reach the
        // dispatcher above.
        EventRegistry.getInstance().register(454, reportView.getTable().getActionPanel(),
                                                                    actionListener);
    }

    public final void onIndexChanged(int currentPageNo) {
    }

    public final void onFlagChanged(Boolean isChecked) {
    }

    public final void resetView() {
    }

    public final ComboBoxModel getComboBoxModel() {
        return null;
    }

    public final void onMessage(Message message) {
        if (message instanceof ReportRequest) {
            reportResponse = (ReportRequest) message;
            // The first response creates the Vector; later ones clear it, so rows from an earlier
            // report never mix with the new ones.
            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }
            // A null or empty row list from the response leaves the table with no rows.
            if (reportResponse.getRows() != null && !reportResponse.getRows().isEmpty()) {
                rows.addAll(reportResponse.getRows());
            }
            // Both dates go through the app's number formatter, giving a title of the form "Lot
            // Sold Report from <from> to <to>".
            reportTitle = "Lot Sold Report from " + valueFormatter.formatDate(
                                                   reportResponse.getFromDate())
                          + " to " + valueFormatter.formatDate(reportResponse.getToDate());
            reportView.getTable().setRows(rows);
        }
    }

    /**
     * Columns 0, 8, 9 and 10 are totalled; column 11, a percentage, and every other column are
     * not.
     */
    public final boolean showTotalForColumn(int columnIndex) {
        switch (columnIndex) {
        case 0:
        case 8:
        case 9:
        case 10:
            return true;
        default:
            return false;
        }
    }

    public final String[] getColumnNames() {
        String[] columnNames = new String[]{"S.No",
                                                    "Lot Name",
                                                    "Lot No",
                                                    "Art No",
                                                    "Left Percentage",
                                                    "Account",
                                                    "Sale Date",
                                                    LabelTexts.getColumnLabel(),
                                                    "Lot Balance",
                                                    "Sold Qty",
                                                    "Total",
                                                    "Balance %"};
        return columnNames;
    }

    public final Vector getRows() {
        return rows;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public final int getVisibleColumnCount() {
        // Matches the twelve names from getColumnNames and the twelve classes in getcolumnClass.
        return 12;
    }

    public final Class getcolumnClass(int columnIndex) {
        Class[] columnClass = new Class[]{SerialNumberRenderer.class, String.class,
                                                  Long.class, String.class,
                                                  BigDecimal.class,
                                                  String.class, Date.class,
                                                  String.class,
                                                  BigDecimal.class,
                                                  BigDecimal.class,
                                                  BigDecimal.class,
                                                  BigDecimal.class};
        // An index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return columnClass[columnIndex];
    }

    public final Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a SelectedLot, or this cast fails.
        SelectedLot sl = (SelectedLot) rows.elementAt(rowIndex);
switch (columnIndex) {
        case 0:
            // Serial numbers are one-based: row index 0 shows 1.
            return rowIndex + 1;
        case 1:
            return sl.getLotName();
        case 2:
            return sl.getLotNo();
        case 3:
            return sl.getArtNo();
        case 4:
            // Shows what is left of the lot: a sold percentage of 35 displays as 65.
            return valueFormatter.formatPercent(
                (new BigDecimal(100)).subtract(sl.getSoldPercentage()));
        case 5:
            // Resolves the row's account id to a name through the MessageHub each time the cell is
            // drawn.
            return  controller.getAccountById(sl.getAccountId()).getName();
        case 6:
            return sl.getSaleDate();
        case 7:
            return valueFormatter.formatQuantity(sl.getQuantity(), 0L, 0L);
        case 8: {
            BigDecimal soldAmountDouble1 = sl.getLotBalance();
            // Column 8 is the lot balance, passed through AdcNumberFormatter.setAmount.
            return AdcNumberFormatter.getDefault().setAmount(soldAmountDouble1);
        }
        case 9: {
            BigDecimal soldAmount = sl.getSoldQty();
            // Column 9 is the sold quantity, passed through the same setAmount call as column 8.
            return AdcNumberFormatter.getDefault().setAmount(soldAmount);
        }
        case 10: {
            BigDecimal soldAmountDouble = sl.getLotBalance();
            BigDecimal formattedSold = AdcNumberFormatter.getDefault().setAmount(soldAmountDouble);
            BigDecimal balanceAmount = sl.getSoldQty();
            // Total is lot balance plus sold quantity, each passed through setAmount first: a
            // balance of 40 and a sold quantity of 60 give 100.
            BigDecimal total = formattedSold.add(AdcNumberFormatter.getDefault().setAmount(balanceAmount));
            return AdcNumberFormatter.getDefault().setAmount(total);
        }
        case 11: {
            BigDecimal soldAmountDouble = sl.getLotBalance();
            BigDecimal formattedSold2 = AdcNumberFormatter.getDefault().setAmount(soldAmountDouble);
            BigDecimal balanceAmount2 = sl.getSoldQty();
            BigDecimal total2 = formattedSold2.add(AdcNumberFormatter.getDefault().setAmount(balanceAmount2));
            total2 = AdcNumberFormatter.getDefault().setAmount(total2);
            // A zero or negative total skips the division and shows zero.
            if (total2.doubleValue() > 0) {
                BigDecimal soldQty = sl.getLotBalance();
                BigDecimal soldAmount = AdcNumberFormatter.getDefault().setAmount(soldQty);
                // Balance as a share of the total: 40 × 100 / 100 gives 40. The int 2 selects
                // BigDecimal's legacy ROUND_CEILING mode, and the result keeps the scale of the
                // multiplied balance.
                BigDecimal percentage = soldAmount.multiply(valueFormatter.parse("100")).divide(com.as.client.asui.common.NumberFormatter.safeDivisor(total2),2);
                return AdcNumberFormatter.getDefault().setAmount(percentage);
            } else {
                return BigDecimal.ZERO;

            }
        }
        }
        // Reached only for a column index outside 0 to 11.
        return null;
    }

    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    public final void setTableAttributes() {
        // Gives the serial-number column 0 the width values 45 and 45.
        reportView.getTable().setColumnWidth(0, 45, 45);
        // Column 6 holds the sale date, matching Date.class in getcolumnClass.
        reportView.getTable().setColumnRenderer(6, new DateCellRenderer());
    }

    public final void refreshTable() {
        controller.sendMessage(reportResponse);
    }

    public final String getReportTitle() {
        return reportTitle;
    }

    public final void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    public final String getParentName() {
        // Returns the fully qualified class name of this report.
        return this.getClass().getName();
    }

    public final void getAddBtnAction() {
    }

    /**
     * Sends a detail job card for the first selected row, or warns when no row is selected.
     */
    private void sendJobCardRequest(final boolean isDuplicateRequest) {
        if (reportView.getTable().getSelectedRow() >= 0) {
            SelectedLot item = (SelectedLot) reportView.getTable().getSelectedValues().
                    elementAt(0);
            JobCardRequest jobCardRequest = new JobCardRequest();
            jobCardRequest.setId(item.getId());
            jobCardRequest.setDuplicateRequest(isDuplicateRequest);
            jobCardRequest.setId(item.getJobId());
            jobCardRequest.setType("LJC_DETAIL");
            controller.sendMessage(jobCardRequest);
        } else {
            Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
        }
    }

}
