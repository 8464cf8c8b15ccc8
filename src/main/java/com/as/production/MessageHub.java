package com.as.production;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientHandler;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.Session;
import com.as.common.AccessRule;
import com.as.common.GroupRecord;
import com.as.common.JobDetail;
import com.as.common.MessageJob;
import com.as.common.ReportResponse;
import com.as.common.messages.BatchRecord;
import com.as.common.messages.ItemEntry;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobRecord;
import com.as.common.messages.MessageRecord;
import com.as.common.messages.NamedRecord;
import com.as.common.utils.TextUtils;
import com.as.interfaces.cellRenderer.IdCellRenderer;
import com.as.interfaces.cellRenderer.NameCellRenderer;
import com.as.lib.collections.DualKeyMap;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Client-side singleton that caches job, message and item data.
 */
public final class MessageHub implements ClientHandler {
    private static MessageHub instance;

    private ArrayList<String> pendingNames;
    private ArrayList<String> knownNames;

    private ArrayList<String> cachedNames = null;
    private Vector entries = new Vector<>();

    private Hashtable pending;
    private Hashtable<String, ItemEntry> entriesByName;
    private Hashtable<Long, ItemEntry> entriesById;
    private Vector<ItemEntry> items;
    private Hashtable<String, Vector<NamedRecord>> recordsByName = null;

    private IssueSlipFrame helper;
    private BigDecimal amount;
    private Hashtable cache = new Hashtable<>();
    private Hashtable callbacks;

    public String title = "";

    // MesTrols caches
    public Hashtable<Long, MessageRecord> messagesById = new Hashtable<>();
    public Hashtable<String, MessageRecord> messagesByName = new Hashtable<>();
    private Vector<MessageRecord> messageList = null;

    // map of job id and job record, cache of current jobs
    private DualKeyMap<Long, String, JobRecord> byKeyTable;

    // hash used to retain info message
    public Hashtable<Long, Vector> vectorsById;

    private Vector<BatchRecord> batchList;

    // hash used to retain renderers
    public Hashtable<Long, IdCellRenderer> renderersById;
    private Hashtable<String, NameCellRenderer> renderersByName;
    private Map<Long, String> namesById;

    private MessageHub() {
        this.helper = new IssueSlipFrame(this);
    }

    /**
     * Returns null while job values are not loaded. Otherwise it returns the items of the job's
     * group, using the group id of the job found for pK.
     */
    public final Vector<ItemRecord> findItems(long pK) {
        Vector<ItemRecord> items = null;
        if (this.getKeyedValues().getValues() != null) {
            JobRecord j;
            j = findItem(pK);
            items = getItemsByGroup(j.getGroupId());
        }
        return items;
    }
    public final ArrayList<String> getLabels(long id) {
        ArrayList<String> a = new ArrayList<>();
        for (ItemRecord i : getItemsByGroup(id)) {
            a.add(i.getLabel());
        }
        return a;
    }

    /**
     * A grp of 0 selects every item record. If the client has no item records, the result is an
     * empty vector, never null.
     */
    public final Vector<ItemRecord> getItemsByGroup(long grp) {
        Vector<ItemRecord> items = new Vector<>();
        Vector<ItemRecord> recs;
        ItemRecord itemRec;
        if ((recs = ClientManager.getInstance().getItemRecords()) != null) {
            for (int i = 0; i < recs.size(); i++) {
                itemRec = recs.elementAt(i);
                if (grp == 0 || itemRec.getGroupId() == grp) {
                    items.add(itemRec);
                }
            }
        }
        return items;
    }

    /**
     * Names of jobs whose type, after trimming, is "J". They are computed once and cached; later
     * reloads of the job values are not reflected. Returns null, and builds no cache, while job
     * values are not loaded.
     */
    public final ArrayList<String> getJNames() {
        ArrayList<String> a;
        JobRecord j;
        if (pendingNames == null) {
            a = null;
            if (this.getKeyedValues().getValues() != null) {
                pendingNames = new ArrayList<>();
                for (int i = 0; i < this.getKeyedValues().getValues().size(); i++) {
                    j = this.getKeyedValues().getValues().elementAt(i);
                    if (j.getType().trim().equals("J")) {
                        pendingNames.add(j.getName());
                    }
                }
                // Callers get a copy, so changes they make do not reach the cache.
                a = (ArrayList<String>) pendingNames.clone();
            }
        } else {
            a = (ArrayList<String>) pendingNames.clone();
        }
        return a;
    }

    /**
     * Same as getJNames but for type "Q", with its own separate cache.
     */
    public final ArrayList<String> getQNames() {
        ArrayList<String> a;
        JobRecord j;
        if (knownNames == null) {
            a = null;
            if (this.getKeyedValues().getValues() != null) {
                knownNames = new ArrayList<>();
                for (int i = 0; i < this.getKeyedValues().getValues().size(); i++) {
                    j = this.getKeyedValues().getValues().elementAt(i);
                    if (j.getType().trim().equals("Q")) {
                        knownNames.add(j.getName());
                    }
                }
                a = (ArrayList<String>) knownNames.clone();
            }
        } else {
            a = (ArrayList<String>) knownNames.clone();
        }
        return a;
    }

