/*
 * Runs a return-slip form: choosing a department loads its workers, and choosing a worker or item
 * sends a LotQueryMessage through the hub. Returned lots arrive through loadLots, and
 * handleLotResult fills the worker list. The panel is its own table model, and each LotRecord in
 * rows is shown as one row built from its first CostItem. Editing column 8 sets the return
 * quantity and balance on that cost item. submit then sends the lots with a non-zero return
 * quantity as one LotActionMessage. The rows Vector is shared with the DataTable through setRows,
 * so every change to it is followed by another setRows call to refresh the view.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.StockQuantities;
import com.as.common.BatchReference;
import com.as.common.CostItem;
import com.as.common.BatchRecord;
import com.as.common.JobItem;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.LotQueryMessage;
import com.as.common.messages.LotRecord;
import com.as.common.messages.LotResultMessage;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.MnemonicLabel;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.UiFiles.LimitedTextField;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

/**
 * Serves as the ReportTableModel for its own DataTable: reload registers it with setTableModel,
 * and the table then reads cells, classes, editability and totals from the methods below.
 */
public class MainWindow extends javax.swing.JPanel implements ReportTableModel {

      /**
       * Window that holds this panel; it is renamed in the constructor, used as a dialog parent,
       * and closed by close().
       */
      AutoReturnSlipTopComponent topComponent = null;

      /**
       * Source of departments, workers, item masters and item records, and the channel used to
       * send the query and action messages.
       */
      final MessageHub hub;
      /**
       * Vector of LotRecord with one table row each. It stays null until reload or loadLots
       * creates it. reset and setValueAt use it without a null check, so one of those two must run
       * first.
       */
      Vector rows;
      private final NumberFormatter formatter;
      /**
       * Decimal places of the unit of the last item looked up. It is overwritten for each cost
       * item in setLots and on each edit in setValueAt.
       */
      private int precision;
      /**
       * Same Vector object that setLots received from the message, kept without copying.
       */
      Vector lotList;
      /**
       * Lot chosen by loadLots for the selected department; buildJobEntries reads its record id.
       */
      private LotRecord currentLot;
      private JButton cancelButton;
      private JButton checkedButton;
      /**
       * Left package-visible so the static handlers below can reach the lookup fields through the
       * panel argument.
       */
      LookupField departmentCombo;
      LookupField itemCombo;
      LookupField workerCombo;
      private JLabel departmentLabel;
      private JLabel itemLabel;
      private JLabel workerLabel;
      private JLabel returnQuantityLabel;
      private JLabel remarksLabel;
      private JLabel lotLabel;
      private JLabel dateLabel;
      private JPanel formPanel;
      private DataTable table;
      private DateField slipDateField;
      DateField fromDateField;
      private JTextField remarksField;
      private JTextField returnQuantityField;

      /**
       * The window name is set before initComponents, and every component field stays null until
       * initComponents returns.
       */
      public MainWindow(MessageHub hub,AutoReturnSlipTopComponent inTopComponent)
      {
            this.hub = hub;
            topComponent=inTopComponent;
            topComponent.setName("Auto Return Slip");
            // Fetched once and used for all rounding and attribute text in this panel.
            formatter = AppContext.getInstance().getNumberFormatter();
            initComponents();
      }

      /**
       * The existing rows Vector is reused when present, so the table and this panel keep sharing
       * one object. The department and item lookups are refilled on each call.
       */
      public final void reload() {

            if (rows == null) {
                  rows = new Vector();
            } else {
                  rows.clear();
            }

            departmentCombo.setItems(hub.getDepartmentNames());
            itemCombo.setItems(ItemListFactory.getInstance().getItemNames(0L, false));
            // The model is registered before setRows so the table reads the new rows through this
            // object's column definitions.
            table.setTableModel(this);
            table.setRows(rows);
      }

