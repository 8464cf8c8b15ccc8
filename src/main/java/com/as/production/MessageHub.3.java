package com.as.production;

import com.as.actions.BatchMaterialReportAction;
import com.as.actions.BatchRegisterAction;
import com.as.actions.ConsumableGoods;
import com.as.actions.DailyRegisterAction;
import com.as.actions.EnterCardAction;
import com.as.actions.FinishedStoreReportAction;
import com.as.actions.IssueSlipAction;
import com.as.actions.ItemInProductionAction;
import com.as.actions.JobWagesRegister;
import com.as.actions.LotInformationAction;
import com.as.actions.QualitySlipAction;
import com.as.actions.RawMaterialAction;
import com.as.actions.ReturnSlipAction;
import com.as.actions.UnclearStockAction;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientModule;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.client.asui.common.ProductionDataCache;
import com.as.common.JobItem;
import com.as.common.messages.BatchInfo;
import com.as.common.messages.GroupedEntry;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.ProductionDataMessage;
import com.as.common.messages.ProductionTreeData;
import com.as.common.messages.UpdateResponse;
import com.as.common.messages.WorkOrderResponse;
import com.as.common.utils.VectorUtils;
import com.as.interfaces.ToolbarActions;
import com.as.interfaces.cellRenderer.ExplorerNode;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;
import javax.swing.SwingUtilities;

import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;
import org.openide.util.actions.SystemAction;

public final class MessageHub implements ClientModule {

    private static MessageHub instance;
    private BigDecimal amount;
    private ProductionController controller;
    public String title = "";
    public Hashtable<Long, ItemRecord> messagesById = new Hashtable<>();
    public Hashtable<String, ItemRecord> messagesByName = new Hashtable<>();
    private Vector<ItemRecord> messageList = null;
    private Hashtable lookupTable;
    private Vector records;
    private Vector<MachineRecord> items;
    private Hashtable<String, MachineRecord> entriesByName;
    private Hashtable<Long, MachineRecord> itemsById;
    private Vector<BatchInfo> batchList;
    public Hashtable<Long, ExplorerNode> nodesById;
    private Map<Long, String> namesById;

    private void handleDeliveryModeResponse(final UpdateResponse response) {
        // Only the client that sent the delivery mode change is notified. A null key, or a
        // response meant for another client, is ignored without a message.
        if (response.getKey() != null && response.getKey().equals("PRD_DMode") && response.isOriginalClient()) {
            // A response id of 20 means success; any other id for this key is shown as a failure.
            if (response.getResponse_id() == 20) {
                Dialogs.showInfo(AppContext.getInstance().getMainWindow(), "Delivery Mode Updated Successfully");
                return;
            }
            Dialogs.showError(AppContext.getInstance().getMainWindow(), "Delivery Mode Updation Failed");
        }
    }

    private void handleWorkOrderResponse(final WorkOrderResponse response) {
        // For each key, only the listed success and failure ids show a dialog. Any other id, or an
        // unknown key, shows nothing. Add and update share ids 447 and 448.
        if (response.getMsg_key() != null && response.getMsg_key().equals("UPDATE_WO_IN_ITEM")) {
            if (response.getResponse_id() == 447) {
                Dialogs.showInfo(AppContext.getInstance().getMainWindow(), "Work Order Updated Successfully");
            } else if (response.getResponse_id() == 448) {
                Dialogs.showError(AppContext.getInstance().getMainWindow(), "Work Order Updation Failed");
            }
        } else if (response.getMsg_key() != null && response.getMsg_key().equals("REMOVE_WO_IN_ITEM")) {
            if (response.getResponse_id() == 538) {
                Dialogs.showInfo(AppContext.getInstance().getMainWindow(), "Work Order Deleted Successfully");
            } else if (response.getResponse_id() == 539) {
                Dialogs.showError(AppContext.getInstance().getMainWindow(), "Work Order Deletion Failed");
            }
        } else if (response.getMsg_key() != null && response.getMsg_key().equals("ADD_WO_IN_ITEM")) {
            if (response.getResponse_id() == 447) {
                Dialogs.showInfo(AppContext.getInstance().getMainWindow(), "Work Order Added Successfully");
            } else if (response.getResponse_id() == 448) {
                Dialogs.showError(AppContext.getInstance().getMainWindow(), "Work Order Added Failed");
            }
        }
    }

