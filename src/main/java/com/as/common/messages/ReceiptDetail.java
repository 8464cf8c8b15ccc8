package com.as.common.messages;

import java.io.Serializable;

/**
 * Order listed for receipt: order id, number and prefix.
 */
public class ReceiptDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private long orderId;
    private Long orderNo;
    private String prefix;

    public long getOrderId() {
        return orderId;
    }

    public Long getOrderNo() {
        return orderNo;
    }

    public String getPrefix() {
        return prefix;
    }
}
