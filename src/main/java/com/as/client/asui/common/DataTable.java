package com.as.client.asui.common;

import com.as.common.messages.ToolTipItem;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.FlagActionHandler;
import com.as.interfaces.TableMouseHandler;
import com.as.interfaces.UiFiles.ReportTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.math.BigDecimal;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Table widget of the entry slips and report windows: a sortable JTable whose columns, values and
 * editing come from a ReportTableModel and whose rows are the vector given to setRows, a totals row
 * under it for the columns the model marks, a popup menu, cell colours and a colour legend from a
 * colour provider, and an action strip holding an Add button that runs the model's add action.
 */
public class DataTable extends JPanel {

    private static final long serialVersionUID = 1L;

    private final RowsModel rowsModel = new RowsModel();
    private final TotalsModel totalsModel = new TotalsModel();
    private final JTable table;
    private final JTable totalsTable;
    private final JScrollPane totalsPane;
    private final TableRowSorter<RowsModel> sorter;
    private final JPopupMenu popupMenu = new JPopupMenu();
    private final JMenuItem refreshItem = new JMenuItem("Refresh");
    private final JMenuItem printItem = new JMenuItem("Print Table");
    private final JMenuItem removeFlagItem = new JMenuItem("Remove Flag");
    private final JPanel actionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
    private final JButton addButton = new JButton("Add");

    /** Widths (minimum, maximum), renderers and editors by model column; kept across column rebuilds. */
    private final Map<Integer, int[]> widths = new HashMap<>();
    private final Map<Integer, TableCellRenderer> renderers = new HashMap<>();
    private final Map<Integer, TableCellEditor> editors = new HashMap<>();
    /**
     * One renderer instance per declared renderer class, shared by every column that declares it.
     */
    private final Map<Class<?>, TableCellRenderer> classRenderers = new HashMap<>();

    private ReportTableModel model;
    private Vector rows = new Vector();
    private String[] columnNames = new String[0];
    private boolean editable = true;
    /**
     * Set while the model's setTableAttributes runs, so a rebuild it sets off does not call it
     * again.
     */
    private boolean configuring;
    /** Set while an ended cell edit hands its value to the model, which may reload the rows then. */
    private boolean committing;
    /** Rows sort by a header click only while no column has its own editor (editors index rows as shown). */
    private boolean sortable = true;
    private CellColorProvider colorProvider;
    private FlagActionHandler flagHandler;
    private TableMouseHandler mouseHandler;

    public DataTable() {
        super(new BorderLayout());
        table = new JTable(rowsModel) {
            private static final long serialVersionUID = 1L;

            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                // A column's own renderer wins. Otherwise the renderer follows the value's runtime
                // class, not the column class, so a column holding numbers and text draws each by
                // its kind. A null value uses the Object renderer.
                TableColumn tc = getColumnModel().getColumn(column);
                if (tc.getCellRenderer() != null) {
                    return tc.getCellRenderer();
                }
                Object value = getValueAt(row, column);
                return getDefaultRenderer(value == null ? Object.class : value.getClass());
            }

            /** The columns fill the window where they fit at their widths; past that it scrolls sideways. */
            @Override
            public boolean getScrollableTracksViewportWidth() {
                return getParent() == null || getPreferredSize().width <= getParent().getWidth();
            }

            /** A menu registered on the table shows without the press reaching the listeners: select the row there first. */
            @Override
            public java.awt.Point getPopupLocation(MouseEvent event) {
                if (event != null) {
                    selectUnderPointer(event);
                }
                return super.getPopupLocation(event);
            }

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component c = super.prepareRenderer(renderer, row, column);
                // Selected rows keep the selection colour, and row and column are view indices
                // after sorting and column moves. The background is reset on null because the
                // renderer component is reused for later cells and would otherwise carry the last
                // colour.
                if (colorProvider != null && !isRowSelected(row)) {
                    Color color = colorProvider.getCellColor(row, column);
                    c.setBackground(color != null ? color : getBackground());
                }
                return c;
            }

