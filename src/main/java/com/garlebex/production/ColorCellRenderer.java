/*
 * Colors the cells of the receipt register table. It takes the standard label from a
 * DefaultTableCellRenderer and then picks its colors from the RegisterEntry in the same row of the
 * panel's table model. Each call also caps the width of four columns.
 */
package com.garlebex.production;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import com.as.common.RegisterEntry;

final class ColorCellRenderer implements TableCellRenderer {

    private DefaultTableCellRenderer defaultRenderer;
    private ReceiptRegisterPanel rowSource;

    ColorCellRenderer(ReceiptRegisterPanel rowSource) {
        this.rowSource = rowSource;
        defaultRenderer = new DefaultTableCellRenderer();
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {

        java.awt.Component cell = this.defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus,
            row, column);
        // The renderer's single component is reused for every cell, so its colors are reset to
        // black on white first; without this, a blue row would leave later rows blue.
        cell.setForeground(Color.BLACK);
        cell.setBackground(Color.white);

        // rows with status "C" are shown in blue
        RegisterEntry credit;
        // The row comes from the panel's model by the row index the table passes in. A null entry
        // or null status keeps the default colors, and the status is trimmed, so "C " also counts.
        if ((credit = (RegisterEntry) rowSource.tableModel.getRow(row)) != null && credit.getStatus() != null &&
            credit.getStatus().trim().equals("C")) {
            cell.setForeground(Color.BLUE);
            cell.setBackground(Color.white);
        }

        // The max widths are set again on every render call. The table must have at least six
        // columns (indexes 0, 1, 4 and 5).
        table.getColumnModel().getColumn(0).setMaxWidth(75);
        table.getColumnModel().getColumn(1).setMaxWidth(65);
        table.getColumnModel().getColumn(4).setMaxWidth(120);
        table.getColumnModel().getColumn(5).setMaxWidth(85);
        return cell;
    }
}
