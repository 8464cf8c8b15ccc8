package com.as.client.asui.common;

import com.as.common.BarcodeItem;
import com.as.common.CostItem;
import com.as.common.PurchaseItem;
import com.as.common.SlipItem;

/**
 * Turns one kind of slip line into another: a scanned barcode or a purchase line into an issue
 * slip line, and a returned cost line into a barcode line for label printing. Item, type, style,
 * rate and quantity are carried over; the caller fills in the rest. A barcode line holds the item,
 * type and style as its first, second and third attribute.
 */
public final class DetailConverter {

    /**
     * Only static conversions; the class is never instantiated.
     */
    private DetailConverter() {
    }

    /** An issue line for the purchase line's item, type, style, rate and slip quantity. */
    public static SlipItem fromPurchase(PurchaseItem purchase) {
        SlipItem item = new SlipItem();
        item.setItemId(purchase.getItemId());
        item.setTypeId(purchase.getTypeId());
        item.setStyleId(purchase.getStyleId());
        item.setRate(purchase.getRate());
        // The purchase line's slip quantity becomes the issue quantity.
        item.setQuantity(purchase.getSlipQty());
        return item;
    }

    /**
     * An issue line for the scanned barcode: its first, second and third attributes are the item,
     * type and style; the quantity is carried over.
     */
    public static SlipItem fromBarcode(BarcodeItem barcode) {
        SlipItem item = new SlipItem();
        item.setItemId(barcode.getFirstAttributeId());
        item.setTypeId(barcode.getSecondAttributeId());
        item.setStyleId(barcode.getThirdAttributeId());
        item.setQuantity(barcode.getQty());
        return item;
    }

    /**
     * A barcode line for the returned line's item, type, style, batch, rate and quantity. The
     * return form's line holds the type and style as its colour and size, and the quantity
     * returned as its issue quantity.
     */
    public static BarcodeItem toBarcodeItem(CostItem cost) {
        BarcodeItem barcode = new BarcodeItem();
        barcode.setFirstAttributeId(cost.getItemId());
        barcode.setSecondAttributeId(cost.getColorId());
        barcode.setThirdAttributeId(cost.getSizeId());
        // The barcode line holds the batch number as text.
        barcode.setBatchNo(String.valueOf(cost.getBatchNumber()));
        barcode.setRate(cost.getRate());
        // Both the quantity and the slip quantity take the returned quantity, so a line returning
        // 5 gives a barcode line with 5 and 5.
        barcode.setQty(cost.getIssueQuantity());
        barcode.setSlipQty(cost.getIssueQuantity());
        return barcode;
    }
}