    /**
     * Each toolbar action is enabled according to its own permission number. The finished store,
     * raw material and consumable goods actions are always enabled, whatever the user's
     * permissions.
     */
    private void registerProductionActions() {
        ToolbarActions.register(BatchMaterialReportAction.class,
                AppContext.getInstance().hasPermission(132), "Production");
        ToolbarActions.register(BatchRegisterAction.class,
                AppContext.getInstance().hasPermission(150), "Production");
        ToolbarActions.register(DailyRegisterAction.class,
                AppContext.getInstance().hasPermission(154), "Production");
        ToolbarActions.register(IssueSlipAction.class,
                AppContext.getInstance().hasPermission(81), "Production");
        ToolbarActions.register(JobWagesRegister.class,
                AppContext.getInstance().hasPermission(152), "Production");
        ToolbarActions.register(QualitySlipAction.class,
                AppContext.getInstance().hasPermission(82), "Production");
        ToolbarActions.register(ReturnSlipAction.class,
                AppContext.getInstance().hasPermission(84), "Production");
        final FinishedStoreReportAction finishedStoreAction = SystemAction.get(FinishedStoreReportAction.class);
        finishedStoreAction.setEnabled(true);
        final RawMaterialAction rawMaterialAction = SystemAction.get(RawMaterialAction.class);
        rawMaterialAction.setEnabled(true);
        ToolbarActions.register(ItemInProductionAction.class,
                AppContext.getInstance().hasPermission(134), "Production");
        ToolbarActions.register(UnclearStockAction.class,
                AppContext.getInstance().hasPermission(317), "Production");
        ToolbarActions.register(LotInformationAction.class,
                AppContext.getInstance().hasPermission(145), "Production");
        ToolbarActions.register(EnterCardAction.class,
                AppContext.getInstance().hasPermission(431), "Production");
        final ConsumableGoods action = SystemAction.get(ConsumableGoods.class);
        action.setEnabled(true);
    }

