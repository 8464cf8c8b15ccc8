package com.as.production;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.JDialog;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.TypeMessage;
import com.as.common.messages.CompositionEntry;
import com.as.common.messages.CompositionResponse;
import com.as.common.BatchRecord;
import com.as.common.utils.ArrayUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.MessageHandler;
import com.as.client.asui.common.NumberFormatter;
import com.as.interfaces.cellRenderer.CellRenderer;
import com.as.lib.collections.DualKeyMap;

/**
 * Handles composition master responses and keeps lazily created lookup tables; several tables are
 * built on first access rather than at construction.
 */
public final class MessageHub implements MessageHandler {
    private BigDecimal amount;
    private IssueSlipFrame helper;
    public String title = "";
    public Hashtable<String, ItemRecord> messagesByName = new Hashtable<String, ItemRecord>();
    private Vector<ItemRecord> messageList = null;
    private Vector entries;
    private Hashtable<String, MachineRecord> entriesByName;
    private Hashtable<Long, MachineRecord> itemsById;
    private ArrayList<String> pendingNames;
    private DualKeyMap<Long, String, JobCreatedMessage> byKeyTable;
    private Hashtable<String, CellRenderer> renderersByName;
    private Map<Long, String> namesById;


    public final CostRecord getCostRecordById(long i) {
        return (CostRecord) AppContext.getInstance().getCostRecordsById().get(i);
    }

    private CostRecord getCachedCostRecord(long i) {
        return (CostRecord) AppContext.getInstance().getCachedCostRecords().get(i);
    }

    /**
     * Matches the trimmed key as given, in upper case or in lower case, so a mixed-case key is
     * found only if stored in one of those forms; s must not be null.
     */
    public final boolean hasKeyIgnoreCase(String s) {
        if (AppContext.getInstance().getKeyTable() != null && (
                AppContext.getInstance().getKeyTable().containsKey(s.trim())
                        || AppContext.getInstance().getKeyTable().containsKey(s.trim().toUpperCase())
                        || AppContext.getInstance().getKeyTable().containsKey(s.trim().toLowerCase())))
            return true;
        return false;
    }

    public final Map<Long, String> getValueNames() {
        // Created on first use as a ConcurrentHashMap, so null keys and values are rejected.
        if (namesById == null)
            namesById = new ConcurrentHashMap<Long, String>();
        return namesById;
    }

    public final ArrayList getCostRecordNames() {
        ArrayList results = new ArrayList();
        for (int i = 0; i < AppContext.getInstance().getCostRecords().size(); i++)
            results.add(((CostRecord) AppContext.getInstance().getCostRecords().elementAt(i)).getName());
        return results;
    }


    public final BatchRecord getBatchById(long i) {
        return (BatchRecord) AppContext.getInstance().getBatchesById().get(i);
    }

    public final BatchRecord getBatchByName(String s) {
        return (BatchRecord) AppContext.getInstance().getBatchesByName().get(s);
    }

    /**
     * Only the client that sent the request shows dialogs or updates its cache; other clients
     * receive the same response and ignore it. Codes 686 to 688 need master code "CM", while 689
     * and 690 need a null master code.
     */
    private void handleResponse(CompositionResponse response) {
        if (response.getMasterCode() != null && response.getMasterCode().equals("CM") && response.getResponse_id() == 686) {
            //Enter Data //
            if (response.isOriginalClient()) {
                Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Composition Master Enter Successfully");
                // Caches the entries returned for the key before the entry dialog is closed, so
                // later lookups by this key see the new data.
                getMessagesByKey().put(response.getKey(), response.getEntries());
                helper.getDialog(true).dispose();
            }
        } else if (response.getMasterCode() != null && response.getMasterCode().equals("CM") && response.getResponse_id() == 687) {
            //Enter Data Message Failed //
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Composition Master Entered Failed \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
            }
        } else if (response.getMasterCode() != null && response.getMasterCode().equals("CM") && response.getResponse_id() == 688) {
            //Duplicate Data //
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Duplicare value not Allowed. \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
            }

        } else if (response.getMasterCode() != null && response.getMasterCode().equals("CM") && response.getResponse_id() == 687) {
            //Enter Data Message Failed //
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Composition Master Entered Failed \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
            }
        } else if (response.getMasterCode() == null && response.getResponse_id() == 689) {
            //Delete Data//
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Composition Master Delete Successfully. \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
                Vector<CompositionEntry> vector, vector2;
                vector2 = new Vector<CompositionEntry>();
                vector = getMessagesByKey().get(response.getKey());
                // Throws NullPointerException if no entries are cached for the key.
                for (CompositionEntry ce : vector) {
                    // Keeps every entry whose sis id differs from the deleted one; for example ids
                    // 3, 5 and 7 with 5 deleted leave 3 and 7.
                    if (response.getSis_id() != ce.getSisId())
                        vector2.add(ce);
                }
                // When the last entry is deleted, the filtered list is empty and the old list
                // stays cached unchanged.
                if (!vector2.isEmpty())
                    getMessagesByKey().put(response.getKey(), vector2);

            }
        } else if (response.getMasterCode() == null && response.getResponse_id() == 690) {
            //Delete Data Message Failed //
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Composition Master Delete Failed. \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
            }
        }
    }


    public final JDialog getDialog(String name) {
        return AppContext.getInstance().getDialog(name);
    }

    public final void putRenderer(String name, CellRenderer renderer) {
        if (this.renderersByName == null)
            this.renderersByName = new Hashtable<String, CellRenderer>();
        this.renderersByName.put(name, renderer);
    }

    public final DualKeyMap<Long, String, JobCreatedMessage> getKeyedValues() {
        if (byKeyTable == null)
            byKeyTable = new DualKeyMap<Long, String, JobCreatedMessage>();
        return byKeyTable;
    }

    // Appends the message name to the entry of every key listed in the message.
    private void addNamesFromMessage(final TypeMessage message) {
        String[] keysArray;
        keysArray = ArrayUtils.join(message.getKeyList()).trim().split(",");
        for (String next : keysArray) {
            long nextKey;
            AppContext.getInstance().getNumberFormatter();
            // A piece that cannot be parsed, such as an empty one left by a trailing comma, fails
            // here and stops the loop, leaving earlier keys already updated.
            nextKey = NumberFormatter.parse(next).longValue();
            String summaryNames;
            summaryNames = namesById.getOrDefault(nextKey, "");
            summaryNames += message.getName() + ";";
            namesById.put(nextKey, summaryNames);
        }
    }

    /**
     * Entries whose key has no cost record are skipped silently.
     */
    private void applyEntryValues(Map.Entry entry) {
        CostRecord ce;
        if ((ce = (CostRecord) AppContext.getInstance().getCostRecordsById().get(entry.getKey())) != null)
            ce.setValues((Vector) entry.getValue());
    }

}
