package com.as.client.asui.common;

import com.as.common.TypeStyleLink;
import com.as.common.messages.BarcodeRecord;
import com.as.common.utils.ParsedBarcode;

/**
 * Finds the barcode settings and the item-type-style links of the master data, by id or name
 * and by item, type and style, and reads scanned barcodes.
 */
public final class ParentLookup {

    private static ParentLookup instance;

    private ParentLookup() {
    }

    /**
     * Created lazily on first call; synchronized so two threads can never make two instances. The
     * lookups themselves are static and read AppContext on every call.
     */
    public static synchronized ParentLookup getInstance() {
        if (instance == null) {
            instance = new ParentLookup();
        }
        return instance;
    }

    /**
     * The barcode setting with the id, or null. The flag is not used: barcode settings have one
     * id space (the callers pass false).
     */
    public static BarcodeRecord findById(long id, boolean flag) {
        // Scans the barcode settings AppContext holds at call time. The first match wins, so with
        // duplicate ids the earliest setting is returned.
        for (BarcodeRecord setting : AppContext.getInstance().getBarcodeConfigs()) {
            if (setting.getId() == id) {
                return setting;
            }
        }
        return null;
    }

    /** Same as {@link #findById(long, boolean)}. */
    public BarcodeRecord find(long id, boolean flag) {
        return findById(id, flag);
    }

    /** The barcode setting with the name, or null. */
    public static BarcodeRecord findByName(String name) {
        if (name == null) {
            return null;
        }
        for (BarcodeRecord setting : AppContext.getInstance().getBarcodeConfigs()) {
            // Both sides are trimmed, so " Box " matches "Box", but case still counts. Every
            // setting is expected to have a name.
            if (setting.getName().trim().equals(name.trim())) {
                return setting;
            }
        }
        return null;
    }

    /** Same as {@link #findByName(String)}. */
    public BarcodeRecord findParent(String name) {
        return findByName(name);
    }

    /** The barcode setting chosen in a group field, by its name. */
    public static BarcodeRecord findBarcodeSetting(Object selection) {
        // The selection's toString is used as the name, so the field must hold the name text or an
        // object printing as it.
        return selection == null ? null : findByName(selection.toString());
    }

    /**
     * The item-type-style link with the id; for a job's link (isJob) the id is the link's job
     * item-type-style id.
     */
    public static TypeStyleLink findLink(long id, boolean isJob) {
        for (TypeStyleLink link : AppContext.getInstance().getTypeStyleLinks()) {
            // isJob picks which id is compared; a link's id and its job id are never matched
            // against each other.
            if ((isJob ? link.getItsId() : link.getId()) == id) {
                return link;
            }
        }
        return null;
    }

    /** The link of the item with the type and style, or null. */
    public static TypeStyleLink findLink(long itemId, long typeId, long styleId) {
        for (TypeStyleLink link : AppContext.getInstance().getTypeStyleLinks()) {
            // All three ids must match; the first such link wins.
            if (link.getItemId() == itemId && link.getTypeId() == typeId && link.getStyleId() == styleId) {
                return link;
            }
        }
        return null;
    }

    /** Same as {@link #findLink(long, long, long)}. */
    public TypeStyleLink find(long itemId, long typeId, long styleId) {
        return findLink(itemId, typeId, styleId);
    }

    /** A serial number as barcodes carry it: its decimal digits ("" for none). */
    public String encode(Object serial) {
        // Only trims, with no padding or digit check: " 123 " gives "123".
        return serial == null ? "" : serial.toString().trim();
    }

    /** Same as {@link BarcodeParser#parse(String, boolean)}. */
    public ParsedBarcode parseBarcode(String text, boolean reportInvalid) {
        return BarcodeParser.getInstance().parse(text, reportInvalid);
    }
}
