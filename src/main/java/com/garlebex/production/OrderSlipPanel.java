/*
 * Swing form for building an order slip for a chosen process, with an output table of order lines
 * and an issue table of input lines, both sent through the service as one WorkOrderMessage.
 * Choosing a process runs loadProcess, which resets the form and sends a mode "P" request for that
 * process, while loadSlip refills the form from a received slip so it can be modified. Public
 * setters such as setBatches, setOpeningStock and setOpeningStockId fill the batch picker, and
 * requestStockInfo sends a batch request whenever the input item, type or style changes. Each Add
 * button also serves as a Modify button: a double-click copies a table row into the fields and
 * relabels the button, and that label is the state the Add, Delete and Issue handlers check.
 * Fields such as itemId, selectedBatch, decimalPlaces, outputItemId and outputQty carry values
 * from the selection and focus handlers to the Add handlers, so those handlers rely on the earlier
 * events having run.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.ItemStock;
import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;
import com.as.common.StockBatch;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.IssueLine;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.OrderLine;
import com.as.common.messages.WorkOrderMessage;
import com.as.interfaces.LabelTexts;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Form for entering order slips.
 */
public final class OrderSlipPanel extends JPanel {
    /**
     * Every lookup in this form (processes, items, item masters, stock, types, styles) and every
     * outgoing message, whether batch request, process request or finished slip, goes through this
     * object.
     */
    MessageHub service = null;
    /**
     * Owner used for most of the error dialogs raised by the validation code; a few dialogs use
     * the panel itself instead.
     */
    OrderSlipTopComponent topComponent = null;

    /**
     * Input batch picker whose entries are the text built by getBatchMessages; when openingStock
     * is set, entry 0 is the opening-stock line, so batchNoActionPerformed subtracts one from the
     * selection index to reach the matching batchList element.
     */
    LookupField batchNo         = null;
    /**
     * Input item picker, filled by loadOrderLists; choosing a name makes itemNameActionPerformed
     * set itemId, request batches and fill the units label.
     */
    LookupField itemName        = null;
    private LookupField invoiceNo       = null;
    LookupField outputStyle     = null;
    LookupField outputType      = null;
    /**
     * Output item picker, filled by loadIssueLists; choosing a name makes orderItemActionPerformed
     * set outputItemId and the output units label.
     */
    LookupField orderItem       = null;
    /**
     * Process picker, filled at construction from the names in the service's message list; its
     * selection listener is attached in initComponents.
     */
    LookupField process         = null;
    LookupField inputType       = null;
    LookupField inputStyle      = null;

    /**
     * Id of the slip being modified; it is sent only when editMode is non-null, and clearForm and
     * loadProcess reset it to 0.
     */
    long slipId                 = 0;
    /**
     * Null for a new slip and "M" after loadSlip; issueButtonActionPerformed sets mode "M" and the
     * slip id on the outgoing message whenever it is non-null.
     */
    String editMode             = null;
    /**
     * Id of the selected process; 0 means none is resolved, and Issue refuses to send while it is
     * 0.
     */
    long processId              = 0;
    /**
     * Id of the input item being entered; 0 blocks Add, and requestStockInfo reads it, so it must
     * be set before a batch request goes out.
     */
    long itemId                 = 0;
    /**
     * StockBatch entries last passed to setBatches; read to build the picker text, to map a
     * selection index to a batch number and to check that selectedBatch is still present.
     */
    Vector batchList            = null;
    /**
     * Stored by loadIssueLists and copied into the outgoing slip as its issue id.
     */
    long issueId                = 0;
    /**
     * Stored by loadOrderLists and copied into the outgoing slip as its order id.
     */
    long orderId                = 0;
    /**
     * Decimal places of the input item's unit, set by fillUnits for "IssueItem"; used to round the
     * use quantity and batch quantities, and reset to 0 each time the input side is cleared.
     */
    int decimalPlaces           = 0;
    /**
     * Absolute value of the use quantity, recomputed each time the quantity field loses focus with
     * non-empty text.
     */
    BigDecimal inputQty = null;
    /**
     * orderTable row picked by double-click or Delete, with -1 meaning none; the Modify branch of
     * outputAddButtonActionPerformed writes into the line at this index.
     */
    int outputSelectedRow       = -1;
    /**
     * Item id of the output line being entered; 0 makes outputAddButtonActionPerformed ask for an
     * item.
     */
    long outputItemId           = 0;
    int outputDecimals          = 0;
    /**
     * Output quantity parsed when its field loses focus; it starts at 0.00, and because Add
     * compares with compareTo, both 0 and 0.00 count as zero and are refused.
     */
    BigDecimal outputQty = new BigDecimal("0.00");


    /**
     * Shared formatter from AppContext, used for every rounding and display of quantities in this
     * form.
     */
    NumberFormatter formatter ;
    private FieldValidator validator = new FieldValidator();

    /**
     * Holds IssueLine rows in its rows vector and is given this panel; it replaces the placeholder
     * issueTable model at the end of initComponents.
     */
    IssueTableModel issueModel = new IssueTableModel(this);
    /**
     * Holds OrderLine rows in its rows vector and is given this panel; it replaces the placeholder
     * orderTable model at the end of initComponents.
     */
    OrderTableModel orderModel = new OrderTableModel(this);
    /**
     * Holds the text of the latest error or prompt; the handlers assign it just before showing a
     * dialog.
     */
    String message                          = "";
    /**
     * Issue row copied into the fields by a double-click; the Modify branch of
     * inputAddButtonActionPerformed writes into the line at this index.
     */
    int selectedIssueRow               = 0;
    /**
     * Batch number, as text, of the chosen non-opening batch; "0" means none, and Add parses it
     * with Integer.parseInt, so it must hold digits only.
     */
    String selectedBatch                 = "0";
    /**
     * Opening balance for the current input item; when non-null, getBatchMessages lists an
     * "Opening Stock" entry first, and a zero balance stops a line from being added against it.
     */
    BigDecimal openingStock = null;
    private long pendingId                = 0;
    /**
     * Batch id written into issue lines whose batch type is "O", that is, lines entered against
     * the opening-stock entry.
     */
    long openingStockId         = 0;
    long issueLineId            = 0;
    long orderLineId          = 0;

    /**
     * Creates the lookup fields before calling initComponents, because initComponents places them
     * in the layouts and attaches listeners to them.
     */
    public OrderSlipPanel(MessageHub service, OrderSlipTopComponent topComponent) {
        this.service = service;
        this.topComponent = topComponent;
        formatter = AppContext.getInstance().getFormatter();
        // getItemNames reads service, so service has to be assigned first; the process choices are
        // a snapshot of the service's message list taken at this point.
        process = new LookupField(AppContext.getInstance().getMainFrame(), this.getItemNames());

        // These lookups start with empty lists; loadIssueLists, loadOrderLists and setBatches fill
        // them later.
        this.batchNo = new LookupField(AppContext.getInstance().getMainFrame(), new ArrayList());
        this.invoiceNo = new LookupField(AppContext.getInstance().getMainFrame(), new ArrayList());
        this.outputStyle = new LookupField(AppContext.getInstance().getMainFrame(), AppContext.getInstance().getStyles());
        this.outputType = new LookupField(AppContext.getInstance().getMainFrame(), AppContext.getInstance().getTypes());
        this.itemName = new LookupField(AppContext.getInstance().getMainFrame() , new ArrayList());
        this.orderItem = new LookupField(AppContext.getInstance().getMainFrame(),  new ArrayList());

        this.inputType    = new LookupField(AppContext.getInstance().getMainFrame(), AppContext.getInstance().getTypes());
        this.inputStyle   = new LookupField(AppContext.getInstance().getMainFrame(), AppContext.getInstance().getStyles());

        // "General" is the default type and style; clearForm, loadProcess and each input Add
        // restore the same default.
        outputType.setValue("General");
        outputStyle.setValue("General");
        inputType.setValue("General");
        inputStyle.setValue("General");
        // Must come after the lookups exist, since it wires listeners to them and swaps in
        // issueModel and orderModel as the table models.
        initComponents();
    }

