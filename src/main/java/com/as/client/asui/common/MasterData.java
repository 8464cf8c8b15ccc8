package com.as.client.asui.common;

import com.as.common.BatchRecord;
import com.as.common.Branch;
import com.as.common.CategoryRecord;
import com.as.common.GroupRecord;
import com.as.common.ItemSize;
import com.as.common.ItemStock;
import com.as.common.ItemVariant;
import com.as.common.Party;
import com.as.common.PrimaryClassification;
import com.as.common.SecondaryClassification;
import com.as.common.StyleRecord;
import com.as.common.TypeRecord;
import com.as.common.TypeStyleLink;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.BarcodeRecord;
import com.as.common.messages.CostRecord;
import com.as.common.messages.DocumentRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LedgerGroup;
import com.as.common.messages.LotMessage;
import com.as.common.messages.ProductMessage;
import com.as.common.messages.ShelfRecord;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The master data other modules own, as the server sends it after the Session: accounts,
 * workers, departments, ledger groups, items, types, styles, groups, lots and the smaller
 * lookup tables. AppContext copies it into its caches and builds the id and name indexes of the
 * lists; the tables already keyed are taken as they come. A part left null leaves that cache
 * as it was.
 */
public class MasterData implements Serializable {

    /**
     * Server and client must carry the same value, or reading the serialized object fails.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The list parts, from which AppContext builds the id and name indexes. A part whose setter is
     * never called stays null.
     */
    private Vector<AccountMessage> accounts;
    private Vector<CostRecord> workers;
    private Vector<BatchRecord> departments;
    private Vector<LedgerGroup> ledgerGroups;
    private Vector<ItemMaster> items;
    private Vector<TypeRecord> types;
    private Vector<StyleRecord> styles;
    private Vector<GroupRecord> groups;
    private Vector<LotMessage> lots;
    /**
     * Keyed tables are taken as sent. Being Hashtables, they can hold no null key or value, so an
     * entry lacking either cannot be sent in them.
     */
    private Hashtable<Long, LotMessage> lotsById;
    private Hashtable<String, LotMessage> lotsByName;
    private Hashtable<Long, String> lotTags;
    private Hashtable<Long, CategoryRecord> categoriesById;
    private Hashtable<String, CategoryRecord> categoriesByName;
    private Hashtable<Long, AccountMessage> employeesById;
    private Hashtable<String, AccountMessage> employeesByName;
    private Hashtable<Long, ProductMessage> productsById;
    private Hashtable<String, ProductMessage> productsByName;
    private Hashtable<Long, ItemStock> itemStocks;
    private Hashtable<Long, ShelfRecord> shelves;
    private Hashtable<Long, String> stores;
    private Hashtable<Long, PrimaryClassification> primaryClassifications;
    private Hashtable<Long, SecondaryClassification> secondaryClassifications;
    private Hashtable<String, ItemVariant> variants;
    private Hashtable<String, ItemSize> sizes;
    private Hashtable<Long, Party> parties;
    private Hashtable<Long, Branch> branches;
    /**
     * Example: item 12 bought from party 5 at branch 3 is "12:5:3". "12:0:0" is item 12's rate for
     * any party and branch.
     */
    private Hashtable<String, BigDecimal> itemRates;
    /**
     * Example: item 12 of type 4 and style 7 is "12:4:7". "12:0:0" is item 12's rate for any type
     * and style.
     */
    private Hashtable<String, BigDecimal> printRates;
    private Vector<DocumentRecord> documents;
    private Vector<Session> users;
    private Vector<BarcodeRecord> barcodeConfigs;
    private Vector<TypeStyleLink> typeStyleLinks;
    /**
     * Each list name maps to the entries offered for it. A name without an entry gives null from
     * the table.
     */
    private Hashtable<String, Vector<String>> referenceLists;

    /**
     * Getters return the object held, not a copy. Setters keep the caller's object, so later
     * changes to it show through here.
     */
    public Vector<AccountMessage> getAccounts() {
        return accounts;
    }

