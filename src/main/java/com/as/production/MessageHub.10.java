package com.as.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientMessageHandler;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.common.ResponsePublisher;
import com.as.common.BatchRecord;
import com.as.common.BatchReference;
import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;
import com.as.common.JobItem;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.ItemGroupEntry;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.WorkOrderResponseMessage;
import com.as.interfaces.ClientListener;
import com.as.interfaces.ClientUpdateListener;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DepartmentListener;
import com.as.interfaces.ExplorerListener;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.JobListener;
import com.as.interfaces.SlipCreatedListener;
import com.as.interfaces.cellRenderer.ExplorerNode;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Routes production messages to listeners and windows and keeps lookups over
 * the cached items, entries and allocations.
 */
public final class MessageHub implements ClientMessageHandler {
    private static MessageHub instance;
    private BigDecimal amount;
    private IssueSlipFrame helper;
    public String title = "";
    public Hashtable<Long, ItemRecord> messagesById = new Hashtable<>();
    private Hashtable<String, Vector<ItemGroupEntry>> itemsByGroup = null;
    public Hashtable<String, ItemRecord> messagesByName = new Hashtable<>();
    private Vector<ItemRecord> messageList = null;
    private Hashtable pending;
    private Hashtable cache;
    private Hashtable callbacks;
    private Vector entries;
    private Vector<MachineRecord> items;
    private Hashtable<String, MachineRecord> entriesByName;
    private Hashtable<Long, MachineRecord> itemsById;
    private Vector<JobRateMessage> batchList;
    public Hashtable<Long, ExplorerNode> renderersById;
    private Map<Long, String> namesById;

