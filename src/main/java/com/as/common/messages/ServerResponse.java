/*
 * Describes one change to rates, rate quantities or a challan. The sender sets the change type,
 * new and old values, challan id and affected items. The receiver reads back the change type, new
 * rate and quantity, both item vectors and the response id. Old and new values sit in separate
 * fields, and nothing here compares or applies them.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Change of job rates, rate quantities or a challan number.
 */
public class ServerResponse extends Message {

    private static final long serialVersionUID = 1L;

    private String changeType;
    private Vector changedItems;
    private String msg_key;
    private BigDecimal newRate;
    private BigDecimal newQty;
    /**
     * No setter writes rateType in this class, so it stays null unless the object was deserialized
     * with a value.
     */
    private String rateType;
    private int response_id;
    private long challanId;
    private Vector items;
    private boolean modifyRequest;
    private String newValue;
    private BigDecimal oldQty;
    private BigDecimal oldRate;

    public String getChangeType() {
        return changeType;
    }

    /**
     * Alias of setChangeType: both write changeType, so the later call decides what getChangeType
     * returns.
     */
    public void setAction(String changeType) {
        this.changeType = changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public Vector getChangedItems() {
        return changedItems;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    /**
     * Returns newRate, the value given to setNewRate; getRateQuantity likewise returns newQty from
     * setNewQty.
     */
    public BigDecimal getRate() {
        return newRate;
    }

    public void setNewRate(BigDecimal newRate) {
        this.newRate = newRate;
    }

    public BigDecimal getRateQuantity() {
        return newQty;
    }

    public void setNewQty(BigDecimal newQty) {
        this.newQty = newQty;
    }

    public String getRateType() {
        return rateType;
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setChallanId(long challanId) {
        this.challanId = challanId;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public void setOldQty(BigDecimal oldQty) {
        this.oldQty = oldQty;
    }

    public void setOldRate(BigDecimal oldRate) {
        this.oldRate = oldRate;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }

    public Vector getItems() {
        return items;
    }

    public void setChangedItems(Vector changedItems) {
        this.changedItems = changedItems;
    }
}
