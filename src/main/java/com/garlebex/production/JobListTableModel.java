/*
 * Shows job entries as a nine-column table that cannot be edited. The constructor fills the rows
 * straight from the controller's items. loadJobs keeps only entries whose job type is "J" and
 * copies each one into a fresh JobCreatedMessage, taking the department name and manager from the
 * department's batch record. getValueAt maps each column index to one field of those copies. A
 * popup menu is registered for the table and shown on any click, and JobMenuActionListener acts on
 * its entries through the package-visible controller and view fields.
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
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Report listing the jobs of all departments.
 */
public final class JobListTableModel implements ReportView
{
    /**
     * Package-visible so JobMenuActionListener can reach it through its owner reference to send
     * messages and open dialogs.
     */
    MessageHub controller;
    ReportTablePanel view;
    private String reportTitle;
    /**
     * Replaced by a new Vector on each loadJobs call and handed to the table, so getRows returns
     * the same vector the table was given.
     */
    private Vector jobRows;
    /**
     * Handles the entries of the table's popup menu.
     */
    private ActionListener menuActionListener = new JobMenuActionListener(this);

    /**
     * Loads the rows at once, hides the add button and registers the table's popup menu, so no
     * separate onMessage call is needed.
     */
    public JobListTableModel(MessageHub controller, ReportTablePanel view)
    {
        this.controller = controller;
        this.view = view;
        view.getTable().setReportView(this);
        reportTitle = "List of all Jobs done by all Departments ";
        loadJobs(controller.getItems());
        view.getAddButton().setVisible(false);
        // Field initialisers run before the constructor body, so menuActionListener is already set
        // when the menu is registered here.
        EventRegistry.getInstance().registerMenu(138, this.view.getTable().getTableComponent(), menuActionListener);
    }

    /**
     * Copies the job entries ("J") of the given messages into the table rows,
     * adding the department name and manager.
     *
     * @param messages
     */
    private void loadJobs(Vector messages)
    {
        // A new vector each time leaves the vector earlier given to the table untouched until
        // setRows swaps it.
        jobRows = new Vector();
        if(messages != null)
        {
            try
            {
                JobCreatedMessage sis;
                for (Object message : messages) {
                    // Each element is cast before it is checked. A null element passes the cast
                    // and is skipped by the null test, and an element of another type throws.
                    if ((sis = (JobCreatedMessage) message) != null && sis.getJobType() != null && sis.getJobType().equals("J")) {
                        JobCreatedMessage execute;
                        (execute = new JobCreatedMessage()).setJobName(sis.getJobName());
                        execute.setJobId(sis.getJobId());
                        execute.setDepartmentId(sis.getDepartmentId());
                        execute.setMaxJobRate(sis.getMaxJobRate());
                        execute.setMaxRateQty(sis.getMaxRateQty());
                        execute.setJobType(sis.getJobType());
                        BatchRecord batchRecord = this.controller.getBatchRecordById(sis.getDepartmentId());
                        // The manager name is stored in the module-name field, and getValueAt
                        // reads it back for the "Manager" column.
                        execute.setModuleName(batchRecord.getManagerName());
                        execute.setDepartmentName(batchRecord.getDepartmentName());
                        execute.setPrintRequest(sis.isPrintRequest());
                        execute.setSis_id(sis.getSis_id());
                        jobRows.add(execute);
                    }
                }
            }
            catch (Exception e)
            {
                // Any exception inside the loop ends loading. Rows added before it are still
                // shown, because setRows runs after the catch.
                e.printStackTrace();
            }
        }
        // Runs even when messages is null, which leaves the table with an empty row list.
        view.getTable().setRows(jobRows);
    }

    public final void onIndexChanged(int rowIndex)
    {
    }

    public final void onFlagChanged(Boolean filterOn)
    {
    }

    public final void resetView()
    {
    }

    public final ComboBoxModel getComboBoxModel()
    {
        return null;
    }