    /**
     * user mes names method
     *
     * @return mes names
     */
    public final ArrayList<String> getNames() {
        return collectNames(false);
    }

    /**
     * The list is built once, on the first call, using that call's flag; later calls return the
     * same cached names whatever flag they pass. It returns null until messageList is loaded, and
     * cachedNames stays null then, so a later call can still build it.
     */
    public final ArrayList<String> collectNames(boolean unlockedOnly) {
        if (cachedNames == null) {
            if (messageList == null) {
                return null;
            }
            cachedNames = new ArrayList<>();
            MessageRecord m;
            for (int i = 0; i < messageList.size(); ++i) {
                m = messageList.elementAt(i);
                if (unlockedOnly && m.getActiveFlag().equals("Y")) {
                    cachedNames.add(m.getName());
                } else {
                    if (!unlockedOnly) {
                        cachedNames.add(m.getName());
                    }
                }
            }
        }
        // A clone is returned so callers cannot change the cached list.
        return (ArrayList<String>) cachedNames.clone();
    }

    /**
     * Returns an empty list when no job has id pK. When a job matches, it returns the names of
     * that job's group, which can be null if items is not set.
     */
    public final ArrayList<String> getItemsForKey(long pK) {
        ArrayList<String> a;
        a = new ArrayList<>();
        JobRecord j;
        if (this.getKeyedValues().getValues() != null) {
            for (int i = 0; i < this.getKeyedValues().getValues().size(); i++) {
                j = this.getKeyedValues().getValues().elementAt(i);
                if (j.getId() == pK) {
                    return this.getItemNames(j.getGroupId());
                }
            }
        }
        return a;
    }

    /**
     * Returns null, not an empty list, when items has not been set. That lets callers tell "not
     * loaded" apart from "no matches".
     */
    public final ArrayList<String> getItemNames(long bK) {
        if (items != null) {
            ArrayList<String> a;
            a = new ArrayList<>();
            ItemEntry message;
            for (int i = 0; i < this.items.size(); ++i) {
                message = this.items.elementAt(i);
                if (message.getGroupId() == bK) {
                    a.add(message.getName());
                }
            }
            return a;
        } else {
            return null;
        }
    }