      @Override
      public boolean showTotalForColumn(int i)
      {
            // Totals are shown for column 0 and for the Quantity, Return Qty and Balance columns
            // (7 to 9). Every other index, including any above 9, gets none.
            switch (i)
            {
                  case 0:
                  case 0x7:
                  case 0x8:
                  case 0x9:
                        return true;
                  case 0x1:                  
                  case 0x2: 
                  case 0x3:                  
                  case 0x4: 
                  case 0x5:
                  case 0x6:                  
                  default:
                        return false;
            }
      }

      @Override
      public String[] getColumnNames() {

            // Ten names, matching getVisibleColumnCount and the ten types in getcolumnClass. Index
            // 6 takes its header from LabelTexts, the same attribute text that getValueAt formats.
            String[] columns = {"S.No", "Date", "Lot No.", "Batch No.", "Lot Name", "Art No", LabelTexts.getAttributeLabel(), "Quantity", "Return Qty", "Balance"};

            return columns;
      }

      public Vector getRows()
      {
            return rows;
      }

 
      @Override
      public boolean isCellEditable(int row, int column) {

            // Columns 12 and 13 need a super user or a user type of "A" after trimming, so " A"
            // also qualifies.
            if (column == 12 || column == 13) {
                  if (AppContext.getInstance().getCurrentUser().isSuperUser()) {
                        return true;
                  }
                  if (AppContext.getInstance().getUserType().trim().equals("A")) {
                        return true;
                  }
            }
            // Columns 8, 10 and 11 are editable for everyone. Of the ten columns this model
            // defines, only Return Qty (8) passes either test, and it is edited through the
            // AmountCellEditor set in setTableAttributes.
            if (column == 8 || column == 10 || column == 11) {
                  return true;
            }
            return false;
      }

      @Override
      public int getVisibleColumnCount()
      {
            return 10;
      }

      @Override
      public Class getcolumnClass(final int columnIndex) {
            // The array is rebuilt on every call. Any index outside 0 to 9 throws
            // ArrayIndexOutOfBoundsException instead of returning a default.
            final Class[] type = {SerialNumberRenderer.class, Date.class, Long.class, Long.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class};
            return type[columnIndex];
      }

      @Override
      public Object getValueAt(int row, int column) {
            // An out-of-range row gives an empty string, so a stale repaint after rows shrinks
            // does not throw.
            if (row < 0 || row >= rows.size()) {
                  return "";
            }

            LotRecord lot = null;
            CostItem d = null;

            // Only the first cost item of a lot is displayed, so each lot is expected to hold at
            // least one.
            if ((lot = (LotRecord) rows.elementAt(row)) != null) {
                  d = (CostItem) lot.getCostItems().elementAt(0);
            }

            switch (column) {
                  case 0:
                        // Serial numbers are 1-based: row 0 shows 1.
                        return row + 1;
                  case 1:
                        return lot.getDate();

                  case 2:
                        return lot.getLotNo();
                  case 3:
                        return lot.getBatchNo();

                  case 4:
                        return d.getLotName();
                  case 5:
                        return d.getArtNo();
                  case 6:
                        return formatter.formatAttributes(d.getItemId(), d.getFirstAttributeId(), d.getSecondAttributeId());
                  case 7:
                        return d.getQuantity();
                  case 8:
                        // An unset return quantity shows as zero, not blank.
                        if (d.getReturnQuantity() != null) {
                              return d.getReturnQuantity();
                        } else {
                              return BigDecimal.ZERO;
                        }

                  case 9:
                        // With no balance stored yet, the full quantity is shown. For example, an
                        // untouched lot with quantity 12 shows Return Qty 0 and Balance 12.
                        if (d.getBalance() != null) {
                              return d.getBalance();
                        } else {
                              return d.getQuantity();
                        }

            }


            // Columns above 9 fall through to an empty string.
            return "";
      }

      @Override
      public void tableMouseClickedAction(MouseEvent evt) {
      }

      @Override
      public void setTableAttributes()
      {
            // Fixes the serial-number column at 45 and installs the editor whose values reach
            // setValueAt for Return Qty.
            table.setColumnWidth(0, 45, 45);
            table.setColumnEditor(8, new AmountCellEditor(this));
      }

