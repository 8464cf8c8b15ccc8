package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the job ledger table.
 */
public class JobEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal amount;
    private BigDecimal balance;
    private long billId;
    private String dateText;
    private long days;
    private long instanceId;
    private long itemId;
    private long ledgerId;
    private String narration;
    private BigDecimal quantity;
    private long saleId;
    private String tag;

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public long getBillId() {
        return billId;
    }

    public String getDateText() {
        return dateText;
    }

    public long getDays() {
        return days;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public long getItemId() {
        return itemId;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public String getNarration() {
        return narration;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public long getSaleId() {
        return saleId;
    }

    public String getTag() {
        return tag;
    }
}
