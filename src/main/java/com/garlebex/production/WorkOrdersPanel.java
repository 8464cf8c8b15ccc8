/*
 * Collects a business, a job and a whole-number quantity, then turns the job's input relations
 * into per-order needs and opens the stock specification dialog for them. Choosing a job sends a
 * "BatchNosForWOrder" request, and the reply comes back through loadBatchNos and loadIssueSlip to
 * fill the batch list and the work order table. specifiedItems is set from outside this class and
 * shown through refreshSpecifiedItems. It must be non-empty before either send button builds a
 * message. handleNewRecord can pre-fill quantity and description from a detail line, whose order
 * id then travels in both the batch request and the sent message. reset clears every piece of this
 * state.
 */
package com.garlebex.production;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.CostItem;
import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;
import com.as.common.JobItem;
import com.as.common.NewRecordResponse;
import com.as.common.WorkOrder;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.WorkOrderMessage;

/**
 * Stock work orders form (work-order mode). For a business and a job it specifies the stock to
 * issue (SpecifyItemsDialog) and sends it as a new work order ("WOR") or adds it to the work
 * order selected in the list ("WORA"). The list holds the job's work orders, which the
 * "BatchNosForWOrder" request returns together with the job's batches.
 */
public final class WorkOrdersPanel extends JPanel {

    final MessageHub dataStore;
    private final WorkOrdersTopComponent topComponent;
    final NumberFormatter formatter;
    /**
     * Holds the WorkOrder rows that loadIssueSlip fills. Its column names and count are set in the
     * constructor, before the table is built on it.
     */
    final WorkOrderTableModel tableModel = new WorkOrderTableModel(this, (byte) 0);
    /** CostItem rows handed over by the stock specification dialog. */
    Vector specifiedItems;
    /** The work order detail line this order is for, when opened from "Add New". */
    private NewRecordResponse orderLine;
    /**
     * Set only by successful lookups in selectBusinessFired and jobFieldFocusLost. isReadyToSend
     * refuses to send while either is null, so buildMessage can use both freely.
     */
    private AccountMessage business;
    private JobCreatedMessage job;

