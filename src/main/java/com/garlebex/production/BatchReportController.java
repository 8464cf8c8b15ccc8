/*
 * Drives one shared ReportOptionsDialog through five modes: batch material (BM), order lot
 * relation (Lot_Info), requirement sheet (GENERATE_REQUIREMENT_SHEET), batch register or position
 * (BR/BPR) and batch merge (Merge_Batch). setupForMode must run first, because submit and every
 * listener branch on the stored mode. Selection in the first lookup calls refreshReport and
 * selection in the second calls loadProcessSteps, and these send requests through MessageHub.
 * Replies come back through onMessage, refreshLotList and setMergeItems, which fill the lookups
 * and keep lists of orders, lots and batches in fields. submit then reads those fields, sends one
 * message or hands off to ProductionTableDialog, and closes the dialog.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.common.BatchItem;
import com.as.common.BatchRecord;
import com.as.common.BatchReference;
import com.as.common.JobItem;
import com.as.common.LotItem;
import com.as.common.Message;
import com.as.common.NewRecordResponse;
import com.as.common.DetailRecord;
import com.as.common.messages.AvailableOrdersMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.LotRecord;
import com.as.common.messages.ReportRequest;
import com.as.common.utils.PreferenceStore;
import com.as.interfaces.MessageHandler;
import com.as.interfaces.ReportDialogHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The instance is passed to ReportOptionsDialog as its handler and receives hub replies through
 * onMessage.
 */