    public void setAccounts(Vector<AccountMessage> accounts) {
        this.accounts = accounts;
    }

    public Vector<CostRecord> getWorkers() {
        return workers;
    }

    public void setWorkers(Vector<CostRecord> workers) {
        this.workers = workers;
    }

    /** The production departments (the department groups of the explorer). */
    public Vector<BatchRecord> getDepartments() {
        return departments;
    }

    public void setDepartments(Vector<BatchRecord> departments) {
        this.departments = departments;
    }

    /** The account groups whose balances the slip and worker replies update. */
    public Vector<LedgerGroup> getLedgerGroups() {
        return ledgerGroups;
    }

    public void setLedgerGroups(Vector<LedgerGroup> ledgerGroups) {
        this.ledgerGroups = ledgerGroups;
    }

    public Vector<ItemMaster> getItems() {
        return items;
    }

    public void setItems(Vector<ItemMaster> items) {
        this.items = items;
    }

    public Vector<TypeRecord> getTypes() {
        return types;
    }

    public void setTypes(Vector<TypeRecord> types) {
        this.types = types;
    }

    public Vector<StyleRecord> getStyles() {
        return styles;
    }

    public void setStyles(Vector<StyleRecord> styles) {
        this.styles = styles;
    }

    public Vector<GroupRecord> getGroups() {
        return groups;
    }

    public void setGroups(Vector<GroupRecord> groups) {
        this.groups = groups;
    }

    public Vector<LotMessage> getLots() {
        return lots;
    }

    public void setLots(Vector<LotMessage> lots) {
        this.lots = lots;
    }

    public Hashtable<Long, LotMessage> getLotsById() {
        return lotsById;
    }

    public void setLotsById(Hashtable<Long, LotMessage> lotsById) {
        this.lotsById = lotsById;
    }

    public Hashtable<String, LotMessage> getLotsByName() {
        return lotsByName;
    }

    public void setLotsByName(Hashtable<String, LotMessage> lotsByName) {
        this.lotsByName = lotsByName;
    }

    /** Lot id to the tag given to the lot. */
    public Hashtable<Long, String> getLotTags() {
        return lotTags;
    }

    public void setLotTags(Hashtable<Long, String> lotTags) {
        this.lotTags = lotTags;
    }

    public Hashtable<Long, CategoryRecord> getCategoriesById() {
        return categoriesById;
    }

    public void setCategoriesById(Hashtable<Long, CategoryRecord> categoriesById) {
        this.categoriesById = categoriesById;
    }

    public Hashtable<String, CategoryRecord> getCategoriesByName() {
        return categoriesByName;
    }

    public void setCategoriesByName(Hashtable<String, CategoryRecord> categoriesByName) {
        this.categoriesByName = categoriesByName;
    }

    public Hashtable<Long, AccountMessage> getEmployeesById() {
        return employeesById;
    }

    public void setEmployeesById(Hashtable<Long, AccountMessage> employeesById) {
        this.employeesById = employeesById;
    }

    public Hashtable<String, AccountMessage> getEmployeesByName() {
        return employeesByName;
    }

    public void setEmployeesByName(Hashtable<String, AccountMessage> employeesByName) {
        this.employeesByName = employeesByName;
    }

    public Hashtable<Long, ProductMessage> getProductsById() {
        return productsById;
    }

    public void setProductsById(Hashtable<Long, ProductMessage> productsById) {
        this.productsById = productsById;
    }

    public Hashtable<String, ProductMessage> getProductsByName() {
        return productsByName;
    }

    public void setProductsByName(Hashtable<String, ProductMessage> productsByName) {
        this.productsByName = productsByName;
    }

    /** Unit (item stock) records by id; each gives the decimal places of its quantities. */
    public Hashtable<Long, ItemStock> getItemStocks() {
        return itemStocks;
    }

