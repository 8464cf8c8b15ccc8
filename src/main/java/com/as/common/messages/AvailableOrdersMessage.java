/*
 * Carries an issue-slip query for the orders and processes of a lot and brings the rows back in
 * results. lotId, lotItems, lots, oldName and orderId have getters only, while processId and value
 * have setters only; id, status and results can be both written and read.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Issue-slip query for the orders and processes of a lot, returned with the rows.
 */
public class AvailableOrdersMessage extends Message {

    private static final long serialVersionUID = 1L;

    private long lotId;
    private Vector lotItems;
    private Vector lots;
    private String oldName;
    private long orderId;
    private String requestKey;
    private long status;
    /**
     * Raw Vector stored and returned by reference; null until setResults.
     */
    private Vector results;
    private long id;
    private long processId;
    private BigDecimal value;

    public long getLotId() {
        return lotId;
    }

    public Vector getLotItems() {
        return lotItems;
    }

    public Vector getLots() {
        return lots;
    }

    public String getOldName() {
        return oldName;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getRequestKey() {
        return requestKey;
    }

    /**
     * Writes requestKey, read back by getRequestKey; BatchNosMessage's setRequest instead writes
     * its requestType.
     */
    public void setRequest(String requestKey) {
        this.requestKey = requestKey;
    }

    public long getStatus() {
        return status;
    }

    public Vector getResults() {
        return results;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setResults(Vector results) {
        this.results = results;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
