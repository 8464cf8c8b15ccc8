/*
 * Serializable balance record for one input item. Only balance and consumed can be set; the
 * identifiers, names and quantity in are read-only here. Nothing in the class derives balance from
 * quantity in minus consumed, so the stored balance is whatever the caller set.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Balance of one input item of a production entry: in, consumed and balance quantities.
 */
public class InputBalance implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * balance, consumed and quantityIn are BigDecimal and start null, so on a fresh instance their
     * getters return null rather than zero.
     */
    private BigDecimal balance;
    private BigDecimal consumed;
    private long gradeId;
    private String itemCode;
    private long itemId;
    private String itemName;
    private long qualityId;
    private BigDecimal quantityIn;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getConsumed() {
        return consumed;
    }

    public void setConsumed(BigDecimal consumed) {
        this.consumed = consumed;
    }

    public long getGradeId() {
        return gradeId;
    }

    /** The quantity that came in (the same value as getQuantityIn). */
    public BigDecimal getInQty() {
        return quantityIn;
    }

    public String getItemCode() {
        return itemCode;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public long getQualityId() {
        return qualityId;
    }

    public BigDecimal getQuantityIn() {
        return quantityIn;
    }
}