    /**
     * Refills the form from a received slip so it can be modified. It clears the form, resolves
     * the process name with getMessageById and passes it to loadProcess, which resets the fields
     * again and sends a mode "P" request; only then are the slip id, mode, names and every order
     * and issue line copied in.
     */
    public final void loadSlip(com.as.common.messages.WorkOrderMessage message) {
        this.clearForm();
        String itemName = "";
        // When the process id is not known, itemName stays empty, loadProcess is skipped and the
        // process field is set to the empty string below.
        com.as.common.messages.ItemRecord item = service.getMessageById(message.getProcessId());
        if(item != null) {
            itemName = item.getName();
            loadProcess(itemName);
        }
        // loadProcess starts a new slip, so the slip being modified is set after it
        this.slipId   = message.getSlipId();
        this.processId  = message.getProcessId();
        this.editMode   = "M";
        message.getStatusFlag();

        this.orderNameField.setText(message.getOrderName());

        this.orderNoField.setText(message.getOrderNo());

        this.process.setValue(itemName);

        // Each received order line is copied field by field into a new OrderLine before it is
        // added, so the table rows are new objects; the quantity passes through formatter.round
        // with 4 places.
        for(int i = 0; i < message.getOrderLines().size(); i++) {
            com.as.common.messages.OrderLine lineRecord = (com.as.common.messages.OrderLine) message.getOrderLines().elementAt(i);
            com.as.common.messages.OrderLine mLineRecord = new com.as.common.messages.OrderLine();
            mLineRecord.setItemId(lineRecord.getItemId());
            mLineRecord.setLineId(lineRecord.getLineId());
            // Each pass overwrites orderLineId and issueLineId with the current line id, so after
            // the loop they hold the id of the last line copied.
            this.orderLineId    = lineRecord.getLineId();
            mLineRecord.setTypeId(lineRecord.getTypeId());
            mLineRecord.setStyleId(lineRecord.getStyleId());
            mLineRecord.setLineId(lineRecord.getLineId());
            this.issueLineId    = lineRecord.getLineId();
            mLineRecord.setQuantity(formatter.round(4,lineRecord.getQuantity()));


            orderModel.addLine(mLineRecord);
        }

        this.orderTable.setModel(orderModel);
        this.orderTable.setEnabled(true);

        // Issue lines keep their batch id and batch type, so a line copied from an opening-stock
        // entry stays type "O" and one copied from a batch keeps its batch id; quantities pass
        // through formatter.round with 3 places.
        for(int i = 0; i < message.getIssueLines().size(); i++) {
            com.as.common.messages.IssueLine lineRecord = (com.as.common.messages.IssueLine) message.getIssueLines().elementAt(i);
            com.as.common.messages.IssueLine mLineRecord = new com.as.common.messages.IssueLine();
            mLineRecord.setItemId(lineRecord.getItemId());
            mLineRecord.setBatchId(lineRecord.getBatchId());
            mLineRecord.setBatchType(lineRecord.getBatchType());
            mLineRecord.setTypeId(lineRecord.getTypeId());
            mLineRecord.setStyleId(lineRecord.getStyleId());
            mLineRecord.setLineId(lineRecord.getLineId());
            this.issueLineId    = lineRecord.getLineId();
            mLineRecord.setQuantity(formatter.round(3,lineRecord.getQuantity()));


            issueModel.addLine(mLineRecord);
        }

        this.issueTable.setModel(issueModel);
        // The null check comes first, so a slip with no status flag, or any flag other than "Y",
        // leaves the process and output fields editable.
        if(message.getStatusFlag()!=null && message.getStatusFlag().equals("Y")) {
            this.process.setInputEnabled(false);
            this.orderItem.setInputEnabled(false);
            this.outputType.setInputEnabled(false);
            this.outputStyle.setInputEnabled(false);
        }
    }

    /**
     * Collects the names of the ItemRecord entries in the service's message list, in list order,
     * skipping null entries; an empty list gives an empty result.
     */
    private ArrayList getItemNames() {
        ArrayList itemNames = new ArrayList();
        for(int i = 0; i < service.getMessageList().size(); i++) {
            com.as.common.messages.ItemRecord inputItem =
                (com.as.common.messages.ItemRecord)service.getMessageList().elementAt(i);
            if(inputItem != null) {
                itemNames.add(inputItem.getName());
            }
        }
        return itemNames;
    }

    /**
     * Re-enables the process and output-side fields that loadSlip locks for a slip with status "Y".
     */
    private void enableFields(boolean editable) {
        this.process.setInputEnabled(true);
        this.orderItem.setInputEnabled(true);
        this.outputType.setInputEnabled(true);
        this.outputStyle.setInputEnabled(true);
        this.orderItem.textField.setEnabled(true);
        this.orderItem.button.setEnabled(true);
        this.outputType.textField.setEnabled(true);
        this.outputType.button.setEnabled(true);
        this.outputStyle.textField.setEnabled(true);
        this.outputStyle.button.setEnabled(true);
        this.outputQtyField.setEnabled(true);
    }

    /**
     * Returns the whole form to the new-slip state: blank process and order fields, cleared ids,
     * empty item and batch lists, "General" type and style, empty tables, the Add labels restored,
     * Issue enabled and the fields locked by loadSlip unlocked.
     */
    public final void clearForm() {
        this.process.setValue("");
        this.orderNameField.setText("");
        this.processId  = 0;
        this.slipId     = 0;
        this.editMode   = null;

        this.invoiceNo.setValue("");
        // Setting an empty list drops the choices left from the previous slip, not just the shown
        // text.
        this.invoiceNo.setItems(new ArrayList());
        this.orderNoField.setText("");

        this.itemName.setValue("");
        this.itemName.setItems(new ArrayList());
        this.itemId     = 0;
        this.batchNo.setValue("");
        this.selectedBatch           = "0";
        this.batchNo.setValue("");
        this.batchNo.setItems(new ArrayList());
        decimalPlaces   = 0;
        this.unitsLabel.setText("Units");
        this.outputType.setValue("General");
        this.outputStyle.setValue("General");
        this.inputType.setValue("General");
        this.inputStyle.setValue("General");

        this.useQtyField.setText("");

        this.inputAddButton.setText("Add");
        // The guard is needed because rows can be null, and clearRows is only called when it is
        // not.
        if(this.issueModel.rows != null) {this.issueModel.clearRows();}

        this.orderItem.setValue("");
        this.orderItem.setItems(new ArrayList());
        this.outputAddButton.setText("Add");
        this.outputItemId            = 0;
        this.outputDecimals          = 0;
        this.outputUnitsLabel.setText("Units");
        this.outputStyle.setValue("General");
        this.outputType.setValue("General");

        this.outputQtyField.setText("");
        if(this.orderModel.rows != null) {this.orderModel.clearRows();}
        this.remarksField.setText("");
        // Re-enables Issue, which issueButtonActionPerformed disables just before sending a slip.
        this.setIssueEnabled(true);
        this.enableFields(true);
         this.issueTable.setEnabled(true);
    }

    /**
     * Reloads each lookup in a fixed order inside one try; an exception from any reload is
     * swallowed, so the lookups after it in the list are not reloaded.
     */
    public final void refreshLists() {
        try {
            this.batchNo.reload();
            this.itemName.reload();
            this.inputType.reload();
            this.inputStyle.reload();
            this.outputStyle.reload();
            this.outputType.reload();
            this.orderItem.reload();
            this.process.reload();
        } catch(Exception e) {
        }
    }

