package com.as.client.asui.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The rate figures found for an item in a job: the job rate with the quantity it is paid per,
 * and the opening and closing stock at the place asked about.
 */
public class StockQuantities implements Serializable {

    /**
     * Changing this makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every figure stays null until it is set; none defaults to zero.
     */
    private BigDecimal rate;
    private BigDecimal rateQty;
    private BigDecimal openingStock;
    private BigDecimal closingStock;

    public BigDecimal getRate() {
        return rate;
    }

    /** Same as {@link #getRate()}. */
    public BigDecimal getJobRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getRateQty() {
        return rateQty;
    }

    /** Same as {@link #getRateQty()}. */
    public BigDecimal getRateQuantity() {
        return rateQty;
    }

    public void setRateQty(BigDecimal rateQty) {
        this.rateQty = rateQty;
    }

    public BigDecimal getOpeningStock() {
        return openingStock;
    }

    public void setOpeningStock(BigDecimal openingStock) {
        this.openingStock = openingStock;
    }

    public BigDecimal getClosingStock() {
        return closingStock;
    }

    public void setClosingStock(BigDecimal closingStock) {
        this.closingStock = closingStock;
    }
}
