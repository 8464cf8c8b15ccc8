/*
 * Carries one line of a slip as a plain serializable bean. Every value sits in a private field
 * that callers fill through setters and read back through getters, with no logic, checks or
 * arithmetic in between. Several values answer to two or three names, such as qty and quantity, or
 * colour and color, and each such group reads and writes one shared field. A value set under one
 * name is therefore seen under all the others. Ids start at zero and BigDecimal amounts at null
 * until set, so readers must handle null quantities and rates. Because the item travels by Java
 * serialization, everything it holds must be serializable too, including the vectors and the local
 * map.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

/**
 * One item line of the issue, quality, receipt and shift slips: item, batch, quantities, rates and
 * remarks.
 */
public class CostItem implements Serializable {

    /**
     * Kept at 1 so that serialized items keep matching this class; changing it makes streams
     * written under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private long adjustEntryId;
    private String adjustFrom;
    private BigDecimal adjustedQuantity;
    private BigDecimal amount;
    private String artNo;
    private String attributeText;
    private BigDecimal balance;
    /**
     * Shared by the balanceQty and balanceQuantity accessors, so both setters overwrite this one
     * value and both getters return it.
     */
    private BigDecimal balanceQuantity;
    private long batchId;
    private long batchItemId;
    /**
     * An int, not a long like the ids around it, so it cannot hold values above 2147483647;
     * setBatchNo and setBatchNumber both write it.
     */
    private int batchNumber;
    private BigDecimal batchQty;
    private long batchRecordId;
    private long batchRef;
    private String batchSource;
    private String batchText;
    private String batchType;
    /**
     * Backs both the checkPassQty and the checkPassQuantity getter and setter pairs.
     */
    private BigDecimal checkPassQuantity;
    private BigDecimal closingStock;
    private String code;
    /**
     * Read through both getColorId and getColourId but written only through setColorId, so the two
     * spellings always report the same id.
     */
    private long colourId;
    private long companyId;
    private BigDecimal consumptionRate;
    private BigDecimal convertedQty;
    private long customerId;
    private long departmentId;
    /**
     * A raw Vector whose element type is chosen by the caller; serializing the item succeeds only
     * if every element in it is serializable.
     */
    private Vector details;
    /**
     * Raw Vector like details, with the same rule: any non-serializable element makes
     * serialization of the whole item fail.
     */
    private Vector duplicateItems;
    private boolean duplicateRequested;
    private String entryType;
    /**
     * Returned by both getFirstAttributeId and getPrimaryAttributeId, so "first" and "primary"
     * name the same attribute.
     */
    private long primaryAttributeId;
    private long frMachineId;
    private long frWorkerId;
    private long id;
    /**
     * Shared by the inQty and inQuantity accessors; it is null until either setter runs.
     */
    private BigDecimal inQuantity;
    /**
     * One field behind three getters (issueQty, issueQuantity, issuedQuantity) and two setters
     * (issueQty, issueQuantity).
     */
    private BigDecimal issuedQuantity;
    private String itemCode;
    private long itemId;
    private long itemMasterId;
    private String itemName;
    private long itemSubId;
    private long jobId;
    private BigDecimal jobRate;
    private long jobWorkerId;
    private long lineId;
    private String lineNo;
    /**
     * Created empty with each item and not reassigned anywhere in this class. Callers work on this
     * same map through getLocalData. Its raw keys and values must be serializable for the item to
     * serialize.
     */
    private HashMap localData = new HashMap();
    private String lotId;
    private String lotName;
    private long lotNumber;
    private long machineId;
    private BigDecimal materialRate;
    private String name;
    private String note;
    private String oldName;
    private BigDecimal openingQuantity;
    private BigDecimal openingStock;
    private BigDecimal orderedQuantity;
    private BigDecimal payForQuantity;
    /**
     * Shared by the payQty and payQuantity accessors.
     */
    private BigDecimal payQuantity;
    private long processId;
    private long purchaseId;
    private String purchaseType;
    /**
     * Shared by the qty and quantity accessors, so a value set with setQty reads back through
     * getQuantity and the reverse.
     */
    private BigDecimal quantity;
    private BigDecimal rate;
    private String rateFlag;
    /**
     * Shared by the rateQty and rateQuantity accessors, kept apart from quantity and payQuantity.
     */
    private BigDecimal rateQuantity;
    private String rateStatus;
    private String rateType;
    private BigDecimal receivedQuantity;
    private String remarks;
    private BigDecimal returnQuantity;
    /**
     * Returned by both getSecondAttributeId and getSecondaryAttributeId.
     */
    private long secondaryAttributeId;
    private boolean selected;
    private long sequence;
    private long serialNumber;
    private long sizeId;
    private long slipId;
    private long sourceId;
    private BigDecimal stock;
    private long stockBatchId;
    private long stockEntryId;
    private BigDecimal stockQuantity;
    private long styleId;
    private long subVariantId;
    private long thirdAttributeId;
    private BigDecimal totalCost;
    private long typeId;
    private long uniqueId;
    private String unit;
    private BigDecimal unitCost;
    private long unitId;
    /**
     * A primitive double, unlike the BigDecimal amounts, so it reads 0.0 rather than null before
     * anything sets it.
     */
    private double value;
    private long variantId;
    /**
     * An int, while frWorkerId and jobWorkerId are longs, so putting a long worker id here needs a
     * narrowing cast that loses values above 2147483647.
     */
    private int workerId;

