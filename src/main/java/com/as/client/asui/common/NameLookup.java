package com.as.client.asui.common;

import com.as.common.messages.CostRecord;
import com.as.common.BatchRecord;

/**
 * Names of workers, departments, items and users by id, from the master data AppContext holds.
 * An id that is not known gives the fallback the caller passes (null for none).
 */
public final class NameLookup {

    private static final NameLookup INSTANCE = new NameLookup();

    private NameLookup() {
    }

    public static NameLookup getInstance() {
        return INSTANCE;
    }

    private static Long key(Object id) {
        // Any Number is accepted and cut to a long: a BigDecimal 3.7 gives 3. A String, even "12",
        // gives null and so the fallback.
        return id instanceof Number ? Long.valueOf(((Number) id).longValue()) : null;
    }

    /** The trimmed name, or the fallback when the name is missing or blank. */
    public static String format(Object name, String fallback) {
        // Example: "  Cutter " gives "Cutter", while "   " gives the fallback.
        return name == null || name.toString().trim().isEmpty() ? fallback : name.toString().trim();
    }

    public static String getWorkerName(Object workerId, String fallback) {
        Object worker = key(workerId) == null ? null : AppContext.getInstance().getWorkersById().get(key(workerId));
        return worker == null ? fallback : format(((CostRecord) worker).getName(), fallback);
    }

    public static String getDepartmentName(Object departmentId, String fallback) {
        Object department = key(departmentId) == null ? null
                : AppContext.getInstance().getDepartmentsById().get(key(departmentId));
        return department == null ? fallback : format(((BatchRecord) department).getName(), fallback);
    }

    /** The name of the company's user with the id. */
    public static String getUserName(Object userId, String fallback) {
        Long id = key(userId);
        if (id != null && AppContext.getInstance().getUsers() != null) {
            for (Session user : AppContext.getInstance().getUsers()) {
                if (user.getUserId() == id) {
                    return format(user.getUserName(), fallback);
                }
            }
        }
        return fallback;
    }

    public static String getItemName(Object itemId, String fallback) {
        Long id = key(itemId);
        // Ids of 0 and below give the fallback without asking the number formatter.
        return id == null || id <= 0 ? fallback
                : format(AppContext.getInstance().getNumberFormatter().getItemName(id, 0L, 0L), fallback);
    }
}
