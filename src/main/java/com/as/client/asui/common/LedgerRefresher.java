package com.as.client.asui.common;

import com.as.common.BatchRecord;
import com.as.common.messages.AccountBalance;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.ItemMaster;
import java.util.Collection;
import java.util.Date;

/**
 * Brings the cached accounts, batch groups and items up to date after the server posted or
 * reversed a transaction: changed records replace the cached ones, and balance adjustments are
 * added to the cached opening and running amounts of the accounts they concern.
 */
public final class LedgerRefresher {

    private LedgerRefresher() {
    }

    /** Replaces the cached accounts with the changed ones the server sent. */
    public static void refreshEntries(Object accounts, Date fiscalYearFrom) {
        if (accounts == null) {
            return;
        }
        // The argument must be a Collection of AccountMessage, or the casts throw
        // ClassCastException. Each account is put by id and by name, so both lookups return the
        // same object.
        for (Object entry : (Collection<?>) accounts) {
            AccountMessage account = (AccountMessage) entry;
            AppContext.getInstance().getAccountsById().put(Long.valueOf(account.getId()), account);
            AppContext.getInstance().getAccountsByName().put(account.getName(), account);
        }
    }

    /** Replaces the cached batch groups (departments) with the changed ones the server sent. */
    public static void refreshBatches(Object groups, Date fiscalYearFrom) {
        if (groups == null) {
            return;
        }
        for (Object entry : (Collection<?>) groups) {
            BatchRecord group = (BatchRecord) entry;
            // Kept in both maps, as with the accounts.
            AppContext.getInstance().getBatchesById().put(Long.valueOf(group.getId()), group);
            AppContext.getInstance().getBatchesByName().put(group.getName(), group);
        }
    }

    /**
     * Replaces the cached items with the ones the server sent after a slip or receipt changed
     * their stock, so the cached stock figures are current.
     */
    public static void applyItemAdjustments(Object items, Date fiscalYearFrom) {
        if (items == null) {
            return;
        }
        for (Object entry : (Collection<?>) items) {
            ItemMaster item = (ItemMaster) entry;
            AppContext.getInstance().getItems().put(Long.valueOf(item.getId()), item);
            // The name key is trimmed, as in the item name lists.
            AppContext.getInstance().getItemMap().put(item.getName().trim(), item);
        }
    }

    /**
     * Adds each adjustment to the cached account: to its opening balance when the session's
     * financial year starts after the adjustment's year start, and to its running amount when the
     * financial year ends after it.
     */
    public static void applyAccountAdjustments(Object adjustments, Date fiscalYearFrom) {
        // Without the adjustment's year start there is nothing to compare against, so nothing
        // changes.
        if (adjustments == null || fiscalYearFrom == null) {
            return;
        }
        Date yearStart = AppContext.getInstance().getFiscalYear().getFromDate();
        Date yearEnd = AppContext.getInstance().getFiscalYear().getToDate();
        for (Object entry : (Collection<?>) adjustments) {
            AccountBalance adjustment = (AccountBalance) entry;
            AccountMessage account = (AccountMessage) AppContext.getInstance().getAccountsById()
                    .get(Long.valueOf(NumberFormatter.toBigDecimal(adjustment.getAccountId()).longValue()));
            // Adjustments for accounts that are not in the cache are skipped.
            if (account == null) {
                continue;
            }
            // The two tests are independent and strict. An adjustment whose year starts before the
            // session's year goes into both figures. One whose year start equals the session's
            // start goes only into the running amount. The cached object is changed in place, so
            // an opening balance of 100 with an adjustment of 25 becomes 125 for every holder.
            if (yearStart.after(fiscalYearFrom)) {
                account.setOpeningBalance(NumberFormatter.toBigDecimal(account.getOpeningBalance())
                        .add(NumberFormatter.toBigDecimal(adjustment.getAmount())));
            }
            if (yearEnd.after(fiscalYearFrom)) {
                account.setAmount(NumberFormatter.toBigDecimal(account.getAmount())
                        .add(NumberFormatter.toBigDecimal(adjustment.getAmount())));
            }
        }
    }
}
