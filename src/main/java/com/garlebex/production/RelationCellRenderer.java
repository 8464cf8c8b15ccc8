/*
 * Paints table cells through one DefaultTableCellRenderer that is reused for every cell, then
 * recolours the result from the row's JobInputRelation in the panel's inputItemModel: black on
 * white normally, red on white when the record is flagged.
 */
package com.garlebex.production;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import com.as.common.JobInputRelation;

final class RelationCellRenderer
implements TableCellRenderer {
    private DefaultTableCellRenderer renderer;
    private InputOutputRelationPanel panel;

    RelationCellRenderer(InputOutputRelationPanel iorp) {
        this.panel = iorp;
        this.renderer = new DefaultTableCellRenderer();
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = this.renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Colours are reset on every call because the same component paints every cell, so a
        // flagged row's red would otherwise carry over into the next cell drawn.
        c.setForeground(Color.BLACK);
        c.setBackground(Color.white);
        // The cast needs every row of inputItemModel to be a JobInputRelation; any other row type
        // throws ClassCastException here.
        JobInputRelation record = (JobInputRelation)this.panel.inputItemModel.getRow(row);
        if (record.isFlagged()) {
            c.setBackground(Color.white);
            c.setForeground(Color.RED);
        }
        return c;
    }
}
