/*
 * Holds a ledger account as the client caches it: id, name, group and type, current and opening
 * amounts, financial-year start, user, code and worker links, plus nested contact details and
 * limits. Several fields are reachable under two or three accessor names that share one field, so
 * a write through one name shows through all of them. Contact and Limits are nested serializable
 * beans created with the account and edited in place.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * Ledger account as cached by the client: name, group, balances, contact and limits.
 */
public class AccountMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private BigDecimal amount;
    /**
     * Created with the account and never replaced by a setter, so getContact is non-null on a
     * constructed instance; callers fill it in place, e.g. getContact().setPhone(...).
     */
    private Contact contact = new Contact();
    private String desc;
    /**
     * entries, typeId and user_id have getters but no setters, so they read null or 0 unless
     * deserialized.
     */
    private Vector entries;
    /**
     * Date stored by reference, as are createdDate and modifiedDate, so later changes to the
     * caller's Date object show here.
     */
    private Date fy_from_date;
    private long groupId;
    /**
     * One Limits object reached through getCreditInfo, getLimitInfo and getLimits; like contact it
     * exists from construction and is edited in place.
     */
    private Limits limits = new Limits();
    private BigDecimal openingAmount;
    private long typeId;
    private long user_id;
    private String accountType;
    private String code;
    private Date createdDate;
    private Date modifiedDate;
    private long workerId;
    private String workerType;

    /**
     * Alias of getId.
     */
    public long getAccountId() {
        return id;
    }

    public long getId() {
        return id;
    }

    /**
     * Writes the same id field that getId and getAccountId read.
     */
    public void setAccountId(long id) {
        this.id = id;
    }

    /**
     * Alias of getName.
     */
    public String getAccountName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Contact getContact() {
        return contact;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Alias of getDesc; both return desc.
     */
    public String getDescription() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Vector getEntries() {
        return entries;
    }

    public Date getFy_from_date() {
        return fy_from_date;
    }

    public void setFy_from_date(Date fy_from_date) {
        this.fy_from_date = fy_from_date;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Limits getCreditInfo() {
        return limits;
    }

    public Limits getLimitInfo() {
        return limits;
    }

    public Limits getLimits() {
        return limits;
    }

    public BigDecimal getOpeningAmount() {
        return openingAmount;
    }

    /**
     * Alias of getOpeningAmount; setOpeningBalance and setOpeningAmount likewise both write
     * openingAmount.
     */
    public BigDecimal getOpeningBalance() {
        return openingAmount;
    }

    public void setOpeningAmount(BigDecimal openingAmount) {
        this.openingAmount = openingAmount;
    }

    public void setOpeningBalance(BigDecimal openingAmount) {
        this.openingAmount = openingAmount;
    }

    public long getTypeId() {
        return typeId;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public void setWorkerType(String workerType) {
        this.workerType = workerType;
    }


    /**
     * Postal and phone details of an account.
     */
    public static class Contact implements Serializable {

        private static final long serialVersionUID = 1L;

        private String address;
        private String phone;
        private String email;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * Limits set on an account, such as the most material a worker may hold.
     */
    public static class Limits implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Null until set; nothing in this class compares it with the account amounts.
         */
        private BigDecimal materialLimit;

        public BigDecimal getMaterialLimit() {
            return materialLimit;
        }

        public void setMaterialLimit(BigDecimal materialLimit) {
            this.materialLimit = materialLimit;
        }
    }
}
