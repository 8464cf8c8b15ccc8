package com.as.client.asui.common;

import com.as.common.utils.ParsedBarcode;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a scanned barcode: parts separated by "#", "-" or spaces, the first part starting with
 * the letters of its kind. The labels BarcodeGenerator prints read as "P-item.type.style-serial"
 * (an item label, record type 1, one piece) and "B-lot-batch" (a batch label, record type 2, the
 * lot as record id); any other first part gives its letters as prefix and its digits as record id.
 */
public final class BarcodeParser {

    /** Record type of an item label. */
    static final int ITEM_LABEL = 1;
    /** Record type of a batch label. */
    static final int BATCH_LABEL = 2;

    private static final Pattern FIRST_PART = Pattern.compile("([A-Za-z]*)(\\d*)");
    private static final Pattern ITEM_CODE = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)");

    private static BarcodeParser instance;

    private BarcodeParser() {
    }

    public static synchronized BarcodeParser getInstance() {
        if (instance == null) {
            instance = new BarcodeParser();
        }
        return instance;
    }

    /** The parts of the barcode, or null when the text is not one (shown when reportInvalid). */
    public ParsedBarcode parse(String text, boolean reportInvalid) {
        // Null or blank text gives fewer than two parts and is rejected. A run of separators
        // counts as one, so "P--12.3.4" still has two parts.
        String[] parts = text == null ? new String[0] : text.trim().split("[#\\-\\s]+");
        Matcher first = parts.length >= 2 ? FIRST_PART.matcher(parts[0]) : null;
        // The first part must be letters followed by digits and nothing else. "P12" passes and
        // "P1A" is rejected.
        if (first == null || !first.matches()) {
            if (reportInvalid) {
                Dialogs.showError(null, "Not a valid barcode: " + text);
            }
            return null;
        }
        ParsedBarcode barcode = new ParsedBarcode();
        String prefix = first.group(1);
        barcode.setPrefix(prefix.isEmpty() ? null : prefix);
        barcode.setCode(parts[1]);
        barcode.setSerial(parts.length > 2 ? parts[2] : null);
        if (!first.group(2).isEmpty()) {
            // Digits that do not fit a long throw NumberFormatException here.
            barcode.getRecord().setRecordId(Long.parseLong(first.group(2)));
        }
        Matcher item = ITEM_CODE.matcher(parts[1]);
        // Example: "P-12.3.4-0007" gives item 12, type 3, style 4, quantity 1 and serial "0007".
        // Only an upper-case "P" or "B" is a known kind.
        if (prefix.equals("P") && item.matches()) {
            barcode.getRecord().setRecordType(ITEM_LABEL);
            barcode.setItemId(Long.parseLong(item.group(1)));
            barcode.setTypeId(Long.parseLong(item.group(2)));
            barcode.setStyleId(Long.parseLong(item.group(3)));
            barcode.setQuantity(BigDecimal.ONE);
        } else if (prefix.equals("B") && parts[1].matches("\\d+")) {
            barcode.getRecord().setRecordType(BATCH_LABEL);
            // A batch label's lot replaces any record id read from the first part, so "B7-45-9"
            // gives record id 45 and serial "9".
            barcode.getRecord().setRecordId(Long.parseLong(parts[1]));
        }
        return barcode;
    }
}