    /**
     * A read-only view of specifiedItems. refreshSpecifiedItems rebuilds it in full, and it is
     * emptied whenever the job changes or the form resets.
     */
    private final DefaultTableModel specifiedModel = new DefaultTableModel(new Object[]{"S.No", "Item", "Batch", "Qty", "Remarks"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private LookupField businessField;
    private LookupField jobField;
    private LookupField batchField;
    private JTextField quantityField;
    private JTextField descriptionField;
    private JButton processButton;
    private JButton addButton;
    private JTable workOrderTable;
    private JPanel formPanel;

    public WorkOrdersPanel(MessageHub dataStore, WorkOrdersTopComponent topComponent) {
        this.dataStore = dataStore;
        this.topComponent = topComponent;
        formatter = AppContext.getInstance().getNumberFormatter();
        // Column names must be set before initComponents creates the table on tableModel. refresh
        // must follow initComponents, because it fills lookup fields that initComponents creates.
        tableModel.setColumnNames(new String[]{"Work Order", "Amount", "Job", "Description", "Lines"});
        tableModel.setColumnCount(5);
        initComponents();
        refresh();
    }

    private void initComponents() {
        businessField = new LookupField();
        jobField = new LookupField();
        batchField = new LookupField();
        quantityField = new JTextField("0");
        descriptionField = new JTextField();
        JButton selectBusinessButton = new JButton("Select Business");
        JButton specifyButton = new JButton("Specify Stock");
        processButton = new JButton("Process");
        addButton = new JButton("Add to Work Order");
        JButton viewButton = new JButton("View Updates");
        JButton refreshButton = new JButton("Refresh");
        JButton resetButton = new JButton("Reset");

        // Enter in the business field and the button both run the same lookup.
        businessField.addActionListener(new SelectBusinessListener(this));
        selectBusinessButton.addActionListener(new SelectBusinessListener(this));
        // The job choice reacts to focus changes of the lookup's inner text field rather than to
        // an action event.
        jobField.textField.addFocusListener(new ProductionFocusForwarder(this));
        specifyButton.addActionListener(e -> specifyStock());
        processButton.addActionListener(new ProcessWorkOrdersListener(this));
        addButton.addActionListener(new AddToWorkOrderListener(this));
        viewButton.addActionListener(new ViewUpdatesListener(this));
        refreshButton.addActionListener(new RefreshWorkOrdersListener(this));
        resetButton.addActionListener(new ResetListener(this));

        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
        fields.add(new JLabel("Business"));
        JPanel businessRow = new JPanel(new BorderLayout(4, 0));
        businessRow.add(businessField, BorderLayout.CENTER);
        businessRow.add(selectBusinessButton, BorderLayout.EAST);
        fields.add(businessRow);
        fields.add(new JLabel("Job"));
        fields.add(jobField);
        fields.add(new JLabel("Job Batches"));
        fields.add(batchField);
        fields.add(new JLabel("Quantity"));
        fields.add(quantityField);
        fields.add(new JLabel("Description"));
        fields.add(descriptionField);

        JPanel buttons = new JPanel();
        buttons.add(specifyButton);
        buttons.add(processButton);
        buttons.add(addButton);
        buttons.add(viewButton);
        buttons.add(refreshButton);
        buttons.add(resetButton);

        JTable specifiedTable = new JTable(specifiedModel);
        // a few rows each, so the buttons stay in view under the two tables
        specifiedTable.setPreferredScrollableViewportSize(new Dimension(700, 120));
        JScrollPane specifiedScroll = new JScrollPane(specifiedTable);
        specifiedScroll.setBorder(BorderFactory.createTitledBorder("Specified Stock"));
        workOrderTable = new JTable(tableModel);
        workOrderTable.setPreferredScrollableViewportSize(new Dimension(700, 120));
        JScrollPane workOrderScroll = new JScrollPane(workOrderTable);
        workOrderScroll.setBorder(BorderFactory.createTitledBorder("Work Orders"));

        // The two tables share the centre equally, one above the other.
        JPanel tables = new JPanel(new GridLayout(2, 1, 0, 6));
        tables.add(specifiedScroll);
        tables.add(workOrderScroll);

        formPanel = new JPanel(new BorderLayout(0, 6));
        formPanel.setBorder(MessageHub.createTitledBorder("Stock Work Orders"));
        formPanel.add(fields, BorderLayout.NORTH);
        formPanel.add(tables, BorderLayout.CENTER);
        formPanel.add(buttons, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(formPanel, BorderLayout.CENTER);
    }

    /** Reloads the business and job lists, e.g. after master data changed. */
    public void refresh() {
        // Businesses come from the application's accounts and job names from the hub's keyed job
        // values. A job added later shows up only after another refresh.
        businessField.setItems(ItemListFactory.getInstance().createList(AppContext.getInstance().getAccounts(), false));
        ArrayList<String> jobNames = new ArrayList<String>();
        for (JobCreatedMessage j : dataStore.getKeyedValues().getValues()) {
            jobNames.add(j.getJobName());
        }
        jobField.setItems(jobNames);
    }

    public void reset() {
        business = null;
        job = null;
        orderLine = null;
        specifiedItems = null;
        businessField.setText("");
        jobField.setText("");
        batchField.setItems(new ArrayList());
        quantityField.setText("0");
        descriptionField.setText("");
        specifiedModel.setRowCount(0);
        // clearRows is called only once the model has rows, and only then is a change event
        // needed.
        if (tableModel.rows != null) {
            tableModel.clearRows();
            tableModel.fireTableDataChanged();
        }
        formPanel.setBorder(MessageHub.createTitledBorder("Stock Work Orders"));
        // Re-enables any send button that is still disabled from a send whose reply has not come
        // back.
        resetSubmit();
    }

    /** Enables the two send buttons again after a reply. */
    public void resetSubmit() {
        processButton.setEnabled(true);
        addButton.setEnabled(true);
    }

    void selectBusinessFired(ActionEvent event) {
        // The lookup is by exact trimmed name. An unknown name leaves business null, which blocks
        // sending until a valid business is chosen.
        business = AppContext.getInstance().getAccountsByName().get(businessField.getText().trim());
        if (business == null) {
            Dialogs.showMessage(this, "Select a valid Business.");
            businessField.requestFocus();
            return;
        }
        jobField.requestFocus();
    }

    void jobFieldFocusGained(FocusEvent event) {
        jobField.textField.selectAll();
    }

    /** A newly chosen job loads its batches and work orders. */
    void jobFieldFocusLost(FocusEvent event) {
        // The comparison is by identity. Leaving the field on the same job sends nothing. A
        // different job drops the stock specified for the old one, whose inputs no longer apply,
        // and requests the new job's batches and work orders.
        JobCreatedMessage chosen = dataStore.getItemByName(jobField.getText().trim());
        if (chosen != null && chosen != job) {
            job = chosen;
            specifiedItems = null;
            specifiedModel.setRowCount(0);
            sendWorkOrdersRequest(job.getJobId());
        }
    }

    /** Asks again for the job's batches and work orders, off the event thread. */
    void refreshWorkOrdersViaThread(ActionEvent event) {
        if (job == null) {
            Dialogs.showMessage(this, "Select a valid Job first.");
            jobField.requestFocus();
            return;
        }
        // The id is read on the event thread, so the worker thread does not touch job, which reset
        // may set to null in the meantime.
        final long jobId = job.getJobId();
        new Thread(() -> sendWorkOrdersRequest(jobId), "WorkOrdersRefresh").start();
    }

    private void sendWorkOrdersRequest(long jobId) {
        BatchNosMessage request = new BatchNosMessage();
        request.setRequestType("BatchNosForWOrder");
        request.setJobId(jobId);
        // The order id is 0 unless handleNewRecord has opened the form for a work order detail
        // line.
        request.setOrderId(orderLine != null ? orderLine.getOrderId() : 0L);
        request.setModuleName("PRD");
        dataStore.sendMessage(request);
    }

    /** The job's batch numbers ("BatchNosForWOrder" reply), listed for reference. */
    public void loadBatchNos(Vector batchNos, Vector batchInfo) {
        // A null reply gives an empty list. The Vector's elements are copied into a new ArrayList
        // for setItems.
        batchField.setItems(batchNos != null ? new ArrayList(batchNos) : new ArrayList());
    }

    /** The job's work orders ("BatchNosForWOrder" reply). */
    public void loadIssueSlip(Vector workOrders) {
        // The table is replaced, not appended to. The change event fires even for a null reply, so
        // a cleared table still repaints.
        if (tableModel.rows != null) {
            tableModel.clearRows();
        }
        if (workOrders != null) {
            for (Object workOrder : workOrders) {
                tableModel.addRow(workOrder);
            }
        }
        tableModel.fireTableDataChanged();
    }

    /** A line of the work order detail report ("Add New") to order stock for. */
    public void handleNewRecord(NewRecordResponse record) {
        orderLine = record;
        // The quantity is truncated to a whole number, so 12.75 shows as 12. This matters because
        // quantity() parses the field with Integer.parseInt and would read "12.75" as 0.
        quantityField.setText(NumberFormatter.nullToZero(record.getQuantity()).toBigInteger().toString());
        descriptionField.setText(record.getRemarks() != null ? record.getRemarks() : "");
        formPanel.setBorder(MessageHub.createTitledBorder("Stock Work Order for Order No. " + record.getOrderNo()));
    }

    private void specifyStock() {
        // quantity() returns 0 for any text that is not an integer, so "abc" and "1.5" fail this
        // check just as 0 and negatives do.
        if (job == null || quantity() <= 0) {
            Dialogs.showMessage(this, "Select a Job and enter a Quantity first.");
            return;
        }
        // the job's inputs for the quantity: each output line's input relations, item and quantity
        Vector inputs = new Vector();
        long outputItemId = 0L;
        // Each input relation becomes a need scaled by the order quantity: 2.5 per unit for a
        // quantity of 40 gives 100.0. outputItemId ends up holding the output item of the last
        // detail line.
        for (Object detail : job.getDetails() != null ? job.getDetails() : new Vector()) {
            DetailRecord output = (DetailRecord) detail;
            outputItemId = output.getOutputItemId();
            for (Object input : output.getInputRelations() != null ? output.getInputRelations() : new Vector()) {
                JobInputRelation relation = (JobInputRelation) input;
                JobInputRelation need = new JobInputRelation();
                need.setItemId(relation.getInputItemId());
                need.setQuantity(NumberFormatter.nullToZero(relation.getQuantity()).multiply(BigDecimal.valueOf(quantity())));
                inputs.add(need);
            }
        }
        // A job with no details, or with details that have no input relations, stops here.
        if (inputs.isEmpty()) {
            Dialogs.showMessage(this, "The Job has no input items to specify.");
            return;
        }
        // the dialog works out what is still required through the process the job belongs to
        ItemRecord process = null;
        // Scans every ItemRecord in messagesById for one whose job items carry this job's id. The
        // scan does not stop at a match, so when several records match, the one visited last is
        // used.
        for (ItemRecord candidate : dataStore.messagesById.values()) {
            for (Object line : candidate.getJobItems() != null ? candidate.getJobItems() : new Vector()) {
                if (((JobItem) line).getJobId() == job.getJobId()) {
                    process = candidate;
                }
            }
        }
        if (process == null) {
            Dialogs.showMessage(this, "The Job is in no Process.");
            return;
        }
        // The dialog is reset and loaded anew each time. Items already specified for the current
        // job are then handed back with setItems, so they can be edited instead of re-entered.
        SpecifyItemsDialog dialog = dataStore.getHelper().getSpecifyItemsDialog(true);
        dialog.reset();
        dialog.loadItems(inputs, BigDecimal.valueOf(quantity()), process.getId(), outputItemId, "Work Order");
        if (specifiedItems != null) {
            dialog.setItems(specifiedItems);
        }
        dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    /** Shows the stock the specification dialog handed over. */
    public void refreshSpecifiedItems() {
        specifiedModel.setRowCount(0);
        // Serial numbers start at 1. A null specifiedItems leaves the table empty, and every
        // element is cast to CostItem.
        for (int i = 0; specifiedItems != null && i < specifiedItems.size(); i++) {
            CostItem item = (CostItem) specifiedItems.elementAt(i);
            specifiedModel.addRow(new Object[]{i + 1, item.getItemName(), item.getBatchText(), item.getQuantity(), item.getRemarks()});
        }
    }

    void processWorkOrdersFired(ActionEvent event) {
        if (isReadyToSend()) {
            // buildMessage runs only after isReadyToSend has passed, so business, job and
            // specifiedItems are all non-null at that point.
            WorkOrderMessage message = buildMessage("WOR");
            // The button is disabled before sending and stays off until resetSubmit or reset
            // enables it, so repeated clicks cannot send the same order twice in the meantime.
            processButton.setEnabled(false);
            dataStore.sendMessage(message);
        }
    }

    void addToWorkOrderFired(ActionEvent event) {
        // The target row is checked first, before the field checks, so the user is asked for the
        // work order to add to before anything else.
        if (workOrderTable.getSelectedRow() < 0) {
            Dialogs.showMessage(this, "Select the Work Order to add to.");
            return;
        }
        if (isReadyToSend()) {
            // The selected row's WorkOrder number becomes the work order id that the "WORA"
            // message adds the stock to.
            WorkOrder target = (WorkOrder) tableModel.getRow(workOrderTable.getSelectedRow());
            WorkOrderMessage message = buildMessage("WORA");
            message.setWorkOrderId(target.getNumber());
            addButton.setEnabled(false);
            dataStore.sendMessage(message);
        }
    }

    /** Opens the work order detail report, whose "Add New" comes back to handleNewRecord. */
    void viewUpdatesFired(ActionEvent event) {
        LotEntryController.getInstance().configure("WOD");
    }

    void resetActionFired(ActionEvent event) {
        // Only a result of 0 clears the form. Any other answer, including closing the dialog,
        // leaves it unchanged.
        if (Dialogs.showConfirm(topComponent, "Do you want to clear this form?", "Reset") == 0) {
            reset();
        }
    }

    private boolean isReadyToSend() {
        // The checks run in field order and stop at the first failure. That failure shows one
        // message and, for the three fields, moves focus back to the field in question.
        if (business == null) {
            Dialogs.showMessage(this, "Select a valid Business.");
            businessField.requestFocus();
            return false;
        }
        if (job == null) {
            Dialogs.showMessage(this, "Select a valid Job.");
            jobField.requestFocus();
            return false;
        }
        if (quantity() <= 0) {
            Dialogs.showMessage(this, "Enter a valid Quantity.");
            quantityField.requestFocus();
            return false;
        }
        if (specifiedItems == null || specifiedItems.isEmpty()) {
            Dialogs.showMessage(this, "Specify the stock first.");
            return false;
        }
        return true;
    }

    private int quantity() {
        // Accepts whole numbers only, after trimming. " 12 " gives 12, while blank, "1.5" or "abc"
        // give 0, which every caller treats as no quantity.
        try {
            return Integer.parseInt(quantityField.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private WorkOrderMessage buildMessage(String requestCode) {
        WorkOrderMessage message = new WorkOrderMessage();
        message.setMsg_key(requestCode);
        message.setReferenceId(business.getId());
        message.setJobId(job.getJobId());
        message.setQuantity(quantity());
        message.setRemarks(descriptionField.getText().trim());
        // The specifiedItems Vector itself is passed to the message; no copy is made here.
        message.setInputDetails(specifiedItems);
        message.setDate(AppContext.getInstance().getWorkingDate());
        // The order id and order number are set only when handleNewRecord opened the form;
        // otherwise they are left unset on the message.
        if (orderLine != null) {
            message.setOrderId(orderLine.getOrderId());
            message.setOrderNo(String.valueOf(orderLine.getOrderNo()));
        }
        // Uses the same "PRD" module name as the batch request.
        message.setModuleName("PRD");
        return message;
    }
}