      @Override
      public void refreshTable()
      {
      }

      @Override
      public String getReportTitle() {
            return "Auto Return Slip";
      }

      /**
       * Applies an edited return quantity (column 8) or balance (column 9) to
       * the lot of the given row.
       *
       * @param value
       * @param row
       * @param column
       */
      @Override
      public void setValueAt(Object value, int row, int column) {

            // Unlike getValueAt, there is no bounds check here, so row must index an existing lot.
            // The edit always targets the lot's first cost item.
            LotRecord lot = (LotRecord) rows.elementAt(row);

            Vector dList = new Vector();
            CostItem d = (CostItem) lot.getCostItems().elementAt(0);

            // Precision comes from the unit of the item master, looked up by unit id, so
            // quantities are rounded to the decimal places of that unit.
            ItemMaster m = hub.getItemMasterById(d.getItemId());

            precision = hub.getItemStockById(m.getUnitId()).getDecimalPlaces();

            // Remove the lot from the table, check and readd
            rows.removeElementAt(row);
            // The table is refreshed while the lot is out of the list. The lot is put back at the
            // same index at the end, so the row keeps its position even when the edit is rejected.
            table.setRows(rows);

            switch (column) {
                  case 8:
                        // The text is parsed and its sign dropped, so an entry of "-4" is taken as
                        // 4.
                        BigDecimal returnQty = NumberFormatter.parseDecimal(value.toString()).abs();

                        if (d.getQuantity() != null) {
                              // The value is accepted when it is at most the full quantity, not
                              // the current balance. With quantity 10: an entry of 4 gives return
                              // 4, balance 6 and adjusted 0. An entry of 12 shows the message and
                              // leaves the item unchanged.
                              if (returnQty.compareTo(d.getQuantity()) == -1 || returnQty.compareTo(d.getQuantity()) == 0) {
                                    d.setReturnQuantity(formatter.round(precision, returnQty));
                                    // Balance is the quantity minus the unrounded entry, rounded
                                    // afterwards to the unit precision.
                                    d.setBalance(formatter.round(precision, d.getQuantity().subtract(returnQty)));
                                    // A new return quantity clears any adjusted quantity set
                                    // earlier through column 9.
                                    d.setAdjustedQuantity(BigDecimal.ZERO);
                              } else {
                                    Dialogs.showMessage(this, "Quantity Can not Greater Than Balance Quantity");
                              }
                        }
                        break;
                  case 9:
                        // Only a BigDecimal value is handled here; any other type leaves the cost
                        // item unchanged. The amount, with its sign dropped, must not exceed the
                        // current return quantity.
                        if (value instanceof BigDecimal) {
                              BigDecimal amount = ((BigDecimal) value).abs();
                              if (d.getReturnQuantity() != null) {
                                    if (amount.compareTo(d.getReturnQuantity()) == -1 || amount.compareTo(d.getReturnQuantity()) == 0) {
                                          // RateValidator converts the amount for the lot's record
                                          // and stage. Only the adjusted quantity is stored, and
                                          // return quantity and balance keep their values.
                                          BigDecimal returnquantity = RateValidator.getInstance().toPayQty(lot.getRecordId(), lot.getStageId(), amount);
                                          d.setAdjustedQuantity(formatter.round(precision, returnquantity));
                                    }
                              }
                        }
                        break;
            }


            // The lot's cost items are replaced by a one-element Vector holding the edited item,
            // so any cost items after the first are no longer on the lot.
            dList.add(d);

            // Remove the existing list and add new in it
            if (!lot.getCostItems().isEmpty()) {
                  lot.getCostItems().remove(0);
            }

            lot.setCostItems(dList);

            // The lot is reinserted at its old index, so the order of rows is unchanged by an
            // edit.
            rows.add(row, lot);

            // Add to the table
            table.setRows(rows);
      }

