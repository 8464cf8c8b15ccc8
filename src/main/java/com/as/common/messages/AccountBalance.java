/*
 * Carries one account's balance change: account id, amount and opening amount. accountId has no
 * setter, so a new instance reports 0 until deserialized; both amounts start null and are set
 * independently.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Balance change of one account, applied to the cached account amounts.
 */
public class AccountBalance implements Serializable {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private BigDecimal amount;
    private BigDecimal openingAmount;

    public long getAccountId() {
        return accountId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getOpeningAmount() {
        return openingAmount;
    }

    public void setOpeningAmount(BigDecimal openingAmount) {
        this.openingAmount = openingAmount;
    }
}
