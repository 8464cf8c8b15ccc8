/*
 * Runs one shared attach panel in five modes, chosen by the action string passed to open:
 * attaching a lot to an order, building a requirement sheet, adding item job input relations, and
 * generating barcodes for one item or for many. Callers take the single instance from getInstance,
 * call open, and supply context with setOrder, setRequirementSheet or setSelectedItems. The panel
 * calls refresh and clearInstance through AttachOrderListener. submit checks the fields for the
 * current action and then does one of three things: sends a LotActionMessage through MessageHub,
 * hands the work to ProductionTableDialog, or runs generateBarcodes. It then closes the panel. The
 * action, order, selected items, parent id and sheet are kept in fields between these calls.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BarcodeGenerator;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ParentLookup;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.commonUI.AttachOrderPanel;
import com.as.common.BarcodeItem;
import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;
import com.as.common.JobItem;
import com.as.common.BatchReference;
import com.as.common.messages.BarcodeRecord;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.utils.PreferenceStore;
import com.as.interfaces.AttachOrderListener;

import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * Singleton controller: the private constructor builds one panel, and every open call writes its
 * own labels, list and title into that panel.
 */
final class ProductionAttachDialog implements AttachOrderListener {

    private MessageHub appContext;
    private AttachOrderPanel dialog;
    /**
     * Mode key set by open and read by submit, refresh, generateBarcodes and setRequirementSheet.
     * open and the first submit branch call trim on it, so it must not be null when they run.
     */
    private String action;
    private NumberFormatter service;
    private FieldValidator formHelper = new FieldValidator();
    private static ProductionAttachDialog instance = null;
    /**
     * Holds JobInputRelation objects in relation mode and BarcodeItem objects in the barcode
     * modes. It must be set before submit runs in those modes, because submit loops over it.
     */
    private Vector selectedItems;
    private BatchPositionMessage order;
    /**
     * setOrder adds the order id here, but BM_ORDER submit replaces the Vector before use, so the
     * message carries only the chosen lot id.
     */
    private Vector lotList = new Vector();
    /**
     * Filled by refresh in relation mode from the item master named in the lookup field. submit
     * writes it into every relation.
     */
    private long parentId;
    /**
     * Starting text of the piece count field in single-barcode mode.
     */
    private int pieceCount = 1;
    /**
     * Kept by setRequirementSheet and passed to ProductionTableDialog when submit runs in
     * requirement-sheet mode.
     */
    private ItemRecord requirementSheet;

    /**
     * Builds the dialog on the first call, bound to the MessageHub singleton. It returns that same
     * object until clearInstance resets the field.
     */
    public static ProductionAttachDialog getInstance() {
        if (instance == null) {
            instance = new ProductionAttachDialog(MessageHub.getInstance());
        }
        return instance;
    }

    /**
     * Takes the item catalog from the app context and asks the hub's helper for a panel wired back
     * to this listener. It then centres the panel on screen and shows it.
     */
    private ProductionAttachDialog(MessageHub appContext) {
        this.appContext = appContext;
        service = AppContext.getContext().getItemCatalog();
        dialog = this.appContext.getHelper().getAttachOrderPanel(this);
        dialog.setLocation(ComponentUtil.center(dialog.getSize()));
        dialog.setVisible(true);
    }