    public void setItemStocks(Hashtable<Long, ItemStock> itemStocks) {
        this.itemStocks = itemStocks;
    }

    public Hashtable<Long, ShelfRecord> getShelves() {
        return shelves;
    }

    public void setShelves(Hashtable<Long, ShelfRecord> shelves) {
        this.shelves = shelves;
    }

    /** Store (location) id to store name. */
    public Hashtable<Long, String> getStores() {
        return stores;
    }

    public void setStores(Hashtable<Long, String> stores) {
        this.stores = stores;
    }

    public Hashtable<Long, PrimaryClassification> getPrimaryClassifications() {
        return primaryClassifications;
    }

    public void setPrimaryClassifications(Hashtable<Long, PrimaryClassification> primaryClassifications) {
        this.primaryClassifications = primaryClassifications;
    }

    public Hashtable<Long, SecondaryClassification> getSecondaryClassifications() {
        return secondaryClassifications;
    }

    public void setSecondaryClassifications(Hashtable<Long, SecondaryClassification> secondaryClassifications) {
        this.secondaryClassifications = secondaryClassifications;
    }

    /** Item variants by name. */
    public Hashtable<String, ItemVariant> getVariants() {
        return variants;
    }

    public void setVariants(Hashtable<String, ItemVariant> variants) {
        this.variants = variants;
    }

    /** Item sizes by name. */
    public Hashtable<String, ItemSize> getSizes() {
        return sizes;
    }

    public void setSizes(Hashtable<String, ItemSize> sizes) {
        this.sizes = sizes;
    }

    /** The parties (suppliers) by id. */
    public Hashtable<Long, Party> getParties() {
        return parties;
    }

    public void setParties(Hashtable<Long, Party> parties) {
        this.parties = parties;
    }

    public Hashtable<Long, Branch> getBranches() {
        return branches;
    }

    public void setBranches(Hashtable<Long, Branch> branches) {
        this.branches = branches;
    }

    /**
     * The purchase rate of an item from a party at a branch, keyed "itemId:partyId:branchId";
     * partyId or branchId 0 give the rate that applies to any party or branch.
     */
    public Hashtable<String, BigDecimal> getItemRates() {
        return itemRates;
    }

    public void setItemRates(Hashtable<String, BigDecimal> itemRates) {
        this.itemRates = itemRates;
    }

    /**
     * The rate printed on issue slips for an item of a type and style, keyed
     * "itemId:typeId:styleId"; typeId and styleId 0 give the item's rate for any type and style.
     */
    public Hashtable<String, BigDecimal> getPrintRates() {
        return printRates;
    }

    public void setPrintRates(Hashtable<String, BigDecimal> printRates) {
        this.printRates = printRates;
    }

    public Vector<DocumentRecord> getDocuments() {
        return documents;
    }

    public void setDocuments(Vector<DocumentRecord> documents) {
        this.documents = documents;
    }

    /** The company's users (name, id and user type of each). */
    public Vector<Session> getUsers() {
        return users;
    }

    public void setUsers(Vector<Session> users) {
        this.users = users;
    }

    public Vector<BarcodeRecord> getBarcodeConfigs() {
        return barcodeConfigs;
    }

    public void setBarcodeConfigs(Vector<BarcodeRecord> barcodeConfigs) {
        this.barcodeConfigs = barcodeConfigs;
    }

    public Vector<TypeStyleLink> getTypeStyleLinks() {
        return typeStyleLinks;
    }

    public void setTypeStyleLinks(Vector<TypeStyleLink> typeStyleLinks) {
        this.typeStyleLinks = typeStyleLinks;
    }

    /**
     * The option lists report dialogs offer, by name: "DataTypes", "Options",
     * "ConsolidateOptions", "ReservedNames".
     */
    public Hashtable<String, Vector<String>> getReferenceLists() {
        return referenceLists;
    }

    public void setReferenceLists(Hashtable<String, Vector<String>> referenceLists) {
        this.referenceLists = referenceLists;
    }
}