    /**
     * Returns the batch number of the StockBatch at index effItemId, or "" when the vector or
     * entry is null; an out-of-range index, such as -1, throws inside the try, is printed and also
     * gives "". For example, selection index 2 with the opening line first gives index 1, the
     * second batch.
     */
    private static String getBatchNo(int effItemId, Vector batchMessages) {
        String batchNo = "";

        try {
            if(batchMessages != null) {
                StockBatch batchMessage = (StockBatch)batchMessages.elementAt(effItemId);
                if(batchMessage != null) {
                    batchNo = batchMessage.getBatchNo();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return batchNo;
    }

    /**
     * Rebuilds the picker text for a given batch number in the same form as getBatchMessages, so a
     * row being modified can show its batch. When several batches share the number the last match
     * wins, and no match gives "".
     */
    private String describeBatch(String selectedValue, Vector batchMessages) {
        String batchNo = "";

        try {
            if(batchMessages != null) {
                Object[] messageArray = batchMessages.toArray();
                for(Object messageObject : messageArray) {
                    StockBatch batchMessage = (StockBatch)messageObject;
                    // Both sides are trimmed, so a batch number stored with padding still matches
                    // the text of the line's id.
                    if( (batchMessage != null) && batchMessage.getBatchNo().trim().equals(selectedValue.trim()) ) {
                        batchNo = batchMessage.getBatchName() + ", Qty: " +
                            formatter.round(decimalPlaces, batchMessage.getQuantity()).toString();
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return batchNo;

    }

    /**
     * Resolves the item master, then the ItemStock for the item's unit id, and writes decimal
     * places and unit name to the input side for "IssueItem" or to the output side for
     * "OrderItem"; any other trigger, a missing item or a missing stock record changes nothing.
     */
    private void fillUnits(long itemId, String triggeredBy) {
        try {
            com.as.common.messages.ItemMaster item = service.getItemMasterById(itemId);
            if(item != null) {
                ItemStock stock = service.getItemStockById(item.getUnitId());
                if(stock != null) {
                    if(triggeredBy.trim().equals("IssueItem")) {
                        decimalPlaces  = stock.getDecimalPlaces();
                        String units     = stock.getUnitName();
                        // An empty unit name is shown as "Service" rather than leaving a blank
                        // label.
                        if(!units.trim().equals("")) {
                            this.unitsLabel.setText(units);
                        } else { this.unitsLabel.setText("Service");}
                    } else if(triggeredBy.trim().equals("OrderItem")) {
                        outputDecimals = stock.getDecimalPlaces();
                        String units     = stock.getUnitName();
                        if(!units.trim().equals("")) {
                            this.outputUnitsLabel.setText(units);
                        } else { this.outputUnitsLabel.setText("Service");}
                    }
                }
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a BatchNosMessage for the current input itemId with the given type and style ids and
     * sends it; this method only sends and does not read any reply, so itemId must already be set
     * when it is called.
     */
    private void requestStockInfo(long typeId, long styleId) {
        BatchNosMessage pl = new BatchNosMessage();
        pl.setItemId(this.itemId);
        pl.setSlipType("OS");
        pl.setTypeId(typeId);
        pl.setStyleId(styleId);
        pl.setModuleName("PRD");
        service.sendMessage(pl);
    }


    /**
     * Resets the form much as clearForm does, but keeps the process field text and processId, then
     * resolves the process by name. If it is found, processId is set and a WorkOrderMessage in
     * mode "P" is sent for it; an unknown name sends nothing and leaves processId as it was.
     */
    private void loadProcess(String itemName) {
        try {
            this.orderNameField.setText("");
            this.slipId             = 0;
            this.editMode           = null;
            this.orderNoField.setText("");
            this.itemName.setValue("");
            this.itemName.setItems(new ArrayList());
            this.itemId             = 0;
            this.batchNo.setValue("");
            this.selectedBatch           = "0";
            this.batchNo.setValue("");
            this.batchNo.setItems(new ArrayList());
            decimalPlaces           = 0;
            this.unitsLabel.setText("Units");
            this.outputType.setValue("General");
            this.outputStyle.setValue("General");
            this.inputType.setValue("General");
            this.inputStyle.setValue("General");
            this.useQtyField.setText("");
            this.inputAddButton.setText("Add");
            if(this.issueModel.rows != null) {this.issueModel.clearRows();}
            this.orderItem.setValue("");
            this.orderItem.setItems(new ArrayList());
            this.outputAddButton.setText("Add");
            this.outputItemId            = 0;
            this.outputDecimals          = 0;
            this.outputUnitsLabel.setText("Units");
            this.outputStyle.setValue("General");
            this.outputType.setValue("General");
            this.outputQtyField.setText("");
            if(this.orderModel.rows != null) {this.orderModel.clearRows();}
            this.remarksField.setText("");
            this.setIssueEnabled(true);

            this.enableFields(true);
             this.issueTable.setEnabled(true);

            // issueButtonActionPerformed checks the typed name against messagesByName separately,
            // which catches a name that was never resolved here.
            com.as.common.messages.ItemRecord item = service.getMessageByName(itemName);
            if(item != null) {
                this.processId = item.getId();

                com.as.common.messages.WorkOrderMessage message = new com.as.common.messages.WorkOrderMessage();
                message.setProcessId(this.processId);
                message.setMode("P");
                message.setModuleName("PRD");
                service.sendMessage(message);
            }
        } catch(Exception e) {
            // On any failure both processId and the process field are cleared, so Issue refuses to
            // send until a process is chosen again.
            e.printStackTrace();
            this.processId = 0;
            this.process.setValue("");
        }
    }

    /**
     * Builds a list of item names from the details of the job found by issueId, keeping each name
     * once in first-seen order, and makes it the order-item list. For details with items A, B, A
     * the list is A, B; if no job is found the previous list stays.
     */
    public final void loadIssueLists(long issueId) {
        this.issueId = issueId;

        Vector names = new Vector();

        // isFirst only skips the duplicate scan while names is empty, so the result is the same as
        // checking every name against the list.
        boolean isFirst = true;

        com.as.common.messages.JobCreatedMessage message = service.findItem(issueId);
        if(message != null) {

            for(int i = 0; i < message.getDetails().size(); i++) {
                com.as.common.DetailRecord detail = (com.as.common.DetailRecord)message.getDetails().elementAt(i);
                boolean found = false;

                com.as.common.messages.ItemMaster item = null;
                if(detail != null) {  item = service.getItemMasterById(detail.getItemId());
                    if(item != null) {
                        if(!isFirst) {
                            for(int j = 0; j < names.size(); j++) {
                                String name = (String)names.elementAt(j);
                                if(item.getName().equals(name)) {
                                    found = true;
                                    break;
                                }
                            }
                            if(!found) {
                                names.add(item.getName());
                            }
                        } else {
                            names.add(item.getName());
                            isFirst = false;
                        }
                    }
                }
            }

            ArrayList nameList = new ArrayList();
            for(int i = 0; i < names.size(); i++) {
                nameList.add((String)names.elementAt(i));
            }
            this.orderItem.setItems(nameList);
        }
    }

    /**
     * Like loadIssueLists, but walks every input relation of every detail and sets the input item
     * list; the list is replaced even when no job is found, in which case it becomes empty.
     */
    public final void loadOrderLists(long orderId) {
        this.orderId = orderId;

        long orderId_ = orderId;
        // names is scanned for duplicates and nameList is the list handed to the picker; both
        // receive the same names in the same order.
        Vector names = new Vector();
        boolean isFirst = true;
        ArrayList  nameList = new ArrayList();
        com.as.common.messages.JobCreatedMessage message = service.findItem(orderId_);
        if(message != null) {

            for(int i = 0; i < message.getDetails().size(); i++) {
                com.as.common.DetailRecord detail = (com.as.common.DetailRecord)message.getDetails().elementAt(i);

                for(int j = 0; j < detail.getInputs().size(); j++) {
                    com.as.common.JobInputRelation relation = (com.as.common.JobInputRelation)detail.getInputs().elementAt(j);
                    boolean found = false;

                    com.as.common.messages.ItemMaster item = null;

                    if(relation != null) {  item = service.getItemMasterById(relation.getItemId());
                        if(item != null) {
                            if(!isFirst) {
                                for(int k = 0; k < names.size(); k++) {
                                    String name = (String)names.elementAt(k);
                                    if(item.getName().equals(name)) {
                                        found = true;
                                        break;
                                    }
                                }
                                if(!found) {
                                    names.add(item.getName());
                                    nameList.add(item.getName());
                                }
                            } else {
                                nameList.add(item.getName());
                                names.add(item.getName());
                                isFirst = false;
                            }
                        }
                    }
                }
            }

        }
        this.itemName.setItems(nameList);
    }

    /**
     * Enables or disables only the Issue button; clearForm and loadProcess call it with true.
     */
    public final void setIssueEnabled(boolean yesno){
        this.issueButton.setEnabled(yesno);
    }

    /**
     * Stores the batches and rebuilds the picker text at once; getBatchMessages reads openingStock
     * and decimalPlaces during this call, so they must be set before it for the opening line and
     * rounding to be right.
     */
    public final void setBatches(Vector vbatch) {
        this.batchList  = vbatch;
        batchNo.setItems(this.getBatchMessages());
    }

    /**
     * Builds the picker text: an "Opening Stock" line with the rounded balance when openingStock
     * is non-null, then one line per batch of name, ", Qty: " and quantity rounded to
     * decimalPlaces. Null batchList gives only the opening line, or an empty list.
     */
    private ArrayList getBatchMessages() {
        ArrayList outputs = new ArrayList();
        if(openingStock != null){
          outputs.add("Opening Stock "  + formatter.round(decimalPlaces, openingStock).toString());
        }
        if(this.batchList != null) {
            // add batch messages
            Object[] outputArray = this.batchList.toArray();
            for(Object messageObject : outputArray) {
                StockBatch batchMessage = (StockBatch)messageObject;
                outputs.add(batchMessage.getBatchName() + ", Qty: " +
                    formatter.round(decimalPlaces, batchMessage.getQuantity()).toString());
            }
        }

        return outputs;
    }

    /**
     * Stored only; the batch picker shows the new value the next time setBatches rebuilds its
     * list.
     */
    public final void setOpeningStock(BigDecimal openingQty) {
        this.openingStock = openingQty;
    }

    /**
     * Replaces the process choices with the names returned by service.getNames(); the current
     * selection text is not changed here.
     */
    public final void refreshProcesses()
    {
        process.setItems(this.service.getNames());
    }

    /**
     * Stored and later written into issue lines added against the opening-stock entry.
     */
    public final void setOpeningStockId(long id) {
        this.openingStockId = id;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates the widgets, attaches listener objects that are each given this panel, and lays
        // out four nested GroupLayouts. At the end it swaps in issueModel and orderModel as the
        // table models and binds keyboard shortcuts to the buttons.
        orderSlipPanel = new JPanel();
        issuePanel = new JPanel();
        inputPanel = new JPanel();
        nameLabel = new JLabel();
        typeLabel = new JLabel();
        styleLabel = new JLabel();
        invoiceNoLabel = new JLabel();
        useQtyLabel = new JLabel();
        useQtyField = new JTextField();
        unitsLabel = new JLabel();
        inputAddButton = new JButton();
        inputDeleteButton = new JButton();
        inputScroll = new JScrollPane();
        issueTable = new JTable();
        processesLabel = new JLabel();
        topSeparator = new JSeparator();
        orderNameLabel = new JLabel();
        orderNameField = new JTextField();
        bottomSeparator = new JSeparator();
        outputPanel = new JPanel();
        orderItemLabel = new JLabel();
        outputTypeLabel = new JLabel();
        quantityLabel = new JLabel();
        outputQtyField = new JTextField();
        outputUnitsLabel = new JLabel();
        outputStyleLabel = new JLabel();
        outputAddButton = new JButton();
        outputDeleteButton = new JButton();
        outputScroll = new JScrollPane();
        orderTable = new JTable();
        orderNoLabel = new JLabel();
        orderNoField = new JTextField();
        cancelButton = new JButton();
        issueButton = new JButton();
        remarksField = new JTextField();
        remarksLabel = new JLabel();

        orderSlipPanel.setBorder(BorderFactory.createTitledBorder(null, "Order Slip", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N

        // Choosing a process is handled through this listener; the panel's loadProcess does the
        // reset and process request.
        process.addSelectionListener(new ProcessChangeListener(this));

        inputPanel.setBorder(BorderFactory.createTitledBorder(null, "Input Details", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12), new Color(0, 0, 153))); // NOI18N

        nameLabel.setDisplayedMnemonic('N');
        nameLabel.setLabelFor(itemName);
        nameLabel.setText("Name");

        // Tab order on the input side runs from the item name to the batch picker and then,
        // through batchNo's setting, to the use quantity field.
        itemName.setNextFocusableComponent(batchNo);
        itemName.addSelectionListener(new OrderSlipItemNameListener(this));

        typeLabel.setDisplayedMnemonic('Y');
        typeLabel.setLabelFor(inputType);
        typeLabel.setText("Type");

        // Not focusable, so tabbing skips the input type picker.
        inputType.setFocusable(false);
        inputType.addSelectionListener(new OrderSlipTypeListener(this));

        styleLabel.setDisplayedMnemonic('L');
        styleLabel.setLabelFor(inputStyle);
        styleLabel.setText("Style");

        inputStyle.addSelectionListener(new OrderSlipStyleListener(this));

        invoiceNoLabel.setDisplayedMnemonic('V');
        // The "Invoice No." label is bound to batchNo, so its V mnemonic moves focus to the batch
        // picker.
        invoiceNoLabel.setLabelFor(batchNo);
        invoiceNoLabel.setText("Invoice No.");

        batchNo.setNextFocusableComponent(useQtyField);
        batchNo.addSelectionListener(new BatchListener(this));

        useQtyLabel.setDisplayedMnemonic('U');
        useQtyLabel.setLabelFor(useQtyField);
        useQtyLabel.setText("Use Qty");

        // The focus listener selects the text on entry and normalises the quantity on exit through
        // the useQtyField focus handlers below.
        useQtyField.addFocusListener(new UseQtyFocusListener(this));

        unitsLabel.setText("Units");

        inputAddButton.setMnemonic('X');
        inputAddButton.setText("Add");
        // After Add, the tab order returns to the item name so the next input line can be entered.
        inputAddButton.setNextFocusableComponent(itemName);
        inputAddButton.addActionListener(new AddInputListener(this));

        inputDeleteButton.setMnemonic('E');
        inputDeleteButton.setText("Delete");
        inputDeleteButton.setNextFocusableComponent(orderItem);
        inputDeleteButton.addActionListener(new DeleteInputListener(this));

        // Placeholder model with four empty rows; it is replaced by issueModel at the end of this
        // method.
        issueTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Item Name", "Batch No.", "Quantity", "Job Rate For"
            }
        ));
        issueTable.setNextFocusableComponent(orderItem);
        issueTable.addMouseListener(new InputTableMouseListener(this));
        inputScroll.setViewportView(issueTable);

        GroupLayout inputPanelLayout = new GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        inputPanelLayout.setHorizontalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(inputPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nameLabel)
                        .addComponent(typeLabel)
                        .addComponent(invoiceNoLabel))
                    .addGap(23, 23, 23)
                    .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(inputType)
                        .addComponent(batchNo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(itemName, 0, 167, Short.MAX_VALUE))
                    .addGap(26, 26, 26)
                    .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(styleLabel)
                        .addComponent(useQtyLabel, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                    .addGap(4, 4, 4)
                    .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(inputStyle, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
                        .addGroup(inputPanelLayout.createSequentialGroup()
                            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(inputAddButton, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                                .addComponent(useQtyField, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(unitsLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(inputDeleteButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addContainerGap())
                .addComponent(inputScroll, GroupLayout.PREFERRED_SIZE, 553, GroupLayout.PREFERRED_SIZE)
        );
        inputPanelLayout.setVerticalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(inputPanelLayout.createSequentialGroup()
                    .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(nameLabel)
                        .addComponent(itemName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(typeLabel)
                        .addComponent(styleLabel)
                        .addComponent(inputStyle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(inputType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(invoiceNoLabel)
                            .addComponent(useQtyLabel)
                            .addComponent(batchNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(useQtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(unitsLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(inputDeleteButton)
                        .addComponent(inputAddButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(inputScroll, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
        );

        processesLabel.setDisplayedMnemonic('P');
        processesLabel.setLabelFor(process);
        processesLabel.setText("Processes");

        orderNameLabel.setDisplayedMnemonic('O');
        orderNameLabel.setLabelFor(orderNameField);
        orderNameLabel.setText("Order Name");

        outputPanel.setBorder(BorderFactory.createTitledBorder(null, "Output Detail", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12), new Color(0, 0, 153))); // NOI18N

        orderItemLabel.setDisplayedMnemonic('M');
        orderItemLabel.setLabelFor(orderItem);
        orderItemLabel.setText("Order Item");

        orderItem.setNextFocusableComponent(outputType);
        orderItem.addSelectionListener(new OrderItemListener(this));

        outputTypeLabel.setDisplayedMnemonic('T');
        outputTypeLabel.setLabelFor(outputType);
        outputTypeLabel.setText("Type");

        outputType.setNextFocusableComponent(outputStyle);
        outputType.addSelectionListener(new OutputTypeListener(this));

        quantityLabel.setDisplayedMnemonic('Q');
        quantityLabel.setLabelFor(outputQtyField);
        quantityLabel.setText("Quantity");

        outputQtyField.addFocusListener(new OutputQtyFocusListener(this));

        outputUnitsLabel.setText("Units");

        outputStyleLabel.setDisplayedMnemonic('S');
        outputStyleLabel.setLabelFor(outputStyle);
        outputStyleLabel.setText("Style");

        outputStyle.setNextFocusableComponent(outputQtyField);
        outputStyle.addSelectionListener(new OutputStyleListener(this));

        outputAddButton.setMnemonic('A');
        outputAddButton.setText("Add");
        outputAddButton.addActionListener(new AddOutputListener(this));

        outputDeleteButton.setMnemonic('D');
        outputDeleteButton.setText("Delete");
        outputDeleteButton.addActionListener(new DeleteOutputListener(this));

        // Placeholder model with four empty rows; it is replaced by orderModel at the end of this
        // method.
        orderTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        orderTable.addMouseListener(new OutputTableMouseListener(this));
        outputScroll.setViewportView(orderTable);

        GroupLayout outputPanelLayout = new GroupLayout(outputPanel);
        outputPanel.setLayout(outputPanelLayout);
        outputPanelLayout.setHorizontalGroup(
            outputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(outputPanelLayout.createSequentialGroup()
                    .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(orderItemLabel, GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
                        .addComponent(quantityLabel, GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
                        .addComponent(outputTypeLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE))
                    .addGap(6, 6, 6)
                    .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(outputType, 0, 219, Short.MAX_VALUE)
                        .addComponent(orderItem, 0, 219, Short.MAX_VALUE)
                        .addGroup(outputPanelLayout.createSequentialGroup()
                            .addComponent(outputQtyField, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
                            .addGap(14, 14, 14)
                            .addComponent(outputUnitsLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                            .addGap(23, 23, 23)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(GroupLayout.Alignment.TRAILING, outputPanelLayout.createSequentialGroup()
                            .addComponent(outputAddButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                            .addGap(21, 21, 21)
                            .addComponent(outputDeleteButton))
                        .addGroup(outputPanelLayout.createSequentialGroup()
                            .addGap(31, 31, 31)
                            .addComponent(outputStyleLabel, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(outputStyle, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)))
                    .addGap(25, 25, 25))
                .addGroup(GroupLayout.Alignment.TRAILING, outputPanelLayout.createSequentialGroup()
                    .addGap(2, 2, 2)
                    .addComponent(outputScroll, GroupLayout.DEFAULT_SIZE, 557, Short.MAX_VALUE)
                    .addContainerGap())
        );
        outputPanelLayout.setVerticalGroup(
            outputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(outputPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(orderItemLabel)
                        .addComponent(orderItem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(6, 6, 6)
                    .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(outputTypeLabel)
                        .addComponent(outputType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(outputStyleLabel)
                        .addComponent(outputStyle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(outputQtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(outputUnitsLabel)
                        .addComponent(outputAddButton)
                        .addComponent(outputDeleteButton)
                        .addComponent(quantityLabel))
                    .addGap(17, 17, 17)
                    .addComponent(outputScroll, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE))
        );

        orderNoLabel.setDisplayedMnemonic('R');
        orderNoLabel.setLabelFor(orderNoField);
        orderNoLabel.setText("Order No");

        // Listener on the order number field; the form reads the text only when the slip is sent.
        orderNoField.addFocusListener(new OrderNoFocusListener(this));

        GroupLayout issuePanelLayout = new GroupLayout(issuePanel);
        issuePanel.setLayout(issuePanelLayout);
        issuePanelLayout.setHorizontalGroup(
            issuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(issuePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(issuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(issuePanelLayout.createSequentialGroup()
                            .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, 582, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap())
                        .addGroup(issuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(issuePanelLayout.createSequentialGroup()
                                .addGroup(issuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(orderNoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(processesLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(28, 28, 28)
                                .addGroup(issuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(orderNoField, GroupLayout.DEFAULT_SIZE, 214, Short.MAX_VALUE)
                                    .addComponent(process, GroupLayout.Alignment.TRAILING, 0, 214, Short.MAX_VALUE))
                                .addGap(27, 27, 27)
                                .addComponent(orderNameLabel)
                                .addGap(17, 17, 17)
                                .addComponent(orderNameField, GroupLayout.PREFERRED_SIZE, 184, GroupLayout.PREFERRED_SIZE)
                                .addGap(253, 253, 253)
                                .addComponent(topSeparator, GroupLayout.DEFAULT_SIZE, 9, Short.MAX_VALUE)
                                .addGap(10, 10, 10))
                            .addGroup(GroupLayout.Alignment.TRAILING, issuePanelLayout.createSequentialGroup()
                                .addGroup(issuePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(outputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(inputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(263, 263, 263)))))
        );
        issuePanelLayout.setVerticalGroup(
            issuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(issuePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(issuePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(orderNameLabel)
                        .addComponent(processesLabel)
                        .addComponent(process, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(orderNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(issuePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(issuePanelLayout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(topSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                        .addGroup(issuePanelLayout.createSequentialGroup()
                            .addGap(9, 9, 9)
                            .addGroup(issuePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(orderNoLabel)
                                .addComponent(orderNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(outputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(inputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setNextFocusableComponent(process);
        cancelButton.addActionListener(new OrderSlipCancelListener(this));

        issueButton.setMnemonic('I');
        issueButton.setText("Issue");
        issueButton.setNextFocusableComponent(cancelButton);
        issueButton.addActionListener(new IssueListener(this));

        remarksField.addFocusListener(new OrderSlipRemarksFocusListener(this));

        remarksLabel.setLabelFor(remarksField);
        remarksLabel.setText("Remarks");

        GroupLayout orderSlipPanelLayout = new GroupLayout(orderSlipPanel);
        orderSlipPanel.setLayout(orderSlipPanelLayout);
        orderSlipPanelLayout.setHorizontalGroup(
            orderSlipPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(orderSlipPanelLayout.createSequentialGroup()
                    .addGroup(orderSlipPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(issuePanel, GroupLayout.PREFERRED_SIZE, 592, GroupLayout.PREFERRED_SIZE)
                        .addGroup(orderSlipPanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(remarksLabel)
                            .addGap(30, 30, 30)
                            .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 312, GroupLayout.PREFERRED_SIZE)
                            .addGap(35, 35, 35)
                            .addComponent(issueButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cancelButton)))
                    .addContainerGap(20, Short.MAX_VALUE))
        );
        orderSlipPanelLayout.setVerticalGroup(
            orderSlipPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(orderSlipPanelLayout.createSequentialGroup()
                    .addComponent(issuePanel, GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(orderSlipPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(remarksLabel)
                        .addComponent(cancelButton)
                        .addComponent(issueButton))
                    .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(orderSlipPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(orderSlipPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Ten column names are set, but setVisibleColumnCount(4) below limits the display to the
        // first four: name, type, style and quantity.
        String [] header = {LabelTexts.getNameHeader(),
                            LabelTexts.getTypeHeader(),
                            LabelTexts.getStyleHeader(),
                            "Quantity", LabelTexts.getNameHeader() + "_id",
                            "agPurID", "agPurtype",
                            "agbatchNo", "frWorkerId", "frMachineId"};

        issueModel.setColumnNames(header);

        issueModel.setVisibleColumnCount(4);
        issueTable.setModel(issueModel);

        // Five column names, of which only the first four are shown, the same as for the issue
        // table.
        String [] orderHeader = {
                            LabelTexts.getNameHeader(),
                            LabelTexts.getTypeHeader(),
                            LabelTexts.getStyleHeader(),
                            "Qty", LabelTexts.getNameHeader() + "_ID"};

        orderModel.setColumnNames(orderHeader);

        orderModel.setVisibleColumnCount(4);
        orderTable.setModel(orderModel);
        // key mappings
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        // Ctrl+S triggers Issue and Ctrl+W triggers Cancel; WHEN_IN_FOCUSED_WINDOW makes each key
        // work from any field in the window, not only when the button has focus.
        ActionListener action = new IssueKeyAction(this);
        issueButton.registerKeyboardAction(action, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        stroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        action = new OrderSlipCancelKeyAction(this);
        cancelButton.registerKeyboardAction(action, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
         // Shift+F1 deletes an input row and Ctrl+F1 adds one; the shared F1 key is told apart
         // only by the modifier.
         stroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.SHIFT_MASK);
        action = new DeleteInputKeyAction(this);
        inputDeleteButton.registerKeyboardAction(action, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
         stroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);
        action = new AddInputKeyAction(this);
        inputAddButton.registerKeyboardAction(action, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Ctrl+F2 adds an output line; output delete has no keyboard shortcut.
        stroke = KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_MASK);
        action = new AddOutputKeyAction(this);
        outputAddButton.registerKeyboardAction(action, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }// </editor-fold>//GEN-END:initComponents

    void issueButtonActionPerformed(ActionEvent evt) {
        // An issue-table row still being edited would be left out of the slip, so sending is
        // refused until it is saved. Checks then run in this order: pending modify, process name,
        // resolved processId, process name in messagesByName, at least one order line, at least one
        // issue line.
        if (inputAddButton.getText().trim().equals("Modify")) {
            // Sending is refused while the Add button is labelled Modify, and focus goes to that
            // button so the pending change can be completed first.
            message = "Please enter the modified Input values";
            Dialogs.showError(this, message);
            inputAddButton.requestFocus();
            return;
        }
        // All further checks and the send are nested inside this required-field check, so an empty
        // process field means nothing is sent.
        if (FieldValidator.checkRequired(process, "Process Name")) {
            if (processId == 0L) {
                message = "Process does not exist";
                Dialogs.showError(topComponent, message);
                process.requestFocus();
                process.textField.selectAll();
                return;
            }
            // The zero-id check does not tie processId to the text now in the field; this check
            // also requires the trimmed text to be a key of messagesByName.
            if (!service.messagesByName.containsKey(process.getValue().trim())) {
                message = "Process does not exist";
                Dialogs.showError(topComponent, message);
                process.requestFocus();
                process.textField.selectAll();
                return;
            }
            // Order lines are checked before issue lines, so a slip with neither reports the
            // missing order details first.
            if (orderModel.rows == null || orderModel.rows.size() == 0) {
                Dialogs.showMessage(this, "Please enter the order details");
                return;
            }
            Vector orderLines = orderModel.rows;
            Vector issueLines = issueModel.rows;
            if (issueLines == null || issueLines.size() == 0) {
                message = "There is no issued items against this issue slip";
                Dialogs.showError(topComponent, message);
                itemName.requestFocus();
                itemName.textField.selectAll();
                return;
            }
            WorkOrderMessage slip = new WorkOrderMessage();
            slip.setIssueLines(issueModel.rows);
            slip.setIssueLines(issueLines);
            slip.setOrderLines(orderLines);
            slip.setProcessId(processId);
            // The reference id is always 0 for slips sent from this form.
            slip.setReferenceId(0L);
            slip.setOrderName(orderNameField.getText().trim());
            slip.setRemarks(remarksField.getText());
            slip.setIssueId(issueId);
            slip.setOrderId(orderId);
            slip.setOrderNo(orderNoField.getText());
            slip.setModuleName("PRD");
            // Issue is disabled before sending; it stays off until clearForm or loadProcess
            // re-enables it, so further clicks do nothing in between.
            setIssueEnabled(false);
            // With editMode null no mode or slip id is set on the message, so it goes out as a new
            // slip; after loadSlip it carries mode "M" and the slip id.
            if (editMode != null) {
                slip.setMode("M");
                slip.setSlipId(slipId);
            }
            service.sendMessage(slip);
        }
    }

    /**
     * Only an answer of 0 closes the form, and the close runs later on the event queue through
     * invokeLater instead of inside this handler.
     */
    void cancelButtonActionPerformed(ActionEvent evt) {
        int option = Dialogs.confirm(this, "Do you want to close this Form ", "cancel");
        if (option == 0) {
            SwingUtilities.invokeLater(new CloseFormTask(this));
        }
    }

    /**
     * Deletes the selected issue row unless a row is being modified; deleting then is refused
     * because the Modify branch writes to selectedIssueRow by index, and removing rows would shift
     * that index.
     */
    void inputDeleteButtonActionPerformed(ActionEvent evt) {
        try {
            selectedIssueRow = -1;
            selectedIssueRow = issueTable.getSelectedRow();
            // No selection gives -1 from getSelectedRow, and the handler returns without a
            // message.
            if (selectedIssueRow == -1) {
                return;
            }
            if (!inputAddButton.getText().trim().equals("Modify")) {
                if (issueTable.getRowCount() != 0) {
                    issueModel.deleteRow(selectedIssueRow);
                }
                return;
            }
            Dialogs.showWarning(this, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception e) {
            Dialogs.showWarning(this, "The Delete operation Cannot be performed");
        }
    }

    /**
     * Validates the input fields in order: item name, resolved itemId, known item, batch chosen,
     * batch still listed, type and style known if given, quantity present, numeric and non-zero,
     * and a non-zero opening balance. Then Add appends a new IssueLine or Modify edits
     * selectedIssueRow in place, and both clear the fields.
     */
    void inputAddButtonActionPerformed(ActionEvent evt) {
        // The body runs only when the event's source is the button itself; an event with any other
        // source does nothing.
        if (evt.getSource() == inputAddButton) {
            try {
                if (!FieldValidator.checkRequired(itemName, "Item Name")) {
                    return;
                }
                if (itemId == 0L) {
                    message = "Item does not Exist";
                    Dialogs.showError(topComponent, message);
                    itemName.requestFocus();
                    itemName.textField.selectAll();
                    return;
                }
                // itemId alone can stay from an earlier item, so the trimmed name must also be
                // known to the service.
                if (!service.itemExists(itemName.getValue().trim())) {
                    message = "Item does not exist";
                    Dialogs.showError(topComponent, message);
                    itemName.requestFocus();
                    itemName.textField.selectAll();
                    return;
                }
                if (batchNo.getValue().trim().length() == 0) {
                    message = "Please Select Batch number";
                    Dialogs.showMessage(topComponent, message);
                    batchNo.requestFocus();
                    return;
                }
                // Checked only for non-opening entries when batchList exists; selectedBatch is set
                // by batchNoActionPerformed, so a batch text that was typed rather than selected
                // fails here.
                if (batchNo.getValue().trim().length() != 0 && batchList != null
                        && !batchNo.getValue().trim().startsWith("Opening Stock")) {
                    boolean found = false;
                    for (StockBatch batch : (Vector<StockBatch>) batchList) {
                        if (batch != null && batch.getBatchNo().trim().equals(selectedBatch)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        message = "Selected Batch number does not exist";
                        Dialogs.showError(topComponent, message);
                        batchNo.requestFocus();
                        return;
                    }
                }
                // An empty type or style passes; only a non-empty value has to exist in
                // AppContext.
                if (inputType.getValue().length() != 0) {
                    if (!AppContext.getInstance().typeExists(inputType.getValue().trim())) {
                        message = "Type does not exist";
                        Dialogs.showError(topComponent, message);
                        inputType.requestFocus();
                        inputType.textField.selectAll();
                        return;
                    }
                }
                if (inputStyle.getValue().length() != 0) {
                    if (!AppContext.getInstance().styleExists(inputStyle.getValue().trim())) {
                        message = "Style does not exist";
                        Dialogs.showError(topComponent, message);
                        inputStyle.requestFocus();
                        inputStyle.textField.selectAll();
                        return;
                    }
                }
                if (useQtyField.getText().trim().length() == 0) {
                    message = "Quantity cannot left empty";
                    Dialogs.showError(topComponent, message);
                    useQtyField.requestFocus();
                    return;
                }
                if (useQtyField.getText().trim().length() != 0) {
                    try {
                        // A parse failure reports the same "cannot be zero" message, so both "abc"
                        // and "0.000" are refused with it; a negative value is accepted here, and
                        // useQtyFieldFocusLost has already turned it positive.
                        BigDecimal quantity = new BigDecimal(useQtyField.getText());
                        if (quantity.compareTo(new BigDecimal(0)) == 0) {
                            message = "Quantity cannot be zero";
                            Dialogs.showError(topComponent, message);
                            useQtyField.requestFocus();
                            return;
                        }
                    } catch (Exception e) {
                        message = "Quantity cannot be zero";
                        Dialogs.showError(topComponent, message);
                        useQtyField.requestFocus();
                        return;
                    }
                }
                // The balance test applies only to the opening-stock entry and uses compareTo, so
                // a balance of 0.000 is refused as well.
                if (batchNo.getValue().trim().startsWith("Opening Stock")) {
                    BigDecimal zero = new BigDecimal("0");
                    if (openingStock.compareTo(zero) == 0) {
                        Dialogs.showError(topComponent, "Balance quantity is zero\n Entry cannot be added");
                        return;
                    }
                }
                // The button label decides the branch: "Add" appends a new line, "Modify" edits
                // the row copied in by a double-click.
                if (inputAddButton.getText().trim().equals("Add")) {
                    IssueLine line = new IssueLine();
                    line.setItemId(itemId);
                    if (batchNo.getValue().trim().length() != 0) {
                        if (!batchNo.getValue().trim().startsWith("Opening Stock")) {
                            // Batch type "P" carries the id parsed from selectedBatch, e.g. "42"
                            // gives 42; non-numeric text throws, the outer catch prints it and no
                            // line is added.
                            line.setBatchType("P");
                            line.setBatchId(Integer.parseInt(selectedBatch));
                        } else {
                            line.setBatchType("O");
                            line.setBatchId(openingStockId);
                        }
                    }
                    line.setQuantity(new BigDecimal(useQtyField.getText().trim()));
                    line.setTypeId(service.getTypeIdByName(inputType.getValue()));
                    line.setStyleId(service.getStyleIdByName(inputStyle.getValue()));
                    // New lines get line id 0, while lines copied in by loadSlip keep the ids they
                    // arrived with.
                    line.setLineId(0L);
                    issueModel.addLine(line);
                    issueTable.setModel(issueModel);
                } else if (inputAddButton.getText().equalsIgnoreCase("Modify")) {
                    // The row object is changed in place and the model notifies its listeners, so
                    // no row is added; the table is re-enabled and the button returns to "Add".
                    IssueLine line = (IssueLine) issueModel.getLine(selectedIssueRow);
                    if (batchNo.getValue().trim().length() != 0) {
                        if (!batchNo.getValue().trim().startsWith("Opening Stock")) {
                            line.setBatchId(Integer.parseInt(selectedBatch));
                            line.setBatchType("P");
                        } else {
                            line.setBatchType("O");
                            line.setBatchId(openingStockId);
                        }
                    }
                    line.setQuantity(new BigDecimal(useQtyField.getText().trim()));
                    line.setTypeId(service.getTypeIdByName(inputType.getValue()));
                    line.setStyleId(service.getStyleIdByName(inputStyle.getValue()));
                    line.setItemId(itemId);
                    issueModel.fireTableChanged(null);
                    inputAddButton.setText("Add");
                    issueTable.setEnabled(true);
                }
                // Resets the input fields for the next line and returns focus to the item name;
                // decimalPlaces goes back to 0 until the next item's units are loaded.
                itemName.setValue("");
                itemId = 0L;
                batchNo.setValue("");
                inputType.setValue("General");
                inputStyle.setValue("General");
                useQtyField.setText("");
                decimalPlaces = 0;
                unitsLabel.setText("Units");
                itemName.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks outputItemId, then outputQty, then that type and style are given and exist. Add
     * appends a new OrderLine, otherwise the line at outputSelectedRow is updated in place and the
     * table re-enabled; item and quantity text are cleared afterwards.
     */
    void outputAddButtonActionPerformed(ActionEvent evt) {
        if (outputItemId == 0L) {
            Dialogs.showMessage(this, "Please select an item");
            orderItem.requestFocus();
            orderItem.textField.selectAll();
            return;
        }
        // outputQty comes from the focus handler rather than the field text, so the quantity must
        // have been typed and the field left before Add sees it.
        if (outputQty.compareTo(new BigDecimal("0.00")) == 0) {
            Dialogs.showMessage(this, "Quantity cannot be left Zero");
            outputQtyField.requestFocus();
            outputQtyField.selectAll();
            return;
        }
        if (FieldValidator.checkRequired(outputType, "Type")) {
            if (outputType.getValue().length() != 0) {
                if (!AppContext.getInstance().typeExists(outputType.getValue().trim())) {
                    message = "Type does not exist";
                    Dialogs.showError(topComponent, message);
                    outputType.requestFocus();
                    outputType.textField.selectAll();
                    return;
                }
            }
            if (FieldValidator.checkRequired(outputStyle, "Style")) {
                if (outputStyle.getValue().length() != 0) {
                    if (!AppContext.getInstance().styleExists(outputStyle.getValue().trim())) {
                        message = "Style does not exist";
                        Dialogs.showError(topComponent, message);
                        outputStyle.requestFocus();
                        outputStyle.textField.selectAll();
                        return;
                    }
                }
                // Exact, untrimmed comparison with "Add"; any other label, in practice "Modify",
                // takes the edit branch.
                if (outputAddButton.getText().equals("Add")) {
                    OrderLine line = new OrderLine();
                    line.setItemId(outputItemId);
                    line.setTypeId(service.getTypeIdByName(outputType.getValue()));
                    line.setStyleId(service.getStyleIdByName(outputStyle.getValue()));
                    line.setQuantity(outputQty);
                    line.setLineId(0L);
                    orderModel.addLine(line);
                } else {
                    // The Modify branch edits the object already in the model, so
                    // outputSelectedRow must still point at the row loaded by the double-click.
                    OrderLine line = (OrderLine) orderModel.getLine(outputSelectedRow);
                    line.setItemId(outputItemId);
                    line.setTypeId(service.getTypeIdByName(outputType.getValue().trim()));
                    line.setStyleId(service.getStyleIdByName(outputStyle.getValue().trim()));
                    line.setQuantity(outputQty);
                    orderModel.fireTableChanged(null);
                    outputAddButton.setText("Add");
                    orderTable.setEnabled(true);
                }
                // Only the item and quantity text are cleared here; the output type, style and
                // units stay as they were for the next line.
                outputItemId = 0L;
                orderItem.setValue("");
                outputQtyField.setText("");
            }
        }
    }

    /**
     * Runs loadProcess only for events from the process picker, with the trimmed field text;
     * failures clear the id and the field, as loadProcess itself does.
     */
    void processActionPerformed(ActionEvent evt) {
        if (evt.getSource() == process) {
            try {
                loadProcess(process.getValue().trim());
            } catch (Exception e) {
                e.printStackTrace();
                processId = 0L;
                process.setValue("");
            }
        }
    }

    /**
     * Resolves itemId from the trimmed name before calling requestStockInfo, which reads itemId,
     * and then loads the unit and decimals. An empty or unknown name leaves itemId unchanged, and
     * Add catches an unknown name with service.itemExists.
     */
    void itemNameActionPerformed(ActionEvent evt) {
        if (evt.getSource() == itemName) {
            try {
                if (itemName.getValue().trim().length() != 0) {
                    String name = itemName.getValue().trim();
                    ItemMaster item = service.getItemMasterByName(name);
                    if (item != null) {
                        itemId = item.getId();
                        // Type and style ids of 0 are sent with this first batch request for the
                        // item.
                        requestStockInfo(0L, 0L);
                        fillUnits(itemId, "IssueItem");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing the type or choosing "General" forces the style back to "General", and then batches
     * are requested for the resulting type and style pair.
     */
    void inputTypeActionPerformed(ActionEvent evt) {
        if (inputType.getValue().trim().equals("") || inputType.getValue().trim().equals("General")) {
            inputStyle.setValue("General");
        }
        requestStockInfo(service.getTypeIdByName(inputType.getValue()), service.getStyleIdByName(inputStyle.getValue()));
    }

    /**
     * A batch request is sent only when both the type and the style are non-empty.
     */
    void inputStyleActionPerformed(ActionEvent evt) {
        if (evt.getSource() == inputStyle) {
            String type = inputType.getValue().trim();
            String style = inputStyle.getValue().trim();
            if (!type.equals("") && !style.equals("")) {
                new BatchNosMessage();
                requestStockInfo(service.getTypeIdByName(type), service.getStyleIdByName(style));
            }
        }
    }

    /**
     * Maps the chosen picker entry to a batch number; for entries starting with "Opening"
     * selectedBatch is not changed, since lines added from them use openingStockId instead.
     */
    void batchNoActionPerformed(ActionEvent evt) {
        if (evt.getSource() == batchNo) {
            try {
                if (!batchNo.getValue().trim().startsWith("Opening")) {
                    // The selection index is reduced by one to skip the opening-stock line at the
                    // top of the picker, so index 1 gives batchList element 0.
                    selectedBatch = getBatchNo(batchNo.getSelectionIndex() - 1, batchList);
                }
            } catch (Exception e) {
                // On failure the batch choice is cleared and selectedBatch goes back to "0".
                e.printStackTrace();
                selectedBatch = "0";
                batchNo.setValue("");
            }
        }
    }

    /**
     * Selecting all the text on focus lets a new quantity replace the old one as it is typed.
     */
    void useQtyFieldFocusGained(FocusEvent evt) {
        useQtyField.selectAll();
    }

    /**
     * Parses the trimmed quantity, turns a negative value positive, e.g. -3.5 becomes 3.5, and
     * writes it back rounded to decimalPlaces; text that does not parse clears the field, and an
     * empty field is left as is.
     */
    void useQtyFieldFocusLost(FocusEvent evt) {
        if (evt.getSource() == useQtyField) {
            try {
                if (useQtyField.getText().trim().length() != 0) {
                    inputQty = new BigDecimal(useQtyField.getText().trim());
                    if (inputQty.signum() == -1) {
                        inputQty = inputQty.negate();
                    }
                    useQtyField.setText(formatter.round(decimalPlaces, inputQty).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                useQtyField.setText("");
            }
        }
    }

    /**
     * A double left-click copies the row into the input fields and enters Modify mode: the table
     * is disabled, Add is relabelled "Modify" and focus goes to the quantity. Any other click only
     * records the selected row.
     */
    void issueTableMouseClicked(MouseEvent evt) {
        try {
            if (evt.getClickCount() == 2 && evt.getButton() == 1) {
                selectedIssueRow = ((JTable) evt.getSource()).getSelectedRow();
                IssueLine line = (IssueLine) issueModel.getLine(selectedIssueRow);
                ItemMaster item = service.getItemMasterById(line.getItemId());
                itemName.setValue(item.getName().trim());
                itemId = line.getItemId();
                fillUnits(itemId, "IssueItem");
                try {
                    if (itemName.getValue().trim().length() != 0) {
                        String name = itemName.getValue().trim();
                        service.getItemByName(name);
                        fillUnits(itemId, "IssueItem");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This request uses the type and style still shown from before the row was loaded;
                // the request just below uses the line's own type and style ids.
                String type = inputType.getValue().trim();
                String style = inputStyle.getValue().trim();
                if (!type.equals("") && !style.equals("")) {
                    requestStockInfo(service.getTypeIdByName(type), service.getStyleIdByName(style));
                }
                inputType.setValue(service.getTypeById(line.getTypeId()).getName());
                inputStyle.setValue(service.getStyleById(line.getStyleId()).getName());
                requestStockInfo(line.getTypeId(), line.getStyleId());
                useQtyField.setText(formatter.round(decimalPlaces, line.getQuantity()).toString());
                // For batch type "O" the picker text is rebuilt from openingStock; for other types
                // describeBatch builds the text from the line's batch id and batchList.
                if (line.getBatchType() != null) {
                    if (line.getBatchType().trim().equals("O")) {
                        batchNo.setValue("Opening Stock " + formatter.format(3, openingStock.toString()));
                    } else {
                        batchNo.setValue(describeBatch(String.valueOf(line.getBatchId()), batchList));
                    }
                }
                // A disabled table accepts no new selection, so selectedIssueRow stays on the row
                // being modified until Modify is completed.
                issueTable.setEnabled(false);
                inputAddButton.setText("Modify");
                useQtyField.requestFocus();
                return;
            }
            selectedIssueRow = ((JTable) evt.getSource()).getSelectedRow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets outputItemId from the chosen name and loads the output units; if the lookup fails the
     * exception is printed and outputItemId keeps its previous value.
     */
    void orderItemActionPerformed(ActionEvent evt) {
        if (evt.getSource() == orderItem) {
            try {
                outputItemId = service.getItemMasterByName(orderItem.getValue()).getId();
                fillUnits(outputItemId, "OrderItem");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Selecting all the text on focus lets a new output quantity replace the old one as it is
     * typed.
     */
    void outputQtyFieldFocusGained(FocusEvent evt) {
        outputQtyField.selectAll();
    }

    /**
     * Same handling as the use quantity but with outputDecimals, and the parsed absolute value is
     * kept in outputQty, which Add reads; text that does not parse clears the field but leaves
     * outputQty unchanged.
     */
    void outputQtyFieldFocusLost(FocusEvent evt) {
        if (evt.getSource() == outputQtyField) {
            try {
                if (outputQtyField.getText().trim().length() != 0) {
                    outputQty = new BigDecimal(outputQtyField.getText().trim());
                    if (outputQty.signum() == -1) {
                        outputQty = outputQty.negate();
                    }
                    outputQtyField.setText(formatter.round(outputDecimals, outputQty).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                outputQtyField.setText("");
            }
        }
    }

    /**
     * Deletes the selected order row unless a row is being modified, for the same index reason as
     * the input-side delete; no selection returns without a message.
     */
    void outputDeleteButtonActionPerformed(ActionEvent evt) {
        try {
            outputSelectedRow = orderTable.getSelectedRow();
            if (outputSelectedRow == -1) {
                return;
            }
            if (!outputAddButton.getText().trim().equals("Modify")) {
                if (orderTable.getRowCount() != 0) {
                    orderModel.deleteRow(outputSelectedRow);
                }
                return;
            }
            Dialogs.showWarning(this, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception e) {
            Dialogs.showWarning(this, "The Delete operation Cannot be performed");
        }
    }

    /**
     * A double left-click on a row copies it into the output fields, sets outputItemId and
     * outputQty directly so Add passes its checks without refocusing the quantity, relabels Add as
     * "Modify" and disables the table.
     */
    void orderTableMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2 && evt.getButton() == 1) {
            outputSelectedRow = orderTable.getSelectedRow();
            if (outputSelectedRow != -1) {
                OrderLine line = (OrderLine) orderModel.rows.elementAt(outputSelectedRow);
                outputItemId = line.getItemId();
                ItemMaster item = service.getItemMasterById(line.getItemId());
                orderItem.setValue(item.getName());
                outputType.setValue(service.getTypeById(line.getTypeId()).getName());
                outputStyle.setValue(service.getStyleById(line.getStyleId()).getName());
                // The quantity is shown unrounded here, while the focus handler rounds it to
                // outputDecimals when the field is left.
                outputQtyField.setText(line.getQuantity().toString());
                outputQty = line.getQuantity();
                outputAddButton.setText("Modify");
                orderTable.setEnabled(false);
            }
        }
    }

    /**
     * Selecting all the text on focus lets new remarks replace the old ones; the remarks are read
     * only when the slip is sent.
     */
    void remarksFieldFocusGained(FocusEvent evt) {
        remarksField.selectAll();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    JTable issueTable;
    /**
     * Order lines table; it is disabled while an order line is being modified and re-enabled by
     * the Modify branch of output Add.
     */
    JTable orderTable;
    private JButton cancelButton;
    private JButton inputDeleteButton;
    /**
     * Its label, "Add" or "Modify", is the input-side edit state checked by the Add, Delete and
     * Issue handlers.
     */
    JButton inputAddButton;
    /**
     * Disabled after a slip is sent and re-enabled by clearForm or loadProcess.
     */
    JButton issueButton;
    /**
     * Its label, "Add" or "Modify", is the output-side edit state checked by the output Add and
     * Delete handlers.
     */
    JButton outputAddButton;
    private JButton outputDeleteButton;
    JLabel unitsLabel;
    private JLabel outputUnitsLabel;
    private JLabel orderNameLabel;
    private JLabel typeLabel;
    private JLabel styleLabel;
    private JLabel useQtyLabel;
    private JLabel remarksLabel;
    private JLabel processesLabel;
    private JLabel orderNoLabel;
    private JLabel orderItemLabel;
    private JLabel outputTypeLabel;
    private JLabel outputStyleLabel;
    private JLabel quantityLabel;
    private JLabel invoiceNoLabel;
    private JLabel nameLabel;
    private JPanel orderSlipPanel;
    private JPanel issuePanel;
    private JPanel inputPanel;
    private JPanel outputPanel;
    private JScrollPane inputScroll;
    private JScrollPane outputScroll;
    private JSeparator topSeparator;
    private JSeparator bottomSeparator;
    JTextField orderNameField;
    JTextField useQtyField;
    JTextField orderNoField;
    JTextField outputQtyField;
    JTextField remarksField;
    // End of variables declaration//GEN-END:variables

}
