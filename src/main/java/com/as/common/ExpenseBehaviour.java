/*
 * Serializable holder of a single expense id with one getter and setter pair; an id never set
 * reads 0.
 */
package com.as.common;

import java.io.Serializable;

/**
 * An expense picked for the expense sheet.
 */
public class ExpenseBehaviour implements Serializable {

    private static final long serialVersionUID = 1L;

    private long expenseId;

    public long getExpenseId() {
        return expenseId;
    }

    public void setExpenseId(long expenseId) {
        this.expenseId = expenseId;
    }
}
