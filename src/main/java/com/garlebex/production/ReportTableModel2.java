/*
 * Turns a ReportRequest of batch items into a pivot table. The table has one row per distinct lot
 * number, lot name and art number, one amount column per rate name in sorted order, and a final
 * row total. onMessage rebuilds all state and pushes the rows into the host panel's table. The
 * table then pulls cells through getValueAt and column metadata through getColumnNames and
 * getcolumnClass. Those getters depend on columnCount, columnClasses and reportJob, which only
 * onMessage sets, so a ReportRequest must arrive first.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.client.asui.common.TableColumnState;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.messages.ReportRequest;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.AmountRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class ReportTableModel2 implements ReportView {
   private final MessageHub owner;
   private final ReportTablePanel tableHost;
   private final NumberFormatter session;
   private final Vector<BatchItem> rows;
   /**
    * Rate names seen in the current report; the TreeSet keeps them sorted, which fixes the order
    * of the rate columns.
    */
   private final Set<String> columnKeys;
   private int columnCount;
   /**
    * Maps each row key to a map from rate name to summed quantity.
    */
   private final HashMap<String, HashMap<String, BigDecimal>> amountsByRow;
   private final HashMap<String, BigDecimal> totalsByRow;
   private Class[] columnClasses;
   /**
    * Column state for the current table; it is disposed and replaced on each ReportRequest, and
    * getValueAt asks it which rate a column shows.
    */
   private TableColumnState reportJob;

   public ReportTableModel2(MessageHub host, ReportTablePanel owner) {
      this.tableHost = owner;
      this.owner = host;
      this.session = AppContext.getInstance().getNumberFormatter();
      this.tableHost.getTable().setTableModel(this);
      this.rows = new Vector();
      this.columnKeys = new TreeSet();
      this.amountsByRow = new HashMap();
      this.totalsByRow = new HashMap();
   }

   /**
    * Messages other than ReportRequest are ignored. All four collections are cleared first, so
    * each report replaces the previous one rather than adding to it.
    */
   public final void onMessage(Message msg) {
      if (msg instanceof ReportRequest) {
         this.rows.clear();
         this.columnKeys.clear();
         this.amountsByRow.clear();
         this.totalsByRow.clear();
         if (this.reportJob != null) {
            this.reportJob.dispose();
         }

         ReportRequest req = (ReportRequest)msg;
         for (BatchItem item : (Vector<BatchItem>) req.getRows()) {
            RateValidator.getInstance();
            String itemRad = RateValidator.getRateName(item.getRateId(), null);
            String rowKey = rowKey(item);
            this.columnKeys.add(itemRad);
            // a row is added the first time its key is seen
            Map colMap = this.amountsByRow.computeIfAbsent(rowKey, (k) -> {
               this.rows.add(item);
               return new HashMap();
            });
            BigDecimal quantity = item.getQuantity();
            // merge adds each quantity for a row and rate to any quantity already stored there.
            colMap.merge(itemRad, AdcNumberFormatter.getDefault().setAmount(quantity), (a, b) -> ((BigDecimal)a).add((BigDecimal)b));
         }

         // Each row total sums that row's stored per-rate values; for example, stored A=3 and B=3
         // give a total of 6.
         for (Map.Entry<String, HashMap<String, BigDecimal>> entry : this.amountsByRow.entrySet()) {
            String rowKey = entry.getKey();
            BigDecimal sum = BigDecimal.ZERO;

            for (BigDecimal qtyValue : entry.getValue().values()) {
               sum = sum.add(qtyValue);
            }

            this.totalsByRow.put(rowKey, sum);
         }

         // four fixed columns, one per rate, then the total
         this.columnCount = 4 + this.columnKeys.size() + 1;
         // With two rates, indexes 0 to 3 are the fixed columns, 4 and 5 are the rates and 6 is
         // the total.
         int index = 0;
         this.columnClasses = new Class[this.columnCount];
         this.columnClasses[index++] = SerialNumberRenderer.class;
         this.columnClasses[index++] = Long.class;

         // Columns 2 and 3 hold text.
         while(index < 4) {
            this.columnClasses[index++] = String.class;
         }

         for (String key : this.columnKeys) {
            this.columnClasses[index++] = BigDecimal.class;
         }

         this.columnClasses[index] = BigDecimal.class;
         // The table is emptied before the new TableColumnState is built on it, and receives the
         // new rows only afterward.
         this.tableHost.getTable().setData(new Vector());
         this.reportJob = new TableColumnState(this.tableHost.getTable(), "Tabular_Report_Job_Rate_Wise");
         this.tableHost.getTable().setData(this.rows);
      }

   }

   public final boolean showTotalForColumn(int column) {
      // Columns 1 to 3 show no total; column 0 (the row count) and every column from 4 on do.
      return column != 0 && column < 4 ? false : true;
   }

   /**
    * Names are built in the same order as columnClasses in onMessage, so each column's header,
    * class and value stay aligned.
    */
   public final String[] getColumnNames() {
      int index = 0;
      String[] constantNames = new String[this.columnCount];
      constantNames[index++] = "Sr. No.";
      constantNames[index++] = "Lot No.";
      constantNames[index++] = "Lot Name";
      constantNames[index++] = "Art No.";

      for (String key : this.columnKeys) {
         constantNames[index++] = key;
      }

      constantNames[index] = "Total";
      return constantNames;
   }

   public final Vector getRows() {
      return this.rows;
   }

   public final boolean isCellEditable(int row, int column) {
      return false;
   }

   public final int getVisibleColumnCount() {
      return this.columnCount;
   }

   public final Class getcolumnClass(int column) {
      return this.columnClasses[column];
   }

   /**
    * Column 0 is the 1-based row number, and the last column is the row total. Every other column
    * from 4 on asks reportJob for its rate key; a rate absent from that row yields null, and any
    * exception yields an empty string.
    */
   public final Object getValueAt(int index, int col) {
      BatchItem batchRow = this.rows.elementAt(index);
      switch(col) {
      case 0:
         return index + 1;
      case 1:
         return batchRow.getLotNo();
      case 2:
         return batchRow.getLotName();
      case 3:
         return batchRow.getArtNo();
      default:
         if (col == this.columnCount - 1) {
            return this.totalsByRow.get(rowKey(batchRow));
         } else {
            try {
               // computeIfAbsent here may add an empty map for an unknown key, but it never adds a
               // row.
               Map amounts = this.amountsByRow.computeIfAbsent(rowKey(batchRow), (k) -> {
                  return new HashMap();
               });
               String key = this.reportJob.getColumnKey(col);
               return amounts.get(key);
            } catch (Exception ex) {
               return "";
            }
         }
      }
   }

   /**
    * Joins lot number, lot name and art number with "#", writing "-" for a name or art number that
    * ArrayUtils.isNullOrEmpty flags; for example, lot 12 with no name and art X gives "12#-#X".
    */
   private static String rowKey(BatchItem item) {
      return item.getLotNo() + "#" + (ArrayUtils.isNullOrEmpty(item.getLotName()) ? "-" : item.getLotName()) + "#" + (ArrayUtils.isNullOrEmpty(item.getArtNo()) ? "-" : item.getArtNo());
   }

   public final void tableMouseClickedAction(MouseEvent event) {
   }

   public final void setValueAt(Object value, int row, int column) {
   }

   public final void refreshTable() {
   }

   public final void getAddBtnAction() {
   }

   public final String getReportTitle() {
      return null;
   }

   public final void setTableAttributes() {
      // Amount rendering applies to each rate column and to the total, from index 4 to the last
      // column.
      for(int m = 4; m < this.columnCount; ++m) {
         this.tableHost.getTable().setColumnRenderer(m, new AmountRenderer());
      }

   }

   public final String getParentName() {
      return this.getClass().getName();
   }

   public final void onIndexChanged(int index) {
   }

   public final void onFlagChanged(Boolean enabled) {
   }

   public final ComboBoxModel getComboBoxModel() {
      return null;
   }

   public final void resetView() {
   }
}
