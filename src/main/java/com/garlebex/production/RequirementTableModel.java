/*
 * Read-only table model for the requirement sheet. It holds the lines in a raw Vector and works
 * out every cell again on each getValueAt call. The quantities come from the item's balance in
 * AppContext, converted by the panel's calculator, and from the amount on the item link that
 * matches the line's id, lot and job. Column names are supplied by the panel, while column classes
 * are fixed.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.client.asui.common.AppContext;
import com.as.common.ItemLink;
import com.as.common.RequirementLine;
import com.as.common.messages.ItemMaster;

final class RequirementTableModel extends AbstractTableModel {

    /**
     * Null until the first addRow; getRowCount treats null as zero rows.
     */
    Vector rows;
    /**
     * A value of -1 means no count is forced, and the count then follows the number of column
     * names.
     */
    private int forcedColumnCount = -1;
    private String[] columnNames;
    private Class[] columnClasses;
    private RequirementSheetPanel owner;

    {
        columnNames = new String[0];
        // The classes are indexed by column, so any index past 4 throws in getColumnClass.
        columnClasses = new Class[]{
            String.class,
            BigDecimal.class,
            BigDecimal.class,
            BigDecimal.class,
            BigDecimal.class
        };
    }

    RequirementTableModel(RequirementSheetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final void addRow(Object row) {
        if (rows == null) {
            rows = new Vector();
        }

        // An insert event for the single new last row is enough; for example, after three adds the
        // third is reported at index 2.
        rows.add(row);
        // Reports the index as rows.size() - 1, the last row; for example the first row added
        // is reported as index 0.
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    /**
     * When rows is still null, the failed clear is swallowed and the change event is fired anyway.
     * JTable treats a null event as a full structure change.
     */
    public final void clearRows() {
        try {
            rows.clear();
        } catch (Exception e) {
        }
        fireTableChanged(null);
    }

    /**
     * Every value is worked out from scratch on each call: required and previous are converted
     * against the item's balance, and available is the converted link amount. Column 2 is
     * available minus (required + previous); for example, 100 - (30 + 20) = 50.
     */
    @Override
    public final Object getValueAt(int row, int col) {
        RequirementLine invo = (RequirementLine) rows.elementAt(row);
        // The item master must exist for the line's id; a null lookup throws here.
        long itemId = owner.connection.getItemMasterById(invo.getId()).getId();
        BigDecimal required = owner.calculator.convertQuantity(AppContext.getInstance().getBalance(itemId),
            invo.getRequired());

        BigDecimal previous = owner.calculator.convertQuantity(AppContext.getInstance().getBalance(itemId),
            invo.getPrevious());
        int balance = AppContext.getInstance().getBalance(itemId);

        // amount of the item line matching this row's id, lot and job
        BigDecimal amt = null;
        ItemMaster item = (ItemMaster) AppContext.getInstance().getItemMasters().get(invo.getId());
        // The loop does not stop at a match, so the last matching link wins; with no match amt
        // stays null when it is converted.
        for (int index1 = 0; item.getLines().size() > index1; index1++) {
            ItemLink link;
            if ((invo.getId() == (link = (ItemLink) item.getLines().elementAt(index1)).getLinkId() &&
                invo.getLotId() == link.getPartId() && invo.getJobId() == link.getSubId())) {
                amt = link.getAmount();
            }
        }

        BigDecimal available = owner.calculator.convertQuantity(balance, amt);
        switch (col) {
            case 0:
                return owner.calculator.formatKey(invo.getId(), invo.getLotId(), invo.getJobId());
            case 1:
                return required;
            case 2:
                return available.subtract(required.add(previous));
            case 3:
                return previous;
            case 4:
                return available;
        }
        // Any column outside 0 to 4 shows an empty string.
        return "";
    }

    @Override
    public final int getRowCount() {
        if (rows == null) {
            return 0;
        }

        return rows.size();
    }

    @Override
    public final int getColumnCount() {
        if (forcedColumnCount >= 0) {
            return forcedColumnCount;
        }

        return columnNames.length;
    }

    @Override
    public final String getColumnName(int col) {
        // A name is returned only when one was supplied; forced columns beyond the names array get
        // null.
        if (col < columnNames.length) {
            return columnNames[col];
        }

        return null;
    }

    @Override
    public final Class getColumnClass(int col) {
        return columnClasses[col];
    }

    /**
     * The count is always forced to 5 and the argument is not read.
     */
    public final void setColumnCount(int col) {
        forcedColumnCount = 5;
    }

    public final void setColumnNames(String[] names) {
        columnNames = names;
    }
}
