/*
 * Drives a single shared table dialog that runs in one of three modes: a process list, a
 * requirement sheet built from a process's job inputs, and an EC lot card. configureMode stores
 * the mode, sets which widgets are visible and empties the shared rows vector. Rows are then
 * filled by onMessage, loadRequestRows, buildRequirementSheet or loadEcRows, and the table panel
 * reads them back through getColumnNames, getcolumnClass and getValueAt, which branch on the same
 * mode string. In EC mode a lot request goes out through the MessageHub, and the rows are rebuilt
 * when the EcMessage reply comes back to onMessage. configureMode has to run before any loading,
 * because every table method decides its columns from the stored mode.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.commonUI.TextTableDialog;
import com.as.common.BatchItem;
import com.as.common.BatchReference;
import com.as.common.JobInputRelation;
import com.as.common.JobItem;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.MessageHandler;
import com.as.interfaces.UiFiles.TextTableDialogModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.utilities.TextFieldUtils;

import java.awt.Dimension;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

public final class ProductionTableDialog implements TextTableDialogModel, MessageHandler {

    /**
     * Created lazily by getInstance and set back to null by clearInstance, so the next getInstance
     * call builds and shows a new dialog.
     */
    private static ProductionTableDialog instance = null;

    /**
     * Empty until buildRequirementSheet composes it; getReportTitle returns it.
     */
    private String reportTitle = "";

    /**
     * Appended to the requirement sheet title when non-null and copied into the report request by
     * submitReport.
     */
    private String orderNo;

    /**
     * Kept so that refreshTable can reload the PROCESS and requirement rows from the same request.
     */
    private com.as.common.messages.JobCreatedMessage requestMessage;

    /**
     * Its items drive buildRequirementSheet; it is set by setProcessRow, and loadEcRows replaces
     * it with the process named in the EC message.
     */
    private com.as.common.messages.ItemRecord processRow;

    /**
     * Column 1 in EC mode shows this message's lot name on every row.
     */
    private com.as.common.messages.EcMessage ecLotMessage;

    /**
     * One of "PROCESS", "GENERATE_REQUIREMENT_SHEET" or "EC", compared after trimming; with null
     * or any other value the column methods fall through to their defaults.
     */
    private String mode;

    private TextTableDialog view;

    /**
     * Supplies the message list, the lookups by id and the outgoing message channel.
     */
    private MessageHub controller;

    /**
     * Rows currently shown in the table.
     */
    private Vector rows = null;

    /**
     *
     * Used as constructor definition to singleton class.
     */
    private ProductionTableDialog(MessageHub controller) {
        this.controller = controller;
        // The view is created with this object as its model, so the table asks this dialog for its
        // columns and values.
        view = new TextTableDialog(this);
        view.getTablePanel().setTableModel(this);
        // The centre is worked out from the size before any pack, and the dialog is shown at once,
        // so the first getInstance call makes it visible.
        view.setLocation(ComponentUtil.getCenteredLocation(view.getSize()));
        view.setVisible(true);
    }

    /**
     * Used as a accessor method for private singleton class.
     * @return Instance of this dialog.
     */
    public static ProductionTableDialog getInstance() {
        // The first call creates the dialog with the hub's shared instance; later calls return
        // that same dialog until clearInstance runs.
        if (instance == null) {
            instance = new ProductionTableDialog(MessageHub.getInstance());
        }
        return instance;
    }

    public final void configureMode(String mod) {
        this.mode = mod;
        // Widgets are reset before each branch hides or relabels them, so a mode switch starts
        // from the view's default layout.
        view.resetComponents();
        if (mod != null && mod.trim().equals("PROCESS")) {
            view.getQuotaLabel().setVisible(false);
            view.getLotLabel().setVisible(false);
            view.getRemarksLabel().setVisible(false);
            view.getStatusLabel().setVisible(false);
            view.getLotComboBox().setVisible(false);
            view.getInputField().setVisible(false);
            view.getActionButton().setVisible(false);
            view.getSecondaryButton().setVisible(false);
            view.getExtraButton().setVisible(false);
            view.getQuotaLabel().setVisible(false);
            view.getLotLabel().setVisible(false);

            // The existing Vector is emptied rather than replaced when there is one, and it is
            // handed to the panel again just below.
            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }
            view.getTablePanel().setRows(rows);

            view.setHeading("Process List");
            view.setTitle("Process Dialog:www.ledgersuite.example");
            view.pack();
        } else if (mod != null
                && mod.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            view.getQuotaLabel().setVisible(false);
            view.getLotLabel().setVisible(false);
            view.getRemarksLabel().setVisible(false);
            view.getStatusLabel().setVisible(false);
            view.getLotComboBox().setVisible(false);
            view.getInputField().setVisible(false);
            view.getActionButton().setText("Generate Order");
            view.getSecondaryButton().setVisible(false);
            view.getExtraButton().setVisible(false);
            view.getQuotaLabel().setVisible(false);
            view.getLotLabel().setVisible(false);
            // Only the requirement mode shows the raw option box, and it starts selected;
            // submitReport reads its state into the report request.
            view.getRawOptionCheckBox().setVisible(true);
            view.getRawOptionCheckBox().setSelected(true);

            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }
            view.getTablePanel().setRows(rows);
            view.setHeading("Generate Requirement Sheet");
            view.setTitle("Generate Requirement Sheet :www.ledgersuite.example");
            // A preferred size of 800 by 400 is set before pack, so pack lays the dialog out at
            // that size.
            Dimension size = new Dimension(800, 400);
            view.setPreferredSize(size);
            view.setLocation(ComponentUtil.getCenteredLocation(view.getSize()));
            view.pack();
        } else if (mod != null && mod.trim().equals("EC")) {
            view.getQuotaLabel().setVisible(false);
            view.getRemarksLabel().setVisible(false);
            view.getInputField().setVisible(false);
            view.getSecondaryButton().setVisible(false);
            view.getExtraButton().setVisible(false);
            view.getActionButton().setVisible(false);

            // In EC mode the lot combo box and its label are the only input widgets left visible,
            // and the table below is made read only.
            view.getLotComboBox().setVisible(true);
            view.getLotLabel().setVisible(true);
            view.getStatusLabel().setVisible(false);
            view.getLotLabel().setText("Lot No.");
            view.getQuotaLabel().setVisible(false);
            view.getRemarksLabel().setVisible(false);
            view.getInputField().requestFocus();
            view.getQuotaLabel().setText("Quota");
            view.getRemarksLabel().setText("Remarks");
            view.getActionButton().setVisible(false);
            view.getTablePanel().setEditable(false);
            TextFieldUtils.setAutoSelect(view.getInputField(), true);

            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }
            view.getTablePanel().setRows(rows);

            view.setTitle("Enter Card: www.ledgersuite.example");
            view.setHeading("Enter Card");
            view.pack();
            view.getInputField().requestFocus();
        }
    }

    // - end configureMode();
    public final void onMessage(com.as.common.Message message) {
        // A job message stores the request and rebuilds the rows in the same way as
        // loadRequestRows; an EC message hands off to loadEcRows.
        if (message instanceof com.as.common.messages.JobCreatedMessage) {
            requestMessage = (com.as.common.messages.JobCreatedMessage) message;
            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }
            if (mode != null && mode.trim().equals("PROCESS")) {
                Vector records = controller.getMessageList();
                Hashtable seen = new Hashtable();

                // Every record in the hub's list is scanned, and each of its items whose request
                // id matches the message adds at most one row for that record.
                for (int i = 0; i < records.size(); i++) {
                    com.as.common.messages.ItemRecord record = (com.as.common.messages.ItemRecord) records
                            .elementAt(i);

                    for (int j = 0; j < record.getItems().size(); j++) {
                        JobItem item = (JobItem) record.getItems().elementAt(j);

                        if (item.getRequestId() == requestMessage
                                .getRequestId()) {
                            // The seen table is keyed by the name looked up through messagesById,
                            // so two records that resolve to the same name, such as two that are
                            // both "Cutting", give only one row.
                            if (!seen.containsKey(controller.messagesById.get(
                                    record.getId()).getName())) {
                                // Each row is a fresh ItemRecord that carries only the looked-up
                                // name and status, which is all that PROCESS mode displays.
                                com.as.common.messages.ItemRecord clone = new com.as.common.messages.ItemRecord();

                                clone.setName(controller.messagesById.get(
                                        record.getId()).getName());
                                clone.setStatus(controller.messagesById.get(
                                        record.getId()).getStatus());
                                seen.put(clone.getName(), clone);
                                rows.add(clone);
                            }
                        }
                    }
                }
            } else if (mode != null
                    && mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
                // The requirement mode shows the request's detail records as they are, with no
                // scaling.
                Vector orderInputs = requestMessage.getDetailRecords();
                rows.addAll(orderInputs);
            }
        } else if (message instanceof com.as.common.messages.EcMessage) {
            ecLotMessage = (com.as.common.messages.EcMessage) message;
            loadEcRows();
        }
        // This runs for every message type, so a message of any other type pushes the current rows
        // to the panel unchanged.
        view.getTablePanel().setRows(rows);
    }

    // - end onMessage();
    public final void loadRequestRows(
            com.as.common.messages.JobCreatedMessage requestMessage) {
        // Repeats the job-message branch of onMessage for a request passed in directly;
        // refreshTable calls it with the stored request.
        this.requestMessage = requestMessage;

        if (rows == null) {
            rows = new Vector();
        } else {
            rows.clear();
        }
        if (mode != null && mode.trim().equals("PROCESS")) {
            Vector records = controller.getMessageList();
            Hashtable vector = new Hashtable();

            for (int i = 0; i < records.size(); i++) {
                com.as.common.messages.ItemRecord record = (com.as.common.messages.ItemRecord) records
                        .elementAt(i);

                for (int j = 0; j < record.getItems().size(); j++) {
                    JobItem item = (JobItem) record.getItems()
                            .elementAt(j);

                    if (item.getRequestId() == requestMessage
                            .getRequestId()) {
                        // The Hashtable is keyed by the looked-up name, so each distinct name is
                        // listed once however many matching items point at it.
                        if (!vector.containsKey(controller.messagesById.get(
                                record.getId()).getName())) {
                            com.as.common.messages.ItemRecord clone = new com.as.common.messages.ItemRecord();

                            clone.setName(controller.messagesById.get(
                                    record.getId()).getName());
                            clone.setStatus(controller.messagesById.get(
                                    record.getId()).getStatus());
                            vector.put(controller.messagesById.get(
                                    record.getId()).getName(), clone);
                            rows.add(clone);
                        }
                    }
                }
            }
        } else if (mode != null
                && mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            Vector orderInputs = requestMessage.getDetailRecords();
            // In requirement mode this replaces any rows built by buildRequirementSheet with the
            // request's own detail records.
            rows.addAll(orderInputs);
        }
        view.getTablePanel().setRows(rows);
    }

    // - end loadRequestRows();
    public final void clearInstance() {
        instance = null;
    }

    // - end clearInstance();
    public final void onHide() {
        //nothing to do;
    }

    // - end onHide();
    public final void onShow() {
        //nothing to do;
    }

    // - end onShow();
    public final boolean showTotalForColumn(int column) {
        // Column 0 asks for a total in every mode, including an unset one; the other total columns
        // depend on the mode.
        if (column == 0) {
            return true;
        } else if (mode != null
                && mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            // Requirement totals cover required quantity, amount, closing stock and the to-get
            // column; rate is left out.
            if (column == 4 || column == 6 || column == 7 || column == 8) {
                return true;
            }
        } else if (mode != null && mode.trim().equals("EC")) {
            if (column == 4 || column == 5) {
                return true;
            }
        }
        return false;
    }

    // - end showTotalForColumn();
    public final String[] getColumnNames() {
        // Returns null when the mode is not one of the three; the array lengths match
        // getVisibleColumnCount and getcolumnClass.
        String[] columnNames = null;

        if (mode != null && mode.trim().equals("PROCESS")) {
            columnNames = new String[3];
            columnNames[0] = "S.No";
            columnNames[1] = "Process Name";
            columnNames[2] = "Status";
        } else if (mode != null && mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            columnNames = new String[9];
            columnNames[0] = "S.No";
            columnNames[1] = LabelTexts.getItemLabel();
            columnNames[2] = LabelTexts.getPartyLabel();
            columnNames[3] = LabelTexts.getBranchLabel();
            columnNames[4] = "Req Qty.";
            columnNames[5] = "Rate.";
            columnNames[6] = "Amount.";
            columnNames[7] = "Clos. Stock";
            columnNames[8] = "To get";
        } else if (mode != null && mode.trim().equals("EC")) {
            columnNames = new String[7];
            columnNames[0] = "S.No";
            columnNames[1] = "Lot Name";
            columnNames[2] = "Job Name";
            columnNames[3] = LabelTexts.getItemLabel();
            columnNames[4] = "Quantity";
            columnNames[5] = "Bal.Qty";
            columnNames[6] = "Remarks";
        }
        return columnNames;
    }

    // - end getColumnNames();
    public final Vector getRows() {
        return rows;
    }

    // - end getRows();
    public final boolean isCellEditable(int row, int column) {
        boolean editable = false;

        // Only the requirement mode's column 2 is editable, and only for rows that are
        // DetailRecord objects; every other cell is read only.
        if (!rows.isEmpty()) {
            Object obj = rows.elementAt(row);

            if (column == 2
                    && mode != null
                    && mode
                            .trim()
                            .equals(
                                    "GENERATE_REQUIREMENT_SHEET")
                    && obj instanceof com.as.common.DetailRecord) {
                editable = true;
            }
        }
        return editable;
    }

    // - end isCellEditable();
    /**
     * Used to return the count of visible column
     *
     * @return integer showing the length of table.
     */
    public final int getVisibleColumnCount() {
        // Falls back to 2 when the mode is unset or not recognised.
        int visiblecolumn = 2;

        if (mode != null && mode.trim().equals("PROCESS")) {
            visiblecolumn = 3;
        } else if (mode != null
                && mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            visiblecolumn = 9;
        } else if (mode != null && mode.trim().equals("EC")) {
            visiblecolumn = 7;
        }
        return visiblecolumn;
    }

    // - end getVisibleColumnCount();
    public final Class getcolumnClass(int column) {
        Class[] colclass = null;

        if (mode != null && mode.trim().equals("PROCESS")) {
            colclass = new Class[3];
            // Column 0 reports the serial number renderer class instead of a value class, and the
            // PROCESS status column is Boolean to match the flag from getValueAt.
            colclass[0] = SerialNumberRenderer.class;
            colclass[1] = String.class;
            colclass[2] = Boolean.class;
        } else if (mode != null
                && mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            colclass = new Class[9];
            colclass[0] = SerialNumberRenderer.class;
            colclass[1] = String.class;
            colclass[2] = String.class;
            colclass[3] = String.class;
            colclass[4] = BigDecimal.class;
            colclass[5] = BigDecimal.class;
            colclass[6] = BigDecimal.class;
            colclass[7] = BigDecimal.class;
            colclass[8] = BigDecimal.class;
        } else if (mode != null && mode.trim().equals("EC")) {
            colclass = new Class[7];
            colclass[0] = SerialNumberRenderer.class;
            colclass[1] = String.class;
            colclass[2] = String.class;
            colclass[3] = String.class;
            colclass[4] = BigDecimal.class;
            colclass[5] = BigDecimal.class;
            colclass[6] = String.class;
        }
        return colclass[column];
    }

    // - end getcolumnClass();
    public final Object getValueAt(int row, int column) {
        com.as.common.messages.ItemRecord recordRow = null;

        if (mode != null && mode.trim().equals("PROCESS")) {
            recordRow = (com.as.common.messages.ItemRecord) rows.elementAt(row);
            switch (column) {
            case 0:
                // The serial number is one-based and comes from the row index, not from the
                // record.
                return (row + 1);
            case 1:
                return recordRow.getName();
            case 2:
                // The status shows true only when it is exactly "Y"; null and every other value
                // show false.
                return ((recordRow.getStatus() != null) && recordRow
                        .getStatus().equals("Y"));
            }
        } else if (mode != null
                && mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            Object obj = rows.elementAt(row);

            // Only JobInputRelation rows produce values here; rows of any other type fall through
            // to null.
            if (obj instanceof JobInputRelation) {
                JobInputRelation jir = (JobInputRelation) obj;

                switch (column) {
                case 0:
                    return (row + 1);
                case 1:
                    // Names are looked up in the AppContext maps by id; an id of zero or less
                    // gives a blank item and "General" for the party or branch.
                    if (jir.getItemId() > 0) {
                        return ((com.as.common.messages.ItemMaster) AppContext.getInstance()
                                .getItemMasters().get(jir.getItemId())).getName();
                    } else {
                        return "";
                    }
                case 2:
                    if (jir.getPartyId() > 0) {
                        return ((com.as.common.Party) AppContext.getInstance()
                                .getParties().get(jir.getPartyId())).getName();
                    } else {
                        return "General";
                    }
                case 3:
                    if (jir.getBranchId() > 0) {
                        return ((com.as.common.Branch) AppContext.getInstance()
                                .getBranches().get(jir.getBranchId())).getName();
                    } else {
                        return "General";
                    }
                case 4:
                    // The quantity is formatted with its item id, so the formatter can apply that
                    // item's own quantity format.
                    return AppContext.getInstance().getNumberFormatter().formatQuantity(jir.getItemId(),
                            jir.getQuantity());
                case 5:
                    NumberFormatter formatter = AppContext
                            .getInstance().getNumberFormatter();
                    BigDecimal b = jir.getRate();

                    // Rate and amount both go through the shared amount formatter.
                    return AdcNumberFormatter
                            .getDefault().setAmount(b);
                case 6:
                    NumberFormatter formatter1 = AppContext
                            .getInstance().getNumberFormatter();
                    BigDecimal b1 = jir.getAmount();

                    return AdcNumberFormatter
                            .getDefault().setAmount(b1);
                case 7:
                    return AppContext.getInstance()
                            .getNumberFormatter().formatQuantity(
                                    jir.getItemId(),
                                    ((com.as.common.messages.ItemMaster) AppContext
                                            .getInstance()
                                            .getItemMasters()
                                            .get(jir.getItemId()))
                                            .getClosingStock());
                case 8:
                    // The to-get value is the required quantity minus the item's closing stock;
                    // for example, 10 required with 4 in stock shows 6, and it goes negative when
                    // the stock is larger.
                    return AppContext
                            .getInstance()
                            .getNumberFormatter()
                            .formatQuantity(
                                    jir.getItemId(),
                                    jir
                                            .getQuantity()
                                            .subtract(
                                                    ((com.as.common.messages.ItemMaster) AppContext
                                                            .getInstance()
                                                            .getItemMasters()
                                                            .get(jir.getItemId()))
                                                            .getClosingStock()));
                }
            }
        } else if (mode != null && mode.trim().equals("EC")) {
            Object obj = rows.elementAt(row);

            // Only BatchItem rows produce values; in EC mode these come from loadEcRows.
            if (obj instanceof BatchItem) {
                BatchItem ri = (BatchItem) obj;

                switch (column) {
                case 0:
                    return (row + 1);
                case 1:
                    return ecLotMessage.getLotName();
                case 2:
                    // The job name is looked up through the request id, and the item name through
                    // the hub's item master; ids of zero or less show blank.
                    if (ri.getRequestId() > 0) {
                        return controller.findItem(ri.getRequestId()).getName();
                    } else {
                        return "";
                    }
                case 3:
                    if (ri.getItemId() > 0) {
                        return controller.getItemMasterById(ri
                                .getItemId()).getName();
                    } else {
                        return "";
                    }
                case 4:
                    return AppContext.getInstance().getNumberFormatter().formatDecimal(ri.getQuantity());
                case 5:
                    return AppContext.getInstance().getNumberFormatter().formatDecimal(ri.getBalanceQuantity());
                case 6:
                    return ri.getRemarks();
                }
            }
        }
        // Reached for an unknown mode, a row of an unexpected type or a column outside the switch.
        return null;
    }

    //- end getValueAt();
    public final void tableMouseClickedAction(java.awt.event.MouseEvent event) {
        //by default nothing to do..

    }

    // - end tableMouseClickedAction();
    public final void setTableAttributes() {
        //by default nothing to do..

    }

    // - end setTableAttributes();

    public final void refreshTable() {
        // In PROCESS and requirement modes the rows are rebuilt from the stored request, which
        // needs a request from an earlier message or load.
        if (mode != null && mode.trim().equals("PROCESS")) {
            loadRequestRows(requestMessage);
        } else if (mode != null
                && mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            loadRequestRows(requestMessage);

        } else if (mode != null && mode.trim().equals("EC")) {
            // In EC mode nothing loads straight away: a request for the selected lot is sent, and
            // the rows change only when the EcMessage reply reaches onMessage.
            FieldValidator validator = new FieldValidator();

            if (validator.validateSelection(view.getLotComboBox(), "Lot Name :")) {
                com.as.common.messages.EcMessage message = new com.as.common.messages.EcMessage();
                BatchReference r = (BatchReference) view
                        .getLotComboBox().getSelectedItem();

                // With no selected reference the message goes out without a lot id.
                if (r != null) {
                    message.setLotId(r.getId());
                }
                message.setCommand("LJC_EC");
                controller.sendMessage(message);
            }
        }
    }

    public final String getReportTitle() {
        return reportTitle;
    }

    public final void setValueAt(Object aValue, int row, int column) {
        // Only BigDecimal values in column 2 of requirement mode are accepted, and only a
        // DetailRecord row has its quantity set; every other edit is dropped.
        if ((column == 2)
                && (mode != null)
                && mode
                        .trim().equals("GENERATE_REQUIREMENT_SHEET")
                && (aValue instanceof BigDecimal)) {
            Object obj = rows.elementAt(row);

            if (obj instanceof com.as.common.DetailRecord) {
                com.as.common.DetailRecord dr = (com.as.common.DetailRecord) obj;

                dr.setQuantity((BigDecimal) aValue);
            }
        }
    }
    // - end setValueAt();

    public final String getParentName() {
        return "com.as.production.TextTableDialogImplementClass";
    }

    // - end getParentName();

    public final void getAddBtnAction() {
    }

    // - end getAddBtnAction();

    /**
     * Internal use only
     */
    public final void submitReport() {
        // The rows come from the table panel rather than the field; an empty table sends no
        // request.
        if (mode != null && mode.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            Vector rows = view.getTablePanel().getTableRows();

            if (!rows.isEmpty()) {
                com.as.common.messages.ReportRequest request = new com.as.common.messages.ReportRequest();

                request.setTitle("Order Of Requirement Sheet");
                request.setRawOption(view.getRawOptionCheckBox().isSelected());
                request.setRows(rows);
                request.setOrderNo(orderNo);
                // The opener runs later on the Swing event thread, where it passes the request to
                // the purchase order window.
                SwingUtilities.invokeLater(new PurchaseOrderOpener(this, request));
            }
        }
    }

    /**
     * Has to be set before buildRequirementSheet, which reads this record's items without a null
     * check.
     */
    public final void setProcessRow(com.as.common.messages.ItemRecord processRow) {
        this.processRow = processRow;
    }
    /**
     * Built-up requirement-sheet state: detail records grouped by item, party and branch key, job
     * items by request id, and the scaled input rows. All three are cleared at the start of each
     * build.
     */
    private Hashtable<String, Vector> outItems = new Hashtable();
    /**
     * Maps a request id to the JobItem from the process row, only for requests of type "J";
     * scaleItems compares the dates of these items.
     */
    private Hashtable<Long, com.as.common.JobItem> dateByRequest = new Hashtable();
    /**
     * Holds the scaled input rows before buildRequirementSheet merges duplicates and prices them.
     */
    private ArrayList outRows = new ArrayList();

    /**
     * Expands one detail record into the input quantities needed for aFactor units of its output.
     * Each input is cloned, keyed by item, party and branch, and checked against outItems. An
     * input no job in the process produces is scaled and kept; one that a job does produce is
     * expanded further, through recursion or through the producing record's own inputs. A zero
     * record quantity makes divide throw ArithmeticException.
     */
    private void scaleItems(com.as.common.DetailRecord aRecord,
            BigDecimal aFactor) {
        Vector items = aRecord.getInputs();

        for (Iterator i = items.iterator(); i.hasNext();) {
            com.as.common.JobInputRelation orig_i = (com.as.common.JobInputRelation) i.next();
            com.as.common.JobInputRelation i2g = (com.as.common.JobInputRelation) orig_i.clone();
            //normalise the input and add it in the table for this record
            String key = AppContext.getInstance().getNumberFormatter().buildKey(i2g.getItemId(), i2g.getPartyId(), i2g.getBranchId());

            if (outItems.get(key) == null) {
                // The per-record quantity is scaled to the factor with three decimals, rounded
                // half up: an input of 2 on a record of 5, with a factor of 10, becomes 2 × 10 / 5
                // = 4.000.
                i2g.setQuantity((i2g.getQuantity().multiply(aFactor)).divide(aRecord.getQuantity(), 3, RoundingMode.HALF_UP));
                outRows.add(i2g);
            } else {
                Vector records = outItems.get(key);

                for (int j = 0; j < records.size(); j++) {
                    com.as.common.DetailRecord dRecord = (com.as.common.DetailRecord) records.elementAt(j);
                    //get current Data record date wrt process name
                    JobItem jobItem1 = dateByRequest.get(((com.as.common.DetailRecord) outItems.get(key).firstElement()).getRequestId());
                    JobItem jobItem2 = dateByRequest.get(aRecord.getRequestId());

                    if (jobItem1.getDate() < jobItem2.getDate()) {
                        //recursive call
                        scaleItems(dRecord, (i2g.getQuantity().multiply(aFactor)).divide(aRecord.getQuantity(), 3, RoundingMode.HALF_UP));
                    } else {
                        //add the scaled inputs of this record directly
                        Vector iRecords = dRecord.getInputs();

                        for (Iterator ir = iRecords.iterator(); ir.hasNext();) {
                            com.as.common.JobInputRelation jir_clone = (com.as.common.JobInputRelation) ir.next();
                            com.as.common.JobInputRelation jir = (com.as.common.JobInputRelation) jir_clone.clone();

                            // Each input of the producing record is scaled by aFactor over that
                            // record's own quantity; for example, 3 on a record of 6 with aFactor
                            // 10 gives 5.000.
                            jir.setQuantity((jir.getQuantity().multiply(
                                    aFactor)).divide(dRecord
                                            .getQuantity(),
                                            3,
                                            RoundingMode.HALF_UP));
                            outRows.add(jir);
                        }
                    }
                }
            }
        }
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    // - end setOrderNo(String orderNo);

    /**
     * Builds the requirement sheet for the given choice, scaled by the given
     * factor, from the current process row.
     *
     * @param strChoice key of the chosen output
     * @param factor required quantity
     */
    public final void buildRequirementSheet(String strChoice,
            BigDecimal factor) {
        // Builds the requirement rows for one output key in three steps: it indexes the job items
        // and detail records of the process row, scales the chosen output's records through
        // scaleItems, and then merges the inputs by item, party and branch. All three working
        // tables are cleared first, so each call starts fresh.
        Vector items = processRow.getItems();

        outItems.clear();
        dateByRequest.clear();
        outRows.clear();

        // The title reads "Requirement sheet for <choice> Req Qty.<amount>] from <process>
        // Process", with " for Order no <no>" added only when an order number is set.
        StringBuilder reportTitleBuilder = new StringBuilder();

        reportTitleBuilder.append("Requirement sheet for ");
        reportTitleBuilder.append(strChoice);

        reportTitleBuilder.append(" Req Qty.");

        AppContext.getInstance().getNumberFormatter();
        reportTitleBuilder.append(
                AdcNumberFormatter.getDefault().setAmount(
                        factor));
        reportTitleBuilder.append("] from ");
        reportTitleBuilder.append(processRow.getName());
        reportTitleBuilder.append(" Process");
        reportTitleBuilder.append((orderNo != null) ? " for Order no "
                + orderNo : "");
        reportTitle = reportTitleBuilder.toString();

        view.setHeading(reportTitle);
        view.setTitle(reportTitle);
        // First pass: for each item whose request has type "J" (in any case), its JobItem is
        // stored under the request id; a later item with the same id replaces the earlier one.
        for (Iterator i = items.iterator(); i.hasNext();) {
            JobItem ji = (JobItem) i.next();
            com.as.common.messages.JobCreatedMessage record = controller
                    .findItem(ji.getRequestId());

            if (record.getType() != null
                    && record.getType().equalsIgnoreCase("J")) {
                dateByRequest.put(ji.getRequestId(), ji);
            }
        }
        // The second pass runs from the last item to the first, so in each key's vector the
        // records of later items come first; that first record's date is the one scaleItems
        // compares.
        for (int j = items.size() - 1; j >= 0; j--) {
            JobItem item = (JobItem) items
                    .elementAt(j);
            com.as.common.messages.JobCreatedMessage record = controller
                    .findItem(item.getRequestId());
            Vector orderList = record.getDetailRecords();

            if (record.getType() != null
                    && record.getType().equalsIgnoreCase("J")) {
                /**
                 * Catches The detailRecord Objects.
                 */
                for (Iterator it = orderList.iterator(); it.hasNext();) {
                    com.as.common.DetailRecord detailRecord = (com.as.common.DetailRecord) it
                            .next();
                    String key = AppContext.getInstance().getNumberFormatter().buildKey(detailRecord.getItemId(),
                            detailRecord.getPartyId(), detailRecord.getBranchId());

                    // Every detail record of a "J" request is cloned into the vector for its item,
                    // party and branch key; records that share a key pile up in the same vector.
                    if (outItems.get(key) != null) {
                        System.out.println("outItems.get(" + key + ") != null");
                        Vector records = outItems.get(key);

                        records.add(detailRecord.clone());
                        outItems.put(key, records);
                    } else {
                        Vector records = new Vector();

                        records.add(detailRecord.clone());
                        outItems.put(key, records);
                    }
                }
            }
        }
        //take old records
        Vector records = (Vector) outItems.get(strChoice);

        for (int i = 0; i < records.size(); i++) {
            com.as.common.DetailRecord aRecord = (com.as.common.DetailRecord) records.elementAt(i);

            scaleItems(aRecord, factor);
        }
        //group input relations which are duplicate
        if (outRows != null && !outRows.isEmpty()) {
            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }
            for (Iterator i = outRows.iterator(); i.hasNext();) {
                com.as.common.JobInputRelation jir = (com.as.common.JobInputRelation) i.next();
                boolean matchNotFound = true;

                for (int j = 0; j < rows.size(); j++) {
                    com.as.common.JobInputRelation existing_i2g = (com.as.common.JobInputRelation) rows.elementAt(j);

                    if ((jir.getItemId() == existing_i2g.getItemId()) && (jir.getPartyId() == existing_i2g.getPartyId()) && (jir.getBranchId() == existing_i2g.getBranchId())) {
                        // A later duplicate replaces the stored quantity rather than adding to it,
                        // and the amount is recalculated from the stored rate.
                        existing_i2g.setQuantity(jir.getQuantity());
                        existing_i2g.setAmount(existing_i2g.getRate().multiply(existing_i2g.getQuantity()));
                        matchNotFound = false;
                        break;
                    } else {
                        matchNotFound = true;
                    }
                }
                // A new combination is priced from the NodeFilter rate, and the amount is rate ×
                // quantity; for example, 12.50 × 4.000 gives 50.00000, because BigDecimal adds the
                // scales.
                if (matchNotFound) {
                    jir.setRate(NodeFilter.getInstance().getRate(jir.getItemId(), jir.getPartyId(), jir.getBranchId()));
                    jir.setAmount(jir.getRate().multiply(jir.getQuantity()));
                    rows.add(jir);
                }
            }
            // The panel is updated only when at least one input was produced; otherwise the table
            // keeps its earlier rows, although the title has already changed.
            view.getTablePanel().setRows(rows);
        }
        view.pack();
    }

    public final void setEcLotData(Vector ecRecords) {
        // Fills the lot choices only in EC mode; in any other mode the records are ignored.
        if (mode != null && mode.trim().equals("EC")) {
            view.getLotComboBox().setItems(ItemListFactory.getInstance().createList(ecRecords, false));
        }
    }

    private void loadEcRows() {
        if (rows == null) {
            rows = new Vector();
        } else {
            rows.clear();
        }
        // The EC message names the process, so processRow is replaced here and its job items set
        // the row order.
        this.processRow = controller.getMessageById(ecLotMessage.getProcessId());
        Vector items = processRow.getItems();
        Vector batchItems = ecLotMessage.getBatchItems();

        for (Iterator i = items.iterator(); i.hasNext();) {

            com.as.common.JobItem item = (com.as.common.JobItem) i.next();
            Vector localRows = new Vector();

            // Batch items are matched to each job item by request id and enriched with the
            // request's type and the job's fail message; the item id and the received and issued
            // quantities are kept as original values.
            if (batchItems != null && !batchItems.isEmpty()) {
                for (int j = 0; j < batchItems.size(); j++) {
                    com.as.common.BatchItem bItem = (com.as.common.BatchItem) batchItems.elementAt(j);

                    if (bItem.getRequestId() == item.getRequestId()) {
                        com.as.common.messages.JobCreatedMessage request1 = controller.findItem(bItem.getRequestId());

                        bItem.setType(request1.getType());
                        bItem.setFailMessage(item.getFailMessage());
                        bItem.setOriginalItemId(bItem.getItemId());
                        bItem.setOriginalReceivedQuantity(bItem.getReceivedQuantity());
                        bItem.setOriginalIssuedQuantity(bItem.getIssuedQuantity());
                        localRows.add(bItem);
                        // A matched batch item is removed from the message's vector and j is
                        // stepped back so the next element is not skipped; each batch item
                        // therefore lands under at most one job, and the message's vector shrinks.
                        batchItems.remove(j);
                        --j;
                    }
                }
            }
            if (localRows.size() > 0) {
                rows.addAll(localRows);
            } else {
                // A job with no batch items still gets a placeholder row carrying its request id,
                // name, type and fail message, so every job of the process appears.
                com.as.common.BatchItem bitem = new com.as.common.BatchItem();

                bitem.setRequestId(item.getRequestId());
                bitem.setJobName(item.getJobName());
                bitem.setType(item.getType());
                bitem.setFailMessage(item.getFailMessage());
                rows.add(bitem);
            }
        }
        view.getTablePanel().setRows(rows);
    }

    public final void submitLotName() {
        // Calls trim on mode without a null check, so configureMode must have set a mode first;
        // otherwise it sends the same lot request as refreshTable's EC branch.
        if (mode.trim().equals("EC")) {
            FieldValidator v = new FieldValidator();

            if (v.validateSelection(view.getLotComboBox(), "Lot Name :")) {
                com.as.common.messages.EcMessage message = new com.as.common.messages.EcMessage();
                BatchReference r = (BatchReference) view
                        .getLotComboBox().getSelectedItem();

                if (r != null) {
                    message.setLotId(r.getId());
                }
                message.setCommand("LJC_EC");
                controller.sendMessage(message);
            }
        }
    }
}
