/*
 * Supplies the data and column layout for a ReportTablePanel: it fills its row list from each
 * ReportRequest message and answers the cell values, column classes, totals flags and visible
 * column count that the table asks for. The constructor hides the panel's add button and registers
 * this object as the table's report view, so the table calls back into getValueAt and the other
 * methods. onMessage must run before cells are read, because rows stays null until then.
 * Department, job and process names are resolved each time a cell is requested, through AppContext
 * and the MessageHub service.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.BatchRecord;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class ReportTableModel implements ReportView {
    private final ReportTablePanel view;
    private MessageHub service = null;
    private Vector<BatchItem> rows;
    private String reportType;
    /**
     * The application-wide number formatter from AppContext; it formats only the first-attribute
     * column.
     */
    private final NumberFormatter totals;
    private String reportTitle;

    public ReportTableModel(MessageHub messageService, ReportTablePanel tableView) {
        this.service = messageService;
        this.view = tableView;
        this.totals = AppContext.getInstance().getNumberFormatter();
        // The add button is hidden for good here; getAddBtnAction is empty, so the button has no
        // use in this view.
        this.view
                .getAddButton().setVisible(false);
        this.view.getTable().setReportView(this);
    }

    public final void onIndexChanged(int row) {
    }

    public final void onFlagChanged(Boolean selectAll) {
    }

    public final void resetView() {

    }

    public final ComboBoxModel getComboBoxModel() {
        return null;
    }

    public final void onMessage(Message me) {

        // Messages of any other type are ignored and leave the current rows and title unchanged.
        if (me instanceof ReportRequest) {
            ReportRequest ev = (ReportRequest) me;

            reportType = ev.getReportType();

            ev.getCriteria();
            // The rows from the previous request are cleared, so each request replaces the report
            // instead of adding to it; the same Vector is reused after the first message.
            if (rows == null)
                rows = new Vector();
            else
                rows.clear();
            rows.addAll(ev.getRows());
            view.getTable().setRows(rows);

            // The request's getOldName value becomes both the stored report title and the panel's
            // border title.
            reportTitle = ev.getOldName();

            view.setBorder(MessageHub.createTitledBorder(reportTitle));
        }

    }

    public final boolean showTotalForColumn(int colNo) {
        // Totals are shown for the serial number column and for Pay Qty, Production and Amount,
        // which are indexes 0, 11, 12 and 13 in getColumnNames.
        if (colNo == 0 || colNo == 11 || colNo == 12 || colNo == 13)
            return true;

        return false;
    }

    /**
     * Returns 18 names, in the same order as the indexes used by getValueAt and getcolumnClass;
     * the three attribute labels come from LabelTexts.
     */
    public final String[] getColumnNames() {
        return new String[]{"S.No.", "Worker", "Department", "Job", "Process",
                            LabelTexts.firstAttributeLabel(), LabelTexts.secondAttributeLabel(),
                            LabelTexts.thirdAttributeLabel(), "Remarks",
                            "Job Rate", "Rate Qty", "Pay Qty", "Production",
                            "Amount", "Date", "Lot No." ,"Lot Name" , "Art No." };
    }

    public final Vector<BatchItem> getRows() {
        return rows;
    }

    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final int getVisibleColumnCount() {
        // Only the report type string compared here shows all 18 columns, adding Date, Lot No.,
        // Lot Name and Art No.; any other type, or none before the first message, shows the first
        // 14, from S.No. to Amount.
        if (reportType != null &&
            reportType.equals("DLITSWise_Consolidate"))
            return 18;

        return 14;
    }

    public final Class getcolumnClass(int col) {
        // The array is rebuilt on each call, and its indexes line up with getColumnNames; column 0
        // reports the SerialNumberRenderer class rather than a value type.
        Class[] columnClasses = new Class[]{
                SerialNumberRenderer.class, String.class,
                String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, BigDecimal.class,
                BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class,
                Date.class, Long.class, String.class,String.class};

        return columnClasses[col];
    }

    public final Object getValueAt(int row, int col) {
        // Throws if no ReportRequest has arrived yet, because rows is still null, or if the row is
        // out of range.
        BatchItem e = rows.elementAt(row);
        switch (col) {
            case 0:
                return row+1;
            case 1:
                return e.getWorkerName();
            // Only positive ids are looked up in AppContext's departments map; a non-positive or
            // unknown id shows as "#- " followed by the id, so an unknown id 7 shows "#- 7".
            case 2: {
                NameLookup.getInstance();
                long departmentId = e.getDepartmentId();
                BatchRecord department;
                if (departmentId > 0
                        && (department = (BatchRecord) AppContext.getInstance().getDepartmentsById().get(departmentId)) != null)
                    return NameLookup.format(department.getName(), null);
                return "#- " + departmentId;
            }
            case 3:
                // An id of zero or less gives empty text; a positive id is resolved through the
                // service on every call and shown by its name.
                if (e.getJobId() > 0)
                    return service.getItemById(e.getJobId())
                            .getName();
                else
                    return "";
            case 4:
                if (e.getProcessId() > 0)
                    return service.getMessageById(e.getProcessId())
                            .getName();
                else
                    return "";
            // Attribute columns 5 to 7 show formatted attribute ids: the first uses the instance
            // formatter, and the second and third use static NumberFormatter methods.
            case 5:
                return totals.formatFirstAttribute(e.getFirstAttributeId(), 0, 0);
            case 6:
                return NumberFormatter.formatSecondAttribute(e.getSecondAttributeId(), true);
            case 7:
                return NumberFormatter.formatThirdAttribute(e.getThirdAttributeId(), true);
            case 8:
                return e.getRemarks();
            // Job rate, rate quantity and amount are passed through the default
            // AdcNumberFormatter, while pay quantity and production are returned unformatted.
            case 9:
                return AdcNumberFormatter.getDefault().setAmount(e.getJobRate());
            case 10:
                return AdcNumberFormatter.getDefault().setAmount(e
                                                                         .getRateQty());
            case 12:
                return e.getProduction();
            case 11:
                return e.getPayQty();
            case 13:
                return AdcNumberFormatter.getDefault().setAmount(e.getAmount());
            case 14:
                return e.getDate();
            case 15:
                // A lot number of zero or below is shown as 0L, so the Long-typed column always
                // receives a number.
                if(e.getLotNo() > 0)
                return e.getLotNo();
                else
                    return 0L;
            case 16:
                return e.getLotName();
            case 17:
                    return e.getArtNo();

        }

        return "";
    }

    public final void tableMouseClickedAction(MouseEvent e) {

    }

    public final void setTableAttributes() {

    }

    public final void refreshTable() {
        // Hands the current row list to the table again, for example after its contents have
        // changed.
        view.getTable().setRows(rows);
    }

    public final String getReportTitle() {
        return reportTitle;
    }

    public final void setValueAt(Object value, int row, int col) {

    }

    public final void getAddBtnAction() {

    }

    public final String getParentName() {
        // Returns this class's fully qualified name.
        return getClass().getName();
    }
}