    public final void onMessage(Message message)
    {
    }

    public final boolean showTotalForColumn(int index)
    {
        // Only the serial-number column gets a total.
        return index == 0;
    }

    public final String[] getColumnNames()
    {
        String[] value;
        (value = new String[9])[0] = "Sr No.";
        value[1] = "Job Name";
        value[2] = "Department";
        value[3] = "Contact";
        value[4] = "Manager";
        value[5] = "Max JobRate";
        value[6] = "Max RateQty";
        value[7] = "Date Track";
        value[8] = "Counter";
        return value;
    }

    public final Vector getRows()
    {
        return jobRows;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public final int getVisibleColumnCount()
    {
        return 9;
    }

    public final Class getcolumnClass(int columnIndex)
    {
        Class[] value;
        (value = new Class[9])[0] = SerialNumberRenderer.class;
        value[1] = String.class;
        value[2] = String.class;
        value[3] = String.class;
        value[4] = String.class;
        value[5] = BigDecimal.class;
        value[6] = BigDecimal.class;
        value[7] = Boolean.class;
        value[8] = Boolean.class;
        return value[columnIndex];
    }

    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        // A row index outside the list yields an empty string instead of throwing.
        if(rowIndex >= 0 && rowIndex < jobRows.size())
        {
            Object execute;
            switch (columnIndex)
            {
                case 0:
                    // Serial numbers start at 1, so row 0 shows 1.
                    return rowIndex + 1;

                case 1:
                    return (((JobCreatedMessage) jobRows.elementAt(rowIndex)).getJobName());

                case 2:
                    return (((JobCreatedMessage) jobRows.elementAt(rowIndex)).getDepartmentName());

                case 3:
                    // The Contact column is always blank.
                    return "";

                case 4:
                    return (((JobCreatedMessage) jobRows.elementAt(rowIndex)).getModuleName());

                case 5:
                    AppContext.getInstance().getNumberFormatter();
                    // The maximum job rate is passed through the default AdcNumberFormatter, and
                    // whatever setAmount returns is used as the cell value.
                    execute = AdcNumberFormatter.getDefault().setAmount(((JobCreatedMessage) jobRows.elementAt(rowIndex)).getMaxJobRate());
                    return execute;

                case 6:
                    // The maximum rate quantity goes through the shared formatter's
                    // formatQuantity, with 0L as the first argument.
                    execute = AppContext.getInstance().getNumberFormatter().formatQuantity(0L, ((JobCreatedMessage) jobRows.elementAt(rowIndex)).getMaxRateQty());
                    return execute;

                case 7:
                    return (((JobCreatedMessage) jobRows.elementAt(rowIndex)).getDateTrack());

                case 8:
                    // The Counter box is ticked only for a positive sis_id, so an id of 0 shows
                    // unticked.
                    return (((JobCreatedMessage) jobRows.elementAt(rowIndex)).getSis_id() > 0L);

                default:
                    return "";
            }
        }
        return "";
    }

    public final void tableMouseClickedAction(MouseEvent event)
    {
        // Every click on the table opens the popup menu registered in the constructor.
        EventRegistry.getInstance().showMenu(view.getTable().getTableComponent());
    }

    public final void setTableAttributes()
    {
        // Fixes the serial-number column at 45 for both width arguments.
        view.getTable().setColumnWidth(0, 45, 45);
    }

    public final void refreshTable()
    {
        // Reloads from the controller's current items and rebuilds every row copy.
        loadJobs(this.controller.getItems());
    }

    public final String getReportTitle()
    {
        return reportTitle;
    }

    public final void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    public final String getParentName()
    {
        return this.getClass().getName();
    }

    public final void getAddBtnAction()
    {
        FormDialog execute;
        (execute = this.controller.getHelper().getFormDialog(true)).setLocation(ComponentUtil.getCenteredLocation(execute.getSize()));
        execute.setVisible(true);
    }
}
