/*
 * A table model over the order slip's OrderLine rows. Lines are appended through add and read back
 * by casting the stored row. For each cell, LineTableModel.value receives the column with the
 * line's item, type, style and quantity.
 */
package com.garlebex.production;

import com.as.common.messages.OrderLine;

/**
 * The order slip's table of ordered (output) lines.
 */
final class OrderTableModel extends LineTableModel {

    OrderTableModel(OrderSlipPanel owner) {
        super(owner);
    }

    public void addLine(OrderLine line) {
        add(line);
    }

    public OrderLine getLine(int row) {
        return (OrderLine) rows.elementAt(row);
    }

    @Override
    public Object getValueAt(int row, int column) {
        OrderLine line = getLine(row);
        return value(column, line.getItemId(), line.getTypeId(), line.getStyleId(), line.getQuantity());
    }
}
