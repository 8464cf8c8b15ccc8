package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * One line of a wages voucher: account, amount, narration and type.
 */
public class VoucherLine implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * accountId, amount, narration and type have setters but no getters here; they still go out
     * with the serialized object.
     */
    private long accountId;
    private BigDecimal amount;
    /** Further values of the line by name; none: an empty map. */
    private HashMap extra = new HashMap();
    private String narration;
    private String type;

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Returns the live map; with no setter, values are added by putting them into it.
     */
    public HashMap getExtra() {
        return extra;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setType(String type) {
        this.type = type;
    }
}
