package com.as.client.asui.common;

import com.as.common.messages.ItemMaster;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Vector;

/** The item masters of the master data as lists for the item lookups, in name order. */
public final class ItemCatalog {

    private static ItemCatalog instance;

    private ItemCatalog() {
    }

    public static synchronized ItemCatalog getInstance() {
        if (instance == null) {
            instance = new ItemCatalog();
        }
        return instance;
    }

    /** Every item master, by name, a new list each call. */
    public Vector<ItemMaster> getItems() {
        Vector<ItemMaster> items = new Vector<>(AppContext.getInstance().getItems().values());
        // Sorted by trimmed name. Unlike the name lists built through a TreeSet, items that share
        // a name are all kept.
        items.sort(Comparator.comparing(item -> item.getName().trim()));
        return items;
    }

    /** Same as {@link #getItems()}. */
    public Vector<ItemMaster> getItemList() {
        return getItems();
    }

    /** Same as {@link #getItems()}. */
    public Vector<ItemMaster> getCatalogItems() {
        return getItems();
    }

    /** The item names, with "All" first when withAll is set. */
    public ArrayList<Object> getItemNames(boolean withAll) {
        // The entries keep the order and duplicates of getItems, and each item becomes its trimmed
        // name.
        return ItemListFactory.getInstance().buildList(getItems(), withAll);
    }
}
