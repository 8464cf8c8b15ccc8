/*
 * Read-only serializable lot picked in the lot reports. It holds the lot's identity (id, number,
 * name, code), the job, account, item and art number, a description and two detail texts, the
 * quantity, the remaining lot balance, and what was sold with its date and percentage. Every field
 * has only a getter, so values come from the serialized form.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A lot picked in the lot reports: lot, job, balance and sold quantities.
 */
public class SelectedLot implements Serializable {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private String artNo;
    private String description;
    private String firstDetail;
    private long id;
    private String itemName;
    private long jobId;
    private BigDecimal lotBalance;
    private long lotId;
    private String lotName;
    /**
     * A String here, while other lot records hold the lot number as a long, so comparing them
     * needs a conversion.
     */
    private String lotNo;
    private BigDecimal quantity;
    private Date saleDate;
    private String secondDetail;
    /**
     * Stored, not computed: the class does not derive it from soldQty and quantity.
     */
    private BigDecimal soldPercentage;
    private BigDecimal soldQty;
    private String lotCode;

    public long getAccountId() {
        return accountId;
    }

    public String getArtNo() {
        return artNo;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstDetail() {
        return firstDetail;
    }

    public long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public long getJobId() {
        return jobId;
    }

    public BigDecimal getLotBalance() {
        return lotBalance;
    }

    public long getLotId() {
        return lotId;
    }

    public String getLotName() {
        return lotName;
    }

    public String getLotNo() {
        return lotNo;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public Date getSaleDate() {
        return saleDate;
    }

    public String getSecondDetail() {
        return secondDetail;
    }

    public BigDecimal getSoldPercentage() {
        return soldPercentage;
    }

    public BigDecimal getSoldQty() {
        return soldQty;
    }

    public String getLotCode() {
        return lotCode;
    }
}
