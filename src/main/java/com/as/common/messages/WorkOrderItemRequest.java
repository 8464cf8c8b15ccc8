/*
 * Request to add or update an input item of a work order: the order id, the item with three
 * attribute ids, a quantity, remarks and a message key. Every field has a plain setter and getter
 * with no checks, so unset ids read as 0, and unset quantity, remarks and key read as null.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;

/**
 * Adds or updates an input item of a work order.
 */
public class WorkOrderItemRequest extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * The three attribute ids are kept apart only by their order; this class gives them no further
     * meaning.
     */
    private long firstAttributeId;
    private long itemId;
    /**
     * Key string carried with the request; WorkOrderResponse holds a field of the same name.
     */
    private String msg_key;
    /**
     * Exact decimal quantity; no sign or scale check is made here.
     */
    private BigDecimal quantity;
    private String remarks;
    private long secondAttributeId;
    private long thirdAttributeId;
    private long workOrderId;

    public void setFirstAttributeId(long firstAttributeId) {
        this.firstAttributeId = firstAttributeId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSecondAttributeId(long secondAttributeId) {
        this.secondAttributeId = secondAttributeId;
    }

    public void setThirdAttributeId(long thirdAttributeId) {
        this.thirdAttributeId = thirdAttributeId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public long getFirstAttributeId() {
        return firstAttributeId;
    }

    public long getItemId() {
        return itemId;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getSecondAttributeId() {
        return secondAttributeId;
    }

    public long getThirdAttributeId() {
        return thirdAttributeId;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }
}
