package com.as.client.asui.common;

import com.as.common.utils.PreferenceStore;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Remembers the column widths a user gave a report table, per report name: they are put back
 * when the state is created and stored again when it is disposed. It also gives the key (header
 * name) of a model column.
 */
public class TableColumnState {

    private final JTable table;
    private final String key;

    public TableColumnState(DataTable table, String reportName) {
        this.table = table.getJTable();
        // One stored entry per report name, so tables of different reports keep separate widths.
        this.key = "columns." + reportName;
        // Restored in the constructor, so widths apply as soon as the state exists.
        restore();
    }

    /** The header name of the model column. */
    public String getColumnKey(int column) {
        return table.getModel().getColumnName(column);
    }

    /** Stores the current widths for the next time the report is shown. */
    public void dispose() {
        TableColumnModel columns = table.getColumnModel();
        StringBuilder widths = new StringBuilder();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            if (widths.length() > 0) {
                widths.append(',');
            }
            // Commas and equals signs would break the "name=width,…" format, so both become
            // spaces; restore cleans names the same way. Example: "Qty, Kg" is stored as "Qty
            // Kg=80".
            widths.append(getColumnKey(column.getModelIndex()).replace(",", " ").replace("=", " "))
                    .append('=').append(column.getWidth());
        }
        PreferenceStore.getInstance().put(key, widths.toString());
    }

    private void restore() {
        String widths = PreferenceStore.getInstance().get(key);
        if (widths == null || widths.isEmpty()) {
            return;
        }
        TableColumnModel columns = table.getColumnModel();
        for (String entry : widths.split(",")) {
            int split = entry.lastIndexOf('=');
            // Entries without '=' (-1) or without a name (0) are skipped.
            if (split <= 0) {
                continue;
            }
            String name = entry.substring(0, split);
            int width = Integer.parseInt(entry.substring(split + 1));
            for (int i = 0; i < columns.getColumnCount(); i++) {
                TableColumn column = columns.getColumn(i);
                if (getColumnKey(column.getModelIndex()).replace(",", " ").replace("=", " ").equals(name)) {
                    // Every column whose cleaned name matches gets the width, so columns with
                    // equal headers share one width.
                    column.setPreferredWidth(width);
                }
            }
        }
    }
}
