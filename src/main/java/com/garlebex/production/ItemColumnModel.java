/*
 * Sets preferred widths on table columns as they are added: the first column is narrow, and the
 * next six are wider.
 */
package com.garlebex.production;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

final class ItemColumnModel extends DefaultTableColumnModel {
    ItemColumnModel(SpecifyItemsDialog owner) {
        DefaultTableCellRenderer dcr = new DefaultTableCellRenderer();
    }
    
    @Override
    public final void addColumn(TableColumn tc) {
        // The count taken before super.addColumn is the new column's index, so index 0 gets 20,
        // indexes 1 to 6 get 60, and later columns keep their default width.
        int x = this.getColumnCount();

        if(x == 0)
            tc.setPreferredWidth(20);
        if(x == 1 || x == 2 ||x == 3 ||x == 4 || x == 5 ||x == 6)
            tc.setPreferredWidth(60);

        super.addColumn(tc);
    }
}
