package com.as.common.messages;

/**
 * Order listed for receipt: order id, number (orderNumber) and prefix; chosen, it opens as the
 * order of the receipt slip.
 */
public class ReceiptDetail extends WorkOrderMessage {

    private static final long serialVersionUID = 1L;

    /**
     * The only field this subclass adds; the rest comes from WorkOrderMessage.
     */
    private String prefix;

    public String getPrefix() {
        return prefix;
    }
}
