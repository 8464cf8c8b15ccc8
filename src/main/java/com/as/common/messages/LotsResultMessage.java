package com.as.common.messages;

import com.as.common.Message;
import com.as.common.SaleOrderItem;
import java.util.Date;
import java.util.Vector;

/**
 * Sale-order lots found for the report message builder, with the order date.
 */
public class LotsResultMessage extends Message {

    private static final long serialVersionUID = 1L;

    private Date fromDate;
    /**
     * Null when the sender filled no list, so check before iterating.
     */
    private Vector<SaleOrderItem> items;

    public Date getFromDate() {
        return fromDate;
    }

    public Vector<SaleOrderItem> getItems() {
        return items;
    }
}
