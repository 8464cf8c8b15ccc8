/*
 * Holds one wage register row for a worker: the worker's id and name, the department, gross wages,
 * deductions and a disallowed amount. Only getters exist, so a new instance reports 0 ids and null
 * amounts and name.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Row of the wage register: worker, department, gross wages, deductions and disallowed amount.
 */
public class WageRegisterEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The three amounts are stored as given; nothing here derives one from another.
     */
    private BigDecimal deductions;
    private long departmentId;
    private BigDecimal disallowed;
    private BigDecimal grossWages;
    private long workerId;
    private String workerName;

    public BigDecimal getDeductions() {
        return deductions;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public BigDecimal getDisallowed() {
        return disallowed;
    }

    public BigDecimal getGrossWages() {
        return grossWages;
    }

    public long getWorkerId() {
        return workerId;
    }

    public String getWorkerName() {
        return workerName;
    }
}
