/*
 * Shows the items of a ReportRequest as a read-only twelve-column table inside a ReportTablePanel.
 * The constructor registers this object as the table's report view and adds a print item to the
 * table's popup menu. onMessage stores the incoming request and copies its items into a Vector
 * shared with the table. getValueAt derives each cell from the BatchItem at that row, turning ids
 * into names through the MessageHub and formatting the amounts. Printing goes through
 * PrintDisallowListener, which reads the stored report and the selected row.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public final class DisallowDetailsReport implements com.as.interfaces.UiFiles.ReportView {

    MessageHub handler;

    /**
     * Left package-private, like report, because PrintDisallowListener reads both directly.
     */
    com.as.client.asui.common.ReportTablePanel panel;

    private com.as.client.asui.common.NumberFormatter formatter;

    private Vector rows;

    private String reportTitle;

    com.as.common.messages.ReportRequest report;
    
    private JMenuItem printMenuItem;

    public final void onIndexChanged(int action) {
    }

    public final void onFlagChanged(Boolean status) {
    }

    public final void resetView() {
    }

    /**
     * No combo box model is supplied for this report; printing is reached through the popup menu
     * item added in the constructor.
     */
    public final ComboBoxModel getComboBoxModel() {
        return null;
    }
    
    public DisallowDetailsReport(MessageHub handler, com.as.client.asui.common.ReportTablePanel panel) {
        this.reportTitle = "Disallow Details Report";
        this.handler = handler;
        this.panel = panel;
        this.formatter = com.as.client.asui.common.AppContext.getInstance().getFormatter();
        this.panel.getTable().setReportView(this);
        // The field has no initializer, so this branch always creates the item during
        // construction.
        if (this.printMenuItem == null) {
            this.printMenuItem = new JMenuItem("Print Disallow");
        }
        this.printMenuItem.addActionListener(new PrintDisallowListener(this));
        this.panel.getTable().getPopupMenu().add(this.printMenuItem);
    }

    public final void onMessage(com.as.common.Message message) {
        if (message instanceof com.as.common.messages.ReportRequest) {
            this.report = (com.as.common.messages.ReportRequest) message;
            if (this.report != null) {
                this.loadRows();
            }
        }
    }

    /**
     * Totals are requested for column 0 (S.No), column 6 (Qty) and column 8 (Amt), using the
     * indexes of getColumnNames.
     */
    public final boolean showTotalForColumn(int col) {
        if (col == 0 || col == 6 || col == 8) {
            return true;
        } else {
            return false;
        }
    }

    public final String[] getColumnNames() {
        // The item, primary group and secondary group headers come from LabelTexts rather than
        // being fixed. The order here must stay in step with getcolumnClass and with the switch in
        // getValueAt.
        String[] columns = new String[]{"S.No", "Date", "Lot/Batch", com.as.interfaces.LabelTexts.getItemLabel(), com.as.interfaces.LabelTexts.getPrimaryGroupLabel(), com.as.interfaces.LabelTexts.getSecondaryGroupLabel(), "Qty", "Rate", "Amt", "Remarks", "Worker", "Lot Name"};
        return columns;
    }

    public final Vector getRows() {
        return this.rows;
    }

    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final int getVisibleColumnCount() {
        return 12;
    }

    public final Class getcolumnClass(int col) {
        // Index-aligned with getColumnNames. A col outside 0 to 11 throws
        // ArrayIndexOutOfBoundsException.
        Class[] cls = new Class[]{com.as.interfaces.cellRenderer.SerialNumberRenderer.class, java.util.Date.class, String.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class, String.class, String.class};
        return cls[col];
    }

    /**
     * The row index is not range checked, and rows stays null until onMessage has loaded a
     * report.
     */
    public final Object getValueAt(int row, int col) {
        com.as.common.BatchItem item = (com.as.common.BatchItem) this.rows.elementAt(row);
        Object value = null;
        switch (col) {
            case 0:
                // The serial number is the 1-based row position, so row 0 shows 1.
                value = (row + 1);
                break;
            case 1:
                value = item.getDate();
                break;
            case 2:
                value = com.as.client.asui.common.NumberFormatter.formatLotBatch(item.getLotNo(), item.getBatchNo());
                break;
            case 3:
                // An id of 0 or less means no item master and shows an empty string. A positive id
                // is resolved through the hub.
                if (item.getItemMasterId() > 0) {
                    value = handler.getItemMasterById(item.getItemMasterId()).getItemName();
                } else {
                    value = "";
                }
                break;
            case 4:
                // Unset groups display as General rather than as an empty cell, here and in column
                // 5.
                if (item.getPrimaryGroupId() > 0) {
                    value = handler.getTypeById(item.getPrimaryGroupId()).getName();
                } else {
                    value = "General";
                }
                break;
            case 5:
                if (item.getSecondaryGroupId() > 0) {
                    value = handler.getStyleById(item.getSecondaryGroupId()).getName();
                } else {
                    value = "General";
                }
                break;
            case 6:
                BigDecimal qty = item.getQuantity();
                value = AdcNumberFormatter.getDefault().setAmount(qty);
                break;
            case 7:
                BigDecimal rate = item.getRate();
                value = AdcNumberFormatter.getDefault().setAmount(rate);
                break;
            case 8:
                // The amount is computed per row after passing quantity and rate through
                // zeroIfNull. For example, a quantity of 2.5 and a rate of 40 give 100.0 before
                // formatting.
                BigDecimal total = com.as.client.asui.common.NumberFormatter.zeroIfNull(item.getQuantity()).multiply(com.as.client.asui.common.NumberFormatter.zeroIfNull(item.getRate()));
                value = AdcNumberFormatter.getDefault().setAmount(total);
                break;
            case 9:
                if (item.getRemarks() != null) {
                    value = item.getRemarks();
                } else {
                    value = "";
                }
                break;
            case 10:
                // Workers are resolved through the cost record lookup, and an id of 0 or less
                // shows empty.
                if (item.getWorkerId() > 0) {
                    value = handler.getCostRecordById(item.getWorkerId()).getWorkerName();
                } else {
                    value = "";
                }
                break;
            case 11:
                if (item.getLotName() != null) {
                    value = item.getLotName();
                } else {
                    value = "";
                }
                break;
        }
        // A col outside 0 to 11 matches no case and returns null.
        return value;
    }

    public final void tableMouseClickedAction(MouseEvent evt) {
    }

    public final void setTableAttributes() {
        // Only column 1 gets a custom renderer, so dates display through DateCellRenderer.
        this.panel.getTable().setColumnRenderer(1, new com.as.interfaces.cellRenderer.DateCellRenderer());
    }

    public final void refreshTable() {
        // Rebuilds rows from the request stored by the last onMessage.
        this.loadRows();
    }

    public final String getReportTitle() {
        return this.reportTitle;
    }

    public final void setValueAt(Object value, int row, int col) {
    }

    public final String getParentName() {
        return this.getClass().getName();
    }

    public final void getAddBtnAction() {
    }

    /**
     * The same Vector is cleared and refilled rather than replaced, so the reference already
     * handed to the table stays current. The report must have been set by onMessage first.
     */
    private void loadRows() {
        if (this.rows == null) {
            this.rows = new Vector();
        } else {
            this.rows.clear();
        }
        // Only the item references are copied, so rows keeps its own order and size until the next
        // load.
        this.rows.addAll(this.report.getItems());
        this.panel.getTable().setRows(this.rows);
    }
}
