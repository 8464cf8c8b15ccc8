package com.garlebex.production;

import com.as.common.messages.IssueLine;

/**
 * The order slip's table of issued (input) lines.
 */
final class IssueTableModel extends LineTableModel {

    IssueTableModel(OrderSlipPanel owner) {
        super(owner);
    }

    public void addLine(IssueLine line) {
        add(line);
    }

    /**
     * This cast is unchecked, so rows may hold only IssueLine objects; addLine is the typed way to
     * add them.
     */
    public IssueLine getLine(int row) {
        return (IssueLine) rows.elementAt(row);
    }

    @Override
    public Object getValueAt(int row, int column) {
        IssueLine line = getLine(row);
        // The shared value helper takes item, type, style and quantity, in that order, for every
        // column.
        return value(column, line.getItemId(), line.getTypeId(), line.getStyleId(), line.getQuantity());
    }
}