    /**
     * Clears the panel, then sets labels, the default quantity, the lookup list and the title for
     * the action. Each branch packs the panel and returns. An action that matches none of the five
     * leaves the panel cleared and otherwise unchanged.
     */
    public final void open(String action) {

        this.action = action;
        dialog.clear();
        if (this.action.trim().equals("BM_ORDER")) {

            dialog.getBorderPanel().setBorder(MessageHub.createTitledBorder("Attach Order Dialog"));
            dialog.setTitle("Attach Order Dialog :www.sample-vendor.example");
            dialog.getLabel().setText("Lot No.");
            dialog.getQuantityLabel().setText("Quantity");
            // setOrder writes the order quantity over this default, with null shown as 0.0.
            dialog.getQuantityField().setText("0.00");
            dialog.getOptionalLabel().setVisible(true);
            dialog.pack();
            return;
        } else if (this.action.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            dialog.setHeader("Generate Requirement Sheet");
            dialog.setTitle("Generate Requirement Sheet :www.sample-vendor.example");
            dialog.getLabel().setText("Item");
            dialog.getQuantityLabel().setText("Quantity");
            dialog.getQuantityField().setText("1.00");
            // The item list is emptied here, and setRequirementSheet fills it only when the action
            // is already this one. So setRequirementSheet must follow open for the list to appear.
            dialog.getLookupField().setItems((ArrayList) null);
            dialog.pack();
            return;
        } else if (this.action.trim().equals("UPDATE_ITEM_JOB_INPUT_REL")) {
            dialog.setHeader("Add Item I/O Relation");
            dialog.setTitle("Item Job Relation :www.sample-vendor.example");
            dialog.getLabel().setText("Item");
            dialog.getQuantityLabel().setText("Quantity");
            dialog.getQuantityField().setText("1.00");
            dialog.getOptionalLabel().setVisible(true);
            dialog.getOptionalLabel().setText("Optional");
            // Offers every catalog item as a job item. refresh later resolves the chosen name to
            // parentId.
            dialog.getLookupField().setItems(ItemListFactory.getInstance().createJobItems(ItemCatalog.getInstance().getItems(), false));
            dialog.pack();
            return;
        }else if (this.action.trim().equals("Generate Barcode")) {

            dialog.getQuantityField().setVisible(true);
            dialog.getQuantityField().setText(String.valueOf(this.pieceCount));
            dialog.getLabel().setText("Setting");
            dialog.getQuantityLabel().setText("No. Of Pcs.");
            dialog.getProceedButton().setText("Proceed");
            ArrayList list;
            (list = ReferenceLists.getInstance().getSettings(3)).addAll(ReferenceLists.getInstance().getSettings(2));
            dialog.getLookupField().setItems(list);
            dialog.setTitle("Generate Barcode : www.sample-vendor.example");
            dialog.pack();

            return;
        } else if (this.action != null && this.action.equals("Generate_Multiple_Barcode")) {

            dialog.getQuantityField().setVisible(true);
            dialog.getLabel().setText("Setting");
            dialog.getQuantityLabel().setText("No. Of Pcs.");
            dialog.getProceedButton().setText("Proceed");
            ArrayList list;
            (list = ReferenceLists.getInstance().getSettings(3)).addAll(ReferenceLists.getInstance().getSettings(2));
            dialog.getLookupField().setItems(list);
            dialog.setTitle("Generate Barcode : www.sample-vendor.example");
            dialog.setSize(dialog.getSize());
            dialog.pack();
            return;
        }
    }

