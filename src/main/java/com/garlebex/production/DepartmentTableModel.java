/*
 * Shows the departments held by AppContext as a read-only report table. The constructor registers
 * this object as the table's view before loading rows, then hides the header panel; refreshTable
 * reloads the same way. getValueAt reads the loaded BatchRecord Vector by row index. The add
 * button opens the shared department controller in create mode.
 */
package com.garlebex.production;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchRecord;
import com.as.common.Message;
import com.as.common.utils.VectorUtils;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

public final class DepartmentTableModel implements ReportView {

    private final MessageHub appContext;
    /**
     * Null until a load finds departments. A load that finds none keeps the earlier rows.
     */
    private Vector<BatchRecord> departments;
    private final ReportTablePanel reportPanel;
    private final NumberFormatter formatter;

    public DepartmentTableModel(MessageHub appContext, ReportTablePanel tablePanel) {
        this.appContext = appContext;
        this.formatter = AppContext.getInstance().getNumberFormatter();
        this.reportPanel = tablePanel;
        tablePanel.getReportTable().setReportView(this);
        loadDepartments();
        tablePanel.getHeaderPanel().setVisible(false);
    }

    private void loadDepartments() {
        if (VectorUtils.notEmpty(AppContext.getInstance().getDepartments())) {
            // Each load builds a fresh Vector holding the same record objects, so changes to
            // AppContext's list show only after the next refresh.
            departments = new Vector<BatchRecord>();
            departments.addAll(AppContext.getInstance().getDepartments());
            reportPanel.getReportTable().setRows(departments);
        } else {
            reportPanel.showNoRecords();
        }

    }

    @Override
    public boolean showTotalForColumn(int col) {
        // Only the serial-number column gets a total.
        switch (col) {
            case 0:
                return true;
            default:
                return false;

        }
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"S/No.", "Department Name", "Manager Name",
                    "Contact No.", "Target"
                };
    }

    @Override
    public Vector getRows() {
        return departments;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        // Five visible columns, 0 to 4, matching the column names and classes.
        return 5;
    }

    @Override
    public Class getcolumnClass(int column) {
        Class[] columnClasses = new Class[]{SerialNumberRenderer.class, String.class,
                    String.class,
                    String.class,
                    Long.class
                };
        return columnClasses[column];
    }

    @Override
    public Object getValueAt(int row, int column) {

        BatchRecord department = departments.elementAt(row);

        switch (column) {

            case 0:
                // Serial numbers start at one: row 0 shows 1.
                return row + 1;
            case 1:
                return department.getName();
            case 2:
                return department.getManagerName();
            case 3:
                return department.getContactNo();
            case 4:
                // TARGET comes from the record's extra map, defaults to "0" when absent, and goes
                // to the formatter as a string.
                Object v = department.getExtra().getOrDefault("TARGET", "0");
                return formatter.format(v.toString());
            case 5:
                // Column 5 lies outside the five visible columns.
                return department.getEmail();
            default:
                return "";
        }

    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {
    }

    @Override
    public void setTableAttributes() {
    }

    @Override
    public void refreshTable() {
        loadDepartments();
    }

    @Override
    public String getReportTitle() {
        return "Department List";
    }

    @Override
    public void setValueAt(Object newObject, int row, int column) {
    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public void onIndexChanged(int filter) {
    }

    @Override
    public void onFlagChanged(Boolean flag) {
    }

    @Override
    public void resetView() {
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        // The combo box offers one fixed entry.
        return new DefaultComboBoxModel(new String[]{"Only Table Printing is allowed"});
    }

    @Override
    public void onMessage(Message m) {
    }

    @Override
    public void getAddBtnAction() {
        // Uses the shared controller, so a dialog opened earlier is reused and retitled.
        DepartmentMasterController.getInstance().configureDialog("Create Production Department");
    }
}
