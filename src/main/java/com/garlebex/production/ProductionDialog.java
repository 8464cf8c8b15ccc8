/*
 * Runs one shared production panel in six modes, chosen by the action string: sending a name
 * update that links the current user's item to a chosen worker, choosing an out item for job rows,
 * entering a card, attaching a lot, requesting the unclear-stock report for a group, and
 * allocating lots to a user. open sets titles and the lookup list for the mode. setSelectedItems
 * stores the rows to work on and, for OUT_ITEM, EC and ATTACH_LOT, builds the lookup entries from
 * them. submit checks the pick and sends a message through MessageHub. close removes the
 * UNCLEAR_STOCK listener that open registers and drops the singleton.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.commonUI.ProductionPanel;
import com.as.common.BatchItem;
import com.as.common.DetailRecord;
import com.as.common.JobItem;
import com.as.common.BatchReference;
import com.as.common.LotAllocation;
import com.as.common.SelectedLot;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemNameUpdate;
import com.as.common.messages.EcMessage;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.GroupListener;
import com.as.interfaces.ItemUpdateListener;
import com.as.interfaces.ProductionPanelListener;
import com.as.interfaces.RenameListener;
import com.as.common.messages.GroupUpdateMessage;
import com.as.common.messages.ClientDeleteMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import java.util.stream.Collectors;
import javax.swing.JOptionPane;

/**
 * Singleton controller for the panel. It also receives group and rename callbacks, and the group
 * update callbacks refill the lookup list whichever mode is open.
 */
public final class ProductionDialog implements GroupListener, RenameListener, ItemUpdateListener, ProductionPanelListener {

    private MessageHub appContext;
    private ProductionPanel dialog;
    private String action;
    private static ProductionDialog instance = null;
    private FieldValidator formHelper = new FieldValidator();
    private Vector selectedItems;
    private ArrayList itemLabels;
    /**
     * Public, and must be set before open or submit in BMW mode, which read its user id, item id
     * and name.
     */
    public BatchItem user;
    private JobCreatedMessage job;
    /**
     * Maps each detail label shown in OUT_ITEM mode to its DetailRecord. It stays null until
     * setSelectedItems first runs in that mode.
     */
    private Hashtable<String, DetailRecord> lotByLabel = null;
    private DetailRecord selectedLot;
    /**
     * Last lot id chosen. OUT_ITEM submit sets it, and ATTACH_LOT sends whatever value it
     * currently holds.
     */
    private long lotId = 0;
    /**
     * Quantity of a job row in OUT_ITEM mode, sent as the reference id.
     */
    private long lotQty = 0;
    /**
     * Group text taken from the field in UNCLEAR_STOCK submit, or set by setGroup.
     */
    private String group;

    /**
     * Returns the one controller, building and showing a new panel on the first call and after
     * close has cleared the field.
     */
    public static ProductionDialog getInstance() {
        if (instance == null) {
            instance = new ProductionDialog(MessageHub.getInstance());
        }
        return instance;
    }

    /**
     * Asks the hub's helper for a panel wired back to this listener, centres it and shows it.
     */
    private ProductionDialog(MessageHub appContext) {
        this.appContext = appContext;
        dialog = this.appContext.getHelper().getProductionPanel(this);
        dialog.setLocation(ComponentUtil.center(dialog.getSize()));
        dialog.setVisible(true);
    }