public final class BatchReportController
  implements MessageHandler, ReportDialogHandler
{
  /**
   * Every outgoing message goes through this hub. It is also used to look up batch records,
   * process definitions, jobs and accounts by name or id.
   */
  private final MessageHub controller;
  private final ReportOptionsDialog dialog;
  private String mode;
  private NumberFormatter formatter;
  private final FieldValidator validator = new FieldValidator();

  /**
   * Created lazily by getInstance and dropped by clearInstance; constructing it also builds and
   * shows the dialog.
   */
  private static BatchReportController instance = null;

  /**
   * Keyed by the describeOrder label and filled by populateOrders. Entries are never removed, so
   * labels from earlier replies stay resolvable.
   */
  private Hashtable<String, NewRecordResponse> ordersByName = new Hashtable();
  /**
   * The department id that a BM submit sends. setupForMode resets it to 0. refreshReport sets it
   * only when a named department resolves, so choosing All afterwards leaves the earlier value.
   */
  private long selectedBatchId = 0L;
  /**
   * The latest lot reply. Its lot list fills the first lookup in Lot_Info mode, refreshReport
   * searches it, and a Lot_Info submit takes its lot id.
   */
  private AvailableOrdersMessage lotMessage;
  /**
   * The order list from the latest ReportRequest reply, searched by a Lot_Info submit.
   */
  private Vector<NewRecordResponse> orders;
  /**
   * The full batch list last given to setMergeItems; findOtherBatches scans it.
   */
  private Vector batchItems;
  /**
   * The date of the last newly keyed batch in setMergeItems; a Merge_Batch submit rejects any
   * earlier date.
   */
  private Date backDate;
  /**
   * Maps each formatted batch key to the first batch seen with that key.
   */
  private Hashtable<String, BatchItem> mergeItemsByKey;
  /**
   * The process picked in loadProcessSteps, handed to ProductionTableDialog by the requirement
   * sheet submit.
   */
  private ItemRecord processDefinition;
  private String sourceKey;

  /**
   * The first call builds the controller, so it also opens the dialog; later calls return the same
   * object until clearInstance.
   */
  public static BatchReportController getInstance()
  {
    if (instance == null) {
      instance = new BatchReportController(MessageHub.getInstance());
    }
    return instance;
  }

  /**
   * Listeners are registered before the dialog is shown, so selections made in it already reach
   * the handlers below.
   */
  private BatchReportController(MessageHub controller) {
    this.controller = controller;
    this.formatter = AppContext.getInstance().getNumberFormatter();
    this.dialog = new ReportOptionsDialog(this);
    // the lists that depend on the department (and on the order or process) follow the user's choice
    this.dialog.getFirstLookup().addSelectionListener(e -> refreshReport());
    // The second lookup fills the order quantity or the output items, and the check box resets the
    // quantity field.
    this.dialog.getSecondLookup().addSelectionListener(e -> loadProcessSteps());
    this.dialog.getOptionCheckBox().addActionListener(e -> updateQuantityDefault());
    // Centres using the dialog's current size, before it becomes visible.
    this.dialog.setLocation(ComponentUtil.centerLocation(this.dialog.getSize()));
    this.dialog.setVisible(true);
  }

  /**
   * Reconfigures the shared dialog for one report mode. Every label, lookup, date field, check box
   * and quantity input is made visible first, and each branch then hides what it does not use. Mode strings are
   * compared after trim, and an unknown mode leaves only that common reset applied.
   */
  public final void setupForMode(String mode) {
    // The mode is stored untrimmed; every later comparison trims it.
    this.mode = mode;
    // Without this reset, a department chosen in an earlier BM session would be sent with the next
    // BM submit.
    this.selectedBatchId = 0L;

    this.dialog.getOptionCheckBox()
      .setVisible(true);
    this.dialog.getFirstLabel()
      .setVisible(true);
    this.dialog.getSecondLabel()
      .setVisible(true);
    this.dialog.getThirdLabel()
      .setVisible(true);
    this.dialog.getQuantityLabel()
      .setVisible(true);
    this.dialog.getQuantityField().setVisible(true);
    this.dialog.getFirstLookup().setVisible(true);
    this.dialog.getSecondLookup().setVisible(true);
    this.dialog.getThirdLookup().setVisible(true);
    this.dialog.getFromDateField().setVisible(true);
    this.dialog.getToDateField().setVisible(true);
    this.dialog.getFromDateLabel().setVisible(true);
    this.dialog.getToDateLabel().setVisible(true);

    this.dialog.requestFocus();
    this.dialog.getFromDateField().editor.requestFocus();

    if (mode.trim().equals("BM")) {
      this.dialog.setTitle("Batch Material Report");

      // Department names with All appended.
      this.dialog.getFirstLookup().setItems(loadLotChoices(true));
      LookupField lookup = this.dialog.getThirdLookup();
      ArrayList list = new ArrayList();
      list.add("Greater than");
      list.add("Less than");
      list.add("Equals to");
      // These three texts must match submit exactly, where they become comparison codes 2, 3 and
      // 1.
      lookup.setItems(list);

      this.dialog.getFirstLookup().setSelectedText("All");
      this.dialog.getFirstLabel().setText("Department");
      this.dialog.getSecondLabel().setText("Lot No.");
      this.dialog.getThirdLookup().setSelectedText("Greater than");
      // Starts at 0.000; ticking the check box switches the field to -1.000 through
      // updateQuantityDefault.
      this.dialog.getQuantityField().setText("0.000");
      // Only the label is hidden; the quantity field stays visible and is read by submit.
      this.dialog.getQuantityLabel().setVisible(false);

      // Asks for the BM batch list of all departments (id 0) so the lot lookup has content before
      // any department is chosen.
      sendBatchRequest(0L, false);
      this.dialog.setSize(this.dialog.getContentPanel().getSize());
      // pack recomputes the size from the components that are now visible.
      this.dialog.pack(); } else {
      if (this.mode.trim().equals("Lot_Info")) {
        this.dialog.setTitle(
          "Order Lot Relation Dialog");

        // In this mode the first lookup holds lot labels from onMessage and the second holds order
        // labels from populateOrders.
        this.dialog.getFirstLabel().setText("Order No");
        this.dialog.getSecondLabel().setText("Details");
        // The later call wins, so the second label reads Quantity.
        this.dialog.getSecondLabel().setText("Quantity");

        this.dialog.getFromDateLabel().setVisible(false);
        this.dialog.getToDateLabel().setVisible(false);
        this.dialog.getThirdLabel().setVisible(false);
        this.dialog.getOptionCheckBox().setVisible(false);
        this.dialog.getThirdLookup().setVisible(false);
        this.dialog.getFromDateField().setVisible(false);
        this.dialog.getToDateField().setVisible(false);

        this.dialog.setSize(this.dialog.getContentPanel().getSize());
        this.dialog.setTitle("Order: www.ledgerapp.example");
        this.dialog.pack(); } else {
        // Only the process lookup, the out item lookup and the quantity are shown.
        if (this.mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
          this.dialog.setHeading("Generate Requirement Sheet");
          this.dialog.setTitle("Generate Requirement Sheet :www.ledgerapp.example");
          this.dialog.getFromDateField().setVisible(false);
          this.dialog.getToDateField().setVisible(false);
          this.dialog.getFirstLookup().setVisible(false);
          this.dialog.getFromDateLabel().setVisible(false);
          this.dialog.getToDateLabel().setVisible(false);

          this.dialog.getFirstLabel().setVisible(false);
          this.dialog.getOptionCheckBox().setVisible(false);

          this.dialog.getQuantityLabel().setText("Quantity");
          this.dialog.getSecondLabel().setText("Process");
          this.dialog.getThirdLabel().setText("Out Items");
          // Process names come from the hub, and picking one triggers loadProcessSteps.
          this.dialog.getSecondLookup().setItems(this.controller.getNames());
          // The out items stay empty until a process is chosen.
          this.dialog.getThirdLookup().setItems((ArrayList)null);
          this.dialog.getQuantityField().setText(
            AdcNumberFormatter.getDefault().setAmount(ComponentUtil.defaultQuantity()).toString());
          this.dialog.setSize(this.dialog.getContentPanel().getSize());
          this.dialog.setTitle("Generate Requirement Sheet: www.ledgerapp.example");
          this.dialog.pack(); } else {
          // The department list is built with a first argument that is true only for BR, and only
          // BR preselects the default department.
          if ((mode.trim().equals("BR")) || (mode.trim().equals("BPR"))) {
            this.dialog.getOptionCheckBox()
              .setText("Include Zero Balance");
            this.dialog.getFirstLookup().setItems(NodeFilter.getInstance().listDepartments(mode.trim().equals("BR"), false));

            if (mode.trim().equals("BR")) {
              this.dialog.getFirstLookup().setSelectedText(NodeFilter.getInstance().getDefaultDepartment());
            }

            this.dialog.getFirstLabel().setText("Department");
            this.dialog.getSecondLabel().setText("Lot No.");
            this.dialog.getThirdLabel().setText("Lots");

            this.dialog.getThirdLookup().setVisible(true);
            LookupField lookup = this.dialog.getThirdLookup();
            ArrayList list = new ArrayList();
            list.add("All Lots");
            list.add("Delayed Lots");
            list.add("With Delivery Mode");
            lookup.setItems(list);

            // Restores the lot filter that the last BR submit stored under this same key; when
            // nothing was stored yet, the lookup keeps its own default.
            String defaultSelection = PreferenceStore.getInstance().get(
              "batch_Regiter_Lots");
            if (defaultSelection != null) {
              this.dialog.getThirdLookup().setSelectedText(defaultSelection);
            }

            // All means lot id 0 in submit.
            this.dialog.getSecondLookup().selectItem("All");
            this.dialog.getFromDateField().editor.requestFocus();
            this.dialog.setTitle(
              mode.trim().equals("BR") ? "Batch Register" : "Batch Position Report");
            this.dialog.getQuantityLabel().setVisible(false);
            this.dialog.getQuantityField().setVisible(false);
            this.dialog.setSize(this.dialog.getContentPanel().getSize());
            this.dialog.pack();
          } else if (this.mode.trim().equals("Merge_Batch")) {
            this.dialog.setHeading("Merge Batch");
            this.dialog.getFirstLabel().setText("Merge To Batch");

            this.dialog.getFromDateLabel().setVisible(true);
            this.dialog.getFromDateLabel().setText("Date");
            this.dialog.getToDateLabel().setVisible(false);

            this.dialog.getThirdLabel().setVisible(false);
            this.dialog.getSecondLabel().setVisible(false);
            this.dialog.getQuantityLabel().setVisible(false);
            this.dialog.getOptionCheckBox().setVisible(false);
            this.dialog.getThirdLookup().setVisible(false);
            this.dialog.getSecondLookup().setVisible(false);
            this.dialog.getQuantityField().setVisible(false);

            this.dialog.getFromDateField().setVisible(true);
            this.dialog.getToDateField().setVisible(false);

            this.dialog.setSize(this.dialog.getContentPanel().getSize());
            this.dialog.setTitle("Merge Batch: www.ledgerapp.example");
            this.dialog.pack();
          }
        }
      }
    }
  }

  /**
   * The next getInstance builds a new controller and dialog; the current dialog is not closed
   * here.
   */
  public final void clearInstance() {
    instance = null;
  }

  /**
   * Each mode branch runs its checks in order and returns at the first failure, leaving the dialog
   * open. On success it sends one message, or fills the table dialog, and then closes. An
   * unrecognised mode does nothing.
   */
  public final void submit() {
    ReportRequest request = new ReportRequest();
    if (this.mode.trim().equals("BM")) {
      if (!FieldValidator.checkRequired(this.dialog.getFirstLookup(), 
        "Department Name")) {
        return;
      }

      if (!FieldValidator.checkRequired(this.dialog.getSecondLookup(), 
        "Lot Number")) {
        return;
      }
      if (!FieldValidator.checkRequired(this.dialog.getThirdLookup(), "Quantity")) {
        return;
      }

      // The department comes from selectedBatchId, set by refreshReport, not from the lookup text.
      request.setDepartmentId(this.selectedBatchId);
      // All sends lot id 0; any other choice sends the lot id of the selected BatchReference.
      if (!this.dialog.getSecondLookup().getSelectedText().trim().equals("All")) {
        request.setLotId(readSelectedBatchId(this.dialog.getSecondLookup()));
      }
      else {
        request.setLotId(0L);
      }

      // Greater than maps to 2, Less than to 3 and Equals to to 1; any other text leaves the
      // comparison unset.
      if (this.dialog.getThirdLookup().getSelectedText().equals("Greater than"))
        request.setComparison(2L);
      else if (this.dialog.getThirdLookup().getSelectedText().equals("Less than"))
        request.setComparison(3L);
      else if (this.dialog.getThirdLookup().getSelectedText().equals("Equals to")) {
        request.setComparison(1L);
      }
      // Parsed with the configured number of quantity decimals.
      request.setAmount(AppContext.getInstance().getNumberFormatter().parseQuantity(
        AppContext.getInstance().getQuantityDecimals(), 
        this.dialog.getQuantityField().getText()));

      request.setToDate(NumberFormatter.normalizeDate(this.dialog.getToDateField().getDate()));
      request.setFromDate(NumberFormatter.normalizeDate(this.dialog.getFromDateField().getDate()));
      request.setModuleName("PRD");
      // The check box is visible in BM mode, so its state is sent as well.
      request.setIncludeZeroBalance(this.dialog.getOptionCheckBox().isSelected());
      request.setReportType(this.mode);
      this.controller.sendMessage(request);
      this.dialog.closeDialog();
    } else if (this.mode.trim().equals("Lot_Info")) {
      if (!FieldValidator.checkRequired(this.dialog.getFirstLookup(), 
        "Order Name")) {
        return;
      }
      if ((this.dialog.getQuantityField().getText() == null) || 
        (this.dialog.getQuantityField().getText().isEmpty())) {
        Dialogs.showWarning(this.dialog, 
          "This field cannot be left");
        this.dialog.getSecondLookup().requestFocus();
        return;
      }

      // The order is found by comparing the second lookup's text with labels that describeOrder
      // builds, the same labels populateOrders listed.
      String orderName = this.dialog.getSecondLookup().getSelectedText();
      long orderId = 0L;

      // Finds the order whose label matches the selected text
      if ((this.orders != null) && 
        (!this.orders.isEmpty())) {
        for (Iterator i$ = this.orders.iterator(); i$.hasNext(); ) { Object element = i$.next();
          if (describeOrder((NewRecordResponse)element).trim().equals(orderName)) {
            orderId = ((NewRecordResponse)element).getOrderId();

            break;
          }

        }

      }

      // Also reached when no order reply has arrived yet or it listed no orders.
      if (orderId <= 0L) {
        Dialogs.showWarning(this.dialog, 
          "Order not Valid");

        return;
      }

      LotActionMessage message = new LotActionMessage();
      // Needs an AvailableOrdersMessage received earlier, because the lot id comes from it.
      message.setLotId(this.lotMessage.getLotId());
      message
        .setOrderId(orderId);

      message
        .setQuantity(NumberFormatter.parseAmount(this.dialog.getQuantityField().getText()));

      message.setAction("LOT_SALE_ORDER");

      this.controller.sendMessage(message);
      this.dialog.closeDialog();
    }
    else if (this.mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
      if (!FieldValidator.checkRequired(this.dialog.getSecondLookup(), "Process ")) {
        return;
      }
      if (!FieldValidator.checkRequired(this.dialog.getThirdLookup(), "Item ")) {
        return;
      }

      if ((this.dialog.getQuantityField().getText() == null) || 
        (this.dialog.getQuantityField().getText().isEmpty())) {
        Dialogs.showWarning(this.dialog, 
          "This field cannot be left");
        this.dialog.getQuantityField().requestFocus();
        return;
      }

      ProductionTableDialog tableDialog = ProductionTableDialog.getInstance();
      tableDialog.configureMode(mode);
      tableDialog.setProcessRow(this.processDefinition);
      tableDialog.setOrderNo(this.sourceKey);
      tableDialog.buildRequirementSheet(this.dialog.getThirdLookup().getSelectedText(), NumberFormatter.parseAmount(
        this.dialog.getQuantityField().getText()));

      this.dialog.closeDialog();
    }
    else if ((this.mode.trim().equals("BR")) || 
      (this.mode.trim().equals("BPR"))) { ReportRequest batchRequest;
      (batchRequest = new ReportRequest())
        .setFromDate(
        ComponentUtil.toReportDate(this.dialog.getFromDateField().getDate()));

      batchRequest.setToDate(
        ComponentUtil.toReportDate(this.dialog.getToDateField().getDate()));

      if (!FieldValidator.checkRequired(this.dialog.getFirstLookup(), 
        "Department Name")) {
        return;
      }
      if (!FieldValidator.checkRequired(this.dialog.getSecondLookup(), 
        "Lot Number")) {
        return;
      }
      if (!FieldValidator.checkRequired(this.dialog.getThirdLookup(), "Lots")) {
        return;
      }
      // The department id is resolved from the lookup text through NodeFilter.
      batchRequest.setDepartmentId(
        NodeFilter.getInstance()
        .getDepartmentId(this.dialog.getFirstLookup().getSelectedText()));
      // The amount is the scale value times the scale factor; for example, 2 and 5 give 10.
      batchRequest.setAmount(BigDecimal.valueOf(AppContext.getInstance().getCompanySettings().getScaleValue() * 
        AppContext.getInstance().getCompanySettings().getScaleFactor()));

      // Runs after both dates were copied, so it only resets the field for the next use and does
      // not change this request.
      this.dialog.getFromDateField().setDate(
        new Date());

      if (!this.dialog.getSecondLookup().getSelectedText().trim().equals("All")) {
        batchRequest.setLotId(readSelectedBatchId(this.dialog.getSecondLookup()));
      } else {
        batchRequest.setLotId(0L);
      }

      // BPR ignores the zero balance and lot filter choices. BR stores the filter for the next
      // setupForMode. With Delivery Mode sends type BR_DEL_MODE without the delayed flag;
      // otherwise type BR is sent, with delayedOnly true only for Delayed Lots.
      if (this.mode.trim().equals("BPR")) {
        batchRequest.setReportType("BPR");
      } else {
        PreferenceStore.getInstance().put(
          "batch_Regiter_Lots", 
          this.dialog.getThirdLookup().getSelectedText());
        batchRequest.setIncludeZeroBalance(this.dialog.getOptionCheckBox().isSelected());

        if (this.dialog.getThirdLookup().getSelectedText().equals("With Delivery Mode"))
          batchRequest.setReportType("BR_DEL_MODE");
        else {
          if (this.dialog.getThirdLookup().getSelectedText().equals("Delayed Lots"))
            batchRequest.setDelayedOnly(true);
          else {
            batchRequest.setDelayedOnly(false);
          }
          batchRequest.setReportType(this.mode);
        }
      }
      batchRequest.setModuleName("PRD");
      this.controller.sendMessage(batchRequest);
      this.dialog.closeDialog();
    } else if (this.mode.trim().equals("Merge_Batch")) {
      if (!FieldValidator.checkRequired(this.dialog.getFirstLookup(), "Selection")) {
        return;
      }
      // backDate is set only by setMergeItems, so merging needs its batch list first.
      if (backDate == null) {
        Dialogs.showWarning(this.dialog, "Date cannot be null");

        return;
      }
      // A date earlier than backDate is rejected; the same date or a later one passes.
      if (NumberFormatter
        .normalizeDate(this.dialog.getFromDateField().getDate()).compareTo(backDate) == -1)
      {
        Dialogs.showWarning(this.dialog, "Back Date not allowed ");

        return;
      }
      // The keys are the ones setMergeItems put in the lookup.
      BatchItem batch = (BatchItem)this.mergeItemsByKey
        .get(this.dialog.getFirstLookup()
        .getSelectedText());

      // The record copies the batch's fields, and the full quantity also becomes the balance
      // quantity.
      LotRecord record = new LotRecord();
      record
        .setDate(this.dialog.getFromDateField().getDate());
      // Lists every batch except those matching the target's group and key.
      record.setOtherBatches(findOtherBatches(batch));
      record.setBatchNo(batch.getBatchNo());
      record.setItemId(batch
        .getItemId());
      record.setQuantity(batch.getQuantity());
      record.setBalanceQuantity(batch.getQuantity());
      record.setRate(batch.getRate());
      record.setDepartmentId(batch.getDepartmentId());
      record
        .setLocationId(batch.getLocationId());
      record
        .setVariantId(batch.getVariantId());
      record.setGradeId(batch
        .getGradeId());
      record.setUnitId(batch.getUnitId());
      record.setLotId(batch.getLotId());
      record.setProcessId(batch
        .getProcessId());
      record.setStatus(batch.getStatus());
      record.setAction("MERGE");
      record.setModuleName("PRD");

      this.controller.sendMessage(record);
      this.dialog.closeDialog();
    }
  }

  /**
   * Returns 0 when nothing is selected, or when reading or casting the selection throws; in that
   * case the stack trace is printed.
   */
  private static long readSelectedBatchId(LookupField lookup) {
    try {
      BatchReference ref = (BatchReference)lookup.getSelectedObject();
      if (ref == null) {
        return 0L;
      }
      return ref.getLotId();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return 0L;
  }

  /**
   * The id is sent as the department id, with 0 meaning all departments. The flag picks report
   * type BR when true and BM when false.
   */
  private void sendBatchRequest(long batchId, boolean reportType) {
    BatchPositionMessage message = new BatchPositionMessage();
    message.setDepartmentId(batchId);
    if (reportType)
      message.setReportType("BR");
    else {
      message.setReportType("BM");
    }
    message.setModuleName("PRD");
    this.controller.sendMessage(message);
  }

  /**
   * Returns the department names with All appended; if a NullPointerException occurs, it is
   * printed and null is returned.
   */
  private ArrayList loadLotChoices(boolean forMaterial) {
    ArrayList<Object> rows = null;
    try {
      rows = ReferenceLists.getInstance().getDepartmentNames();
      rows.add("All");
    }
    catch (NullPointerException e) {
      e.printStackTrace();
    }
    return rows;
  }

  /**
   * A null or empty list leaves the previous lot list in place.
   */
  public final void refreshLotList(Vector batches)
  {
    if ((batches != null) && (!batches.isEmpty()))
      this.dialog.getSecondLookup().setValues(true, 
        ItemListFactory.getInstance().buildLotList(batches, true));
  }

  /**
   * Runs on each first-lookup selection. In BM, BR and BPR it clears the lot list and asks for the
   * batches of the chosen department. In Lot_Info it turns the chosen lot label into an order id
   * and requests that order's SO_Detail report.
   */
  public final void refreshReport()
  {
    if (this.mode.trim().equals("BM")) {
      this.dialog.getSecondLookup().setValues(true, 
        ItemListFactory.getInstance().buildLotList(null, true));
      if (!this.dialog.getFirstLookup().getSelectedText().trim().equals("All")) {
        // The name is trimmed here; if it is not found, the previous selectedBatchId is sent.
        BatchRecord batch = this.controller.getBatchRecordByName(this.dialog.getFirstLookup().getSelectedText().trim());
        if (batch != null) {
          this.selectedBatchId = batch.getDepartmentId();
        }
        sendBatchRequest(this.selectedBatchId, false);
      } else {
        sendBatchRequest(0L, false);
      }
    } else if (this.mode.trim().equals("Lot_Info")) {
      if (this.dialog.getFirstLookup().getSelectedText().trim().length() == 0) {
        Dialogs.showInfo(
          AppContext.getInstance().getMainFrame(), "Please select Order from List");
        this.dialog.getFirstLookup().textField.requestFocus();
        return;
      }

      String orderName = this.dialog.getFirstLookup().getSelectedText();
      long orderId = 0L;

      // Finds the lot whose label matches the selected text
      if ((this.lotMessage != null) && 
        (this.lotMessage.getLots() != null) && 
        (!this.lotMessage.getLots().isEmpty())) {
        // Matches against describeLot labels, the same ones onMessage listed; with no match
        // orderId stays 0 and nothing is sent.
        Vector vector = this.lotMessage.getLots();
        for (Iterator i$ = vector.iterator(); i$.hasNext(); ) { Object element = i$.next();
          if (describeLot((LotItem)element).trim().equals(orderName)) {
            orderId = ((LotItem)element).getOrderId();

            break;
          }

        }

      }

      if (orderId > 0L) {
        ReportRequest _request = new ReportRequest();
        Vector ids = new Vector();
        ids.add(Long.valueOf(orderId));
        _request.setIds(ids);
        _request.setReportType("SO_Detail");
        _request.setIncludeZeroBalance(false);
        _request.setModuleName("PRD");
        this.controller.sendMessage(_request);
      }
    } else if (this.mode.trim().equals("BR") || this.mode.trim().equals("BPR")) {
      this.dialog.getSecondLookup().setValues(true, 
        ItemListFactory.getInstance().buildLotList(null, true));
      if (!this.dialog.getFirstLookup().getSelectedText().trim().equals("All")) {
        // The name is looked up untrimmed, and the record's department id is used directly.
        BatchRecord batch = this.controller.getBatchRecordByName(this.dialog.getFirstLookup().getSelectedText());
        sendBatchRequest(batch.getDepartmentId(), true);
      } else {
        sendBatchRequest(0L, true);
      }
    }
  }

  /**
   * Runs on each second-lookup selection. In Lot_Info it copies the chosen order's quantity into
   * the field, prefixed with a space. For the requirement sheet it lists the distinct output items
   * of the chosen process's jobs of type J.
   */
  public final void loadProcessSteps()
  {
    if (this.mode.trim().equals("Lot_Info")) {
      if (this.dialog.getSecondLookup().getSelectedText().trim().length() == 0) {
        Dialogs.showInfo(
          AppContext.getInstance().getMainFrame(), "Please select Order from List");
        this.dialog.getSecondLookup().textField.requestFocus();
        return;
      }

      // Reads the text field rather than the selected text, trimmed, to match the ordersByName
      // keys.
      Object obj = this.ordersByName.get(this.dialog.getSecondLookup().textField.getText().trim());
      if (obj != null)
        this.dialog.getQuantityField().setText(" " + ((NewRecordResponse)obj).getQuantity());
    }
    else if (this.mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
      if (this.dialog.getSecondLookup().getSelectedText().trim().length() == 0) {
        Dialogs.showInfo(
          AppContext.getInstance().getMainFrame(), "Please select Process from List");
        this.dialog.getSecondLookup().textField.requestFocus();
        return;
      }

      ItemRecord stockItemRecord = this.controller.getMessageByName(this.dialog
        .getSecondLookup().getSelectedText().trim());
      this.processDefinition = stockItemRecord;
      Vector<JobCreatedMessage> jobs = new Vector();
      // Walks the steps from last to first, so for steps A, B, C the outputs of C are listed
      // first.
      for (int i = stockItemRecord.getSteps().size() - 1; i >= 0; i--) {
        JobItem job = (JobItem)stockItemRecord.getSteps().elementAt(i);
        JobCreatedMessage jMessage = this.controller.findItem(job.getJobId());
        if (jMessage.getType().equals("J")) {
          jobs.add(jMessage);
        }
      }
      ArrayList defaultrows = new ArrayList();
      for (JobCreatedMessage message : jobs) {
        if ((this.mode != null) && 
          (this.mode.trim().equals("GENERATE_REQUIREMENT_SHEET")))
          for (Iterator i$ = message.getOutputItems().iterator(); i$.hasNext(); ) { Object element = i$.next();
            DetailRecord record = (DetailRecord)element;
            String out = AppContext.getInstance()
              .getNumberFormatter().formatItemName(
              record.getItemId(), record.getVariantId(), 
              record.getGradeId());
            // Duplicates are dropped, keeping the position where each name first appeared.
            if (!defaultrows.contains(out)) {
              defaultrows.add(out);
            }
          }
      }
      this.dialog.getThirdLookup().setItems(defaultrows);
      this.dialog.getQuantityField().setText(
        AdcNumberFormatter.getDefault().setAmount(ComponentUtil.defaultQuantity()).toString());
    }
  }

  /**
   * Runs in every mode, so ticking the check box always overwrites the quantity field.
   */
  public final void updateQuantityDefault()
  {
    if (this.dialog.getOptionCheckBox().isSelected()) {
      this.dialog.getQuantityField().setText("-1.000");
    }
    else
      this.dialog.getQuantityField().setText("0.000");
  }

  /**
   * Builds labels such as 17{ name } followed by the order date. onMessage and refreshReport both
   * use this method, so their labels match.
   */
  private String describeLot(LotItem item)
  {
    StringBuilder theLabel = new StringBuilder();

    theLabel.append(item.getOrderNo())
      .append("{ ")
      .append(this.controller
      .getAccountById(item.getPartyId()).getAccountName())
      .append(" } ")
      .append(item.getOrderDate());

    return theLabel.toString();
  }

  /**
   * Puts the item name and quantity side by side with no separator, then the order number, the
   * remark (or nothing) and the id. For example, item Rod, quantity 5, order 12, no remark and id
   * 40 give Rod5{ 12 }  [ 40].
   */
  private String describeOrder(NewRecordResponse item) {
    StringBuilder theLabel = new StringBuilder();

    theLabel.append(AppContext.getInstance()
      .getNumberFormatter().formatItemName(
      item.getItemId(), 
      item.getVariantId(), 
      item.getGradeId())).append(item.getQuantity())
      .append("{ ").append(item.getOrderNo()).append(" } ")
      .append(item.getRemark() != null ? 
      item.getRemark() : "")
      .append(" [ ").append(item.getOrderId()).append("] ");

    return theLabel.toString().trim();
  }

  /**
   * Works only in Lot_Info mode. It replaces the second lookup's items and adds each label to
   * ordersByName; a null or empty list changes nothing.
   */
  private void populateOrders(Vector orders) {
    if ((this.mode != null) && 
      (this.mode.trim().equals("Lot_Info"))) {
      if ((orders != null) && (!orders.isEmpty())) {
        ArrayList<String> rows = new ArrayList();
        for (int i = 0; i < orders.size(); i++) {
          NewRecordResponse item = (NewRecordResponse)orders
            .elementAt(i);
          rows.add(describeOrder(item));
          this.ordersByName.put(describeOrder(item), 
            item);
        }
        this.dialog.getSecondLookup().setItems(rows);
      }
    }
  }

  /**
   * The two type checks are separate. A lot reply is always stored but fills the lookups only in
   * Lot_Info mode. An order reply is stored in any mode, and populateOrders decides whether to
   * show it.
   */
  public final void onMessage(Message theMessage)
  {
    if ((theMessage instanceof AvailableOrdersMessage)) {
      this.lotMessage = ((AvailableOrdersMessage)theMessage);
      Vector vector = this.lotMessage.getLots();

      if ((this.mode != null) && 
        (this.mode.trim().equals("Lot_Info"))) {
        if ((vector != null) && (!vector.isEmpty())) {
          ArrayList<String> rows = new ArrayList();
          for (int i = 0; i < vector.size(); i++) {
            LotItem lItem = (LotItem)vector.elementAt(
              i);
            rows.add(describeLot(lItem));
          }
          this.dialog.getFirstLookup().setItems(rows);
        }
        // Resets the order lookup to All even when the lot list was empty.
        this.dialog.getSecondLookup().setSelectedText("All");
      }
    }

    if ((theMessage instanceof ReportRequest)) {
      ReportRequest request = (ReportRequest)theMessage;
      this.orders = request.getOrders();
      populateOrders(request
        .getOrders());
    }
  }

  /**
   * Read only by the requirement sheet submit, which passes it to the table dialog as the order
   * number.
   */
  public final void setSourceKey(String sourceKey) {
    this.sourceKey = sourceKey;
  }

  // Collects all batches except those in the same group whose key equals the given batch's key
  private Vector findOtherBatches(BatchItem main) {
    // An item is skipped only when both its group key and its formatted key equal the target's.
    // The target and its duplicates are left out, but items with the same key in another group
    // stay.
    Vector items = new Vector();
    for (int i = 0; i < this.batchItems.size(); i++) {
      BatchItem item = (BatchItem)this.batchItems
        .elementAt(i);
      if (item.getGroupKey().equals(main.getGroupKey())) {
        String key = AppContext.getInstance().getNumberFormatter()
          .formatBatchKey(
          item.getItemId(), 
          Long.valueOf(item.getVariantId()), Long.valueOf(item.getGradeId()), 
          item.getBatchNo());
        if (key.equals(
          AppContext.getInstance().getNumberFormatter()
          .formatBatchKey(
          main.getItemId(), Long.valueOf(
          main.getVariantId()), Long.valueOf(main.getGradeId()), 
          main.getBatchNo()))) {
          continue;
        }
      }
      items.add(item);
    }
    return items;
  }

  /**
   * Always stores the list for findOtherBatches; only in Merge_Batch mode does it also build the
   * lookup. The first batch per key is kept, and backDate takes the date of each newly keyed
   * batch. For example, K1 (d1), K2 (d2), K1 (d3) keep the first K1 and K2, and backDate ends as
   * d2.
   */
  public final void setMergeItems(Vector batches)
  {
    this.batchItems = batches;
    if ((this.mode != null) && 
      (this.mode.trim().equals("Merge_Batch"))) {
      ArrayList<String> defaultrows = new ArrayList();
      if (this.mergeItemsByKey == null)
        this.mergeItemsByKey = new Hashtable();
      else {
        this.mergeItemsByKey.clear();
      }
      for (int i = 0; i < batches.size(); i++) {
        BatchItem item = (BatchItem)batches
          .elementAt(i);
        String key = AppContext.getInstance().getNumberFormatter().formatBatchKey(
          item.getItemId(), 
          Long.valueOf(item.getVariantId()), Long.valueOf(item.getGradeId()), 
          item.getBatchNo());
        if (!defaultrows.contains(key)) {
          this.mergeItemsByKey.put(key, item);
          defaultrows.add(key);
          this.backDate = item.getDate();
        }

      }

      // Starts the date field at backDate, the earliest date submit accepts.
      this.dialog.getFromDateField().setDate(this.backDate);
      this.dialog.getFirstLookup().setItems(defaultrows);
    }
  }
}
