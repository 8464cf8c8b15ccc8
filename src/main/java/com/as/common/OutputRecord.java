/*
 * Serializable output row of the batch output report, holding the lot and its date, the batch
 * (prefix, number and sub-number), the article with its color, size and two dimension ids, the job
 * detail, and the output quantity with standard and actual consumption. Only the converted
 * quantity and the wastage rate can be changed here; everything else is read-only. A default
 * wastage rate is kept beside the settable one, so a caller can overwrite wastageRate and still
 * read the default.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One output row of the batch output report.
 */
public class OutputRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal actualConsumption;
    private long articleId;
    private String articleNo;
    /**
     * batchPrefix, batchNumber and batchSubNumber together identify the batch; none of them is
     * combined into a label here.
     */
    private long batchNumber;
    private String batchPrefix;
    private long batchSubNumber;
    private long colorId;
    /**
     * Settable only: the class does no conversion itself and just keeps the value the caller
     * computed.
     */
    private BigDecimal convertedQuantity;
    private BigDecimal defaultWastageRate;
    private long firstDimId;
    private long jobDetailId;
    private Date lotDate;
    private long lotId;
    private BigDecimal outputQuantity;
    private long secondDimId;
    private long sizeId;
    private BigDecimal standardConsumption;
    private BigDecimal wastageRate;

    public BigDecimal getActualConsumption() {
        return actualConsumption;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getArticleNo() {
        return articleNo;
    }

    public long getBatchNumber() {
        return batchNumber;
    }

    public String getBatchPrefix() {
        return batchPrefix;
    }

    public long getBatchSubNumber() {
        return batchSubNumber;
    }

    public long getColorId() {
        return colorId;
    }

    public void setConvertedQuantity(BigDecimal convertedQuantity) {
        this.convertedQuantity = convertedQuantity;
    }

    public BigDecimal getDefaultWastageRate() {
        return defaultWastageRate;
    }

    public long getFirstDimId() {
        return firstDimId;
    }

    public long getJobDetailId() {
        return jobDetailId;
    }

    public Date getLotDate() {
        return lotDate;
    }

    public long getLotId() {
        return lotId;
    }

    public BigDecimal getOutputQuantity() {
        return outputQuantity;
    }

    public long getSecondDimId() {
        return secondDimId;
    }

    public long getSizeId() {
        return sizeId;
    }

    public BigDecimal getStandardConsumption() {
        return standardConsumption;
    }

    public BigDecimal getWastageRate() {
        return wastageRate;
    }

    public void setWastageRate(BigDecimal wastageRate) {
        this.wastageRate = wastageRate;
    }
}
