package com.as.interfaces.UiFiles;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The contract between a report table and the object that fills it. The table keeps the rows and
 * asks the model for the columns, the value and class of each cell, which cells may be edited and
 * which columns get a total; it passes edits, mouse clicks and its add button back to the model.
 */
public interface ReportTableModel {

    /**
     * All column names, also those past the visible count.
     */
    String[] getColumnNames();

    /** How many of the columns, from the first, the table shows. */
    int getVisibleColumnCount();

    /**
     * The class of a column's values. A cell renderer class instead makes the table draw the
     * column with a new instance of that renderer.
     */
    Class getcolumnClass(int column);

    Object getValueAt(int row, int column);

    void setValueAt(Object value, int row, int column);

    boolean isCellEditable(int row, int column);

    /** Whether the table's totals row sums this column. */
    boolean showTotalForColumn(int column);

    /**
     * The table hands its mouse clicks on as the raw event.
     */
    void tableMouseClickedAction(MouseEvent event);

    /** Called when the table has rebuilt its columns, to set widths, renderers and editors. */
    void setTableAttributes();

    /** Reloads or redraws the rows. */
    void refreshTable();

    String getReportTitle();

    /** The name of the class that owns the table, which keys its saved column settings. */
    String getParentName();

    /** The action of the table's add button. */
    void getAddBtnAction();

    /**
     * Takes the parts a quantity split dialog made of one quantity, with their total. Only models
     * that open that dialog take them; any other refuses.
     */
    default void setSplitQuantities(Vector splitQuantities, String total) {
        // Models that open the quantity split dialog must override this; the default throws,
        // naming the report by its title.
        throw new UnsupportedOperationException(getReportTitle() + " takes no split quantities");
    }
}
