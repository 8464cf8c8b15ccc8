package com.as.client.asui.common;

import com.as.common.BatchRecord;
import com.as.common.GroupRecord;
import com.as.common.StyleRecord;
import com.as.common.TypeRecord;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LedgerGroup;
import com.as.interfaces.ComboSource;
import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

/**
 * Turns lists of records into the entries of a lookup field: a master record (worker, item,
 * department, type, style, group, account, user) becomes its name, any other record (lots,
 * batches, jobs) stays itself and shows as its text. With withAll set, "All" comes first.
 */
public final class ItemListFactory {

    /** The entry that stands for every record. */
    static final String ALL = "All";

    /**
     * Created lazily under the class lock. The factory holds no per-caller state, so all callers
     * share one.
     */
    private static ItemListFactory instance;

    private ItemListFactory() {
    }

    public static synchronized ItemListFactory getInstance() {
        if (instance == null) {
            instance = new ItemListFactory();
        }
        return instance;
    }

    /**
     * A record of one of the listed types becomes its trimmed name. A record of any other type, or
     * one whose name is null, is returned as is and shows through its own text. A String is
     * trimmed, so "  Red " gives "Red".
     */
    private static Object entry(Object record) {
        String name = null;
        if (record instanceof CostRecord) {
            name = ((CostRecord) record).getName();
        } else if (record instanceof ItemMaster) {
            name = ((ItemMaster) record).getName();
        } else if (record instanceof BatchRecord) {
            name = ((BatchRecord) record).getName();
        } else if (record instanceof TypeRecord) {
            name = ((TypeRecord) record).getName();
        } else if (record instanceof StyleRecord) {
            name = ((StyleRecord) record).getName();
        } else if (record instanceof GroupRecord) {
            name = ((GroupRecord) record).getName();
        } else if (record instanceof AccountMessage) {
            name = ((AccountMessage) record).getName();
        } else if (record instanceof LedgerGroup) {
            name = ((LedgerGroup) record).getName();
        } else if (record instanceof Session) {
            name = ((Session) record).getUserName();
        } else if (record instanceof String) {
            name = (String) record;
        }
        return name != null ? name.trim() : record;
    }

    /** The entries for the records (none for null), "All" first when withAll is set. */
    public ArrayList<Object> buildList(Collection<?> records, boolean withAll) {
        // "All" goes first even when records is null or empty, so withAll alone gives a one-entry
        // list. Null elements are skipped, not shown as blanks.
        ArrayList<Object> entries = new ArrayList<>();
        if (withAll) {
            entries.add(ALL);
        }
        if (records != null) {
            for (Object record : records) {
                if (record != null) {
                    entries.add(entry(record));
                }
            }
        }
        return entries;
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> buildItemList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> buildItems(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> buildLotList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> buildWorkerList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> createItemList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> createItems(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> createJobItems(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> createList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> createLotList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> createNamedItems(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> createWorkerList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> getFirstAttributeList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> getItemNames(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> getLotList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> getLotNames(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> getRecordNames(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> getWorkerItems(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> getWorkerNames(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> lotItems(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> toJobWorkerList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> toLotList(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** Same as {@link #buildList(Collection, boolean)}. */
    public ArrayList<Object> workerItems(Collection<?> records, boolean withAll) {
        return buildList(records, withAll);
    }

    /** The entries for the jobs, without "All". */
    public ArrayList<Object> createJobList(Collection<?> jobs) {
        return buildList(jobs, false);
    }

    /** The names of the users. */
    public ArrayList<Object> createUserItems(Collection<Session> users) {
        return buildList(users, false);
    }

    /** The names of the items of the category (0 for every item), in order. */
    public ArrayList<Object> getItemNames(long categoryId, boolean withAll) {
        // The TreeSet merges items that share a trimmed name and sorts the names. Category 0 with
        // items "Red", "Red " and "Blue" gives "Blue", "Red".
        TreeSet<String> names = new TreeSet<>();
        for (ItemMaster item : AppContext.getInstance().getItems().values()) {
            // 0 matches every item. Any other id matches only the items of exactly that category.
            if (categoryId == 0L || item.getCategoryId() == categoryId) {
                names.add(item.getName().trim());
            }
        }
        return buildList(names, withAll);
    }

    /** Same as {@link #getItemNames(long, boolean)}. */
    public ArrayList<Object> getItemList(long categoryId, boolean withAll) {
        return getItemNames(categoryId, withAll);
    }

    /** Same as {@link #getItemNames(long, boolean)}. */
    public ArrayList<Object> getItems(int categoryId, boolean withAll) {
        // The int id widens to long unchanged, so 0 still means every item.
        return getItemNames(categoryId, withAll);
    }

    /** Same as {@link #getItemNames(long, boolean)}. */
    public ArrayList<Object> createItems(int categoryId, boolean withAll) {
        return getItemNames(categoryId, withAll);
    }

    public ArrayList<String> getTypeNames() {
        return AppContext.getInstance().getTypeNames();
    }

    /** Same as {@link #getTypeNames()}. */
    public ArrayList<String> getTypes() {
        return getTypeNames();
    }

    /** Same as {@link #getTypeNames()}: types are the second item attribute. */
    public ArrayList<String> getSecondAttributeList() {
        return getTypeNames();
    }

    public ArrayList<String> getStyleNames() {
        return AppContext.getInstance().getStyleNames();
    }

    /** Same as {@link #getStyleNames()}. */
    public ArrayList<String> getStyles() {
        return getStyleNames();
    }

    /** Same as {@link #getStyleNames()}: styles are the third item attribute. */
    public ArrayList<String> getThirdAttributeList() {
        return getStyleNames();
    }

    /** The size names, in order. */
    public ArrayList<String> getSizeNames() {
        // Only the keys are used. The TreeSet sorts them in String order, uppercase before
        // lowercase, so "XL" precedes "s".
        return new ArrayList<>(new TreeSet<>(AppContext.getInstance().getSizeMap().keySet()));
    }

    /** The variant names, in order. */
    public ArrayList<String> getVariantNames() {
        // Only the keys are used, sorted as in getSizeNames.
        return new ArrayList<>(new TreeSet<>(AppContext.getInstance().getVariantMap().keySet()));
    }

    /** A source of the entries for the records, which a lookup reads again on reload. */
    public ComboSource forItems(Collection<?> records, boolean withAll) {
        // The source keeps the collection itself, not a copy. Every getItems call walks it again,
        // so records added to it later appear on the next reload.
        return new ComboSource() {
            @Override
            public ArrayList<Object> getItems(boolean all) {
                // The all flag can add "All", but it never removes "All" when withAll was set.
                return buildList(records, withAll || all);
            }
        };
    }

    /** Same as {@link #forItems(Collection, boolean)}. */
    public ComboSource forStoreItems(Collection<?> records, boolean withAll) {
        return forItems(records, withAll);
    }

    /** Same as {@link #forItems(Collection, boolean)}. */
    public ComboSource forWorkers(Collection<?> records, boolean withAll) {
        return forItems(records, withAll);
    }

    /** A source of the job entries, without "All". */
    public ComboSource forJobs(Collection<?> jobs) {
        return forItems(jobs, false);
    }

    /** Same as {@link #forJobs(Collection)}. */
    public ComboSource jobItems(Collection<?> jobs) {
        return forJobs(jobs);
    }
}
