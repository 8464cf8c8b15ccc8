package com.as.client.asui.common;

import com.as.common.messages.BarcodeRecord;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * The option lists of the report dialogs: department and group names from the master data, the
 * barcode settings of a kind, and the lists the server sends by name (data types, options,
 * consolidate options, reserved names).
 */
public final class ReferenceLists {

    private static ReferenceLists instance;

    private ReferenceLists() {
    }

    /**
     * Created lazily; synchronized so only one instance is ever made.
     */
    public static synchronized ReferenceLists getInstance() {
        if (instance == null) {
            instance = new ReferenceLists();
        }
        return instance;
    }

    /** The department names, a new list each call (a raw list: callers keep it as names or as entries). */
    @SuppressWarnings("rawtypes")
    public ArrayList getDepartmentNames() {
        return NodeFilter.departmentNames();
    }

    /** Same as {@link #getDepartmentNames()}. */
    @SuppressWarnings("rawtypes")
    public ArrayList getDepartments() {
        return getDepartmentNames();
    }

    /** Same as {@link #getDepartmentNames()}. */
    @SuppressWarnings("rawtypes")
    public ArrayList getDepartmentList() {
        return getDepartmentNames();
    }

    /** Drops the kept list of that name, so it is built again from the master data. */
    public void reload(String list) {
        // The named list is rebuilt on its next use, not now.
        AppContext.getInstance().clearCache(list);
    }

    /** Same as {@link #reload(String)}. */
    public void refresh(String list) {
        reload(list);
    }

    public ArrayList<String> getGroups() {
        return AppContext.getInstance().getGroupNames();
    }

    /** The data types the Item In Production report can show. */
    public Vector<String> getDataTypes() {
        // Copied into a new Vector, so callers may change it without altering the list AppContext
        // keeps.
        return new Vector<>(AppContext.getInstance().getReferenceList("DataTypes"));
    }

    /** The report options, with "All" first when withAll is set. */
    public ArrayList<String> getOptionList(boolean withAll) {
        ArrayList<String> options = new ArrayList<>();
        if (withAll) {
            // "All" goes in front of the server's options, so index 0 means every option.
            options.add(ItemListFactory.ALL);
        }
        options.addAll(AppContext.getInstance().getReferenceList("Options"));
        return options;
    }

    /** The ways a consolidate report can group its rows, without those left out (none for null). */
    public static ArrayList<String> getConsolidateOptions(Collection<String> leftOut) {
        // Copied first, so removing the left-out names never alters the kept list. removeAll drops
        // every exact, case-sensitive match.
        ArrayList<String> options = new ArrayList<>(AppContext.getInstance().getReferenceList("ConsolidateOptions"));
        if (leftOut != null) {
            options.removeAll(leftOut);
        }
        return options;
    }

    /** The groupings chosen in a group field (one name or a list of names), for the request. */
    public static Vector<String> getConsolidateRows(Object selection) {
        Vector<String> rows = new Vector<>();
        // Each element is trimmed. A null element becomes "null", and an empty collection gives no
        // rows.
        if (selection instanceof Collection) {
            for (Object chosen : (Collection<?>) selection) {
                rows.add(String.valueOf(chosen).trim());
            }
        } else if (selection != null && !selection.toString().trim().isEmpty()) {
            // A blank single selection gives no rows, not an empty name.
            rows.add(selection.toString().trim());
        }
        return rows;
    }

    /** Names no job, process, quality check or machine may be given. */
    public static ArrayList<String> getReservedNames() {
        // A new copy each call, so callers may add to it freely.
        return new ArrayList<>(AppContext.getInstance().getReferenceList("ReservedNames"));
    }

    /** The names of the barcode settings of the barcode type, a new list each call. */
    public static ArrayList<String> getNamesOfType(int barcodeType) {
        ArrayList<String> names = new ArrayList<>();
        for (BarcodeRecord setting : AppContext.getInstance().getBarcodeConfigs()) {
            // Names are trimmed and duplicates are kept; the order is that of the settings
            // AppContext holds.
            if (setting.getBarcodeType() == barcodeType) {
                names.add(setting.getName().trim());
            }
        }
        return names;
    }

    /** Same as {@link #getNamesOfType(int)}. */
    public ArrayList<String> getSettings(int barcodeType) {
        return getNamesOfType(barcodeType);
    }

    /** The process status a status choice filters on: "Y" active, "N" inactive, null for both. */
    public String getStatusCode(String choice) {
        if (choice == null) {
            return null;
        }
        // Trimmed but case-sensitive. Both spellings of inactive map to "N"; any other choice,
        // such as "All", gives null for both.
        switch (choice.trim()) {
            case "Active":
                return "Y";
            case "In Active":
            case "Inactive":
                return "N";
            default:
                return null;
        }
    }
}