    private void loadProductionData(final ProductionDataMessage productionData) {
        // This fails with a NullPointerException if no toolbar named "Production" exists in the
        // pool.
        final Toolbar toolbar = ToolbarPool.getDefault().findToolbar("Production");
        toolbar.setVisible(true);
        // Users of type A, M or O get the production actions unless the access mode is 3
        if ((AppContext.getInstance().getUserType() != null && AppContext.getInstance().getUserType().equals("A"))
                || (AppContext.getInstance().getUserType() != null && AppContext.getInstance().getUserType().equals("M"))
                || (AppContext.getInstance().getUserType() != null && AppContext.getInstance().getUserType().equals("O"))) {
            if (AppContext.getInstance().getSettings().getAccessMode() != 3) {
                SwingUtilities.invokeLater(() -> registerProductionActions());
            }
        }
        if (productionData.getProductionConfig() != null) {
            AppContext.getInstance().setProductionConfig(productionData.getProductionConfig());
        }
        // Each step below runs only when its vector is non-empty, so any part absent from the
        // message leaves the state from earlier loads untouched rather than clearing it.
        if (VectorUtils.notEmpty(new Vector[]{productionData.getJobs()})) {
            for (final JobCreatedMessage job : (Vector<JobCreatedMessage>) (Vector) productionData.getJobs()) {
                this.getKeyedValues().put(job.getId(), job.getName(), job);
                if (job.getSis_id() > 0L) {
                    AppContext.getInstance().addSisJob(job.getId());
                }
            }
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getJobItems()})) {
            final Map<Long, Vector> itemsByJobId = new HashMap<>();
            productionData.getJobItems().forEach(jobItem -> itemsByJobId.computeIfAbsent(jobItem.getJobId(), k -> new Vector<>()).add(jobItem));
            for (final Map.Entry<Long, Vector> entry : itemsByJobId.entrySet()) {
                final JobCreatedMessage jc;
                // Job items for a job id with no known job are dropped. The lookup only sees jobs
                // put in by the loop above, so that loop must stay first.
                if ((jc = this.findItem(entry.getKey())) != null) {
                    jc.setItems(entry.getValue());
                }
            }
        }
        // Lines are built in three passes: group details and entries by line id, attach them to
        // each line, then group the lines by job id. Lines must be grouped after their entries and
        // details are set, because the job receives the same line objects.
        final Map<Long, Vector> detailsByLine = new HashMap<>();
        final Map<Long, Vector> groupOfLines = new HashMap<>();
        final Map<Long, Vector> entriesByLine = new HashMap<>();
        if (VectorUtils.notEmpty(new Vector[]{productionData.getLineDetails()})) {
            productionData.getLineDetails().forEach(detail -> detailsByLine.computeIfAbsent(detail.getLineId(), k -> new Vector<>()).add(detail));
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getLineEntries()})) {
            productionData.getLineEntries().forEach(lineEntry -> entriesByLine.computeIfAbsent(lineEntry.getLineId(), k -> new Vector<>()).add(lineEntry));
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getJobLines()})) {
            productionData.getJobLines().forEach(line -> {
                // A line with no entries or no details gets null from the map lookup, not an empty
                // vector, so readers of a line must handle null.
                line.setEntries(entriesByLine.get(line.getId()));
                line.setDetails(detailsByLine.get(line.getId()));
                groupOfLines.computeIfAbsent(line.getJobId(), k -> new Vector<>()).add(line);
            });
        }
        // Lines whose job id matches no known job are dropped without notice. The jobs loop above
        // must run first, or every lookup here finds nothing.
        for (final Map.Entry<Long, Vector> entry : groupOfLines.entrySet()) {
            final Vector lines = entry.getValue();
            final JobCreatedMessage jobCreatedMessage;
            if ((jobCreatedMessage = this.findItem(entry.getKey())) != null) {
                jobCreatedMessage.setLines(lines);
            }
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getMachines()})) {
            for (final MachineRecord entry2 : (Vector<MachineRecord>) (Vector) productionData.getMachines()) {
                // The machine vector and both of its indexes are created together on first use, so
                // all three are either null or present. Machines are appended, so loading the same
                // machine twice gives two vector entries, while the id and name maps keep only the
                // last one.
                if (this.items == null) {
                    this.items = new Vector<>();
                    this.entriesByName = new Hashtable<>();
                    this.itemsById = new Hashtable<>();
                }
                this.items.add(entry2);
                this.itemsById.put(entry2.getId(), entry2);
                this.entriesByName.put(entry2.getName(), entry2);
            }
        }
        // Machine details are attached after all machines are indexed, because the lookup by id
        // depends on the index filled just above.
        if (VectorUtils.notEmpty(new Vector[]{productionData.getMachineDetails()})) {
            final Map<Long, Vector> listByItemId = new HashMap<>();
            productionData.getMachineDetails().forEach(detail -> listByItemId.computeIfAbsent(detail.getMachineId(), k -> new Vector<>()).add(detail));
            listByItemId.entrySet().forEach(group -> {
                final MachineRecord machine;
                if ((machine = this.getEntryById(group.getKey())) != null) {
                    machine.setDetails(group.getValue());
                }
            });
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getItems()})) {
            for (final ItemRecord st : (Vector<ItemRecord>) (Vector) productionData.getItems()) {
                // Each item's codes are passed to the shared code registry before the item is
                // indexed here.
                AppContext.getInstance().getCodeRegistry().register(st.getCodes(), new Function[]{JobItem::getCode});
                this.messagesById.put(st.getId(), st);
                // The name key is trimmed, so lookups by name must trim too. Two items whose names
                // differ only in surrounding spaces share one key, and the later item wins.
                this.messagesByName.put(st.getName().trim(), st);
                // The item list is appended on every load, like the machine list, while the two
                // maps replace entries that have the same key.
                if (this.messageList == null) {
                    this.messageList = new Vector<>();
                }
                this.messageList.add(st);
            }
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getGroupedEntries()})) {
            for (final GroupedEntry entry : (Vector<GroupedEntry>) (Vector) productionData.getGroupedEntries()) {
                // Entries with a null key are skipped. Keys are trimmed, so entries whose keys
                // differ only in surrounding spaces end up in one group.
                if (entry != null && entry.getKey() != null) {
                    final String key = entry.getKey().trim();
                    if (this.getMessagesByKey().containsKey(key)) {
                        this.getMessagesByKey().get(key).add(entry);
                    }
                    else {
                        final Vector<GroupedEntry> list = new Vector<>();
                        list.add(entry);
                        this.getMessagesByKey().put(key, list);
                    }
                }
            }
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getEntryDetails()})) {
            final Map<Long, Vector> itemDetailsByEntryId = new HashMap<>();
            productionData.getEntryDetails().forEach(detail -> itemDetailsByEntryId.computeIfAbsent(detail.getEntryId(), k -> new Vector<>()).add(detail));
            itemDetailsByEntryId.entrySet().forEach(this::handleEntryGroup);
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getBatches()})) {
            // The vector created here is replaced on the next line by the one in the message, so
            // the field ends up holding the message's own batch vector.
            if (this.batchList == null) {
                this.batchList = new Vector<>();
            }
            this.batchList = productionData.getBatches();
        }
        final MainExplorerTopComponent topComponent;
        // The production tree is rebuilt only when the explorer is already open.
        if ((topComponent = MainExplorerTopComponent.findInstance()).isOpened()) {
            topComponent.createTreeForProduction(new ProductionTreeData());
        }
        // The cache is refreshed and the rate validator loaded before the value for key 0 is read.
        // Reading before the load could see stale or missing data.
        ProductionDataCache.refresh();
        RateValidator.load();
        ProductionDataCache.update(0L, RateValidator.getValue(0L).toString());
    }

}
