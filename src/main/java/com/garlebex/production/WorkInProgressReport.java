/*
 * Builds a work-in-progress table from a ReportRequest's BatchItem records: one row per lot, item
 * and attribute pair, with one quantity column for each store the records name and a final Total
 * column. onMessage does all the grouping and must run before the column methods, which size the
 * table from storeNames, null until then. The report is its own table model and cell colour
 * provider, and getValueAt reads the quantities back out of the two sums onMessage leaves in
 * processAmounts and storeTotals, both keyed by ids joined with '#'.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.cellRenderer.AmountRenderer;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class WorkInProgressReport implements ReportView, CellColorProvider {
    private MessageHub owner;
    private ReportTablePanel view;
    /**
     * One vector that onMessage clears and refills, shared with the table and with getRows; it is
     * null until the first reply.
     */
    private Vector rows;
    private NumberFormatter formatter;
    /**
     * Display names of the stores seen in the last reply, sorted, whose order fixes the columns
     * from index 8 on; items whose store findItem cannot resolve share one "Store" entry.
     */
    private ArrayList<String> storeNames = null;
    /**
     * Quantity per lot#store#item#attr1#attr2, rounded for the item after each addition; the store
     * columns read it.
     */
    private Hashtable<String, BigDecimal> processAmounts = null;
    /**
     * Quantity per lot#item#attr1#attr2, summed over all stores and left unrounded until
     * getValueAt; the Total column reads it.
     */
    private Hashtable<String, BigDecimal> storeTotals = null;

    public WorkInProgressReport(MessageHub owner, ReportTablePanel view) {
        this.owner = owner;
        this.view = view;
        this.formatter = AppContext.getInstance().getNumberFormatter();
        this.view.getDataTable().setTableModel((ReportTableModel) this);
        this.view.getDataTable().setCellColorProvider((CellColorProvider) this);
        this.view.getTopPanel().setVisible(false);
    }

    public final void onIndexChanged(int batchNo) {
    }

    public final void onFlagChanged(Boolean reloadMaster) {
    }

    public final void resetView() {
    }

    public final ComboBoxModel getComboBoxModel() {
        return null;
    }

    public final void onMessage(Message response) {
        if (response instanceof ReportRequest) {
            BatchItem item;
            BigDecimal total;
            JobCreatedMessage store;
            Vector batchItems = ((ReportRequest) response).getRecords();
            Hashtable table = new Hashtable();
            // Each reply rebuilds all three collections, so nothing from an earlier reply carries
            // over into the columns or the sums.
            this.processAmounts = new Hashtable();
            this.storeTotals = new Hashtable();
            this.storeNames = new ArrayList();

            int i;
            for (i = 0; i < batchItems.size(); ++i) {
                item = (BatchItem) batchItems.elementAt(i);
                // Store names, not ids, decide the columns, so two stores with the same name share
                // one column.
                if ((store = this.owner.findItem(item.getStoreId())) != null) {
                    if (!this.storeNames.contains(store.getName())) {
                        this.storeNames.add(store.getName());
                    }
                } else if (!this.storeNames.contains("Store")) {
                    this.storeNames.add("Store");
                }

                // one row per lot, item and attributes; quantities summed per store and over all stores
                String key = item.getLotNo() + "#" + item.getItemId() + "#" + item.getFirstAttributeId() + "#" + item.getSecondAttributeId();
                String processKey = item.getLotNo() + "#" + item.getStoreId() + "#" + item.getItemId() + "#" + item.getFirstAttributeId() + "#" + item.getSecondAttributeId();
                String storeKey = item.getLotNo() + "#" + item.getItemId() + "#" + item.getFirstAttributeId() + "#" + item.getSecondAttributeId();
                // The first item seen for a key stands for the row, so its lot name, art number
                // and process are shown even if later items with that key differ.
                if (table.get(key) == null) {
                    table.put(key, item);
                }

                BigDecimal amt;
                // Example: two items of lot 12, store 3, item 7 and attribute ids 0, with 5 and
                // 2.5, accumulate under 12#3#7#0#0 to 7.5; a third item of 4 from store 4 brings
                // storeTotals' 12#7#0#0 to 11.5.
                amt = NumberFormatter.zeroIfNull(this.processAmounts.get(processKey)).add(item.getQuantity());
                this.processAmounts.put(processKey, this.formatter.roundQuantity(item.getItemId(), amt));
                if ((total = this.storeTotals.get(storeKey)) != null) {
                    amt = total.add(item.getQuantity());
                } else {
                    amt = item.getQuantity();
                }

                this.storeTotals.put(storeKey, amt);
            }

            // This order fixes the store columns that getColumnNames and getValueAt both index
            // from 8.
            Collections.sort(this.storeNames, new LowerCaseStringComparator(this));
            // Keeps the same row vector that getRows returns, emptied and refilled.
            if (this.rows == null) {
                this.rows = new Vector();
            } else {
                this.rows.clear();
            }

            // Hashtable order is arbitrary; only the sort below gives the rows their order.
            for (Map.Entry entry : (Set<Map.Entry>) table.entrySet()) {
                entry.getKey();
                this.rows.add(entry.getValue());
            }

            // S.No follows this order, being the row index plus one.
            Collections.sort(this.rows, new LotNumberComparator(this));
            this.view.getDataTable().setData(this.rows);
        }
    }

    /**
     * Totals go only to S.No and to the quantity columns: with two stores, that is columns 0, 8, 9
     * and 10.
     */
    public final boolean showTotalForColumn(int column) {
        return column == 0 || column > 7;
    }

    public final String[] getColumnNames() {
        // Nine fixed slots, the eight leading columns and Total, plus one per store: two stores
        // give 11 names, with Total at index 10.
        String[] columnNames = new String[9 + this.storeNames.size()];
        columnNames[0] = "S.No";
        columnNames[1] = "Lot No";
        columnNames[2] = "Lot Name";
        columnNames[3] = "Art No";
        columnNames[4] = "Process";
        columnNames[5] = com.as.interfaces.LabelTexts.getItemLabel();
        columnNames[6] = com.as.interfaces.LabelTexts.getFirstAttributeLabel();
        columnNames[7] = com.as.interfaces.LabelTexts.getSecondAttributeLabel();
        int i = 8;
        String name;
        // Store names fill indexes 8 upward in sorted order; i ends one past the last store, which
        // is where Total goes.
        for (Iterator iterate = this.storeNames.iterator(); iterate.hasNext(); columnNames[i++] = name) {
            name = (String) iterate.next();
        }

        columnNames[i] = "Total";
        return columnNames;
    }

    public final Vector getRows() {
        return this.rows;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public final int getVisibleColumnCount() {
        return 9 + this.storeNames.size();
    }

    public final Class getcolumnClass(int columnIndex) {
        Class[] temp;
        int len;
        temp = new Class[9 + this.storeNames.size()];
        // Lot No is Long, the other leading columns are strings, and every index from 8 on, stores
        // and Total, is BigDecimal.
        Class[] columns = new Class[]{SerialNumberRenderer.class, Long.class, String.class, String.class, String.class, String.class, String.class, String.class};

        for (len = 0; len < 8 + this.storeNames.size() + 1; ++len) {
            if (len < 8) {
                temp[len] = columns[len];
            } else {
                temp[len] = BigDecimal.class;
            }
        }

        return temp[columnIndex];
    }

    public final Object getValueAt(int rowIndex, int columnIndex) {
        // A row index outside the rows gives an empty string instead of throwing.
        if (rowIndex >= 0 && rowIndex < this.rows.size()) {
            BatchItem row = (BatchItem) this.rows.elementAt(rowIndex);

            String key;
            long id;
            BigDecimal amt;
            JobCreatedMessage store;
            switch (columnIndex) {
                case 0:
                    return rowIndex + 1;
                case 1:
                    return row.getLotNo();
                case 2:
                    return row.getLotName();
                case 3:
                    return row.getArtNo();
                case 4:
                    // Ids of zero or less skip the lookup: process and item then show empty, and
                    // both attributes show General.
                    return row.getProcessId() > 0L ? this.owner.getMessageById(row.getProcessId()).getName() : "";
                case 5:
                    return row.getItemId() > 0L ? this.owner.getProductById(row.getItemId()).getDisplayName() : "";
                case 6:
                    return row.getFirstAttributeId() > 0L ? this.owner.getTypeById(row.getFirstAttributeId()).getName() : "General";
                case 7:
                    return row.getSecondAttributeId() > 0L ? this.owner.getStyleById(row.getSecondAttributeId()).getName() : "General";
                default:
                    // store columns, then the total column
                    if (this.storeNames.size() + 8 > columnIndex) {
                        // Maps the column's name back to a store id; a name getItemByName cannot
                        // resolve gives id 0.
                        if ((store = this.owner.getItemByName((String) this.storeNames.get(columnIndex - 8))) != null) {
                            id = store.getId();
                        } else {
                            id = 0L;
                        }

                        // Same layout as processKey in onMessage; a row with nothing in this store
                        // finds no entry and passes null on to roundQuantity.
                        key = row.getLotNo() + "#" + id + "#" + row.getItemId() + "#" + row.getFirstAttributeId() + "#" + row.getSecondAttributeId();
                        amt = (BigDecimal) this.processAmounts.get(key);
                    } else {
                        // This is the row's own grouping key, so every row finds its total.
                        key = row.getLotNo() + "#" + row.getItemId() + "#" + row.getFirstAttributeId() + "#" + row.getSecondAttributeId();
                        amt = (BigDecimal) this.storeTotals.get(key);
                    }

                    return this.formatter.roundQuantity(row.getItemId(), amt);
            }
        } else {
            return "";
        }
    }

    public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    public final void setTableAttributes() {
        // AmountRenderer goes on indexes 8 through 8 plus the store count, the stores and Total,
        // so this needs the store list from onMessage.
        for (int i = 0; i < this.storeNames.size() + 1; ++i) {
            this.view.getDataTable().setColumnRenderer(i + 8, new AmountRenderer());
        }

    }

    /**
     * Redisplays the rows held from the last reply without sending any new request.
     */
    public final void refreshTable() {
        this.view.getDataTable().setData(this.rows);
    }

    public final String getReportTitle() {
        return "";
    }

    public final String getParentName() {
        return "";
    }

    public final void getAddBtnAction() {
    }

    public final Color getCellColor(int rowIndex, int columnIndex) {
        return Color.white;
    }

    public final Vector getToolTipForColor() {
        Vector names;
        names = new Vector();
        return names;
    }
}
