package com.as.lib.collections;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table of values addressed by row key and column key. Rows and, within a row, columns keep
 * the order in which they were first put.
 */
public class RowColumnTable<R, C, V> {

    private final Map<R, Map<C, V>> rows = new LinkedHashMap<>();

    /** Sets the value of a cell, adding the row or column when new. */
    public void put(R row, C column, V value) {
        // The row's map is made on its first put; a new column goes after the row's others.
        rows.computeIfAbsent(row, key -> new LinkedHashMap<>()).put(column, value);
    }

    /** The value of a cell, or null when the row or column has none. */
    public V get(R row, C column) {
        Map<C, V> cells = rows.get(row);
        // Null also when null was stored in the cell.
        return cells == null ? null : cells.get(column);
    }

    /** The rows by their keys, each a map of its cells by column key. */
    public Map<R, Map<C, V>> rowMap() {
        // The live map, not a copy: changes to it change the table.
        return rows;
    }

    /** The cells of every row, row by row. */
    public Collection<Map<C, V>> rowValues() {
        // Also live, backed by the table.
        return rows.values();
    }
}