      @Override
      public String getParentName() {
            // Fixed identifier string returned to the ReportTableModel caller.
            return "com.as.production.Auto_Return_Slip_Panel";
      }

      @Override
      public void getAddBtnAction() {

      }

      /**
       * Loads the lots of the message into the table and builds the job
       * entries of the lot of the selected department.
       *
       * @param message
       */
      protected final void loadLots(ReportRequest message)
      {

            // Clear the rows
            if (rows == null) {
                  // rows is created here on first use so that setLots, which adds to it without a
                  // null check, has a Vector to fill.
                  rows = new Vector();
            } else {
                  rows.clear();
            }

            // setLots rebuilds rows from the message's lots, rounds the quantities and re-enables
            // the checked button.
            setLots(message.getLots());

            // The loop stops at the first lot whose department id equals the selected department.
            // With no match, currentLot is left at the last lot. Example: lots from departments 4,
            // 7 and 9 with 7 selected stop at the second lot; with 5 selected, the third lot is
            // used.
            if (!message.getLots().isEmpty()) {
                  Iterator itr = message.getLots().iterator();
                  while (itr.hasNext()) {
                        currentLot = (LotRecord) itr.next();
                        // The selected department name must resolve through the hub, because its
                        // result is dereferenced directly.
                        if (currentLot.getDepartmentId() == hub.getDepartmentByName(departmentCombo.getSelectedName()).getId()) {
                              break;
                        }
                  }
                  ItemRecord item = hub.getMessageById(currentLot.getRecordId());
                  // Job entries are built only when the chosen lot's item record is job tracked.
                  if (item.isJobTracked()) {
                        buildJobEntries();
                  }
            }
      }

      /**
       * Builds the job tracking entries on the basis of the item record and
       * its job items.
       */
      private void buildJobEntries() {

            // The item record is fetched again from currentLot, so loadLots must set currentLot
            // before this runs.
            ItemRecord item = hub.getMessageById(currentLot.getRecordId());
            Vector dispatchVector = new Vector();

            Vector jis = item.getJobItems();
            Iterator jisItr = jis.iterator();
            while (jisItr.hasNext()) {
                  JobItem ji = (JobItem) jisItr.next();
                  // Jobs are found through the static MessageHub instance, not the hub field.
                  JobCreatedMessage jcm = MessageHub.getInstance().findItem(ji.getJobId());
                  // Only jobs of type "Q", matched case-insensitively, produce an entry.
                  if (jcm.getJobType().equalsIgnoreCase("Q")) {
                        RateValidator.getInstance();
                        dispatchVector.add(RateValidator.createJobEntry(ji, item.getName()));
                  }
            }
            // Add the batch reference item
            BatchReference br = new BatchReference(0L, 0L);
            // The serial number counts every job item, not only the "Q" ones. With three job items
            // of which one is "Q", the Vector holds one job entry followed by the reference with
            // serial 4.
            br.setSerialNo(item.getJobItems().size() + 1);
            dispatchVector.add(br);
      }

