/*
 * Holds one ledger group's id and name with three BigDecimal balances: a general one, a current
 * one and a previous one. No setter is declared for id or name, so nothing in this class assigns
 * them and they read 0 and null unless filled some other way.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Ledger group with its balances.
 */
public class LedgerGroup implements Serializable {

    /**
     * Java serialization compares this value on read, so changing it stops instances written with
     * the old value from being read back.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private BigDecimal balance;
    private BigDecimal currentBalance;
    private BigDecimal previousBalance;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
    }

    public BigDecimal getPreviousBalance() {
        return previousBalance;
    }

    public void setPreviousBalance(BigDecimal previousBalance) {
        this.previousBalance = previousBalance;
    }
}