            @Override
            protected JTableHeader createDefaultTableHeader() {
                return new JTableHeader(columnModel) {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public String getToolTipText(MouseEvent e) {
                        int column = columnAtPoint(e.getPoint());
                        // Legend entries are kept by model column, so the header's view column is
                        // converted first.
                        return column < 0 ? null : legendFor(convertColumnIndexToModel(column));
                    }
                };
            }
        };
        sorter = new TableRowSorter<>(rowsModel);
        table.setRowSorter(sorter);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Moving a column moves its total too, since both tables share one column model.
        table.getTableHeader().setReorderingAllowed(true);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // The popup trigger comes on press on some platforms and on release on others, so
                // both events check it.
                selectUnderPointer(e);
                showPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if (model != null) {
                    model.tableMouseClickedAction(e);
                }
                // A model that is also the mouse handler is called once, not twice.
                if (mouseHandler != null && mouseHandler != model) {
                    mouseHandler.tableMouseClickedAction(e);
                }
            }
        });

        // The totals table shares the table's column model, so widths, order and moves match the
        // rows above.
        totalsTable = new JTable(totalsModel, table.getColumnModel()) {
            private static final long serialVersionUID = 1L;
            private final DefaultTableCellRenderer totalRenderer = new DefaultTableCellRenderer();

            {
                totalRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
                totalRenderer.setFont(totalRenderer.getFont().deriveFont(Font.BOLD));
            }

            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                // Every total is right-aligned and bold, whatever renderer its column has above.
                return totalRenderer;
            }

            /** The totals share the table's columns, so they fill or scroll as the table does. */
            @Override
            public boolean getScrollableTracksViewportWidth() {
                return table.getScrollableTracksViewportWidth();
            }
        };
        // Without this, a structure change of the totals model would rebuild the shared columns
        // and drop the table's renderers, editors and widths.
        totalsTable.setAutoCreateColumnsFromModel(false);
        totalsTable.setRowSelectionAllowed(false);
        totalsTable.setFocusable(false);
        // The shared header shows once, above the rows.
        totalsTable.setTableHeader(null);

        JScrollPane tablePane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Both panes keep a vertical scrollbar so their viewports are equally wide and the totals
        // line up under the columns. The totals scroll sideways only with the table, through the
        // listener below.
        totalsPane = new JScrollPane(totalsTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        totalsPane.setPreferredSize(new java.awt.Dimension(10, totalsTable.getRowHeight() + 4));
        // Hidden until some column has a total; TotalsModel.recompute shows it.
        totalsPane.setVisible(false);
        tablePane.getHorizontalScrollBar().addAdjustmentListener(
                e -> totalsPane.getViewport().setViewPosition(new java.awt.Point(e.getValue(), 0)));

        refreshItem.addActionListener(e -> {
            if (model != null) {
                model.refreshTable();
            }
        });
        printItem.addActionListener(e -> printTable());
        // The item is in the menu only while a handler is set.
        removeFlagItem.addActionListener(e -> flagHandler.removeFlag());
        addButton.addActionListener(e -> {
            if (model != null) {
                model.getAddBtnAction();
            }
        });
        addButton.setVisible(false);
        actionPanel.add(addButton);

        JPanel south = new JPanel(new BorderLayout());
        south.add(totalsPane, BorderLayout.NORTH);
        south.add(actionPanel, BorderLayout.SOUTH);
        add(tablePane, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        // the size a form lays the widget out and packs with; the header and totals row a bound
        // model brings later take their room inside it
        setPreferredSize(getPreferredSize());
    }

    // ------------------------------------------------------------------ model and rows

    /** Binds the model that gives the columns, values and editing, and rebuilds the columns. */
    public void setTableModel(ReportTableModel tableModel) {
        this.model = tableModel;
        rebuildColumns();
    }

    public void setReportView(ReportTableModel view) {
        setTableModel(view);
    }

    public void setView(ReportTableModel view) {
        setTableModel(view);
    }

    public void setModel(ReportTableModel tableModel) {
        setTableModel(tableModel);
    }

    public void setReportModel(ReportTableModel tableModel) {
        setTableModel(tableModel);
    }

    public void setTableModelHandler(ReportTableModel tableModel) {
        setTableModel(tableModel);
    }

    public void setDataSource(ReportTableModel source) {
        setTableModel(source);
    }

    public void setDataProvider(ReportTableModel provider) {
        setTableModel(provider);
    }

    public void setSource(ReportTableModel source) {
        setTableModel(source);
    }

    public void setOwner(ReportTableModel owner) {
        setTableModel(owner);
    }

    /** Shows the given rows; the vector is kept, so a model that fills it in place stays in step. */
    public void setRows(Vector newRows) {
        // A running edit is committed before the rows are swapped, while its row index still
        // points into the old rows.
        stopEditing();
        rows = newRows == null ? new Vector() : newRows;
        refresh();
    }

    public void setData(Vector newRows) {
        setRows(newRows);
    }

    /** The row vector the table shows (the one given to setRows). */
    public Vector getRows() {
        return rows;
    }

    public Vector getData() {
        return rows;
    }

    public Vector getRowData() {
        return rows;
    }

    public Vector getTableRows() {
        return rows;
    }

    /** A copy of the rows in the order the table shows them (after sorting). */
    public Vector getViewRows() {
        Vector shown = new Vector(rows.size());
        for (int i = 0; i < table.getRowCount(); i++) {
            // The vector is in model order, and each shown row is mapped back to it.
            shown.add(rows.elementAt(table.convertRowIndexToModel(i)));
        }
        return shown;
    }

    public Vector getDisplayedRows() {
        return getViewRows();
    }

    public Vector getAllRows() {
        return getViewRows();
    }

    public Vector getRowItems() {
        return getViewRows();
    }

    /** The row objects of the selected rows, in the order shown. */
    public Vector getSelectedRows() {
        Vector selected = new Vector();
        for (int viewRow : table.getSelectedRows()) {
            int row = table.convertRowIndexToModel(viewRow);
            // A model that shrinks the vector in place can leave a selected index past its end
            // until the table is refreshed. Such rows are skipped.
            if (row < rows.size()) {
                selected.add(rows.elementAt(row));
            }
        }
        return selected;
    }

    public Vector getSelectedItems() {
        return getSelectedRows();
    }

    public Vector getSelectedValues() {
        return getSelectedRows();
    }

    /** Index in the row vector of the (first) selected row, or -1. */
    public int getSelectedRow() {
        int viewRow = table.getSelectedRow();
        return viewRow < 0 ? -1 : table.convertRowIndexToModel(viewRow);
    }

    public int getSelectedRowIndex() {
        return getSelectedRow();
    }

    public int getSelectedIndex() {
        return getSelectedRow();
    }

    public int selectedRow() {
        return getSelectedRow();
    }

    /** Index in the row vector of the row being edited, or -1. */
    public int getEditingRow() {
        int viewRow = table.getEditingRow();
        return viewRow < 0 ? -1 : table.convertRowIndexToModel(viewRow);
    }

    /** Re-reads every value from the model, rebuilding the columns first if the model's columns changed. */
    public void refresh() {
        if (columnsChanged()) {
            rebuildColumns();
        } else {
            // Totals are summed again through RowsModel.fireTableChanged.
            rowsModel.fireTableDataChanged();
        }
    }

    public void refreshRows() {
        refresh();
    }

    public void refreshView() {
        refresh();
    }

    public void refreshAll() {
        refresh();
    }

    /** Redraws one cell (row in the row vector, model column) and the totals. */
    public void updateCell(int row, int column) {
        // Takes the model row and column, as fireTableCellUpdated expects them. Indices out of
        // range are ignored.
        if (row >= 0 && row < rowsModel.getRowCount() && column >= 0 && column < rowsModel.getColumnCount()) {
            rowsModel.fireTableCellUpdated(row, column);
        }
    }

    public void refreshCell(int row, int column) {
        updateCell(row, column);
    }

    /** Sums the marked columns again. */
    public void updateTotals() {
        totalsModel.recompute();
    }

    public void clearRows() {
        setRows(new Vector());
    }

    public void resetTable() {
        clearRows();
    }

    /** Empties the table and sets whether its cells may be edited from now on. */
    public void resetTable(boolean cellsEditable) {
        setEditable(cellsEditable);
        clearRows();
    }

    /** Ends a running cell edit, keeping the typed value. */
    public void stopEditing() {
        // Skipped while the model takes a committed value. If the model reloads the rows then,
        // stopping the editor again would hand over the same value a second time.
        if (table.isEditing() && !committing) {
            table.getCellEditor().stopCellEditing();
        }
    }

    public void requestTableFocus() {
        table.requestFocusInWindow();
    }

    /** Whether cells the model allows to edit can be edited at all. */
    public void setEditable(boolean cellsEditable) {
        stopEditing();
        this.editable = cellsEditable;
    }

    public void setRowSelectionEnabled(boolean enabled) {
        table.setRowSelectionAllowed(enabled);
    }

    public void setSelectionEnabled(boolean enabled) {
        setRowSelectionEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // table is null while JPanel's constructor runs, so calls made then reach only the panel.
        if (table != null) {
            table.setEnabled(enabled);
            addButton.setEnabled(enabled);
        }
    }

    @Override
    public void setToolTipText(String text) {
        // As in setEnabled, table is null while JPanel's constructor runs.
        if (table == null) {
            super.setToolTipText(text);
        } else {
            table.setToolTipText(text);
        }
    }

    // ------------------------------------------------------------------ columns

    /** Sets the minimum and maximum width of a model column (the preferred width is the minimum). */
    public void setColumnWidth(int column, int minWidth, int maxWidth) {
        // Stored by model column so that a rebuild sets it again. A column not shown yet gets it
        // at the next rebuild.
        widths.put(column, new int[] { minWidth, maxWidth });
        applyWidth(column);
    }

    public void setColumnSize(int column, int minWidth, int maxWidth) {
        setColumnWidth(column, minWidth, maxWidth);
    }

    public void setColumnWidths(int column, int minWidth, int maxWidth) {
        setColumnWidth(column, minWidth, maxWidth);
    }

    public void setColumnRenderer(int column, TableCellRenderer renderer) {
        // Kept for rebuilds, like the widths.
        renderers.put(column, renderer);
        TableColumn tc = columnFor(column);
        if (tc != null) {
            tc.setCellRenderer(renderer);
            table.repaint();
        }
    }

    /** Gives a column its own editor; from then on the rows keep their order (no sorting). */
    public void setColumnEditor(int column, TableCellEditor editor) {
        editors.put(column, editor);
        if (sortable) {
            sortable = false;
            // Clearing the keys puts the rows back in vector order. The change is one-way: later
            // rebuilds keep every column unsortable.
            sorter.setSortKeys(null);
            for (int c = 0; c < columnNames.length; c++) {
                sorter.setSortable(c, false);
            }
        }
        TableColumn tc = columnFor(column);
        if (tc != null) {
            tc.setCellEditor(editor);
        }
    }

    // ------------------------------------------------------------------ handlers

    /** The provider of cell colours (by view row and column) and of the colour legend. */
    public void setCellColorProvider(CellColorProvider provider) {
        this.colorProvider = provider;
        table.repaint();
    }

    public void setColorProvider(CellColorProvider provider) {
        setCellColorProvider(provider);
    }

    public void setReportListener(CellColorProvider provider) {
        setCellColorProvider(provider);
    }

    public void addReportListener(CellColorProvider provider) {
        setCellColorProvider(provider);
    }

    public void setReportActions(CellColorProvider provider) {
        setCellColorProvider(provider);
    }

    /** Adds a Remove Flag item to the popup menu that asks the handler to remove the selected rows' flags. */
    public void setFlagActionHandler(FlagActionHandler handler) {
        this.flagHandler = handler;
        // Removed first so the item is never listed twice. It is added back at the end.
        popupMenu.remove(removeFlagItem);
        if (handler != null) {
            popupMenu.add(removeFlagItem);
        }
    }

    public void setFlagHandler(FlagActionHandler handler) {
        setFlagActionHandler(handler);
    }

    /** A second receiver of mouse clicks on the table, besides the model. */
    public void setMouseHandler(TableMouseHandler handler) {
        this.mouseHandler = handler;
    }

    // ------------------------------------------------------------------ components

    public JTable getTable() {
        return table;
    }

    public JTable getJTable() {
        return table;
    }

    public JTable getTableComponent() {
        return table;
    }

    public JTable getPopupComponent() {
        return table;
    }

    public JTable getComponent() {
        return table;
    }

    /** The menu shown on a right click in the table; it shows only when it has items. */
    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public JPopupMenu getMenu() {
        return popupMenu;
    }

    /** The popup menu, emptied first when clear is true. */
    public JPopupMenu getPopupMenu(boolean clear) {
        if (clear) {
            resetPopupMenu();
        }
        return popupMenu;
    }

    public void resetPopupMenu() {
        popupMenu.removeAll();
    }

    /** Shows or removes the Refresh and Print Table items of the popup menu. */
    public void setDefaultMenuEnabled(boolean enabled) {
        // Removed first so that a second call does not add them twice. Refresh ends up first and
        // Print Table second, above any other items.
        popupMenu.remove(refreshItem);
        popupMenu.remove(printItem);
        if (enabled) {
            popupMenu.insert(printItem, 0);
            popupMenu.insert(refreshItem, 0);
        }
    }

    public JButton getAddButton() {
        return addButton;
    }

    public void setAddButtonVisible(boolean visible) {
        addButton.setVisible(visible);
    }

    /** The strip under the table that holds the Add button. */
    public JPanel getActionPanel() {
        return actionPanel;
    }

    // ------------------------------------------------------------------ internals

    private boolean columnsChanged() {
        // Only the names are compared. A model whose column classes change under the same names is
        // not rebuilt.
        return model != null && !Arrays.equals(columnNames, readColumnNames());
    }

    private String[] readColumnNames() {
        if (model == null) {
            return new String[0];
        }
        String[] names;
        try {
            names = model.getColumnNames();
        } catch (NullPointerException e) {
            // a report whose columns follow its first reply (the batch position report) has none
            // when it is bound; they come with the rows
            return new String[0];
        }
        if (names == null) {
            // a model that has no columns yet (one whose mode is not chosen)
            return new String[0];
        }
        // Only the first count names are shown, and a missing or null name shows as "". Example:
        // five names and a count of 3 give three columns; a count of 6 adds a sixth column headed
        // "".
        int count = Math.max(0, model.getVisibleColumnCount());
        String[] shown = new String[count];
        for (int i = 0; i < count; i++) {
            shown[i] = names != null && i < names.length && names[i] != null ? names[i] : "";
        }
        return shown;
    }

    private void rebuildColumns() {
        stopEditing();
        columnNames = readColumnNames();
        // The structure change makes new TableColumns and resets the sorter's per-column settings.
        // That is why comparator, sortable flag, renderer, editor and width are set again below.
        rowsModel.fireTableStructureChanged();
        Comparator<Object> comparator = DataTable::compareValues;
        for (int c = 0; c < columnNames.length; c++) {
            sorter.setComparator(c, comparator);
            sorter.setSortable(c, sortable);
            TableColumn tc = columnFor(c);
            // A renderer set through setColumnRenderer wins over one declared as column class.
            // Null leaves the choice to the table's getCellRenderer, which picks by value class.
            TableCellRenderer renderer = renderers.containsKey(c) ? renderers.get(c) : rendererForClass(c);
            tc.setCellRenderer(renderer);
            // Null gives the table's default editor.
            tc.setCellEditor(editors.get(c));
            applyWidth(c);
        }
        // Runs after the columns exist, so the model can set widths, renderers and editors on them
        // through this widget.
        if (model != null && !configuring) {
            configuring = true;
            try {
                model.setTableAttributes();
            } finally {
                configuring = false;
            }
        }
        // The totals come last, once the columns and the model's settings are in place.
        totalsModel.fireTableStructureChanged();
        totalsModel.recompute();
    }

    /** A column whose declared class is a cell renderer is drawn by a new instance of that renderer. */
    private TableCellRenderer rendererForClass(int column) {
        Class<?> cls = model == null ? null : model.getcolumnClass(column);
        if (cls == null || !TableCellRenderer.class.isAssignableFrom(cls)) {
            return null;
        }
        return classRenderers.computeIfAbsent(cls, k -> {
            try {
                // Needs a reachable no-argument constructor. If the renderer cannot be made, the
                // error is thrown rather than hidden.
                return (TableCellRenderer) k.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create renderer " + k.getName(), e);
            }
        });
    }

    private TableColumn columnFor(int modelColumn) {
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
            TableColumn tc = table.getColumnModel().getColumn(i);
            if (tc.getModelIndex() == modelColumn) {
                return tc;
            }
        }
        return null;
    }

    private void applyWidth(int column) {
        int[] w = widths.get(column);
        TableColumn tc = columnFor(column);
        if (w != null && tc != null) {
            tc.setMinWidth(w[0]);
            tc.setMaxWidth(w[1]);
            tc.setPreferredWidth(w[0]);
        }
    }

    private void selectUnderPointer(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            int row = table.rowAtPoint(e.getPoint());
            // Right-clicking inside an existing selection keeps it, so the popup acts on all
            // selected rows.
            if (row >= 0 && !table.isRowSelected(row)) {
                table.setRowSelectionInterval(row, row);
            }
        }
    }

    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger() && table.isEnabled() && popupMenu.getComponentCount() > 0) {
            popupMenu.show(table, e.getX(), e.getY());
        }
    }

    private void printTable() {
        String title = model == null || model.getReportTitle() == null ? "" : model.getReportTitle();
        try {
            // MessageFormat reads quotes and braces as syntax, so the whole title is quoted with
            // its quotes doubled. For example, Lot 'A' {1} becomes 'Lot ''A'' {1}' and prints as
            // typed.
            table.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat("'" + title.replace("'", "''") + "'"), null);
        } catch (PrinterException e) {
            Dialogs.showError(this, "Printing failed: " + e.getMessage());
        }
    }

    /** HTML text listing the colours the provider uses in a model column, or null. */
    private String legendFor(int modelColumn) {
        if (colorProvider == null || colorProvider.getToolTipForColor() == null) {
            return null;
        }
        StringBuilder html = new StringBuilder();
        for (Object o : colorProvider.getToolTipForColor()) {
            ToolTipItem entry = (ToolTipItem) o;
            if (entry.getColumn() == modelColumn) {
                html.append("<font color='").append(entry.getColor()).append("'>&#9632;</font> ")
                        .append(entry.getText()).append("<br>");
            }
        }
        return html.length() == 0 ? null : "<html>" + html + "</html>";
    }

    /** Numbers compare by value, everything else by its text. */
    private static int compareValues(Object a, Object b) {
        BigDecimal x = toNumber(a);
        BigDecimal y = toNumber(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        // A number against text also compares as text. Example: "1,200" and "950" compare as 1200
        // > 950, whereas as text "1,200" would come first.
        return Collator.getInstance().compare(a == null ? "" : a.toString(), b == null ? "" : b.toString());
    }

    private static BigDecimal toNumber(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            // Converted through its text, so a double 0.1 stays 0.1 rather than its exact binary
            // value.
            return new BigDecimal(value.toString());
        }
        if (value instanceof String) {
            // Grouping commas are dropped before parsing, so "1,200.50" reads as 1200.50.
            String text = ((String) value).replace(",", "").trim();
            if (!text.isEmpty()) {
                try {
                    return new BigDecimal(text);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The rows as the model presents them. */
    private final class RowsModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        @Override
        public int getRowCount() {
            // No rows show until a model is bound.
            return model == null || rows == null ? 0 : rows.size();
        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public String getColumnName(int column) {
            return columnNames[column];
        }

        @Override
        public Class<?> getColumnClass(int column) {
            Class<?> cls = model.getcolumnClass(column);
            // A renderer class declared as column class only picks the renderer; the table sees
            // Object.
            return cls == null || TableCellRenderer.class.isAssignableFrom(cls) ? Object.class : cls;
        }

        @Override
        public Object getValueAt(int row, int column) {
            // row is the index in the row vector, which is how the model numbers its rows.
            return model.getValueAt(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return editable && model.isCellEditable(row, column);
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            committing = true;
            try {
                model.setValueAt(value, row, column);
            } finally {
                committing = false;
            }
            // The model may have reloaded fewer rows while taking the value.
            if (row < getRowCount()) {
                fireTableRowsUpdated(row, row);
            }
        }

        @Override
        public void fireTableChanged(javax.swing.event.TableModelEvent e) {
            super.fireTableChanged(e);
            // Every change, even to a single cell, sums the totals again.
            totalsModel.recompute();
        }
    }

    /**
     * One row of totals: the row count under the first (serial) column, the sum of the numeric
     * values under every other column the model marks.
     */
    private final class TotalsModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;
        private Object[] totals = new Object[0];

        void recompute() {
            int columns = rowsModel.getColumnCount();
            Object[] sums = new Object[columns];
            boolean any = false;
            for (int c = 0; c < columns; c++) {
                // Column indices here are model indices.
                if (model == null || !model.showTotalForColumn(c)) {
                    continue;
                }
                any = true;
                if (c == 0) {
                    sums[c] = rowsModel.getRowCount();
                    continue;
                }
                BigDecimal sum = BigDecimal.ZERO;
                for (int r = 0; r < rowsModel.getRowCount(); r++) {
                    BigDecimal value = toNumber(rowsModel.getValueAt(r, c));
                    if (value != null) {
                        sum = sum.add(value);
                    }
                }
                // Plain text, so a sum such as 1E+3 shows as 1000.
                sums[c] = sum.toPlainString();
            }
            totals = sums;
            if (totalsPane != null) {
                // Null while the constructor is still building the widget.
                totalsPane.setVisible(any);
            }
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return 1;
        }

        @Override
        public int getColumnCount() {
            return rowsModel.getColumnCount();
        }

        @Override
        public Object getValueAt(int row, int column) {
            return column < totals.length ? totals[column] : null;
        }
    }
}