    /**
     * An areaId of 0 always passes. Otherwise the job with that id passes only if one of its
     * details has a rate id found among the rates RateLookup returns for this area and pcId.
     */
    public final boolean hasPermission(long areaId, long pcId) {
        RateLookup rateLookup;

        if (areaId == 0) {
            return true;
        }

        rateLookup = RateLookup.getInstance();
        Vector jobRates = rateLookup.findRates(areaId, pcId);
        JobRecord j;
        j = findItem(areaId);
        if (j.getDetails() != null && j.getDetails().size() > 0) {
            for (int ii = 0; ii < j.getDetails().size(); ii++) {
                JobDetail jobEcRate =
                        (JobDetail) j.getDetails().elementAt(ii);
                long ecRateId = jobEcRate.getRateId();
                if (jobRates.contains(ecRateId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Access is granted when jobId is 0 or the job's type is anything other than "J". For a "J"
     * job, some access rule on one of its details must match processId exactly. In a rule, a pcId
     * or itemId of 0 matches any value.
     */
    public final boolean hasAccess(long jobId, long processId, long pcId,
            long itemId) {

        if (jobId == 0) {
            return true;
        }
        JobRecord j;
        j = findItem(jobId);
        if (j.getType().equals("J")) {
            if (j.getDetails() != null && j.getDetails().size() > 0) {
                for (int i = 0; i < j.getDetails().size(); i++) {
                    JobDetail jobDetail = (JobDetail) j.getDetails().elementAt(i);
                    for (int ii = 0; ii < jobDetail.getAccessRules().size(); ii++) {
                        AccessRule allowedAccess =
                                (AccessRule) jobDetail.getAccessRules().
                                        elementAt(
                                        ii);
                        // A rule's pcId or itemId of 0 means that field is not checked.
                        if (allowedAccess.getProcessId() == processId
                                && (allowedAccess.getPcId() == 0 ? true
                                : allowedAccess.getPcId() == pcId)
                                && (allowedAccess.getItemId() == 0 ? true
                                : allowedAccess.getItemId() == itemId)
                                ) {
                            return true;
                        }
                    }
                }
            }
            return false;

        }
        return true;
    }

    /**
     * Returns null when job values are not loaded. Otherwise it returns the names of all jobs
     * whose group id equals key, and the list may be empty.
     */
    public final ArrayList<String> getNamesByKey(long key) {
        ArrayList<String> names = null;
        JobRecord j;
        if (this.getKeyedValues().getValues() != null) {
            names = new ArrayList<>();
            for (int i = 0; i < this.getKeyedValues().getValues().size(); i++) {
                j = this.getKeyedValues().getValues().elementAt(i);
                if (j.getGroupId() == key) {
                    names.add(j.getName());
                }
            }
        }
        return names;
    }

    /**
     * Only the name of each message is collected, each at most once. A message is included when
     * the chosen job has a detail whose job id equals jobId. The pcId and processId branches below
     * all add the name in the same way, so in effect they do not filter.
     */
    public final ArrayList<String> findMatching(long jobId,
            long processId,
            long pcId) {

        ArrayList<String> messages;
        MessageRecord message;
        JobRecord j;
        messages = new ArrayList<>();

        j = null;
        for (int im = 0; im < this.messageList.size(); im++) {
            message = this.messageList.elementAt(im);
            // walk the message's jobs from the end until one of type "J" is found
            for (int ji = message.getJobs().size() - 1; ji >= 0; ji--) {
                MessageJob messageJob = (MessageJob) message.getJobs().
                        elementAt(ji);
                j = getItemById(messageJob.getJobId());
                if (j.getType().trim().equals("J")) {
                    break;
                }
            }
            // j here is the job the loop above stopped on, not the job with id jobId; jobId is
            // compared against that job's details.
            if (j.getDetails() != null && j.getDetails().size() > 0) {
                for (int i = 0; i < j.getDetails().size(); i++) {
                    JobDetail jobDetail = (JobDetail) j.getDetails().elementAt(i);
                    if ((jobDetail.getJobId() == jobId)) {
                        if (jobDetail.getPcId() == pcId && jobDetail.getProcessId()
                                == processId
                                && !messages.contains((message.getName()))) {
                            messages.add((message.getName()));
                        } else if (jobDetail.getPcId() == pcId
                                && !messages.contains((message.getName()))) {
                            messages.add((message.getName()));
                        } else if (jobDetail.getProcessId() == processId
                                && !messages.contains((message.getName()))) {
                            messages.add((message.getName()));
                        } else {
                            if (!messages.contains((message.getName()))) {
                                messages.add((message.getName()));
                            }
                        }
                    }
                }
            }
        }
        return messages;
    }

    /**
     * Returns the names of groups used by at least one job. The Hashtable keyed by trimmed name
     * removes duplicates. The order comes from Hashtable enumeration and is not stable. Null jobs
     * and null groups are skipped.
     */
    public final ArrayList<String> getGroupNames() {
        Hashtable<String, String> h = new Hashtable<>();
        ArrayList<String> a = new ArrayList<>();
        Vector<GroupRecord> groups = ClientManager.getInstance().getGroupRecords();
        Vector<JobRecord> js = this.getKeyedValues().getValues();
        if (groups != null && js != null) {
            for (int j = 0; j < js.size(); j++) {
                JobRecord iJ = js.elementAt(j);
                if (iJ != null) {
                    for (int b = 0; b < groups.size(); b++) {
                        GroupRecord group = groups.elementAt(b);
                        if (group != null) {
                            if (iJ.getGroupId() == group.getId()) {
                                h.put(group.getName().trim(),
                                        (String) group.getName().trim());
                            }
                        }
                    }
                }
            }
        }
        Enumeration en = h.keys();
        String s = "";
        while (en.hasMoreElements()) {
            s = String.valueOf(en.nextElement());
            a.add(s);
        }
        return a;
    }

    /**
     * The same bold 14-point font and dark blue title colour are used for every border this
     * creates.
     */
    public static Border createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(null, title,
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new Font("Tahoma", Font.BOLD, 14),
                new Color(0, 0, 102));
    }

    public final Session getSession() {
        return ClientManager.getInstance().getSession();
    }

    public static ClientManager getClientInstance() {
        return ClientManager.getInstance();
    }

    public final Frame getFrame() {
        return ClientManager.getInstance().getMainFrame();
    }

    public final IssueSlipFrame getHelper() {
        return helper;
    }

    /**
     * The single instance is created on the first call. Its constructor also creates the
     * IssueSlipFrame helper with this hub.
     */
    public static MessageHub getInstance() {
        if (instance == null) {
            instance = new MessageHub();
        }
        return instance;
    }

    /**
     * Only the role code "A" counts as admin.
     */
    public final boolean isAdmin() {
        return (ClientManager.getInstance().getUserRole().equals("A"));
    }

    /**
     * A blank report key shows a message and opens nothing. Otherwise an existing panel for the
     * key is reused, or a new one is created and given the key. The response is set before the
     * panel is opened and activated.
     */
    private void showReport(String rTypeStr, ReportResponse reportRequest) {
        String metaReportKey = rTypeStr;
        if (TextUtils.isEmpty(metaReportKey)) {
            Dialogs.showMessage(null,
                    "Report key not found");
            return;
        }
        AsuiReportPanelTopComponent reportPanel =
                (AsuiReportPanelTopComponent) (Object) ClientManager.getInstance().
                getReportComponent(metaReportKey);
        if (reportPanel == null) {
            reportPanel = new AsuiReportPanelTopComponent();
            reportPanel.setReportType(metaReportKey);
        }
        reportPanel.setResponse(reportRequest);
        reportPanel.open();
        reportPanel.requestActive();
        reportPanel.setVisible(true);
    }
}
