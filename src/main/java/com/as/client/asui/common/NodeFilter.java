package com.as.client.asui.common;

import com.as.common.BatchRecord;
import com.as.common.messages.AccountMessage;
import com.as.common.utils.PreferenceStore;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;
import java.util.regex.Pattern;
import javax.swing.JTextField;

/**
 * The department choices of the report and slip dialogs and the ids and codes behind them, with
 * the small checks the dialogs share: e-mail format, a worker account's material limit, an
 * item's purchase rate, and the form settings a user keeps between sessions.
 */
public final class NodeFilter {

    /** The department entry that stands for the store (department id 0). */
    static final String STORE = "Store";
    private static final String DEPARTMENT_NAMES = "DepartmentsList";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private static NodeFilter instance;

    private NodeFilter() {
    }

    public static synchronized NodeFilter getInstance() {
        if (instance == null) {
            instance = new NodeFilter();
        }
        return instance;
    }

    /**
     * Drops any department list kept, so the next one is built from the current departments (the
     * lists built here are built from them on each call).
     */
    public static void init() {
        // Removes the cache entry kept under the department list key.
        AppContext.getInstance().clearCache(DEPARTMENT_NAMES);
    }

    /** The department names in cache order, a new list each call. */
    static ArrayList<String> departmentNames() {
        ArrayList<String> names = new ArrayList<>();
        for (BatchRecord department : AppContext.getInstance().getDepartments()) {
            // Names are trimmed, and lookups elsewhere in this class trim too so they match. A
            // department with a null name throws here.
            names.add(department.getName().trim());
        }
        return names;
    }

    /** The department names, with "All" first and "Store" next when asked for. */
    public static ArrayList<String> departmentNames(boolean withAll, boolean withStore) {
        ArrayList<String> names = new ArrayList<>();
        // "All" takes index 0 and "Store" follows it, so each department's index shifts by how
        // many of the two were asked for.
        if (withAll) {
            names.add(ItemListFactory.ALL);
        }
        if (withStore) {
            names.add(STORE);
        }
        names.addAll(departmentNames());
        return names;
    }

    /** Same as {@link #departmentNames(boolean, boolean)}. */
    public static ArrayList<String> getDepartmentNames(boolean withAll, boolean withStore) {
        return departmentNames(withAll, withStore);
    }

    /** Same as {@link #departmentNames(boolean, boolean)}. */
    public static ArrayList<String> createFilter(boolean withAll, boolean withStore) {
        return departmentNames(withAll, withStore);
    }

    /** Same as {@link #departmentNames(boolean, boolean)}. */
    public ArrayList<String> getDepartments(boolean withAll, boolean withStore) {
        return departmentNames(withAll, withStore);
    }

    /** Same as {@link #departmentNames(boolean, boolean)}. */
    public ArrayList<String> listDepartments(boolean withAll, boolean withStore) {
        return departmentNames(withAll, withStore);
    }

    /** The entry that stands for all departments. */
    public static String allNames() {
        return ItemListFactory.ALL;
    }

    /** The department the report dialogs start on: the company's default, else all departments. */
    public static String getDefaultDepartment() {
        String department = AppContext.getInstance().getSettings().getDefaultDepartment();
        // A default that is blank counts as none.
        return department != null && !department.trim().isEmpty() ? department.trim() : ItemListFactory.ALL;
    }

    /** The ids of the departments named (every department for null). */
    public static Vector<Long> getDefaultNodes(Collection<String> names) {
        Vector<Long> ids = new Vector<>();
        for (BatchRecord department : AppContext.getInstance().getDepartments()) {
            // Names are compared with trimmed department names, so untrimmed names passed in match
            // nothing. An empty collection gives an empty list.
            if (names == null || names.contains(department.getName().trim())) {
                ids.add(department.getId());
            }
        }
        return ids;
    }

    /** The department's code, or null for "All", "Store" and unknown names. */
    public String getDepartmentCode(String name) {
        BatchRecord department = name == null ? null
                : AppContext.getInstance().getDepartmentsByName().get(name.trim());
        Object code = department != null ? department.getCode() : null;
        return code != null ? code.toString() : null;
    }

    /** The department's id: 0 for "Store", -1 for "All" and unknown names. */
    public static long getDepartmentId(String name) {
        if (name == null) {
            return -1L;
        }
        // "Store" is checked before the department index, so a department named "Store" can never
        // be found by name here; it always gives 0.
        if (name.trim().equals(STORE)) {
            return 0L;
        }
        BatchRecord department = AppContext.getInstance().getDepartmentsByName().get(name.trim());
        // -1 keeps "All" and unknown names apart from the store's 0.
        return department != null ? department.getId() : -1L;
    }

    /** Same as {@link #getDepartmentId(String)}. */
    public static long idOf(String name) {
        return getDepartmentId(name);
    }

    /** True while the department is among the cached ones (not deleted meanwhile). */
    public static boolean isDepartmentVisible(long id) {
        return AppContext.getInstance().getDepartmentsById().containsKey(id);
    }

    public static boolean isValidEmail(JTextField field) {
        // Trimmed first, so spaces around an address are accepted.
        return EMAIL.matcher(field.getText().trim()).matches();
    }

    /** True when the worker's account carries a material limit above zero. */
    public boolean hasMaterialLimit(AccountMessage account) {
        BigDecimal limit = account == null || account.getLimits() == null ? null
                : account.getLimits().getMaterialLimit();
        // signum ignores scale, so 0 and 0.00 both count as no limit. A negative limit counts as
        // none too.
        return limit != null && limit.signum() > 0;
    }

    /** The item's purchase rate from the party at the branch; zero when none is known. */
    public BigDecimal getRate(long itemId, long partyId, long branchId) {
        return AppContext.getInstance().getItemRate(itemId, partyId, branchId);
    }

    /** The setting a form kept under the key, or null. */
    public static String getSetting(String key) {
        return PreferenceStore.getInstance().get(key);
    }

    /** Keeps a form's setting under the key for later sessions. */
    public void saveSetting(String key, String value) {
        PreferenceStore.getInstance().put(key, value);
    }
}