    /**
     * Sets labels, title and lookup list for the action. After any branch, including an unknown
     * action, it packs the panel and requests focus.
     */
    public final void open(String action) {

        this.action = action;

        if (this.action.trim().equals("BMW")) {
            dialog.getBorderPanel().setBorder(MessageHub.createTitledBorder("Modify Account"));
            dialog.setTitle("Modify Account");
            CostRecord costRecord;
            // The worker list is filled only when the current user's worker record has a
            // department id above 0. Otherwise the list keeps whatever it held.
            if ((costRecord = this.appContext.getWorkerById(this.user.getUserId())).getDepartmentId() > 0) {
                dialog.getLookupField().setItems(ItemListFactory.getInstance().createItemList(this.appContext.getItemsByGroup(costRecord.getDepartmentId()), false));
            }

        } else if (this.action.trim().equals("OUT_ITEM")) {
            dialog.getBorderPanel().setBorder(MessageHub.createTitledBorder("Define Out Item"));
            dialog.getLabel().setText("Out Item");
            dialog.setTitle("Define OutItem");
            // itemLabels is filled by setSelectedItems, which also puts them in the list.
            dialog.getLookupField().setItems(itemLabels);

        } else if (this.action.trim().equals("EC")) {
            dialog.getBorderPanel().setBorder(MessageHub.createTitledBorder("Enter Card"));
            dialog.getLabel().setText("Lot No :");
            dialog.setTitle("Enter Card");

        } else if (this.action.trim().equals("ATTACH_LOT")) {
            dialog.getBorderPanel().setBorder(MessageHub.createTitledBorder("Attach Lot"));
            dialog.getLabel().setText("Lot No :");
            dialog.setTitle("Attach Lot");

        } else if (this.action.trim().equals("UNCLEAR_STOCK")) {
            dialog.setHeader("UNCLEAR_STOCK");
            dialog.setTitle("UNCLEAR_STOCK :www.sample-vendor.example");
            dialog.getLabel().setText("Group");
            ArrayList list;
            (list = AppContext.getContext().getGroupNames()).add("All Groups");
            dialog.getLookupField().setItems(list);
            dialog.getLookupField().setVisibleRows(10);
            // Registers this object for UNCLEAR_STOCK updates; close unregisters it.
            AppContext.getContext().addListener("UNCLEAR_STOCK", this);
        } else if (this.action.trim().equals("ALLOCATE_LOTS_TO_USER")) {
            dialog.setHeader("Select User");
            dialog.setTitle("www.sample-vendor.example");
            dialog.getLabel().setText("User");
            // Only users whose type is P are offered for allocation.
            dialog.getLookupField().setItems(ItemListFactory.getInstance().createUserItems(AppContext.getContext().getUsers().stream().filter(
                    user -> user.getType().equals("P")).collect(Collectors.toCollection(Vector::new))));
            dialog.getLookupField().field.requestFocus();
            dialog.setVisible(true);
        }
        dialog.pack();
        dialog.requestFocus();
    }

