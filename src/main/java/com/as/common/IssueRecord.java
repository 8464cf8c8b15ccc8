package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the issued and returned items table.
 */
public class IssueRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private long groupId;
    private long issuedCount;
    private String itemCode;
    private String itemName;
    private BigDecimal quantity;
    private BigDecimal rate;
    private long returnedCount;
    private long unitId;

    public long getGroupId() {
        return groupId;
    }

    public long getIssuedCount() {
        return issuedCount;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public long getReturnedCount() {
        return returnedCount;
    }

    public long getUnitId() {
        return unitId;
    }
}
