/*
 * Holds one batch row as a plain mutable value. Every field starts at Java's default (0, false or
 * null) except localData, and the accessors read or write fields directly with no checks. Several
 * fields are reached under two or three accessor names, so a value written through one setter is
 * read back through each of its alias getters. Some similarly named fields are separate, for
 * example balance and balanceQuantity, or the attribute ids and the item, type and style ids.
 * clone is the only method with behaviour beyond reading or writing a field.
 */
package com.as.common;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * One batch row of the production reports and slips (lot, batch, worker, job, quantities, rates,
 * remarks); also sent on its own as a message.
 */
public class BatchItem extends Message implements Cloneable {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private BigDecimal amount;
    private String articleNo;
    /**
     * balanceQuantity and balance are separate fields. setBalanceQty(5) changes what getBalQty,
     * getBalanceQty and getBalanceQuantity return, but getBalance keeps its old value.
     */
    private BigDecimal balanceQuantity;
    private BigDecimal balance;
    private String balanceDate;
    private String batchCode;
    private long batchId;
    private long batchNumber;
    private BigDecimal batchQty;
    private long categoryId;
    private String challanNo;
    private BigDecimal clearRate;
    private long clearedStatus;
    private BigDecimal consumed;
    private long costCenterId;
    private BigDecimal cumulativeRate;
    /**
     * getDate returns this Date object itself, so changing the returned Date changes the item.
     */
    private Date date;
    private long departmentId;
    private String departmentName;
    private String description;
    private long designId;
    private long entryId;
    private String entryType;
    private long extraId;
    private String failMessage;
    private long firstAttributeId;
    private String flagMessage;
    /**
     * The underscore name is kept in the accessors getFlag_id and setFlag_id.
     */
    private long flag_id;
    private long fromId;
    private String fromNotes;
    private long fromType;
    private String fromWorker;
    private boolean generated;
    private long gradeId;
    private BigDecimal grossWeight;
    private String groupNumber;
    private long id;
    private long inItemId;
    private String internalRemark;
    private long issueId;
    /**
     * setIssueQty, setIssueQuantity and setIssuedQuantity all write this one field, and
     * getIssuedQuantity reads it.
     */
    private BigDecimal issuedQuantity;
    private BigDecimal issueRate;
    private String issuedFrom;
    private long itemId;
    private long itemMasterId;
    private String itemName;
    private long jobCardId;
    private long jobId;
    private String jobName;
    private BigDecimal jobQty;
    private BigDecimal jobRate;
    private long jobRef;
    private long jobStyleId;
    /**
     * label1Id to label3Id, linkId, linkedId, parentId, serialNo and priority are int, unlike most
     * ids here, which are long.
     */
    private int label1Id;
    private int label2Id;
    private int label3Id;
    private int linkId;
    private int linkedId;
    /**
     * The only field created up front, so getLocalData never returns null; it is a raw HashMap
     * with no key or value types.
     */
    private HashMap localData = new HashMap();
    private long locationId;
    private String locationName;
    private String lotCode;
    private Date lotDate;
    private long lotId;
    private String lotLabel;
    private String lotName;
    /**
     * lotNumber is separate from lotId; setLotNo changes this one, and getMasterLotId reads lotId.
     */
    private long lotNumber;
    private String lotSuffix;
    private long machineId;
    private String masterRemarks;
    /**
     * Read by both getMsgKey and getMsg_key, and written by setMsgKey.
     */
    private String msg_key;
    private String name;
    private String notes;
    private String oldName;
    private long operationId;
    private String orderNo;
    private BigDecimal orderQty;
    private long orderRef;
    /**
     * Separate from issuedQuantity and receivedQuantity, so setting either current quantity leaves
     * its original unchanged.
     */
    private BigDecimal originalIssuedQuantity;
    private long originalItemId;
    private BigDecimal originalReceivedQuantity;
    private int parentId;
    /**
     * Written by both setPayQty and setPayQuantity, and read by both getPayQty and getPayQuantity.
     */
    private BigDecimal payQuantity;
    private BigDecimal pendingQty;
    private String prevBatch;
    private long primaryGroupId;
    private int priority;
    private long processId;
    private long processRef;
    private BigDecimal production;
    /**
     * setQuantity is the writer, and getQty and getQuantity both read it.
     */
    private BigDecimal quantity;
    private BigDecimal qtyIn;
    private BigDecimal rate;
    private long rateId;
    /**
     * Two setter names and two getter names all reach this one field.
     */
    private BigDecimal rateQuantity;
    private long rateRef;
    private long receiptId;
    private BigDecimal receiptQty;
    private BigDecimal receiptRate;
    private BigDecimal receivedQuantity;
    private long refId;
    private String reference;
    private long referenceId;
    private long remarkRefId;
    private String remarkRefType;
    private String remarkText;
    private String remarks;
    private long requestId;
    /**
     * returnQty and returned are separate fields; setReturnQty leaves getReturned unchanged.
     */
    private BigDecimal returnQty;
    private BigDecimal returned;
    private long secondAttributeId;
    private long secondaryGroupId;
    private long secondaryId;
    private long sectionId;
    private BigDecimal sentQty;
    private int serialNo;
    private BigDecimal shortageQty;
    private long sourceId;
    private long sourceRef;
    private String sourceType;
    private BigDecimal standardRate;
    private Date startDate;
    private String status;
    private Vector stockEntries;
    private long stockId;
    private long storeId;
    private BigDecimal storesQty;
    private long styleId;
    private long subCategoryId;
    private long subId;
    private long tertiaryId;
    private long thirdAttributeId;
    private String type;
    private long typeId;
    private String unit;
    private long unitId;
    private long userId;
    private BigDecimal userRate;
    private long variantId;
    private Vector wageItems;
    private long workOrderId;
    private long workerId;
    private String workerName;
    private long workerType;