    /**
     * Dispatches on the action. The BMW, OUT_ITEM, UNCLEAR_STOCK and EC branches reset the panel
     * after sending, ATTACH_LOT leaves it as it is, and ALLOCATE_LOTS_TO_USER disposes it.
     */
    public final void submit() {

        if (action.trim().equals("BMW")) {

            // A blank worker name is rejected before any lookup, so getWorkerByName is never called
            // with an empty string.
            if (dialog.getLookupField().getText().trim().length() == 0) {
                Dialogs.showMessage(AppContext.getContext().getFrame(), "Please select any Worker");
                dialog.getLookupField().field.requestFocus();
                return;
            }
            ItemNameUpdate nameUpdate;
            (nameUpdate = new ItemNameUpdate()).setItemId(this.user.getItemId());
            nameUpdate.setOldName(this.user.getName());
            nameUpdate.setLtId(this.appContext.getWorkerByName(dialog.getLookupField().getText()).getId());
            nameUpdate.setUserId(this.user.getUserId());
            nameUpdate.setModuleName("PRD");
            this.appContext.sendMessage(nameUpdate);
            dialog.getLookupField().setText("");
            dialog.reset();
            return;

        } else if (action.trim().equals("OUT_ITEM")) {

            // With exactly one selected row and an empty field, the user may confirm a change with
            // no out item. For a J job row, lotId is sent as 0 and lotQty as that row's quantity.
            // Declining returns without sending.
            if (selectedItems != null && selectedItems.size() == 1 && dialog.getLookupField().getText().trim().length() == 0) {
                int result;
                if ((result = Dialogs.showConfirm(dialog, "Do you really want to change item.", "Change")) == JOptionPane.YES_OPTION) {

                    LotActionMessage actionMessage = new LotActionMessage();

                    for (int index = 0; index < selectedItems.size(); index++) {

                        JobItem item = (JobItem) (selectedItems.elementAt(index));
                        this.job = this.appContext.findItem(item.getItemId());

                        if (this.job.getType().equals("J")) {

                            this.lotId = 0;
                            this.lotQty = item.getQuantity();
                        }
                    }
                    actionMessage.setLotId(this.lotId);
                    actionMessage.setReferenceId(this.lotQty);
                    actionMessage.setItems(selectedItems);
                    actionMessage.setAction("OUT_ITEM");

                    this.appContext.sendMessage(actionMessage);
                    dialog.reset();
                    return;
                }
                return;
            }

            if (!FieldValidator.validate(dialog.getLookupField(), "Out Item")) {
                return;
            }
            LotActionMessage actionMessage = new LotActionMessage();
            // For each J row, the lot is looked up from the one typed label, so all J rows share
            // that lot. With several J rows, lotQty ends as the last row's quantity. Rows of other
            // types change nothing, leaving the previous lotId and lotQty in place.
            for (int index = 0; index < selectedItems.size(); index++) {

                JobItem item = (JobItem) (selectedItems.elementAt(index));
                this.job = this.appContext.findItem(item.getItemId());

                if (this.job.getType().equals("J")) {

                    // The label must be one collected by setSelectedItems; typed text not in
                    // lotByLabel gives null and the user is asked to pick again.
                    this.selectedLot = (lotByLabel.get(dialog.getLookupField().field.getText()));
                    if (this.selectedLot == null) {
                        Dialogs.showMessage(AppContext.getContext().getFrame(), "Please select any Out Item");
                        dialog.getLookupField().field.requestFocus();
                        return;
                    }
                    this.lotId = this.selectedLot.getLotId();
                    this.lotQty = item.getQuantity();
                }
            }
            actionMessage.setLotId(this.lotId);
            actionMessage.setReferenceId(this.lotQty);
            actionMessage.setItems(selectedItems);
            actionMessage.setAction("OUT_ITEM");

            this.appContext.sendMessage(actionMessage);
            dialog.reset();
            return;

        } else if (action.trim().equals("UNCLEAR_STOCK")) {

            group = FieldValidator.validate(dialog.getLookupField());
            ReportRequest request = new ReportRequest();

            // "All Groups" is the sentinel added in open() and maps to id 0; any other name must
            // resolve through getGroupByName.
            if (group.equals("All Groups")) {

                request.setGroupId(0);
            } else {

                request.setGroupId(this.appContext.getGroupByName(dialog.getLookupField().getText()).getId());
            }
            request.setParam(0);
            request.setReportType(2L);
            request.setAmount(BigDecimal.ZERO);
            request.setModuleName("PRD");
            request.setFlag(false);
            request.setReportName("UNCLEAR_STOCK");
            MessageHub.getInstance().sendMessage(request);
            dialog.reset();

        } else if (action.trim().equals("EC")) {
            if (!FieldValidator.validate(dialog.getLookupField(), "Lot Name :")) {
                return;
            }
            EcMessage ecMessage = new EcMessage();
            BatchReference reference;
            // With no selection, the EC message is still sent, only without a card id.
            if ((reference = (BatchReference) dialog.getLookupField().getSelected()) != null) {
                ecMessage.setCardId(reference.getLotId());
            }
            ecMessage.setType("LJC_EC");
            this.appContext.sendMessage(ecMessage);
            dialog.reset();
        } else if (action.trim().equals("ATTACH_LOT")) {

            if (!FieldValidator.validate(dialog.getLookupField(), "Lot Name :")) {
                return;
            }

            BatchReference reference;
            if ((reference = (BatchReference) dialog.getLookupField().getSelected()) == null) {
                return;
            }
            LotActionMessage actionMessage = new LotActionMessage();
            // The lot id comes from the field that only OUT_ITEM submit sets, and the selected lot
            // travels as the reference id.
            actionMessage.setLotId(this.lotId);
            actionMessage.setReferenceId(reference.getLotId());
            actionMessage.setAction("ATTACH_LOT");
            actionMessage.setModuleName("PRD");

            this.appContext.sendMessage(actionMessage);
        } else if (action.trim().equals("ALLOCATE_LOTS_TO_USER")) {

            if (!FieldValidator.validate(dialog.getLookupField(), "Lot Name :")) {
                return;
            }
            LotAllocation allocation;
            if ((allocation = (LotAllocation) dialog.getLookupField().getSelected()) == null) {
                return;
            }

            LotActionMessage actionMessage = new LotActionMessage();
            actionMessage.setReferenceId(allocation.getLotId());
            // Joins the selected lot names with commas and drops the final comma. For example,
            // lots L1 and L2 give "L1,L2," and then "L1,L2". A null or empty selection gives an
            // empty string.
            String lotString = new String();
            if (this.selectedItems == null) {
                lotString = "";
            } else {
                for (Object obj : selectedItems) {
                    SelectedLot lot = (SelectedLot) obj;
                    lotString = lotString + lot.getLotName() + ",";
                }
                if (lotString.trim().endsWith(",")) {
                    lotString = lotString.substring(0, lotString.length() - 1);
                }
            }
            actionMessage.setItemList(lotString);
            actionMessage.setAction("ALLOCATE_LOTS_TO_USER");
            actionMessage.setModuleName("PRD");

            this.appContext.sendMessage(actionMessage);

            dialog.dispose();
        }
    }

