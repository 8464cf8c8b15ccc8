package com.as.client.asui.common;

import com.as.common.LotJob;
import com.as.common.messages.AccountMessage;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Rules the issue slip applies to what it offers: which types and styles are inactive, how a
 * store lot is shown, the print rate of an item, and its department choices.
 */
public final class ProductionRules {

    private static ProductionRules instance;

    private ProductionRules() {
    }

    /**
     * Created lazily; synchronized so only one instance is ever made.
     */
    public static synchronized ProductionRules getInstance() {
        if (instance == null) {
            instance = new ProductionRules();
        }
        return instance;
    }

    /** Status "N" marks an inactive type. */
    public static boolean isInactiveType(String status) {
        // Trimmed but case-sensitive: " N " is inactive, "n" is not. A null status counts as
        // active.
        return status != null && status.trim().equals("N");
    }

    /** Status "N" marks an inactive style. */
    public static boolean isInactiveStyle(String status) {
        // Styles follow the same rule as types, so changing one changes both.
        return isInactiveType(status);
    }

    /** A store lot as the issue slip lists it: its number, then its name. */
    public String formatLot(LotJob lot) {
        // With no name the trailing space is trimmed off, leaving only the lot number.
        return (lot.getLotNo() + " " + (lot.getLotName() == null ? "" : lot.getLotName())).trim();
    }

    /**
     * The rate printed for an item of a type and style; with anyAttribute, the item's print rate
     * for any type and style when there is none more particular; zero when none is known.
     */
    public BigDecimal getPrintRate(long itemId, long typeId, long styleId, boolean anyAttribute) {
        // Kept in AppContext; this only passes the four arguments through.
        return AppContext.getInstance().getPrintRate(itemId, typeId, styleId, anyAttribute);
    }

    /** Same as {@link NodeFilter#departmentNames(boolean, boolean)}. */
    public ArrayList<String> getDepartments(boolean withAll, boolean withStore) {
        return NodeFilter.departmentNames(withAll, withStore);
    }

    /** Same as {@link NodeFilter#hasMaterialLimit(AccountMessage)}. */
    public boolean hasMaterialLimit(AccountMessage account) {
        return NodeFilter.getInstance().hasMaterialLimit(account);
    }
}
