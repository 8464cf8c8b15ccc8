/*
 * Carries a batch clearing or consumption document with its lines and returns the outcome: status,
 * response type, failure text, adjustment lists and whether the batch was cleared finally. Setters
 * cover the ids, include flag, details, lines, title and request code, while the result fields
 * have getters only. prepare makes the three line lists that a form binds to non-null.
 */
package com.as.common.messages;

import com.as.common.ConsumptionLine;
import com.as.common.Message;
import com.as.common.OutputItem;
import java.util.Date;
import java.util.Vector;

/**
 * Batch clearing or consumption document, returned with the result.
 */
public class MaterialClearRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long batchId;
    private long docId;
    private boolean includeFlag;
    private Vector details;
    /**
     * setActionCode and setRequestType both write requestCode and getRequestCode reads it, so the
     * later of the two setter calls wins.
     */
    private String requestCode;
    private Vector consumptionLines;
    private Vector inputLines;
    private Vector<OutputItem> outputItems;
    private Vector<ConsumptionLine> lines;
    /**
     * The adjustment lists, batch details, fail message, fiscal-year date, response type, status
     * code and clearedFinally have no setter here, so they stay null, 0 or false unless filled
     * while deserializing.
     */
    private Vector accountAdjustments;
    private Vector balanceAdjustments;
    private Vector batchDetails;
    private String failMessage;
    private Date fy_from_date;
    private Vector itemAdjustments;
    private int responseType;
    private int statusCode;
    private boolean clearedFinally;
    private String title;

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public long getDocId() {
        return docId;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public boolean getIncludeFlag() {
        return includeFlag;
    }

    public void setIncludeFlag(boolean includeFlag) {
        this.includeFlag = includeFlag;
    }

    public void setDetails(Vector details) {
        this.details = details;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setActionCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setRequestType(String requestCode) {
        this.requestCode = requestCode;
    }

    public Vector getConsumptionLines() {
        return consumptionLines;
    }

    public Vector getInputLines() {
        return inputLines;
    }

    public Vector<OutputItem> getOutputItems() {
        return outputItems;
    }

    public void setLines(Vector<ConsumptionLine> lines) {
        this.lines = lines;
    }

    public Vector getAccountAdjustments() {
        return accountAdjustments;
    }

    public Vector getBalanceAdjustments() {
        return balanceAdjustments;
    }

    public Vector getBatchDetails() {
        return batchDetails;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public Date getFy_from_date() {
        return fy_from_date;
    }

    public Vector getItemAdjustments() {
        return itemAdjustments;
    }

    public int getResponseType() {
        return responseType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isClearedFinally() {
        return clearedFinally;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces missing line lists with empty ones, so a form can bind its tables to them.
     */
    public void prepare() {
        // Each list is created only when it is null, so an existing list keeps its lines and a
        // second call changes nothing. For example, with inputLines null and consumptionLines
        // holding three lines, it leaves an empty inputLines and the same three lines.
        if (inputLines == null) {
            inputLines = new Vector();
        }
        if (consumptionLines == null) {
            consumptionLines = new Vector();
        }
        // outputItems gets a typed empty vector; the adjustment and batch-detail lists are not
        // touched, so they may still be null.
        if (outputItems == null) {
            outputItems = new Vector<>();
        }
    }
}