    /**
     * Unregisters the UNCLEAR_STOCK listener when in that mode and clears the singleton so
     * getInstance builds a new panel. The panel itself is not disposed here.
     */
    public final void close() {
        if (action != null && action.trim().equals("UNCLEAR_STOCK")) {
            AppContext.getContext().removeListener("UNCLEAR_STOCK");
        }
        instance = null;
    }

    /**
     * Keeps the caller's Vector and, depending on the action set by open, turns it into lookup
     * entries. open must run first, because with no action only the field is stored.
     */
    public final void setSelectedItems(Vector selected) {

        this.selectedItems = selected;
        if (action != null && action.equals("OUT_ITEM")) {

            // The list and the table are reused and emptied, so labels from an earlier selection
            // do not carry over.
            if (itemLabels == null) {
                itemLabels = new ArrayList();
            } else {
                itemLabels.clear();
            }
            if (lotByLabel == null) {
                lotByLabel = new Hashtable<>();
            } else {
                lotByLabel.clear();
            }
            // Collect the labels of the job details and remember the detail behind each label
            for (int i = 0; i < this.selectedItems.size(); i++) {
                JobItem item;
                if ((item = (JobItem) this.selectedItems.elementAt(i)) != null) {
                    this.job = this.appContext.findItem(item.getItemId());
                    if (this.job != null && this.job.getType().equals("J")) {
                        String label;
                        Vector vector = this.job.getDetails();
                        for (int j = 0; j < vector.size(); j++) {

                            DetailRecord detailer = (DetailRecord) (vector.elementAt(j));
                            label = AppContext.getContext().getItemCatalog().formatLabel(detailer.getItemId(), detailer.getBatchId(), detailer.getJobId());
                            // A repeated label appears once in the list, but put keeps the latest
                            // detail, so that label maps to the detail seen last.
                            if (!itemLabels.contains(label)) {
                                itemLabels.add(label);
                            }
                            lotByLabel.put(label, detailer);
                        }
                    }
                }
            }
            dialog.getLookupField().setItems(itemLabels);
            return;
        }

        if (action != null && action.trim().equals("EC")) {
            dialog.getLookupField().setItems(ItemListFactory.getInstance().createItems(this.selectedItems, false));
        } else if (action != null && action.equals("ATTACH_LOT")) {
            // The converted references are built and the list is filled from them
            Vector vector = new Vector();
            // Each SelectedLot is copied field by field into a new BatchReference, the type that
            // submit casts the selection to in ATTACH_LOT mode.
            for (Object obj : this.selectedItems) {
                SelectedLot lot = (SelectedLot) obj;
                BatchReference reference;
                (reference = new BatchReference()).setLotName(lot.getLotName());
                reference.setItemName(lot.getItemName());
                reference.setQuantity(lot.getQuantity());
                reference.setLotId(lot.getLotId());
                reference.setJobId(lot.getJobId());
                vector.add(reference);
            }
            dialog.getLookupField().setItems(ItemListFactory.getInstance().createItems(vector, false));
        }
    }

    /**
     * Refills the list with group names; unlike open, it adds no "All Groups" entry.
     */
    public final void clientitemgroupupdatereceived(GroupUpdateMessage groupUpdateMessage) {
        dialog.getLookupField().setItems(AppContext.getContext().getGroupNames());
    }

    /**
     * Shows the given name in the field. UNCLEAR_STOCK submit reads the field again and overwrites
     * the stored group.
     */
    public final void setGroup(String groupName) {
        this.group = groupName;
        dialog.getLookupField().setText(groupName);
    }

    /**
     * Refills the list from the ReferenceLists groups rather than the app context group names.
     */
    public final void clientgroupupdatereceived(GroupUpdateMessage groupUpdateMessage) {
        dialog.getLookupField().setItems(ReferenceLists.getInstance().getGroups());
    }

    public final void clientgrouprenamereceived(ClientDeleteMessage clientDeleteMessage) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
