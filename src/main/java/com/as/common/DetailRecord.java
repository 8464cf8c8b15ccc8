/*
 * Holds one job or process detail as a serializable, cloneable bean whose accessors only read and
 * write fields. Some aliases cross meanings: getColorId and getUnitId both return styleId, and
 * getSizeId and getVariantId both return typeId. Because of this, a single setStyleId or setTypeId
 * call changes every name in its group at once. clone makes a shallow copy but gives the copy its
 * own accessRules vector. Rules added to or removed from one record's list therefore do not show
 * in the other, while the rule objects and the other vectors stay shared.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * One output detail of a job or process: output item, inputs, relations, rates, profit and times.
 * The names callers use for one value share a field: type, variant and size; style, unit and
 * colour; quantity and output quantity; rate quantity, for-quantity and r-quantity; profit
 * amount and profit; input relations, inputs, lines and relations; id and master id.
 */
public class DetailRecord implements Serializable, Cloneable {

    /**
     * Kept at 1 so that serialized details keep matching this class; changing it makes old streams
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty vector and is filled by callers through getAccessRules; clone is the only
     * place that replaces it, with a copy.
     */
    private Vector accessRules = new Vector();
    private BigDecimal amount;
    private long articleId;
    private long batchId;
    private long branchId;
    private String code;
    private BigDecimal cost;
    private long count;
    private long endTime;
    private Vector expenseAllocations;
    private Vector expenses;
    private long gradeId;
    private long id;
    /**
     * Null until setInputRelations runs, so each of its four getters returns null before then.
     */
    private Vector inputRelations;
    private long jobId;
    private BigDecimal jobRate;
    private long jobRateId;
    private long originId;
    private long outputItemId;
    private String outputItemName;
    private Vector outputs;
    private long partyId;
    private long pcId;
    private long processId;
    private long productionTime;
    private BigDecimal profitAmount;
    private BigDecimal profitPercent;
    private BigDecimal quantity;
    private BigDecimal rate;
    private BigDecimal rateQuantity;
    private long refId;
    private long relationId;
    private long sequence;
    private long startTime;
    private long stateId;
    private long styleId;
    private BigDecimal total;
    private long typeId;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public long getArticleId() {
        return articleId;
    }

    public long getBatchId() {
        return batchId;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns styleId, so it always equals getStyleId and getUnitId; a record cannot hold a colour
     * that differs from its style.
     */
    public long getColorId() {
        return styleId;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public long getCount() {
        return count;
    }

    public long getEndTime() {
        return endTime;
    }

    public Vector getExpenseAllocations() {
        return expenseAllocations;
    }

    public void setExpenseAllocations(Vector expenseAllocations) {
        this.expenseAllocations = expenseAllocations;
    }

    public Vector getExpenses() {
        return expenses;
    }

    public void setExpenses(Vector expenses) {
        this.expenses = expenses;
    }

    public BigDecimal getForQty() {
        return rateQuantity;
    }

    public long getGradeId() {
        return gradeId;
    }

    public long getId() {
        return id;
    }

    public Vector getInputRelations() {
        return inputRelations;
    }

    public void setInputRelations(Vector inputRelations) {
        this.inputRelations = inputRelations;
    }

    /** Same as getInputRelations: the inputs of the output item. */
    public Vector getInputs() {
        return inputRelations;
    }

    /** Same as getOutputItemId: the item the detail outputs. */
    public long getItemId() {
        return outputItemId;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public void setJobRate(BigDecimal jobRate) {
        this.jobRate = jobRate;
    }

    public long getJobRateId() {
        return jobRateId;
    }

    /** The job rate id, under the name the job's permission check reads it by. */
    public long getRateId() {
        return jobRateId;
    }

    /** The rules (AccessRule) of the processes and items the job may take on this line. */
    public Vector getAccessRules() {
        return accessRules;
    }

    public long getPcId() {
        return pcId;
    }

    public long getProcessId() {
        return processId;
    }

    public void setJobRateId(long jobRateId) {
        this.jobRateId = jobRateId;
    }

    public Vector getLines() {
        return inputRelations;
    }

    /** The line's id, which a process's job line takes as its out item (the same value as getId). */
    public long getLotId() {
        return id;
    }

    public long getMasterId() {
        return id;
    }

    /**
     * Writes id, so the new value also shows through getId, getLotId and getMasterId; setId has
     * the same effect.
     */
    public void setMasterId(long masterId) {
        this.id = masterId;
    }

    public long getOriginId() {
        return originId;
    }

    public long getOutputItemId() {
        return outputItemId;
    }

    public void setOutputItemId(long outputItemId) {
        this.outputItemId = outputItemId;
    }

    public String getOutputItemName() {
        return outputItemName;
    }

    public void setOutputItemName(String outputItemName) {
        this.outputItemName = outputItemName;
    }

    /**
     * Same value as getQuantity and getOutputQuantity.
     */
    public BigDecimal getOutputQty() {
        return quantity;
    }

    public BigDecimal getOutputQuantity() {
        return quantity;
    }

    public void setOutputQty(BigDecimal outputQuantity) {
        this.quantity = outputQuantity;
    }

    public Vector getOutputs() {
        return outputs;
    }

    public long getPartyId() {
        return partyId;
    }

    public long getProductionTime() {
        return productionTime;
    }

    public void setProductionTime(long productionTime) {
        this.productionTime = productionTime;
    }

    public BigDecimal getProfit() {
        return profitAmount;
    }

    public BigDecimal getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(BigDecimal profitAmount) {
        this.profitAmount = profitAmount;
    }

    public BigDecimal getProfitPercent() {
        return profitPercent;
    }

    public void setProfitPercent(BigDecimal profitPercent) {
        this.profitPercent = profitPercent;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getRQty() {
        return rateQuantity;
    }

    public void setRQty(BigDecimal rQty) {
        this.rateQuantity = rQty;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getRateQuantity() {
        return rateQuantity;
    }

    public void setRateQuantity(BigDecimal rateQuantity) {
        this.rateQuantity = rateQuantity;
    }

    public long getRefId() {
        return refId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public Vector getRelations() {
        return inputRelations;
    }

    /** The job of the line, by which the requirement sheet finds its step (the same value as getJobId). */
    public long getRequestId() {
        return jobId;
    }

    public long getSequence() {
        return sequence;
    }

    /**
     * Returns typeId, so it always equals getTypeId and getVariantId; setting a type of 4 makes
     * the size and variant read 4 as well.
     */
    public long getSizeId() {
        return typeId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStateId() {
        return stateId;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns styleId, the same field as getStyleId and getColorId.
     */
    public long getUnitId() {
        return styleId;
    }

    public long getVariantId() {
        return typeId;
    }

    /**
     * Returns a copy that shares every field value with this record except the access rule list.
     * The copy gets its own list holding the same rule objects.
     */
    @Override
    public DetailRecord clone() {
        try {
            // super.clone copies each field as it stands. Primitives and immutable BigDecimals are
            // safe to share, but the expense, input and output vectors still point at the
            // original's objects.
            DetailRecord copy = (DetailRecord) super.clone();
            // Copying the vector gives the clone its own list. Without this step, adding a rule to
            // one record would also add it to the other.
            copy.accessRules = new Vector(accessRules);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Reached only if Cloneable were dropped from the class. The checked exception is
            // rethrown unchecked so callers of clone need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the same field as setMasterId, so the id also reads back through getLotId and
     * getMasterId.
     */
    public void setId(long id) {
        this.id = id;
    }
}
