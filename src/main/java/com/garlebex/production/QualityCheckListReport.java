/*
 * Shows a read-only table of quality checks built from the hub's items. Only non-null records
 * whose trimmed contact is "Q" are kept, and each one is copied and given department details
 * looked up by its department id. The constructor binds the table to this report, builds the rows,
 * hides the Add button, installs the popup items registered under 349 and disables Modify when it
 * exists. QualityCheckMenuListener handles those popup items. The table reads cells through
 * getValueAt over the cached rows, and refreshTable reruns the same build from the hub's current
 * items.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchRecord;
import com.as.common.Message;
import com.as.common.messages.JobCreatedMessage;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public final class QualityCheckListReport implements ReportView {

    /**
     * Package-private, like view, so QualityCheckMenuListener can reach the hub and the table when
     * a menu action fires.
     */
    MessageHub controller;

    ReportTablePanel view;

    private String reportTitle;

    /**
     * Row cache read by getValueAt and getRows; each buildQualityChecks call replaces it with a
     * new Vector instead of editing it.
     */
    private Vector rows;

    private JMenuItem modifyMenuItem = null;
    /**
     * Created during field initialization with this, before the constructor sets controller and
     * view; the listener reads those fields only when a menu action fires, and by then they are
     * set.
     */
    private final ActionListener menuListener = new QualityCheckMenuListener(this);

    public QualityCheckListReport(MessageHub controller, ReportTablePanel rpv) {
        this.controller = controller;
        this.view = rpv;
        // The table is bound to this report before any rows are built and handed to it.
        this.view.getTable().setReportView(this);
        this.reportTitle = "List of all Quality Checks done by all Departments ";
        buildQualityChecks(controller.getItems());
        this.view.getAddButton().setVisible(false);
        EventRegistry.getInstance().addMenuItems(349, this.view.getTable().getPopupMenu(), this.menuListener);
        // findMenuItem can yield null when no "Modify" item was added, hence the null check before
        // disabling it.
        this.modifyMenuItem = (JMenuItem) EventRegistry.getInstance().findMenuItem("Modify", this.view.getTable().getPopupMenu());
        if (this.modifyMenuItem != null) {
            this.modifyMenuItem.setEnabled(false);
        }
    }

    /**
     * A null input produces an empty table. Each kept record is copied instead of shown directly,
     * and its module, department and contact come from the BatchRecord found by its department id.
     * Any exception stops the loop and is only printed; rows added before it stay in the table.
     */
    private void buildQualityChecks(Vector allQualityCheckRecords) {
        this.rows = new Vector();
        JobCreatedMessage record;
        if (allQualityCheckRecords != null) {
            try {
                for (Iterator iterator = allQualityCheckRecords.iterator(); iterator.hasNext();) {
                    JobCreatedMessage rec = (JobCreatedMessage) iterator.next();
                    if (rec != null) {
                        record = rec;
                        if (record.getContact() != null && record.getContact().trim().equals("Q")) {
                            JobCreatedMessage origRec = record;
                            JobCreatedMessage copy = new JobCreatedMessage();
                            copy.setMaxJobRate(origRec.getMaxJobRate());
                            copy.setMaxRateQty(origRec.getMaxRateQty());
                            copy.setContact(origRec.getContact());
                            copy.setSis_id(origRec.getSis_id());
                            copy.setCheckName(origRec.getCheckName());
                            copy.setCheckId(origRec.getCheckId());
                            copy.setDepartmentId(origRec.getDepartmentId());
                            BatchRecord batchRecord = this.controller.getBatchRecordById(origRec.getDepartmentId());
                            copy.setModuleName(batchRecord.getManagerName());
                            copy.setDepartmentName(batchRecord.getDepartmentName());
                            // Overwrites the contact copied a few lines up, so the row shows the
                            // department record's contact, while the "Q" filter above tested the
                            // source record's own contact.
                            copy.setContact(batchRecord.getContact());
                            copy.setPrintRequest(origRec.isPrintRequest());
                            this.rows.add(copy);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even after a null input or a failed loop, so the table always receives the current
        // rows vector.
        this.view.getTable().setRows(this.rows);
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public void onIndexChanged(int i) {
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public void onFlagChanged(Boolean b) {
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public void resetView() {
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public ComboBoxModel getComboBoxModel() {
        return null;
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public void onMessage(Message msg) {
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public boolean showTotalForColumn(final int colNo) {
        if (colNo == 0) {
            return true;
        }
        return false;
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public String[] getColumnNames() {
        return new String[]{"Sr No.", "Quality Check", "Department", "Contact", "Manager", "Max JobRate", "Max RateQty", "Date Track", "Counter"};
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public Vector getRows() {
        return this.rows;
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public boolean isCellEditable(int rowIndex, int colIndex) {
        return false;
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public int getVisibleColumnCount() {
        return 9;
    }

    /**
     * c must be 0 to 8, matching the nine column names; any other value makes the array index
     * throw.
     */
    @Override // com.as.interfaces.UiFiles.ReportView
    public Class getcolumnClass(final int c) {
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, Boolean.class, Boolean.class}[c];
    }

    /**
     * Out-of-range rows and unlisted columns return an empty string. Column 0 is a 1-based serial,
     * so row index 0 shows 1. Column 8 is true only for a positive sis_id: 0 gives false, 5 gives
     * true.
     */
    @Override // com.as.interfaces.UiFiles.ReportView
    public Object getValueAt(int rowIndex, int colIndex) {
        if (rowIndex >= 0 && rowIndex < this.rows.size()) {
            JobCreatedMessage row = (JobCreatedMessage) this.rows.elementAt(rowIndex);
            switch (colIndex) {
                case 0:
                    return Integer.valueOf(rowIndex + 1);
                case 1:
                    return row.getCheckName();
                case 2:
                    return row.getDepartmentName();
                case 3:
                    return row.getContact();
                case 4:
                    return row.getModuleName();
                case 5:
                    return AdcNumberFormatter.getDefault().setAmount(row.getMaxJobRate());
                case 6:
                    return AppContext.getInstance().getNumberFormatter().formatQuantity(0L, row.getMaxRateQty());
                case 7:
                    return row.isDateTracked();
                case 8:
                    return (row.getSis_id() > 0);
            }
        }
        return "";
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public void tableMouseClickedAction(MouseEvent ie) {
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public void setTableAttributes() {
    }

    /**
     * Reruns the same filter and copy over whatever the hub returns now.
     */
    @Override // com.as.interfaces.UiFiles.ReportView
    public void refreshTable() {
        buildQualityChecks(this.controller.getItems());
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public String getReportTitle() {
        return this.reportTitle;
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public void setValueAt(Object aValue, int rowIndex, int colIndex) {
    }

    @Override // com.as.interfaces.UiFiles.ReportView
    public String getParentName() {
        return getClass().getName();
    }

    /**
     * Fetches the master dialog through the shared MessageHub instance, not the controller field,
     * and centers it before showing it.
     */
    @Override // com.as.interfaces.UiFiles.ReportView
    public void getAddBtnAction() {
        final QualityChkMasterDialog view = MessageHub.getInstance().getHelper().getQualityChkMasterDialog(true);
        view.setLocation(ComponentUtil.getCenteredLocation(view.getSize()));
        view.setVisible(true);
    }
}
