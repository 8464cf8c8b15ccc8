/*
 * Feeds a read-only, eight-column report table with expense detail rows. The constructor registers
 * this object as the report view of the panel's table and hides the add button. When an EcMessage
 * arrives through onMessage, its detail entries are copied into rows and pushed to the table with
 * setData. Each cell value is then derived on demand in getValueAt from the ExpenseDetail at that
 * row, with process and job names looked up through the controller. refreshTable sends the last
 * received message to the controller again.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class ExpenseSheetDetailReport implements com.as.interfaces.UiFiles.ReportView {

    private MessageHub controller;
    private com.as.client.asui.common.ReportTablePanel view;
    private String reportTitle;
    /**
     * Holds one ExpenseDetail per table row and is rebuilt on each EcMessage; it stays null until
     * the first such message arrives.
     */
    private Vector rows;
    /**
     * Last EcMessage received, kept so that refreshTable can send it again.
     */
    private com.as.common.messages.EcMessage detailReport = null;

    public ExpenseSheetDetailReport(final MessageHub controller, final com.as.client.asui.common.ReportTablePanel appDlg) {
        this.controller = controller;
        this.view = appDlg;
        this.reportTitle = "Expense Sheet Detail Report";
        // Rows reach this table only through setData in onMessage; this call makes this object the
        // view the table reports to.
        this.view.getReportTable().setReportView(this);
        this.view.getAddButton().setVisible(false);
    }

    @Override
    public final void onIndexChanged(final int startDate) {
    }

    @Override
    public final void onFlagChanged(final Boolean isEmailInv) {
    }

    @Override
    public final void resetView() {
    }

    @Override
    public final ComboBoxModel getComboBoxModel() {
        return null;
    }

    @Override
    public final void onMessage(final com.as.common.Message msg) {
        // Messages of any other type are ignored and the current rows stay in place.
        if (msg instanceof com.as.common.messages.EcMessage) {
            final com.as.common.messages.EcMessage report = (com.as.common.messages.EcMessage) msg;
            this.detailReport = report;
            // A fresh Vector replaces the old rows, so a new message never appends to earlier
            // results.
            this.rows = new Vector();
            if (this.detailReport != null) {
                // Copies each detail element into rows in order, casting it to ExpenseDetail; an
                // element of another type throws ClassCastException.
                for (int iCount = 0; iCount < this.detailReport.getDetails().size(); iCount++) {
                    final com.as.common.ExpenseDetail detailRow = (com.as.common.ExpenseDetail) this.detailReport.getDetails().elementAt(iCount);
                    this.rows.add(detailRow);
                }
            }
            // The table gets the new rows even when the message has no details, which empties it.
            this.view.getReportTable().setData(this.rows);
        }
    }

    @Override
    public final boolean showTotalForColumn(final int column) {
        // Only columns 0 (serial number), 5 (material) and 7 (total cost) get totals; the job rate
        // in column 4 does not.
        if ((column == 0) || (column == 5) || (column == 7)) {
            return true;
        }
        return false;
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"S.No", "Lot no.", "Process", "Job", "Job Rate", "Material", "Art No.", "Total Cost"};
    }

    @Override
    public final Vector getRows() {
        return rows;
    }

    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        return 8;
    }

    @Override
    public final Class getcolumnClass(final int columnIndex) {
        // Classes line up with getColumnNames by index, and column 0 uses the serial number
        // renderer class rather than a data type. An index outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException.
        final Class[] types = new Class[]{com.as.interfaces.cellRenderer.SerialNumberRenderer.class, String.class, String.class, String.class, BigDecimal.class,
                    BigDecimal.class, String.class, BigDecimal.class};
        return types[columnIndex];
    }

    @Override
    public final void setValueAt(final Object value, final int row, final int col) {
    }

    @Override
    public final Object getValueAt(final int selectedRow, final int col) {
        // A row outside the list, such as -1 when nothing is selected, yields an empty string
        // instead of throwing.
        if ((selectedRow < 0) || (selectedRow >= this.rows.size())) {
            return "";
        }
        final com.as.common.ExpenseDetail dsr = (com.as.common.ExpenseDetail) this.rows.elementAt(selectedRow);
        switch (col) {
            case 0:
                // Serial numbers start at 1, so row 0 shows 1 and row 4 shows 5.
                return selectedRow + 1;
            case 1:
                // The lot text comes from the shared number formatter, given the lot prefix, the
                // lot id, a fixed 0 and the art number.
                return com.as.client.asui.common.AppContext.getInstance().getNumberFormatter().formatLotNo(dsr.getLotPrefix(), Long.valueOf(dsr.getLotId()),
                        Long.valueOf(0L), dsr.getArtNo());
            case 2:
                return this.controller.getMessageById(dsr.getProcessId()).getProcessName();
            case 3:
                // A job id of 0 or less means no job, so the cell is empty and the controller is
                // not asked.
                if(dsr.getJobId()>0){
                    return this.controller.findItem(dsr.getJobId()).getJobName();
                }else{
                    return "";
                }
                
            case 4:
                return AdcNumberFormatter.getDefault().setAmount(dsr.getJobRate());
            case 5:
                return AdcNumberFormatter.getDefault().setAmount(dsr.getMaterialCost());
            case 6:
                return dsr.getArtNo();
            case 7:
                // Total cost is the job rate plus the material cost, each first passed through
                // setAmount; a rate of 12.50 and material of 7.25 show 19.75 when setAmount keeps
                // those values.
                return (AdcNumberFormatter.getDefault().setAmount(dsr.getJobRate())).add(AdcNumberFormatter.getDefault().setAmount(dsr.getMaterialCost()));
            default:
                return "";
        }
    }

    @Override
    public final void tableMouseClickedAction(final MouseEvent evt) {
    }

    @Override
    public final void setTableAttributes() {
    }

    @Override
    public final void refreshTable() {
        // Asks for fresh data by resending the last received EcMessage instead of building a new
        // request.
        this.controller.sendMessage(detailReport);
    }

    @Override
    public final String getReportTitle() {
        return reportTitle;
    }

    @Override
    public final String getParentName() {
        return "com.as.production.ExpenseSheetDetailReportClass";
    }

    @Override
    public final void getAddBtnAction() {
    }
}
