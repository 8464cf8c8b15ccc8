/*
 * Modal dialog listing one ItemMaster's lines in a read-only DataTable, with a serial number, a
 * formatted key and an available quantity, plus a total under the quantity column. The dialog is
 * its own ReportTableModel, so the DataTable calls back into getValueAt and the other model
 * methods for every cell. setItemMaster must be called before load, because load, the title and
 * the quantity column all read that item. load fetches the item again by id from the MessageHub
 * and keeps the object it was given if that lookup returns null.
 */
package com.garlebex.production;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JDialog;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.ItemLink;
import com.as.common.messages.ItemMaster;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

/**
 * Detail of one item of the requirement sheet: the item's stock lines, each with its key and the
 * quantity available on it.
 */
public final class DetailDialog extends JDialog implements ReportTableModel {

    private final MessageHub connection;
    private final NumberFormatter calculator;
    private ItemMaster itemMaster;
    /**
     * Starts empty, is replaced on each load, and is what refreshTable shows again.
     */
    private Vector rows = new Vector();
    private DataTable table;

    public DetailDialog(MessageHub connection) {
        super(AppContext.getInstance().getMainFrame(), true);
        this.connection = connection;
        calculator = AppContext.getInstance().getNumberFormatter();
        table = new DataTable();
        table.setTableModel(this);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(table, BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    public void setItemMaster(ItemMaster itemMaster) {
        this.itemMaster = itemMaster;
    }

    /**
     * Shows the lines of the item set by setItemMaster, read again from the current master data.
     */
    public void load() {
        // A null from the hub keeps the ItemMaster passed to setItemMaster, so a stale item still
        // displays; itemMaster itself must be set, or getId throws.
        ItemMaster current = connection.getItemMasterById(itemMaster.getId());
        if (current != null) {
            itemMaster = current;
        }
        // An item with no lines gives an empty table, not a null row source for the model.
        rows = itemMaster.getLines() != null ? itemMaster.getLines() : new Vector();
        table.setRows(rows);
        setTitle(getReportTitle());
        table.setBorder(MessageHub.createTitledBorder(getReportTitle()));
        pack();
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"S.No", LabelTexts.getKeyLabel(), "Available"};
    }

    @Override
    public int getVisibleColumnCount() {
        return 3;
    }

    @Override
    public Class getcolumnClass(int column) {
        // Column 0's class is the SerialNumberRenderer, so the table renders serial numbers there;
        // any index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return new Class[]{SerialNumberRenderer.class, String.class, BigDecimal.class}[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        ItemLink link = (ItemLink) rows.elementAt(row);
        switch (column) {
            case 0:
                // Serial numbers are 1-based: row 0 shows 1.
                return row + 1;
            case 1:
                return calculator.formatKey(link.getLinkId(), link.getPartId(), link.getSubId());
            case 2:
                // Each line's figure comes from convertQuantity, given the whole item's balance
                // from AppContext by item id and that line's own amount.
                return calculator.convertQuantity(AppContext.getInstance().getBalance(itemMaster.getId()), link.getAmount());
        }
        return "";
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Read-only table: no cell is editable.
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public boolean showTotalForColumn(int column) {
        // Only column 2, Available, gets a total row.
        return column == 2;
    }

    @Override
    public void tableMouseClickedAction(MouseEvent event) {
        // Read-only view: a click selects the row and nothing more.
    }

    @Override
    public void setTableAttributes() {
        // Pins the serial column, passing 45 as both width arguments.
        table.setColumnWidth(0, 45, 45);
    }

    @Override
    public void refreshTable() {
        table.setRows(rows);
    }

    @Override
    public String getReportTitle() {
        return "Detail of " + itemMaster.getName();
    }

    @Override
    public String getParentName() {
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
        // Lines come from the item master only; there is nothing to add.
    }
}