      /**
       * update cost items
       *
       * @param lots
       */
      private void setLots(Vector lots) {

            // lotList and the caller's message share this Vector; it is not copied.
            lotList = lots;
            int i;
            Iterator dl;

            if (lotList != null) {
                  // rows is emptied again here, so a call from loadLots leaves only the new lots
                  // in the table.
                  if (rows != null && rows.size() > 0) {
                        rows.clear();
                  }

                  LotRecord lot;
                  for (i = 0; i < lotList.size(); i++) {
                        dl = (lot = (LotRecord) lotList.elementAt(i)).getCostItems().iterator();
                        while (dl.hasNext()) {
                              CostItem d;
                              // Null cost items are skipped but stay in the lot's list.
                              if ((d = (CostItem) dl.next()) != null) {

                                    ItemMaster m = hub.getItemMasterById(d.getItemId());
                                    // The precision of each item's unit is looked up per cost
                                    // item, because lots can mix items with different units.
                                    precision = hub.getItemStockById(m.getUnitId()).getDecimalPlaces();

                                    d.setAttributeText(formatter.formatAttributes(d.getItemId(), d.getFirstAttributeId(), d.getSecondAttributeId()));

                                    BigDecimal amt = d.getQuantity();
                                    String str = d.getNote();
                                    if (amt != null) {
                                          // Quantity is rounded to the unit precision, so the
                                          // table and later edits work with the rounded value.
                                          d.setQuantity(formatter.round(precision, amt));
                                    }
                                    if (str != null && str.length() != 0) {
                                          d.setNote(str);
                                    }

                                    RateValidator r = RateValidator.getInstance();
                                    // Stock figures come from RateValidator for the current
                                    // company plus the lot's record, location and stage and the
                                    // item's attributes, process and art number.
                                    StockQuantities qty = r.getStockQuantities(AppContext.getInstance().getCompany().getCompanyId(), lot.getRecordId(), lot.getLocationId(), d.getItemId(), d.getFirstAttributeId(), d.getSecondAttributeId(), d.getProcessId(), lot.getStageId(), d.getArtNo());

                                    // Opening and closing stock use the global quantity precision
                                    // from AppContext, not the unit precision used for quantity.
                                    d.setOpeningStock(formatter.round(AppContext.getInstance().getQuantityPrecision(), qty.getOpeningStock()));
                                    d.setClosingStock(formatter.round(AppContext.getInstance().getQuantityPrecision(), qty.getClosingStock()));

                              }
                        }

                        // Every lot is added, including one whose cost items were all null or
                        // empty.
                        rows.add(lot);
                  }
                  table.setRows(rows);
            }
            // The checked button is re-enabled even when lots is null and the table was left as it
            // was.
            setCheckedEnabled(true);
      }

      /**
       * Sends every lot with a non-zero return quantity as one AUTO_FILL_RETURN_SLIP action. A
       * selected worker name that is not a key of the cost record map is taken as worker id 0.
       */
      final void submit() {
            // This local shadows the field but refers to the same hub.
            MessageHub hub = this.hub;
            // The worker is looked up by the selected name in the cost record map, not through the
            // hub as in the worker handler.
            CostRecord worker = (CostRecord) AppContext.getInstance().getCostRecordMap().get(workerCombo.getSelectedName());
            long workerid = worker != null ? worker.getId() : 0L;
            Vector finalRows = new Vector();
            int i, j;
            LotRecord row;
            CostItem c;


            try {
                  Vector vector;
                  // Vector.clone copies the list but not the LotRecords, so the setters below also
                  // change the lots shown in the table.
                  if (((vector = (Vector) rows.clone()) != null || vector.size() >= 0)) {
                        for (i = 0; i < vector.size(); i++) {
                              (row = (LotRecord) vector.elementAt(i)).setStatus("N");
                              // Each lot gets the form's slip date, its lot id as batch number,
                              // and zero slip and entry ids.
                              row.setSlipDate(slipDateField.getDate());
                              row.setBatchNo(row.getLotId());
                              row.setSlipId(0L);
                              row.setEntryId(0L);
                              // Blank remarks become null. After reset sets the field to a single
                              // space, the trimmed text is empty, so null is sent.
                              if (remarksField.getText().trim().length() != 0) {
                                    row.setRemarks(remarksField.getText().trim());
                              } else {
                                    row.setRemarks(null);
                              }
                              // Any worker id that is not positive, including the 0 used for an
                              // unknown name, is sent as 0.
                              if (workerid > 0) {
                                    row.setWorkerId(workerid);
                              } else {
                                    row.setWorkerId(0L);
                              }
                              row.setChecked(false);
                              for (j = 0; j < row.getCostItems().size(); j++) {
                                    if ((c = (CostItem) row.getCostItems().elementAt(j)) != null) {
                                          // A lot is added once, at its first cost item with a
                                          // non-zero return quantity; the break prevents adding it
                                          // again for later items. A lot whose returns are 0 and 2
                                          // is added when the second item is reached.
                                          if (c.getReturnQuantity() != null && NumberFormatter.compare(c.getReturnQuantity(), BigDecimal.ZERO) != 0) {
                                                finalRows.add(row);
                                                break;
                                          }
                                    }
                              }
                        }
                  }

                  // With no rows, a message names the attribute stock as missing and nothing is
                  // sent.
                  if (vector == null || vector.size() == 0) {
                        Dialogs.showMessage(this.getParent(), "Return " + LabelTexts.getAttributeLabel() + " stock does not exist");
                        return;
                  }

                  // When no lot has a return quantity, nothing is sent and the checked button
                  // stays enabled. After a send, the button stays disabled until reset, setLots or
                  // a worker selection enables it again.
                  if (!finalRows.isEmpty()) {
                        LotActionMessage lotAction = new LotActionMessage();
                        lotAction.setAction("AUTO_FILL_RETURN_SLIP");
                        lotAction.setLots(finalRows);
                        hub.sendMessage(lotAction);
                        setCheckedEnabled(false);
                  }

            } catch (Exception e) {
                  // Any exception is printed and swallowed. Lots already changed by the loop keep
                  // their new status, dates and ids.
                  e.printStackTrace();
            }
      }

