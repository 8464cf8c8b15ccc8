package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One item line of a work-order or purchase issue read by barcode: attributes, ordered, issued and
 * slip quantities.
 */
public class BarcodeItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal againstValue;
    private BigDecimal amount;
    private String batchNo;
    private long firstAttributeId;
    private String invoiceNo;
    private BigDecimal issueQty;
    private boolean issued;
    private String orderNo;
    private String printType;
    private long processId;
    private BigDecimal quantity;
    private BigDecimal rate;
    private long secondAttributeId;
    private BigDecimal slipQty;
    private long thirdAttributeId;

    public BigDecimal getAgainstValue() {
        return againstValue;
    }

    public void setAgainstValue(BigDecimal againstValue) {
        this.againstValue = againstValue;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public long getFirstAttributeId() {
        return firstAttributeId;
    }

    public void setFirstAttributeId(long firstAttributeId) {
        this.firstAttributeId = firstAttributeId;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public BigDecimal getIssueQty() {
        return issueQty;
    }

    public void setIssueQty(BigDecimal issueQty) {
        this.issueQty = issueQty;
    }

    public boolean isIssued() {
        return issued;
    }

    public void setIssued(boolean issued) {
        this.issued = issued;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /** The quantity the order still wants, which the slip takes: the slip quantity. */
    public BigDecimal getOrderQty() {
        return slipQty;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public long getProcessId() {
        return processId;
    }

    public BigDecimal getQty() {
        return quantity;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQty(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public long getSecondAttributeId() {
        return secondAttributeId;
    }

    public void setSecondAttributeId(long secondAttributeId) {
        this.secondAttributeId = secondAttributeId;
    }

    public void setSlipQty(BigDecimal slipQty) {
        this.slipQty = slipQty;
    }

    public long getThirdAttributeId() {
        return thirdAttributeId;
    }

    public void setThirdAttributeId(long thirdAttributeId) {
        this.thirdAttributeId = thirdAttributeId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }
}
