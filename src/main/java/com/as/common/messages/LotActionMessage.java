/*
 * Describes an action on lots or related records: an action string, ids, old and new values,
 * quantities and Vectors of items, lots and details, with a failure text and response id for the
 * reply. Several setters alias one field, and two setStatus overloads write different fields
 * chosen by argument type. setNumericValue feeds the same newValue string that setNewValue writes.
 * All methods store or return a field directly with no checks.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Action on lots, job rates, work orders or process jobs, named by its key.
 */
public class LotActionMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * One field backs setAction, setKey and setTarget, so the last call wins: setKey("a") followed
     * by setTarget("b") leaves getAction returning "b".
     */
    private String action;
    private String failMessage;
    /**
     * Backs both setIds and setItems; the Vector reference is stored, not copied, so later edits
     * to the caller's Vector show through getItems.
     */
    private Vector items;
    private long lotId;
    /**
     * Has a getter but no method in this class assigns it, so it reads null unless set some other
     * way.
     */
    private String msg_key;
    private String newValue;
    private String oldName;
    private long outItem;
    private int response_id;
    private boolean modifyRequest;
    private boolean deletionRequest;
    private Vector details;
    private String itemList;
    private Vector lots;
    private long orderId;
    private String printKey;
    private long processId;
    private BigDecimal quantity;
    private long recordId;
    private long referenceId;
    private BigDecimal value;
    private String flag;
    /**
     * Written by the setStatus(long) overload, while setStatus(String) writes flag; whether a call
     * passes a String or a number decides which of the two fields changes.
     */
    private int excludeFlag;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setKey(String action) {
        this.action = action;
    }

    public void setTarget(String action) {
        this.action = action;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public Vector getItems() {
        return items;
    }

    public void setIds(Vector items) {
        this.items = items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public long getOutItem() {
        return outItem;
    }

    public int getResponse_id() {
        return response_id;
    }

    public boolean isModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public void setDeletionRequest(boolean deletionRequest) {
        this.deletionRequest = deletionRequest;
    }

    public void setDetails(Vector details) {
        this.details = details;
    }

    public void setItemList(String itemList) {
        this.itemList = itemList;
    }

    public void setLots(Vector lots) {
        this.lots = lots;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getPrintKey() {
        return printKey;
    }

    public void setPrintKey(String printKey) {
        this.printKey = printKey;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getFlag() {
        return flag;
    }

    public void setStatus(String flag) {
        this.flag = flag;
    }

    public int getExcludeFlag() {
        return excludeFlag;
    }

    public void setStatus(long excludeFlag) {
        // The narrowing cast keeps only the low 32 bits, so values outside int range change:
        // 4294967297L is stored as 1.
        this.excludeFlag = (int) excludeFlag;
    }

    public void setNumericValue(BigDecimal numericValue) {
        // toPlainString writes no exponent, so new BigDecimal("1E+3") is stored as "1000"; a null
        // argument sets newValue to null. setNewValue writes the same field, so the later of the
        // two calls wins.
        this.newValue = numericValue == null ? null : numericValue.toPlainString();
    }

    public void setOutItem(long outItem) {
        this.outItem = outItem;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }

    public Vector getLots() {
        return lots;
    }

    public long getRecordId() {
        return recordId;
    }
}