    public long getAccountId() {
        return accountId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * getArtNo and getArticleNo both read articleNo, which setArtNo writes.
     */
    public String getArtNo() {
        return articleNo;
    }

    public String getArticleNo() {
        return articleNo;
    }

    public void setArtNo(String articleNo) {
        this.articleNo = articleNo;
    }

    /**
     * One of three names for balanceQuantity; setBalanceQty is the writer.
     */
    public BigDecimal getBalQty() {
        return balanceQuantity;
    }

    public BigDecimal getBalanceQty() {
        return balanceQuantity;
    }

    public BigDecimal getBalanceQuantity() {
        return balanceQuantity;
    }

    public void setBalanceQty(BigDecimal balanceQuantity) {
        this.balanceQuantity = balanceQuantity;
    }

    /**
     * Reads balance, not balanceQuantity; the two are never kept in step here.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(String balanceDate) {
        this.balanceDate = balanceDate;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public long getBatchId() {
        return batchId;
    }

    /**
     * getBatchNo and getBatchNumber both read batchNumber; batchId is a separate value.
     */
    public long getBatchNo() {
        return batchNumber;
    }

    public long getBatchNumber() {
        return batchNumber;
    }

    public BigDecimal getBatchQty() {
        return batchQty;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getChallanNo() {
        return challanNo;
    }

    public BigDecimal getClearRate() {
        return clearRate;
    }

    public long getClearedStatus() {
        return clearedStatus;
    }

    public BigDecimal getConsumed() {
        return consumed;
    }

    public void setConsumed(BigDecimal consumed) {
        this.consumed = consumed;
    }

    public long getCostCenterId() {
        return costCenterId;
    }

    public void setCumulativeRate(BigDecimal cumulativeRate) {
        this.cumulativeRate = cumulativeRate;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDescription() {
        return description;
    }

    public long getDesignId() {
        return designId;
    }

    public long getEntryId() {
        return entryId;
    }

    public String getEntryType() {
        return entryType;
    }

    public long getExtraId() {
        return extraId;
    }

    public void setExtraId(long extraId) {
        this.extraId = extraId;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    /**
     * This is the item's own field. In this class setItemId does not change it, unlike
     * BarcodeItem, where the attribute ids delegate to the item, type and style ids.
     */
    public long getFirstAttributeId() {
        return firstAttributeId;
    }

    public String getFlagMessage() {
        return flagMessage;
    }

    public long getFlag_id() {
        return flag_id;
    }

    public void setFlag_id(long flag_id) {
        this.flag_id = flag_id;
    }

    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public String getFromNotes() {
        return fromNotes;
    }

    public long getFromType() {
        return fromType;
    }

    public String getFromWorker() {
        return fromWorker;
    }

    public void setFromWorker(String fromWorker) {
        this.fromWorker = fromWorker;
    }

    public boolean isGenerated() {
        return generated;
    }

    public void setGenerated(boolean generated) {
        this.generated = generated;
    }

    public long getGradeId() {
        return gradeId;
    }

    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    /** The name rows are grouped by (one worker's rows, one voucher's account): the worker name. */
    public String getGroupKey() {
        // Returns null when no worker name has been set.
        return workerName;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public long getId() {
        return id;
    }

    public long getInItemId() {
        return inItemId;
    }

    public String getInternalRemark() {
        return internalRemark;
    }

    public void setInternalRemark(String internalRemark) {
        this.internalRemark = internalRemark;
    }

    public long getIssueId() {
        return issueId;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public BigDecimal getIssuedQuantity() {
        return issuedQuantity;
    }

    /**
     * setIssueQty(new BigDecimal("12")) makes getIssuedQuantity() return 12, and setIssueQuantity
     * or setIssuedQuantity would overwrite that same value.
     */
    public void setIssueQty(BigDecimal issuedQuantity) {
        this.issuedQuantity = issuedQuantity;
    }

    /**
     * This is the second of the three writers of issuedQuantity.
     */
    public void setIssueQuantity(BigDecimal issuedQuantity) {
        this.issuedQuantity = issuedQuantity;
    }

    public BigDecimal getIssueRate() {
        return issueRate;
    }

    public void setIssueRate(BigDecimal issueRate) {
        this.issueRate = issueRate;
    }

    public String getIssuedFrom() {
        return issuedFrom;
    }

    public long getItemId() {
        return itemId;
    }

    public long getItemMasterId() {
        return itemMasterId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getJobCardId() {
        return jobCardId;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobQty(BigDecimal jobQty) {
        this.jobQty = jobQty;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public long getJobRef() {
        return jobRef;
    }

    /** The process step (job item batch id) the batch's job is at. */
    public long getJobStyleId() {
        return jobStyleId;
    }

    public int getLabel1Id() {
        return label1Id;
    }

    public void setLabel1Id(int label1Id) {
        this.label1Id = label1Id;
    }

    public int getLabel2Id() {
        return label2Id;
    }

    public void setLabel2Id(int label2Id) {
        this.label2Id = label2Id;
    }

    public int getLabel3Id() {
        return label3Id;
    }

    public void setLabel3Id(int label3Id) {
        this.label3Id = label3Id;
    }

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setLinkedId(int linkedId) {
        this.linkedId = linkedId;
    }

    /**
     * Returns the live map, so entries put through it are stored on this item. A clone made by
     * Object.clone shares the same map.
     */
    public HashMap getLocalData() {
        return localData;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLotCode() {
        return lotCode;
    }

    public Date getLotDate() {
        return lotDate;
    }

    public void setLotDate(Date lotDate) {
        this.lotDate = lotDate;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setLotLabel(String lotLabel) {
        this.lotLabel = lotLabel;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    /**
     * getLotNo and getLotNumber are aliases; setLotNo is the writer.
     */
    public long getLotNo() {
        return lotNumber;
    }

    public long getLotNumber() {
        return lotNumber;
    }

    public void setLotNo(long lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getLotSuffix() {
        return lotSuffix;
    }

    public long getMachineId() {
        return machineId;
    }

    /** The lot the row belongs to: the same as {@link #getLotId()}. */
    public long getMasterLotId() {
        return lotId;
    }

    public String getMasterRemarks() {
        return masterRemarks;
    }

    /**
     * getMsgKey and getMsg_key return the same field.
     */
    public String getMsgKey() {
        return msg_key;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsgKey(String msg_key) {
        this.msg_key = msg_key;
    }

    public String getName() {
        return name;
    }

    /**
     * getNote and getNotes both read notes.
     */
    public String getNote() {
        return notes;
    }

    public String getNotes() {
        return notes;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public long getOperationId() {
        return operationId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getOrderQty() {
        return orderQty;
    }

    public long getOrderRef() {
        return orderRef;
    }

    public void setOriginalIssuedQuantity(BigDecimal originalIssuedQuantity) {
        this.originalIssuedQuantity = originalIssuedQuantity;
    }

    public void setOriginalItemId(long originalItemId) {
        this.originalItemId = originalItemId;
    }

    public void setOriginalReceivedQuantity(BigDecimal originalReceivedQuantity) {
        this.originalReceivedQuantity = originalReceivedQuantity;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public BigDecimal getPayQty() {
        return payQuantity;
    }

    public BigDecimal getPayQuantity() {
        return payQuantity;
    }

    /**
     * setPayQty and setPayQuantity are interchangeable; the last one called wins.
     */
    public void setPayQty(BigDecimal payQuantity) {
        this.payQuantity = payQuantity;
    }

    public void setPayQuantity(BigDecimal payQuantity) {
        this.payQuantity = payQuantity;
    }

    public BigDecimal getPendingQty() {
        return pendingQty;
    }

    public String getPrevBatch() {
        return prevBatch;
    }

    public long getPrimaryGroupId() {
        return primaryGroupId;
    }

    public int getPriority() {
        return priority;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setProcessRef(long processRef) {
        this.processRef = processRef;
    }

    public BigDecimal getProduction() {
        return production;
    }

    public void setProduction(BigDecimal production) {
        this.production = production;
    }

    /**
     * getQty and getQuantity are aliases over quantity.
     */
    public BigDecimal getQty() {
        return quantity;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BigDecimal getQtyIn() {
        return qtyIn;
    }

    public void setQtyIn(BigDecimal qtyIn) {
        this.qtyIn = qtyIn;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public long getRateId() {
        return rateId;
    }

    public BigDecimal getRateQty() {
        return rateQuantity;
    }

    public BigDecimal getRateQuantity() {
        return rateQuantity;
    }

    /**
     * setRateQty and setRateQuantity write the same field.
     */
    public void setRateQty(BigDecimal rateQuantity) {
        this.rateQuantity = rateQuantity;
    }

    public void setRateQuantity(BigDecimal rateQuantity) {
        this.rateQuantity = rateQuantity;
    }

    /**
     * rateRef, rateId and rate are three separate values.
     */
    public long getRateRef() {
        return rateRef;
    }

    public long getReceiptId() {
        return receiptId;
    }

    public BigDecimal getReceiptQty() {
        return receiptQty;
    }

    public BigDecimal getReceiptRate() {
        return receiptRate;
    }

    public BigDecimal getReceivedQuantity() {
        return receivedQuantity;
    }

    public long getRefId() {
        return refId;
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }

    public String getReference() {
        return reference;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public long getRemarkRefId() {
        return remarkRefId;
    }

    public String getRemarkRefType() {
        return remarkRefType;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public BigDecimal getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(BigDecimal returnQty) {
        this.returnQty = returnQty;
    }

    public BigDecimal getReturned() {
        return returned;
    }

    public long getSecondAttributeId() {
        return secondAttributeId;
    }

    public long getSecondaryGroupId() {
        return secondaryGroupId;
    }

    public long getSecondaryId() {
        return secondaryId;
    }

    public long getSectionId() {
        return sectionId;
    }

    public BigDecimal getSentQty() {
        return sentQty;
    }

    /**
     * serialNo is an int; a long value would need a cast by the caller and could lose its high
     * bits.
     */
    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public BigDecimal getShortageQty() {
        return shortageQty;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getSourceRef() {
        return sourceRef;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public BigDecimal getStandardRate() {
        return standardRate;
    }

    /**
     * startDate, date and lotDate are three separate dates with their own accessors.
     */
    public Date getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored Vector itself, or null if none was stored.
     */
    public Vector getStockEntries() {
        return stockEntries;
    }

    public long getStockId() {
        return stockId;
    }

    public long getStoreId() {
        return storeId;
    }

    public BigDecimal getStoresQty() {
        return storesQty;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getSubCategoryId() {
        return subCategoryId;
    }

    public long getSubId() {
        return subId;
    }

    public void setSubId(long subId) {
        this.subId = subId;
    }

    public long getTertiaryId() {
        return tertiaryId;
    }

    public long getThirdAttributeId() {
        return thirdAttributeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getUnit() {
        return unit;
    }

    public long getUnitId() {
        return unitId;
    }

    public long getUserId() {
        return userId;
    }

    public BigDecimal getUserRate() {
        return userRate;
    }

    public long getVariantId() {
        return variantId;
    }

    public Vector getWageItems() {
        return wageItems;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public long getWorkerType() {
        return workerType;
    }

    /**
     * Object.clone copies fields one by one, so primitive ids and Strings are independent in the
     * copy, while the localData map, the Vectors and the Date objects are shared with the
     * original. BigDecimal values are immutable, so sharing them is harmless.
     */
    @Override
    public BatchItem clone() {
        try {
            // The cast holds when the copy comes from Object.clone, which returns an object of the
            // same runtime class.
            return (BatchItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // Wraps the checked exception in an unchecked one so callers of clone need no try
            // block. Because this class implements Cloneable, Object.clone does not throw it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * batchId is separate from batchNumber; setBatchNumber is the writer for getBatchNo and
     * getBatchNumber.
     */
    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    /**
     * Changes what both getBatchNo and getBatchNumber return.
     */
    public void setBatchNumber(long batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * This is the third writer of issuedQuantity, next to setIssueQty and setIssueQuantity.
     */
    public void setIssuedQuantity(BigDecimal issuedQuantity) {
        this.issuedQuantity = issuedQuantity;
    }

    /**
     * Leaves firstAttributeId untouched; the two ids are set independently in this class.
     */
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setJobRate(BigDecimal jobRate) {
        this.jobRate = jobRate;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setReceivedQuantity(BigDecimal receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    /**
     * setStyleId and setTypeId below do not touch thirdAttributeId or secondAttributeId.
     */
    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setInItemId(long inItemId) {
        this.inItemId = inItemId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The attribute setters write only their own fields, so item, type and style ids must be set
     * separately if both forms are read.
     */
    public void setFirstAttributeId(long firstAttributeId) {
        this.firstAttributeId = firstAttributeId;
    }

    public void setSecondAttributeId(long secondAttributeId) {
        this.secondAttributeId = secondAttributeId;
    }

    public void setThirdAttributeId(long thirdAttributeId) {
        this.thirdAttributeId = thirdAttributeId;
    }

    /**
     * This one call changes both getQty and getQuantity.
     */
    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    /**
     * storesQty is separate from quantity and from the issued and received quantities.
     */
    public void setStoresQty(BigDecimal storesQty) {
        this.storesQty = storesQty;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * name is separate from oldName, itemName, jobName and workerName; getGroupKey reads
     * workerName, not this field.
     */
    public void setName(String name) {
        this.name = name;
    }
}