      final void close() {
            // Only YES_OPTION clears the form and closes the window; any other answer leaves both
            // unchanged.
            int selectedOption = Dialogs.showConfirm((Component) this.getParent(), (Object) "Do you want to close this form", "Cancel");
            if (selectedOption == JOptionPane.YES_OPTION) {
                  reset();
                  topComponent.close();
            }
      }

      public final void setCheckedEnabled(boolean canCheck) {
            checkedButton.setEnabled(canCheck);
      }

      /**
       * reset the form
       */
      public final void reset() {
            // The lookups are set to a single space, not cleared, and rows must already exist
            // because it is cleared without a null check.
            currentLot = null;
            departmentCombo.setSelectedName(" ");
            workerCombo.setSelectedName(" ");
            remarksField.setText(" ");
            rows.clear();
            table.setRows(rows);
            setCheckedEnabled(true);
      }

      /**
       * Fills the worker list from the records of the message.
       *
       * @param message
       */
      public final void handleLotResult(LotResultMessage message) {
            Vector records;
            // The worker list is replaced only when the message has records; otherwise the
            // previous list stays.
            if ((records = message.getRecords()) != null && !records.isEmpty()) {
                  workerCombo.loadItems(true, ItemListFactory.getInstance().getRecordNames((Vector) records, true));
            }
      }

      // Department selected: loads the workers of the department.
      static void departmentComboActionPerformed(MainWindow panel, ActionEvent evt) {
            // The worker list is emptied first, so workers of the previous department disappear
            // even when the new name does not resolve.
            panel.workerCombo.setItems((ArrayList) null);
            BatchRecord department;
            if ((department = panel.hub.getDepartmentByName(panel.departmentCombo.getSelectedName())) != null) {
                  // Workers come from the hub's items grouped under the department id.
                  panel.workerCombo.setItems(ItemListFactory.getInstance().getWorkerNames(panel.hub.getItemsByGroup(department.getId()), false));
                  return;
            }
            // Reached only when the selected department name is unknown to the hub.
            Dialogs.showMessage(panel.topComponent, "Please select a Department first.");
      }