    public void setAdjustEntryId(long adjustEntryId) {
        this.adjustEntryId = adjustEntryId;
    }

    public String getAdjustFrom() {
        return adjustFrom;
    }

    public void setAdjustFrom(String adjustFrom) {
        this.adjustFrom = adjustFrom;
    }

    public void setAdjustedQuantity(BigDecimal adjustedQuantity) {
        this.adjustedQuantity = adjustedQuantity;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setAttributeText(String attributeText) {
        this.attributeText = attributeText;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * Same result as getBalanceQuantity; null until one of the two balance setters has run.
     */
    public BigDecimal getBalanceQty() {
        return balanceQuantity;
    }

    public BigDecimal getBalanceQuantity() {
        return balanceQuantity;
    }

    /**
     * Same effect as setBalanceQuantity; the last call of either one wins.
     */
    public void setBalanceQty(BigDecimal balanceQuantity) {
        this.balanceQuantity = balanceQuantity;
    }

    public void setBalanceQuantity(BigDecimal balanceQuantity) {
        this.balanceQuantity = balanceQuantity;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setBatchItemId(long batchItemId) {
        this.batchItemId = batchItemId;
    }

    public int getBatchNumber() {
        return batchNumber;
    }

    /**
     * Same effect as setBatchNumber; the value is read back through getBatchNumber.
     */
    public void setBatchNo(int batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBatchNumber(int batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBatchQty(BigDecimal batchQty) {
        this.batchQty = batchQty;
    }

    public void setBatchRecordId(long batchRecordId) {
        this.batchRecordId = batchRecordId;
    }

    public long getBatchRef() {
        return batchRef;
    }

    public void setBatchSource(String batchSource) {
        this.batchSource = batchSource;
    }

    public String getBatchText() {
        return batchText;
    }

    public void setBatchText(String batchText) {
        this.batchText = batchText;
    }

    public String getBatchType() {
        return batchType;
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    /**
     * Same result as getCheckPassQuantity.
     */
    public BigDecimal getCheckPassQty() {
        return checkPassQuantity;
    }

    public BigDecimal getCheckPassQuantity() {
        return checkPassQuantity;
    }

    public void setCheckPassQty(BigDecimal checkPassQuantity) {
        this.checkPassQuantity = checkPassQuantity;
    }

    public void setCheckPassQuantity(BigDecimal checkPassQuantity) {
        this.checkPassQuantity = checkPassQuantity;
    }

    public void setClosingStock(BigDecimal closingStock) {
        this.closingStock = closingStock;
    }

    public String getCode() {
        return code;
    }

    /**
     * Same result as getColourId, since both return colourId.
     */
    public long getColorId() {
        return colourId;
    }

    public long getColourId() {
        return colourId;
    }

    /**
     * The only writer of colourId, whichever spelling a caller later reads it by.
     */
    public void setColorId(long colourId) {
        this.colourId = colourId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public BigDecimal getConsumptionRate() {
        return consumptionRate;
    }

    public void setConsumptionRate(BigDecimal consumptionRate) {
        this.consumptionRate = consumptionRate;
    }

    public void setConvertedQty(BigDecimal convertedQty) {
        this.convertedQty = convertedQty;
    }

    public long getCustomerId() {
        return customerId;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDetails(Vector details) {
        this.details = details;
    }

    public void setDuplicateItems(Vector duplicateItems) {
        this.duplicateItems = duplicateItems;
    }

    public void setDuplicateRequested(boolean duplicateRequested) {
        this.duplicateRequested = duplicateRequested;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    /**
     * Same result as getPrimaryAttributeId.
     */
    public long getFirstAttributeId() {
        return primaryAttributeId;
    }

    public long getPrimaryAttributeId() {
        return primaryAttributeId;
    }

    public void setPrimaryAttributeId(long primaryAttributeId) {
        this.primaryAttributeId = primaryAttributeId;
    }

    public long getFrMachineId() {
        return frMachineId;
    }

    public void setFrMachineId(long frMachineId) {
        this.frMachineId = frMachineId;
    }

    public long getFrWorkerId() {
        return frWorkerId;
    }

    public void setFrWorkerId(long frWorkerId) {
        this.frWorkerId = frWorkerId;
    }

    public long getId() {
        return id;
    }

    /**
     * Same result as getInQuantity.
     */
    public BigDecimal getInQty() {
        return inQuantity;
    }

    public BigDecimal getInQuantity() {
        return inQuantity;
    }

    public void setInQty(BigDecimal inQuantity) {
        this.inQuantity = inQuantity;
    }

    public void setInQuantity(BigDecimal inQuantity) {
        this.inQuantity = inQuantity;
    }

    /**
     * Same result as getIssueQuantity and getIssuedQuantity; an issue of 5 set through setIssueQty
     * reads back as 5 under all three names.
     */
    public BigDecimal getIssueQty() {
        return issuedQuantity;
    }

    public BigDecimal getIssueQuantity() {
        return issuedQuantity;
    }

    public BigDecimal getIssuedQuantity() {
        return issuedQuantity;
    }

    /**
     * Same effect as setIssueQuantity, since both write issuedQuantity.
     */
    public void setIssueQty(BigDecimal issuedQuantity) {
        this.issuedQuantity = issuedQuantity;
    }

    public void setIssueQuantity(BigDecimal issuedQuantity) {
        this.issuedQuantity = issuedQuantity;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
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

    public void setItemSubId(long itemSubId) {
        this.itemSubId = itemSubId;
    }

    public long getJobId() {
        return jobId;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public void setJobRate(BigDecimal jobRate) {
        this.jobRate = jobRate;
    }

    public long getJobWorkerId() {
        return jobWorkerId;
    }

    public void setJobWorkerId(long jobWorkerId) {
        this.jobWorkerId = jobWorkerId;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public String getLineNo() {
        return lineNo;
    }

    /**
     * Returns the item's own map, not a copy, so an entry the caller puts here changes this item
     * and is seen by every other holder of the item.
     */
    public HashMap getLocalData() {
        return localData;
    }

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public long getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(long lotNumber) {
        this.lotNumber = lotNumber;
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public BigDecimal getMaterialRate() {
        return materialRate;
    }

    public void setMaterialRate(BigDecimal materialRate) {
        this.materialRate = materialRate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public BigDecimal getOpeningQuantity() {
        return openingQuantity;
    }

    public void setOpeningStock(BigDecimal openingStock) {
        this.openingStock = openingStock;
    }

    public BigDecimal getOrderedQuantity() {
        return orderedQuantity;
    }

    public void setOrderedQuantity(BigDecimal orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    public BigDecimal getPayForQuantity() {
        return payForQuantity;
    }

    public void setPayForQuantity(BigDecimal payForQuantity) {
        this.payForQuantity = payForQuantity;
    }

    /**
     * Same result as getPayQuantity.
     */
    public BigDecimal getPayQty() {
        return payQuantity;
    }

    public BigDecimal getPayQuantity() {
        return payQuantity;
    }

    public void setPayQty(BigDecimal payQuantity) {
        this.payQuantity = payQuantity;
    }

    public void setPayQuantity(BigDecimal payQuantity) {
        this.payQuantity = payQuantity;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public long getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    /**
     * Same result as getQuantity. With setQty and setQuantity, all four accessors touch one field,
     * so mixing the short and long names on one item gives the same value.
     */
    public BigDecimal getQty() {
        return quantity;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQty(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setRateFlag(String rateFlag) {
        this.rateFlag = rateFlag;
    }

    /**
     * Same result as getRateQuantity.
     */
    public BigDecimal getRateQty() {
        return rateQuantity;
    }

    public BigDecimal getRateQuantity() {
        return rateQuantity;
    }

    public void setRateQty(BigDecimal rateQuantity) {
        this.rateQuantity = rateQuantity;
    }

    public void setRateQuantity(BigDecimal rateQuantity) {
        this.rateQuantity = rateQuantity;
    }

    public void setRateStatus(String rateStatus) {
        this.rateStatus = rateStatus;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public BigDecimal getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(BigDecimal receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public BigDecimal getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(BigDecimal returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    /**
     * Same result as getSecondaryAttributeId.
     */
    public long getSecondAttributeId() {
        return secondaryAttributeId;
    }

    public long getSecondaryAttributeId() {
        return secondaryAttributeId;
    }

    public void setSecondaryAttributeId(long secondaryAttributeId) {
        this.secondaryAttributeId = secondaryAttributeId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getSequence() {
        return sequence;
    }

    public long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public long getSizeId() {
        return sizeId;
    }

    public void setSizeId(long sizeId) {
        this.sizeId = sizeId;
    }

    public long getSlipId() {
        return slipId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public long getStockBatchId() {
        return stockBatchId;
    }

    public long getStockEntryId() {
        return stockEntryId;
    }

    public void setStockEntryId(long stockEntryId) {
        this.stockEntryId = stockEntryId;
    }

    public BigDecimal getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(BigDecimal stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public long getSubVariantId() {
        return subVariantId;
    }

    public void setSubVariantId(long subVariantId) {
        this.subVariantId = subVariantId;
    }

    public long getThirdAttributeId() {
        return thirdAttributeId;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public BigDecimal getUnitCost() {
        return unitCost;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    /**
     * Returns the primitive field, so it yields 0.0 rather than null when nothing has been stored.
     */
    public double getValue() {
        return value;
    }

    public long getVariantId() {
        return variantId;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }

    /**
     * Returns the int worker id, which is separate from getFrWorkerId and getJobWorkerId.
     */
    public int getWorkerId() {
        return workerId;
    }

    public void setWorkerId(int workerId) {
        this.workerId = workerId;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    /**
     * Sets the line's own id; sourceId, lineId, uniqueId and slipId are separate fields that this
     * call leaves untouched.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    /**
     * Links the line to its slip by id; getSlipId reads 0 until this is called.
     */
    public void setSlipId(long slipId) {
        this.slipId = slipId;
    }
}