    /**
     * Dispatches on the response id. Window updates happen only on the client that sent the
     * request, while publishing happens on every client.
     */
    private void handleResponse(WorkOrderResponseMessage response) {
        switch (response.getResponse_id()) {
        case 34:
            // The submit button is re-enabled only for the "WOR" and "WORA" request codes. The
            // null check comes first so a response without a code skips the equals calls.
            if (response.isOriginalClient() && response.getRequestCode() != null
                    && (response.getRequestCode().equals("WOR") || response.getRequestCode().equals("WORA"))) {
                WorkOrdersTopComponent cmp = WorkOrdersTopComponent.findInstance();
                cmp.setSubmitButton(true);
            }
            // falls through so the work order view also receives the response
        case 448:
            if(response.isOriginalClient()){
                WorkOrdersTopComponent cmp = WorkOrdersTopComponent.findInstance();
                if (cmp.isOpened())
                    cmp.setWorkOrderResponse(response);
            }
            break; 
        case 447:
            if (response.isOriginalClient()) {
                WorkOrdersTopComponent cmp = WorkOrdersTopComponent.findInstance();
                if (cmp.isOpened())
                    cmp.setWorkOrderResponse(response);
            }
            // Every client publishes this response, not just the one that sent the request.
            ResponsePublisher.publish(response);
            break; 
        case 538:
            if (response.isOriginalClient()) {
                final Work_Order_Detail_TopComponent cmp = Work_Order_Detail_TopComponent.findInstance();
                if(cmp.isOpened())
                    cmp.setWorkOrderResponse(response);
            }
            ResponsePublisher.publish(response);
            break;
        case 539:
            if (response.isOriginalClient()) {
                final Work_Order_Detail_TopComponent cmp = Work_Order_Detail_TopComponent.findInstance();
                if(cmp.isOpened())
                    cmp.setWorkOrderResponse(response);
            }
            break;
        case 764:
            if (response.isOriginalClient()) {
                // Only the requesting client sees the confirmation dialog. Other clients only get
                // the published response.
                Dialogs.showMessage(AppContext.getInstance().getMainWindow(),
                        "Wages Generated Successfuly.  ");
            }
            ResponsePublisher.publish(response);
            break;
        case 765:
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainWindow(),
                        "Wages Generated Failed.  \n" + (response.getFailMessage() != null? response.getFailMessage(): ""));

            }
        default:
            break;
        }
    }

    /**
     * Sends a machine record to every registered production listener. Type 160 and unknown types
     * are reported as changes. Type 161 is reported as an addition.
     */
    private void dispatchEntry(MachineRecord record) {
        switch (record.getMessageType()) {
        case 160:
            // Assumes at least one listener has been added, since the listener table is created
            // lazily in addListener.
            for (Enumeration listeners = pending.elements(); listeners.hasMoreElements();) {
                ProductionEventListener listener = (ProductionEventListener) listeners.nextElement();
                listener.machineChanged(record);
            }
            break;

        case 161:
            // a newly created record is cached before the listeners hear of it
            if (items == null) {
                items = new Vector<>();
                entriesByName = new Hashtable<>();
                itemsById
                        = new Hashtable<>();
            }
            items.addElement(record);
            // Registering by id and by name as well keeps getEntryById and getEntryByName in step
            // with getEntries. A later record with the same name replaces the earlier one in the
            // name index only.
            itemsById.put(record.getId(), record);
            entriesByName.put(record.getName(), record);
            for (Enumeration listeners = pending.elements(); listeners.hasMoreElements();) {
                ProductionEventListener listener = (ProductionEventListener) listeners.nextElement();
                listener.machineAdded(record);
            }

            break;

        default:
            for (Enumeration listeners = pending.elements(); listeners.hasMoreElements();) {
                ProductionEventListener listener = (ProductionEventListener) listeners.nextElement();
                listener.machineChanged(record);
            }

            break;
        }
    }

    /**
     * Applies a department group message. Type 137 adds a group and type 273 modifies one. Types
     * 272 and 274 report failed modifications, and type 145 reports a failed creation.
     */
    private void handleDepartmentMessage(DeptGroupMessage message) {
        if (message.getMessageType() == 137) {

            // The shared departments list is reloaded before the local caches change.
            ReferenceLists.getInstance().reload("DepartmentsList");

            BatchRecord record = new BatchRecord();
            record.setId(message.getId());
            record.setName(message.getName());
            record.setCode(message.getCode());
            record.setDescription(message.getDescription());
            record.setParentId(message.getParentId());
            record.setLevel(message.getLevel());
            record.setAlias(message.getAlias());
            record.setShortName(message.getShortName());
            record.setStatus(message.getStatus());
            record.setRemarks(message.getRemarks());
            // getCompanyId must not be null here, because longValue() is called on it.
            record.setCompanyId(message.getCompanyId().longValue());
            record.setCreatedBy(message.getCreatedBy());
            record.setModifiedBy(message.getModifiedBy());
            // The group goes into the list, the id index and the name index together, so
            // hasDepartmentName sees it at once.
            AppContext.getInstance().getDepartmentGroups().addElement(record);
            AppContext.getInstance().getDepartmentGroupsById().put(record.getId(), record);
            AppContext.getInstance().getDepartmentGroupsByName().put(record.getName(), record);

            Enumeration enumeration = AppContext.getInstance().getDeptGroupListeners().elements();
            while (enumeration.hasMoreElements()) {
                ClientListener listener = (ClientListener) enumeration.nextElement();
                listener.createDeptGroupSucessfull(message);
            }
        } else if (message.getMessageType() == 273) {

            ReferenceLists.getInstance().reload("DepartmentsList");

            // Stays empty, so listeners always receive an empty previous name.
            String previousDeptGroup = "";

            for (int index = 0; index < AppContext.getInstance().getDepartmentGroups().size(); index++) {
                BatchRecord record = (BatchRecord) AppContext.getInstance().getDepartmentGroups().elementAt(index);
                // The matching record is removed from all three caches, updated in place, and then
                // re-added. As a result it moves to the end of the group list.
                if (record.getId() == message.getId()) {
                    AppContext.getInstance().getDepartmentGroupsById().remove(record.getId());
                    // The stored name is trimmed before removal. A name stored with surrounding
                    // spaces is therefore not removed under its original key.
                    AppContext.getInstance().getDepartmentGroupsByName().remove(record.getName().trim());
                    AppContext.getInstance().getDepartmentGroups().remove(index);
                    record.setId(message.getId());
                    record.setName(message.getName());
                    record.setCode(message.getCode());
                    record.setDescription(message.getDescription());
                    record.setParentId(message.getParentId());
                    record.setLevel(message.getLevel());
                    record.setAlias(message.getAlias());
                    record.setShortName(message.getShortName());
                    record.setStatus(message.getStatus());
                    record.setRemarks(message.getRemarks());
                    record.setCompanyId(message.getCompanyId().longValue());
                    record.setCreatedBy(message.getCreatedBy());
                    record.setModifiedBy(message.getModifiedBy());
                    AppContext.getInstance().getDepartmentGroups().addElement(record);
                    AppContext.getInstance().getDepartmentGroupsById().put(message.getId(), record);
                    AppContext.getInstance().getDepartmentGroupsByName().put(message.getName(), record);
                }
            }
            for (Enumeration namesListenerEnum = AppContext.getInstance().getModifyListeners().elements(); namesListenerEnum.hasMoreElements();) {
                DepartmentDeleteListener prdModifyListener = (DepartmentDeleteListener) namesListenerEnum.nextElement();
                // The constants 136 and 135 are passed through as given.
                prdModifyListener.prd_modify_sucessfully(message.isOriginalClient(), message.getName().trim(), 136L, previousDeptGroup.trim(), 135L);
            }
        } else if (message.getMessageType() == 272) {
            for (Enumeration namesListenerEnum = AppContext.getInstance().getModifyListeners().elements(); namesListenerEnum.hasMoreElements();) {
                DepartmentDeleteListener prdModifyListener = (DepartmentDeleteListener) namesListenerEnum.nextElement();
                prdModifyListener.prd_modify_failed(message.isOriginalClient(), message.getName().trim(), message.getMessageType(), 136L);
            }
        } else if (message.getMessageType() == 274) {
            for (Enumeration namesListenerEnum = AppContext.getInstance().getModifyListeners().elements(); namesListenerEnum.hasMoreElements();) {
                DepartmentDeleteListener prdModifyListener = (DepartmentDeleteListener) namesListenerEnum.nextElement();
                prdModifyListener.prd_modify_failed(message.isOriginalClient(), message.getName().trim(), message.getMessageType(), 136L);
            }
        } else if (message.getMessageType() == 145) {

            Enumeration enumeration = AppContext.getInstance().getDeptGroupListeners().elements();

            while (enumeration.hasMoreElements()) {
                ClientListener listener = (ClientListener) enumeration.nextElement();
                listener.createDeptGroupFailed(message);
            }
        }
    }

    /**
     * Created lazily, so callers never receive null.
     */
    public final Vector getJobRates() {
        if (batchList == null) {
            batchList = new Vector<>();
        }
        return batchList;
    }

    /**
     * Returns null until a list has been assigned.
     */
    public final Vector getMessageList() {
        return messageList;
    }

    public final ItemRecord getMessageById(long l) {
        return messagesById.get(l);
    }

    /**
     * Same lookup as findItem. Returns null when the id is unknown.
     */
    public final JobCreatedMessage getItemById(long l) {
        return (JobCreatedMessage) getKeyedValues().get(Long.valueOf(l));
    }

    /**
     * Created lazily, so callers can add groups without a null check.
     */
    public final Hashtable<String, Vector<ItemGroupEntry>> getMessagesByKey() {
        if (itemsByGroup == null) {
            itemsByGroup = new Hashtable<>();
        }
        return itemsByGroup;
    }

    public final void addExplorerListener(Object obj, ExplorerListener explorerListener) {
        AppContext.getInstance().addExplorerListener(obj, explorerListener);
    }

    /**
     * Callbacks are keyed by their owner. Registering the same owner again replaces its listener.
     */
    public final void addCallback(Object obj, MessageListener messageListener) {
        if (callbacks == null) {
            callbacks = new Hashtable<>();
        }
        callbacks.put(obj, messageListener);
    }

    /**
     * Throws if no callback was ever added, because the table is created lazily.
     */
    public final void removeCallback(Object obj) {
        callbacks.remove(obj);
    }

    public final void addJobCreateListener(Object obj, JobCreateListener jobCreateListener) {
        AppContext.getInstance().addJobCreateListener(obj, jobCreateListener);
    }

    public final void addDepartmentDeleteListener(Object obj, DepartmentDeleteListener deleteListener) {
        AppContext.getInstance().addDepartmentDeleteListener(obj, deleteListener);
    }

    /**
     * Listeners are keyed by their owner. Adding the same owner again replaces the earlier
     * listener rather than adding a second one.
     */
    public final void addListener(Object obj, ProductionEventListener eventListener) {
        if (pending == null) {
            pending = new Hashtable<>();
        }
        pending.put(obj, eventListener);
    }

    /**
     * Throws if no listener was ever added, because the table is created lazily.
     */
    public final void removeListener(Object obj) {
        pending.remove(obj);
    }

    public final void addMenuHandler(Object obj, ProductionMenuListener menuListener) {
        if (cache == null) {
            cache = new Hashtable<>();
        }
        cache.put(obj, menuListener);
    }

    /**
     * Throws if no menu handler was ever added.
     */
    public final void removeMenuHandler(Object obj) {
        cache.remove(obj);
    }

    public final void addSlipCreatedListener(Object obj, SlipCreatedListener slipCreatedListener) {
        AppContext.getInstance().addSlipCreatedListener(obj, slipCreatedListener);
    }

    public final void addClientUpdateListener(Object obj, ClientUpdateListener updateListener) {
        AppContext.getInstance().addClientUpdateListener(obj, updateListener);
    }

    public final void removeClientUpdateListener(Object obj, ClientUpdateListener updateListener) {
        AppContext.getInstance().removeClientUpdateListener(obj, updateListener);
    }

    public final void addDepartmentListener(Object obj, DepartmentListener departmentListener) {
        AppContext.getInstance().addDepartmentListener(obj, departmentListener);
    }

    public final void addJobListener(Object obj, JobListener jobListener) {
        AppContext.getInstance().addJobListener(obj, jobListener);
    }

    public final JobCreatedMessage findItem(long l) {
        return (JobCreatedMessage) getKeyedValues().get(Long.valueOf(l));
    }

    public final JobCreatedMessage getItemByName(String s) {
        return (JobCreatedMessage) getKeyedValues().get((Object) s);
    }

    /**
     * Returns null until the first type 161 machine record arrives.
     */
    public final Vector getEntries() {
        return items;
    }

    /**
     * A non-positive id returns null without touching the index, since no record is stored under
     * such an id.
     */
    public final MachineRecord getEntryById(long l) {
        if (l > 0) {
            return itemsById.get(l);
        } else {
            return null;
        }
    }

    /**
     * Throws if no machine record has been added yet, because the index is created lazily.
     */
    public final MachineRecord getEntryByName(String s) {
        return entriesByName.get(s);
    }

    public final ItemRecord getMessageByName(String s) {
        return messagesByName.get(s);
    }

    /**
     * Returns the inputs of the detail line with the given id. If several jobs hold that id, the
     * last one found wins. With no match the result is an empty vector, never null.
     */
    public final Vector collectItemLines(long l) {
        Vector lines;
        lines = new Vector<>();
        for (Iterator iterator = getKeyedValues().values().iterator(); iterator.hasNext();) {
            JobCreatedMessage jobmessage = (JobCreatedMessage) iterator.next();
            if (jobmessage.getDetails() != null && jobmessage.getDetails().size() > 0) {
                for (int k1 = 0; k1 < jobmessage.getDetails().size(); k1++) {
                    DetailRecord detailrecord = (DetailRecord) jobmessage.getDetails().elementAt(k1);
                    if (detailrecord.getId() == l) {
                        lines = detailrecord.getInputs();
                    }
                }

            }
        }

        return lines;
    }

    public final Vector<JobCreatedMessage> getItems() {
        return getKeyedValues().values();
    }

    public final ExplorerNode getRenderer(long l) {
        return renderersById.get(l);
    }

    /**
     * The name is checked trimmed, upper-cased and lower-cased. Mixed-case variants that differ
     * from the stored key are not found. A null name throws.
     */
    public final boolean hasDepartmentName(String s) {
        if (AppContext.getInstance().getDepartmentGroupsByName() != null) {
            if (AppContext.getInstance().getDepartmentGroupsByName().containsKey(s.trim())
                    || AppContext.getInstance().getDepartmentGroupsByName().containsKey(s.trim().toUpperCase())
                    || AppContext.getInstance().getDepartmentGroupsByName().containsKey(s.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects batch references for job items whose quantity is strictly greater than i. It stops
     * after the first qualifying item whose mode is "M", and that item is included. If no such "M"
     * item was met, a (0, 0) reference is appended as a marker. The result is null when no item
     * qualifies. For example, quantities 5 and 2 with i = 3 and no "M" mode give [(job, batch),
     * (0, 0)].
     */
    public final Vector getPaymentsAbove(long l, int i) {
        Vector references;
        boolean flag;
        references = null;
        flag = true;
        // Assumes the item id is cached; an unknown id makes getMessageById return null.
        for (int j = 0; j < getMessageById(l).getJobItems().size(); j++) {
            JobItem jobItem = (JobItem) getMessageById(l).getJobItems().elementAt(j);
            if (jobItem.getQuantity() > i) {
                if (references == null) {
                    references = new Vector<>();
                }
                references.add(new BatchReference(jobItem.getJobId(), jobItem.getBatchId()));
                if (jobItem.getMode().trim().equals("M")) {
                    flag = false;
                    break;
                }
            }
        }

        if (flag && references != null) {
            references.add(new BatchReference(0L, 0L));
        }
        return references;
    }

    /**
     * Builds one named reference per job item, in order, up to and including the first item of
     * mode "M". A non-positive id gives an empty vector.
     */
    public final Vector buildDetailList(long l) {
        Vector references = new Vector<>();
        if (l > 0L) {
            for (int i = 0; i < getMessageById(l).getJobItems().size(); i++) {
                JobItem jobItem = (JobItem) getMessageById(l).getJobItems().elementAt(i);
                BatchReference machineReference = new BatchReference(jobItem.getJobId(), jobItem.getBatchId());
                // Every job id on the item must be cached, or findItem returns null.
                machineReference.setJobName(findItem(jobItem.getJobId()).getJobName());
                machineReference.setItemName(getMessageById(l).getName());
                machineReference.setMode(jobItem.getMode());
                references.add(machineReference);
                if (jobItem.getMode().trim().equals("M")) {
                    break;
                }
            }

        }
        return references;
    }

    /**
     * Flattens the inputs of every detail line of the job, in detail order. The returned vector is
     * a new copy; the relation objects are shared.
     */
    public final Vector collectComponents(Long long1) {
        Vector components = new Vector<>();
        JobCreatedMessage jobMessage = findItem(long1.longValue());
        if (jobMessage.getDetails() != null && jobMessage.getDetails().size() > 0) {
            for (int j = 0; j < jobMessage.getDetails().size(); j++) {
                DetailRecord jobDetailResource = (DetailRecord) jobMessage.getDetails().elementAt(j);
                for (int k1 = 0; k1 < jobDetailResource.getInputs().size(); k1++) {
                    JobInputRelation jobInputRelation = (JobInputRelation) jobDetailResource.getInputs().elementAt(k1);
                    components.add(jobInputRelation);
                }
            }
        }

        return (Vector) components.clone();
    }

    /**
     * Allocates the amount across job inputs. Item l's job items are walked from last to first,
     * and only jobs of type "J" are used. l1, l2 and l3 are the starting item, state and origin
     * ids. The amount is kept in a field because allocate reads it.
     */
    public final Vector calculateAllocations(long l, long l1, long l2, long l3,
                                             BigDecimal bigdecimal) {
        Vector vector = new Vector<>();
        this.amount = bigdecimal;
        ItemRecord msg = getMessageById(l);
        JobCreatedMessage job;
        if (msg.getJobItems() != null && msg.getJobItems().size() > 0) {
            for (int index = msg.getJobItems().size() - 1; index >= 0; index--) {
                JobItem jobItem = (JobItem) msg.getJobItems().elementAt(index);
                job = getItemById(jobItem.getJobId());
                if (job.getJobType().trim().equals("J")) {
                    if (job.getDetails() != null && job.getDetails().size() > 0) {
                        for (int j = 0; j < job.getDetails().size(); j++) {
                            DetailRecord jobDetailResource = (DetailRecord) job.getDetails().elementAt(j);
                            // Once anything has been allocated, details are matched against the
                            // collected relations. Before that, only the detail for the current
                            // item l1 starts the chain.
                            if (vector != null && vector.size() > 0) {
                                for (int i = 0; i < vector.size(); i++) {
                                    JobInputRelation jobInputRelation = (JobInputRelation) vector.elementAt(i);
                                    if (jobDetailResource.getItemId() == jobInputRelation.getItemId()) {
                                        if (jobDetailResource.getOriginId() == jobInputRelation.getOriginId()
                                                && jobDetailResource.getStateId() == jobInputRelation.getStateId()) {
                                            for (int i1 = 0; i1 < vector.size(); i1++) {
                                                JobInputRelation jobInputRelation1 = (JobInputRelation) vector.elementAt(i1);
                                                if (jobInputRelation1.getItemId() == jobDetailResource.getItemId()
                                                        && jobInputRelation1.getStateId() == jobDetailResource.getStateId()
                                                        && jobInputRelation1.getOriginId() == jobDetailResource.getOriginId()) {
                                                    // The amount becomes the value already allocated to
                                                    // the matching item, state and origin. That
                                                    // allocated value then drives the next level down.
                                                    this.amount = AppContext.getInstance().getNumberFormatter().toDecimal(
                                                            AppContext.getInstance().getAmountScale(),
                                                            Double.valueOf(jobInputRelation1.getValue()));
                                                }
                                            }

                                            vector = removeMatching(jobDetailResource, allocate(jobDetailResource, vector, jobItem.getQuantity()));
                                        } else {
                                            long stateId = jobDetailResource.getStateId();
                                            long otherStateId = jobInputRelation.getStateId();
                                            int comparison = stateId < otherStateId ? -1 : stateId == otherStateId ? 0 : 1;
                                            vector = removeMatching(jobDetailResource, allocate(jobDetailResource, vector, jobItem.getQuantity()));
                                        }
                                    }

                                }

                            } else if (jobDetailResource.getItemId() == l1) {
                                if (jobDetailResource.getOriginId() != l3
                                        || jobDetailResource.getStateId() != l2) {
                                    long stateId = jobDetailResource.getStateId();
                                    int i = stateId < l2 ? -1 : stateId != l2 ? 1 : 0;
                                }
                                vector = allocate(jobDetailResource, vector, jobItem.getQuantity());
                                // Moves the chain to the last input of this detail, so the next
                                // job item continues from there.
                                l1 = getLastLineId(jobDetailResource);
                            }
                        }

                    }
                }
            }

        }
        // Resets the shared amount, so a later allocate outside this call does not reuse it.
        this.amount = BigDecimal.ZERO;
        return (Vector) vector.clone();
    }

    /**
     * Returns the item id of the last input, or 0 when there are no inputs.
     */
    private static long getLastLineId(DetailRecord jobDetailResource) {
        long l = 0;
        if (jobDetailResource.getInputs() != null
                && jobDetailResource.getInputs().size() > 0) {
            for (int j = 0; j < jobDetailResource.getInputs().size(); j++) {
                JobInputRelation jobInputRelation = (JobInputRelation) jobDetailResource.getInputs().elementAt(j);
                l = jobInputRelation.getItemId();
            }
        }
        return l;
    }

    /**
     * Drops relations with the same item id, and whose state and origin both equal the detail's
     * state id. Returns a copy of what is left.
     */
    private static Vector removeMatching(DetailRecord jobDetailResource, Vector vector) {
        for (int j = 0; j < vector.size(); j++) {
            JobInputRelation jobInputRelation = (JobInputRelation) vector.elementAt(j);
            if (jobInputRelation.getItemId() == jobDetailResource.getItemId()
                    && jobInputRelation.getStateId() == jobDetailResource.getStateId()
                    && jobInputRelation.getOriginId() == jobDetailResource.getStateId()) {
                vector.remove(j);
            }
        }

        return (Vector) vector.clone();
    }

    /**
     * Sets each input's value to inputQuantity / outputQuantity, at four decimals, times the
     * current amount. For example, input 2 and output 8 with amount 100 give 0.2500 × 100 = 25.
     * The inputs are changed in place.
     */
    private Vector allocate(DetailRecord jobDetailResource, Vector vector, int i) {
        if (jobDetailResource.getInputs() != null && jobDetailResource.getInputs().size() > 0) {
            for (int i1 = 0; i1 < jobDetailResource.getInputs().size(); i1++) {
                JobInputRelation jobInputRelation = (JobInputRelation) jobDetailResource.getInputs().elementAt(i1);
                JobInputRelation jobInputRelation1 = jobInputRelation;
                jobInputRelation1.setValue(jobInputRelation1
                        .getInputQuantity()
                        .divide(
                                AppContext.getInstance().getNumberFormatter()
                                        .toDecimal(AppContext.getInstance().getAmountScale(),
                                                jobDetailResource.getOutputQuantity()), 4)
                        .multiply(amount).doubleValue());
                jobInputRelation1.setItemId(jobDetailResource.getItemId());
                jobInputRelation1.setStateId(jobDetailResource.getStateId());
                jobInputRelation1.setOriginId(jobDetailResource.getOriginId());
                // j stays 0 both when nothing matches and when only position 0 matches. In both
                // cases the relation is appended. The last match found wins.
                int j = 0;
                if (vector != null && vector.size() > 0) {
                    for (int k = 0; vector.size() > k; k++) {
                        JobInputRelation jobInputRelation2 = (JobInputRelation) vector.elementAt(k);
                        if (AppContext.getInstance().getNumberFormatter().buildKey(jobInputRelation1.getItemId(),
                                jobInputRelation1.getStateId(),
                                jobInputRelation1.getOriginId())
                                .equals(AppContext
                                        .getInstance()
                                        .getNumberFormatter()
                                        .buildKey(jobInputRelation2.getItemId(),
                                                jobInputRelation2.getStateId(),
                                                jobInputRelation2.getOriginId()))) {
                            j = k;
                        }
                    }

                }
                // A match beyond position 0 is merged by adding the earlier value, unless the
                // quantity is 1. The merged relation is then moved to the end.
                if (j > 0 && i != 1) {
                    JobInputRelation jobInputRelation3 = (JobInputRelation) vector.elementAt(j);
                    jobInputRelation1.setValue(jobInputRelation1.getValue()
                            + jobInputRelation3.getValue());
                    vector.removeElementAt(j);
                    vector.add(jobInputRelation1);
                } else {
                    vector.add(jobInputRelation1);
                }
            }
        }
        return (Vector) vector.clone();
    }

    /**
     * Returns the quantity of the first job item with batch id l1, or 0 if none matches.
     */
    public final int getQuantityFor(long l, long l1) {
        ItemRecord itemRecord = getMessageById(l);
        int quantity = 0;
        for (int i = 0; i < itemRecord.getJobItems().size(); i++) {
            JobItem jobItem = (JobItem) itemRecord.getJobItems().elementAt(i);
            quantity = (jobItem).getBatchId() == l1 ? (jobItem).getQuantity() : 0;
            if ((jobItem).getBatchId() == l1) {
                break;
            }
        }

        return quantity;
    }

    /**
     * Checks the name exactly as trimmed, lower-cased and upper-cased. A null name throws.
     */
    public final boolean hasItemName(String name) {
        if (getKeyedValues().containsKey(name.trim())
                || getKeyedValues().containsKey(name.trim().toLowerCase())
                || getKeyedValues().containsKey(name.trim().toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when any input of a detail line for item l1 is flagged. The search only covers jobs of
     * type "J". The state and origin name checks do not change the result.
     */
    public final boolean hasFlaggedLine(long l, String lineState, String originState, long l1) {
        boolean flag = false;
        JobCreatedMessage jobMessage = findItem(l);
        if (jobMessage.getJobType().trim().equals("J")) {
            for (int i = 0; i < jobMessage.getDetails().size(); i++) {
                DetailRecord jobLineResource = (DetailRecord) jobMessage.getDetails().elementAt(i);
                if (jobLineResource.getStateId() > 0
                        && getLineState(jobLineResource.getStateId()) != null
                        && getLineState(jobLineResource.getStateId()).getName().equals(lineState)
                        && jobLineResource.getOriginId() > 0) {
                    getOriginState(jobLineResource.getOriginId()).getName().equals(originState);
                }

                if (jobLineResource.getItemId() == l1) {
                    for (int j = 0; j < jobLineResource.getInputs().size(); j++) {
                        if (((JobInputRelation) jobLineResource.getInputs().elementAt(
                            j)).isFlagged()) {
                            return true;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Returns false rather than throwing when no machine record has been added yet.
     */
    public final boolean hasEntryName(String name) {
        if (entriesByName != null
                && (entriesByName.containsKey(name.trim())
                || entriesByName.containsKey(name.trim().toLowerCase())
                || entriesByName.containsKey(name.trim().toUpperCase()))) {
            return true;
        } else {
            return false;
        }
    }
}