      // Worker selected: requests the lots of the worker.
      static void workerComboActionPerformed(MainWindow panel, ActionEvent evt) {
            // Each worker selection re-enables the checked button, allowing another submit.
            panel.setCheckedEnabled(true);
            // The worker name is trimmed before lookup; the department name is passed as selected.
            String workerName = panel.workerCombo.getSelectedName().trim();
            BatchRecord department;
            CostRecord worker;
            if ((department = panel.hub.getDepartmentByName(panel.departmentCombo.getSelectedName())) != null
                    && (worker = panel.hub.getWorkerByName(workerName)) != null) {
                  RateValidator.getInstance();
                  // RateValidator decides whether the worker may be used; a rejected worker sends
                  // focus back to the lookup and no request goes out.
                  if (RateValidator.isInvalidWorker(worker, panel.workerCombo)) {
                        panel.workerCombo.requestFocus();
                        return;
                  }
                  // Nothing is requested when the department or worker name does not resolve, and
                  // no message is shown in that case.
                  LotQueryMessage request = new LotQueryMessage();
                  request.setDepartmentId(department.getId());
                  request.setWorkerId(worker.getId());
                  request.setAction("AutoWorkerReturn");
                  // The date lower bound comes from fromDateField, converted through
                  // NumberFormatter.convertDate.
                  request.setFy_from_date(NumberFormatter.convertDate(panel.fromDateField.getSelectedDate()));
                  request.setModuleName("PRD");
                  panel.hub.sendMessage(request);
            }
      }

      static void cancelButtonActionPerformed(MainWindow panel, ActionEvent evt) {
            panel.close();
      }

      static void checkedButtonActionPerformed(MainWindow panel, ActionEvent evt) {
            panel.submit();
      }

      // Item selected: requests the lots of department, worker and item.
      static void itemComboActionPerformed(MainWindow panel, ActionEvent evt) {
            // Unlike the worker handler, this looks up all three names in the AppContext maps, and
            // nothing is requested unless each combo holds a known name.
            BatchRecord department = (BatchRecord) AppContext.getInstance().getDepartmentMap().get(panel.departmentCombo.getSelectedName());
            CostRecord worker = (CostRecord) AppContext.getInstance().getCostRecordMap().get(panel.workerCombo.getSelectedName());
            ItemMaster item = (ItemMaster) AppContext.getInstance().getItemMasterMap().get(panel.itemCombo.getSelectedName());
            if (department == null || worker == null || item == null) {
                  return;
            }
            // This request adds the item id and uses the action "AutoReturnSlip", where the worker
            // request uses "AutoWorkerReturn".
            LotQueryMessage request = new LotQueryMessage();
            request.setDepartmentId(department.getId());
            request.setWorkerId(worker.getId());
            request.setItemId(item.getId());
            request.setAction("AutoReturnSlip");
            request.setFy_from_date(NumberFormatter.convertDate(panel.fromDateField.getSelectedDate()));
            request.setModuleName("PRD");
            panel.hub.sendMessage(request);
      }