    /**
     * Checks the fields for the current action and stops at the first failure, after a warning and
     * a focus move. On success it sends the work or hands it on, then closes the panel.
     */
    public final void submit() {

        if (action.trim().equals("BM_ORDER")) {

            if (!FieldValidator.validate(dialog.getLookupField(), "Lot No.")) {
                return;
            }

            if (dialog.getQuantityField().getText() == null || dialog.getQuantityField().getText().isEmpty()) {
                Dialogs.showWarning(dialog, "This field cannot be left");
                dialog.getQuantityField().requestFocus();
                return;
            }
            this.lotList = new Vector();
            BatchReference reference;
            // With nothing selected, the branch ends without sending anything or closing the
            // panel.
            if ((reference = (BatchReference) dialog.getLookupField().getSelected()) != null) {

                int result;
                // A lot already registered elsewhere needs the user's confirmation. No or Cancel
                // returns and leaves the dialog open.
                if (reference.getRegisteredFor() != null) {

                    if ((result = Dialogs.showConfirm(dialog, "This lot already registered for: \n" + reference.getRegisteredFor(), "Confirmation")) == JOptionPane.NO_OPTION
                            || result == JOptionPane.CANCEL_OPTION) {
                        return;
                    }
                }
                this.lotList.add(reference.getLotId());
                LotActionMessage actionMessage;
                (actionMessage = new LotActionMessage()).setItems(this.lotList);
                // The reference id comes from the order stored by setOrder, so setOrder must have
                // run before this submit.
                actionMessage.setReferenceId(this.order.getOrderId());
                actionMessage.setQuantity(NumberFormatter.parse(dialog.getQuantityField().getText()));
                actionMessage.setAction("LOT_SALE_ORDER");
                this.appContext.sendMessage(actionMessage);
                dialog.close();
            }
        } else if (this.action != null && this.action.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
            if (!FieldValidator.validate(dialog.getLookupField(), "Item ")) {
                return;
            }

            if (dialog.getQuantityField().getText() == null || dialog.getQuantityField().getText().isEmpty()) {
                Dialogs.showWarning(dialog, "This field cannot be left");
                dialog.getQuantityField().requestFocus();
                return;
            }
            // Passes the chosen item text, the parsed quantity and the sheet from
            // setRequirementSheet to the shared ProductionTableDialog, configured with this same
            // action.
            ProductionTableDialog helper;
            (helper = ProductionTableDialog.getInstance()).configureMode(this.action);
            helper.setProcessRow(this.requirementSheet);
            helper.buildRequirementSheet(dialog.getLookupField().getText(), NumberFormatter.parse(dialog.getQuantityField().getText()));
            dialog.close();

        } else if (this.action != null && this.action.trim().equals("UPDATE_ITEM_JOB_INPUT_REL")) {
            if (!FieldValidator.validate(dialog.getLookupField(), "Item ")) {
                return;
            }
            if (dialog.getQuantityField().getText() == null || dialog.getQuantityField().getText().isEmpty()) {
                Dialogs.showWarning(dialog, "Please Enter Valid Quantity");
                dialog.getQuantityField().requestFocus();
                return;
            }
            LotActionMessage actionMessage = new LotActionMessage();
            // Every selected relation gets the same parent id, quantity and optional flag, and its
            // line number and item id are set to 0 before sending.
            for (int i = 0; i < this.selectedItems.size(); i++) {
                JobInputRelation relation;
                (relation = (JobInputRelation) this.selectedItems.elementAt(i)).setParentId(parentId);
                relation.setLineNo(0);
                relation.setItemId(0);
                // The optional state is read from getOptionalLabel, which open shows with the text
                // Optional in this mode.
                relation.setOptional(dialog.getOptionalLabel().isSelected());
                relation.setQuantity(NumberFormatter.parse(dialog.getQuantityField().getText()));
            }
            actionMessage.setItems(this.selectedItems);
            actionMessage.setAction(this.action);
            this.appContext.sendMessage(actionMessage);
            dialog.close();
            return;
        } else if (action.trim().equals("Generate Barcode")) {

            // The checks run in this order: empty text, whitespace-only text, blank piece count,
            // then a parsed count that compares at or below zero. For example, "   " passes the
            // first check and is caught by the second.
            if (dialog.getLookupField().getText().isEmpty()) {

                Dialogs.showWarning(AppContext.getContext().getFrame(), "The Parent name cannot be Left Empty.");
                dialog.getLookupField().requestFocus();
                return;
            } else if (dialog.getLookupField().getText().trim().isEmpty()) {

                Dialogs.showMessage(AppContext.getContext().getFrame(), "Select setting option.");
                dialog.getLookupField().requestFocus();
                return;
            } else if (dialog.getQuantityField().getText().trim().isEmpty()) {

                Dialogs.showMessage(AppContext.getContext().getFrame(), "Specified No of Pcs.");
                dialog.getQuantityField().requestFocus();
                return;
            }
            else if (AppContext.getContext().getItemCatalog().compare(AppContext.getContext().getItemCatalog().parse(dialog.getQuantityField().getText().trim()), null) <= 0) {
                Dialogs.showMessage(AppContext.getContext().getFrame(), "Enter the valid No of Pcs.");
                dialog.getQuantityField().requestFocus();
                return;
            }
            this.generateBarcodes();
            dialog.close();

        } else if (this.action != null && this.action.equals("Generate_Multiple_Barcode")) {

            // Multiple mode checks only the setting text, not the piece count, because each
            // BarcodeItem keeps its own quantity in generateBarcodes.
            if (dialog.getLookupField().getText().isEmpty()) {

                Dialogs.showWarning(AppContext.getContext().getFrame(), "The Parent name cannot be Left Empty.");
                dialog.getQuantityField().requestFocus();
                return;
            } else if (dialog.getLookupField().getText().trim().isEmpty()) {

                Dialogs.showMessage(AppContext.getContext().getFrame(), "Select setting option.");
                dialog.getLookupField().requestFocus();
                return;
            }
            this.generateBarcodes();
            dialog.close();
        }
    }