      /**
       * This method is called from within the constructor to initialize the
       * form.
       */
      @SuppressWarnings("unchecked")
      private void initComponents() {

            final ButtonGroup buttonGroup = new ButtonGroup();
            formPanel = new JPanel();
            slipDateField = new DateField();
            departmentCombo = new LookupField();
            workerCombo = new LookupField();
            remarksLabel = new JLabel();
            // The remarks field's length limit comes from AppContext.
            remarksField = new LimitedTextField(AppContext.getInstance().getTextLimit());
            cancelButton = new JButton();
            checkedButton = new JButton();
            lotLabel = new JLabel();
            departmentLabel = new JLabel();
            table = new DataTable();
            fromDateField = new DateField();
            dateLabel = new JLabel();
            itemLabel = new JLabel();
            workerLabel = new MnemonicLabel(1);
            itemCombo = new LookupField();
            returnQuantityLabel = new JLabel();
            returnQuantityField = new JTextField();

            setName(""); // NOI18N

            // The border title comes from the resource bundle, drawn in bold Tahoma 14 (style 1 is
            // Font.BOLD) and coloured RGB 0, 0, 102.
            formPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 102)));

            // Each lookup, button and text-field listener is constructed with this panel.
            departmentCombo.addSelectionListener(new DepartmentComboListener(this));

            workerCombo.addSelectionListener(new ReportPanelActionListener(this));

            remarksLabel.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.jLabel7.text")); // NOI18N

            cancelButton.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.btnCancel.text")); // NOI18N
            cancelButton.addActionListener(new EActionRelay200(this));

            checkedButton.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.btnChecked.text")); // NOI18N
            checkedButton.addActionListener(new CheckedButtonListener(this));

            lotLabel.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.jLabel8.text")); // NOI18N

            departmentLabel.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.jLabel1.text")); // NOI18N

            dateLabel.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.jLabel9.text")); // NOI18N

            itemLabel.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.jLabel2.text")); // NOI18N

            workerLabel.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.jLabel3.text")); // NOI18N

            itemCombo.addSelectionListener(new ItemComboListener(this));

            returnQuantityLabel.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.jLabel4.text")); // NOI18N

            returnQuantityField.setText(NbBundle.getMessage(MainWindow.class, "Auto_Return_Slip_Panel.txtQtyReturn.text")); // NOI18N
            returnQuantityField.addActionListener(new ReturnQuantityFieldListener(this));

            // The form runs top to bottom: date, department, worker and item fields, then the
            // table, then remarks with the two buttons.
            GroupLayout formPanelLayout = new GroupLayout(formPanel);
            formPanel.setLayout(formPanelLayout);
            formPanelLayout.setHorizontalGroup(
                    formPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    .addComponent(remarksLabel)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 428, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(checkedButton)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cancelButton)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(formPanelLayout.createSequentialGroup()
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(slipDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lotLabel, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                    )
                    .addGap(27, 27, 27)
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(itemLabel)
                    .addComponent(departmentLabel))
                    .addGap(19, 19, 19)
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(workerCombo, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
                    .addComponent(departmentCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                    .addComponent(fromDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(returnQuantityLabel)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(returnQuantityField))
                    .addGroup(formPanelLayout.createSequentialGroup()
                    .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                    .addGap(33, 33, 33)
                    .addComponent(workerLabel)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(itemCombo, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE))))
                    .addComponent(table, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(17, 17, 17))
                    );
            // In the vertical group the table starts at a preferred height of 247 and takes all
            // extra height.
            formPanelLayout.setVerticalGroup(
                    formPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(dateLabel)
                    .addComponent(workerLabel))
                    .addPreferredGap(ComponentPlacement.RELATED))
                    .addGroup(formPanelLayout.createSequentialGroup()
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(departmentLabel)
                    .addComponent(departmentCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lotLabel))
                    .addGap(1, 1, 1))
                    )
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(slipDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemLabel)
                    .addComponent(fromDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(returnQuantityLabel)
                    .addComponent(returnQuantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(workerCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(itemCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(table, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                    .addGap(18, 18, 18)
                    .addGroup(formPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(remarksLabel)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkedButton)
                    .addComponent(cancelButton))
                    .addContainerGap())
                    );

            // The outer layout makes the titled form panel fill this panel in both directions.
            GroupLayout layout = new GroupLayout(this);
            this.setLayout(layout);
            layout.setHorizontalGroup(
                    layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                    .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(0, 0, 0))
                    );
            layout.setVerticalGroup(
                    layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    );

            // Ctrl+S acts anywhere in the focused window: it moves focus to the checked button and
            // calls submit.
            KeyStroke leftArrowKey = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
            Action leftArrowAction = new AbstractAction() {
                  @Override
                  public void actionPerformed(ActionEvent e) {
                        checkedButton.requestFocus();
                        submit();
                  }
            };
            this.checkedButton.registerKeyboardAction(leftArrowAction, leftArrowKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

            // Ctrl+W acts anywhere in the focused window: it moves focus to the cancel button and
            // asks to close the form.
            KeyStroke rightArrowKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
            Action rightArrowAction = new AbstractAction() {
                  @Override
                  public void actionPerformed(ActionEvent e) {
                        cancelButton.requestFocus();
                        close();
                  }
            };
            this.cancelButton.registerKeyboardAction(rightArrowAction, rightArrowKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
            // The from date starts as AppContext's current date shifted by -3 in unit "M". Both
            // lot requests send it as their lower date bound.
            this.fromDateField.setDate(DateField.addToDate(AppContext.getInstance().getCurrentDate(), -3, "M"));
      }
}