    /**
     * Copies the selected BarcodeItems into a new Vector, finds the parent record by the lookup
     * text, and hands both to a new BarcodeGenerator. It does nothing outside the two barcode
     * modes. In single mode, setQty changes the item objects themselves, so the caller's
     * selectedItems also see the new quantity.
     */
    private void generateBarcodes() {

        if ((action != null && action.equals("Generate Barcode")) || (action != null && action.equals("Generate_Multiple_Barcode"))) {
            BarcodeGenerator generator;
            Vector vector = new Vector();
            for (int i = 0; i < this.selectedItems.size(); i++) {
                BarcodeItem item = (BarcodeItem) this.selectedItems.elementAt(i);
                // In the one-item mode the labels are for the number of pieces entered.
                if (action.equals("Generate Barcode")) {
                    item.setQty(AppContext.getContext().getItemCatalog().parse(dialog.getQuantityField().getText().trim()));
                }
                vector.add(item);
            }
            BarcodeRecord record = ParentLookup.getInstance().findParent(dialog.getLookupField().getText());
            (generator = new BarcodeGenerator()).generate(vector, record);
        }
    }

    public final String getAction() {
        return this.action;
    }

    /**
     * Drops the singleton reference so the next getInstance builds and shows a new panel. The
     * current panel object is not touched here.
     */
    @Override
    public final void clearInstance() {
        instance = null;
    }

    @Override
    public final void refresh() {
        // In relation mode the selection names an item; in other modes, when the lot
        // quantity preference is on, it must be a BatchReference and the quantity field mirrors
        // it, with null shown as "0.0".
        if (action != null && action.trim().equals("UPDATE_ITEM_JOB_INPUT_REL")) {
            // The item master must exist for the typed name, because its id is read directly.
            parentId = this.appContext.getItemMasterByName(dialog.getLookupField().getText()).getId();
        } else if (PreferenceStore.getInstance().isEnabled
        ("chkLotQty_Entry")) {
            BatchReference reference;
            reference = (BatchReference) dialog.getLookupField().getSelected();
            dialog.getQuantityField()
                    .setText(reference.getQuantity() == null ? "0.0" : "" + reference.getQuantity());
        }
    }

    /**
     * Keeps the order for its id at submit, fills the lookup with its lots, and shows its
     * quantity, with null shown as 0.0.
     */
    public final void setOrder(BatchPositionMessage order) {
        this.order = order;
        this.lotList.add(order.getOrderId());
        dialog.getLookupField().setItems(false, ItemListFactory.getInstance().createItems(order.getLots(), false));
        dialog.getQuantityField().setText(order.getQuantity() == null ? "0.0" : order.getQuantity());
    }

    /**
     * Keeps the sheet, then walks its items from the end. It keeps only those whose looked-up
     * message has type J, and stops after keeping one whose sheet item has type M. An M item whose
     * message is not J does not stop the walk. For example, items A(J), B(J, item M), C(J) give C,
     * then B, and A is never reached.
     */
    public final void setRequirementSheet(ItemRecord sheet) {
        this.requirementSheet = sheet;
        int i;
        JobItem jobItem;
        JobCreatedMessage jobCreated;
        Vector vector = new Vector();
        // Walk the sheet backwards, collecting jobs until an item of type "M" is reached
        for (i = this.requirementSheet.getItems().size() - 1; i >= 0; i--) {
            jobItem = (JobItem) this.requirementSheet.getItems().elementAt(i);
            jobCreated = this.appContext.findItem(jobItem.getJobId());
            if (jobCreated.getType().equals("J")) {
                vector.add(jobCreated);
                if (jobItem.getType().equals("M")) {
                    break;
                }
            }
        }
        // In requirement-sheet mode, each kept job replaces the lookup list with its detail
        // labels. The list shown is therefore the last job in the vector, the earliest one the
        // walk reached, and the quantity resets to 1.00.
        for (Object item : vector) {
            jobCreated = (JobCreatedMessage) item;
            if (this.action != null && this.action.trim().equals("GENERATE_REQUIREMENT_SHEET")) {
                ArrayList list = new ArrayList();
                for (Object detail : jobCreated.getDetails()) {
                    DetailRecord detailer = (DetailRecord) detail;
                    list.add(AppContext.getContext().getItemCatalog().formatLabel(detailer.getItemId(), detailer.getBatchId(), detailer.getJobId()));
                }
                dialog.getLookupField().setItems(list);
                dialog.getQuantityField().setText("1.00");
            }
        }
    }

    /**
     * Stores the caller's Vector itself. Relation submit and generateBarcodes change its elements
     * in place.
     */
    public final void setSelectedItems(Vector selectedItems) {
        this.selectedItems = selectedItems;
    }
}
