/*
 * Bundles a report request and its reply in one message. The sender sets a report key, a date
 * range and whichever filters the report needs, and the reply is read back through the rows, data
 * and items vectors. Several accessor names share one field, so a value written under one name is
 * read under another. Many filters have setters but no getters and reach the receiver inside the
 * serialized object, while a few reply values have getters only.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Production report request, returned with the report key and rows.
 */
public class ReportRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long companyId;
    /**
     * Read-only here, like the fields from failMessage onward: no setter writes criteria.
     */
    private String criteria;
    /**
     * The data and items vectors are separate from rows. Each has its own getter and setter and is
     * stored by reference as passed.
     */
    private Vector data;
    private long departmentId;
    /**
     * One vector backs seven getters, getEntries through getRows, so all of them return the same
     * reference. setRows is its only setter, and calling it changes what all seven return.
     */
    private Vector rows;
    /**
     * This is java.sql.Date, not java.util.Date. setFromDate and setStartDate both write fromDate,
     * and setToDate and setEndDate both write toDate, so the later call wins.
     */
    private java.sql.Date fromDate;
    private Vector items;
    /**
     * lotNumber and lotId are separate fields with their own accessors; setting one leaves the
     * other at 0.
     */
    private long lotNumber;
    private String msg_key;
    private String oldName;
    /**
     * Shared by five getters (getKey, getReportKey, getReportName, getReportType, getRequestType)
     * and five setters (setKey, setReportCode, setReportName, setRequestType,
     * setReportType(String)). For example, setReportCode("A") followed by setKey("B") makes all
     * five getters return "B".
     */
    private String reportKey;
    private java.sql.Date toDate;
    private long workerId;
    private BigDecimal amount;
    private long comparison;
    /**
     * Held as a String, separate from the java.sql.Date range in fromDate and toDate; setDate
     * changes neither of them.
     */
    private String date;
    /**
     * Boolean filters default to false and long ids to 0 when the sender leaves them unset, so a
     * receiver cannot tell an unset id from an explicit 0.
     */
    private boolean delayedOnly;
    private String department;
    private boolean detailed;
    private long filterCode;
    private boolean flag;
    private long flag_id;
    private long fromId;
    private boolean generated;
    private long groupId;
    private Vector ids;
    private boolean includeAll;
    private boolean includeZeroBalance;
    private long infoId;
    private long lotId;
    private Vector nodes;
    private String option;
    private String orderNo;
    private int param;
    private BigDecimal quantity;
    private BigDecimal rate;
    private boolean rawOption;
    private long reportMode;
    private String status;
    private String title;
    private long toId;
    private long userId;
    private BigDecimal value;
    private Vector workerIds;
    /**
     * The fields from here to typeId have getters but no setters in this class, so they keep their
     * defaults unless filled when the object is deserialized.
     */
    private String failMessage;
    private String filter;
    private boolean incInterest;
    private long itemId;
    private int response_id;
    private long styleId;
    private long typeId;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCriteria() {
        return criteria;
    }

    public Vector getData() {
        return data;
    }

    public void setData(Vector data) {
        this.data = data;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public Vector getEntries() {
        return rows;
    }

    public Vector getLotDetails() {
        return rows;
    }

    public Vector getLotRecords() {
        return rows;
    }

    public Vector getLots() {
        return rows;
    }

    public Vector getOrders() {
        return rows;
    }

    public Vector getRecords() {
        return rows;
    }

    public Vector getRows() {
        return rows;
    }

    public void setRows(Vector rows) {
        this.rows = rows;
    }

    public java.sql.Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(java.sql.Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setStartDate(java.sql.Date fromDate) {
        this.fromDate = fromDate;
    }

    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public long getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(long lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getKey() {
        return reportKey;
    }

    public String getReportKey() {
        return reportKey;
    }

    public String getReportName() {
        return reportKey;
    }

    public String getReportType() {
        return reportKey;
    }

    public String getRequestType() {
        return reportKey;
    }

    public void setKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setReportCode(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setReportName(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setRequestType(String reportKey) {
        this.reportKey = reportKey;
    }

    public java.sql.Date getToDate() {
        return toDate;
    }

    public void setEndDate(java.sql.Date toDate) {
        this.toDate = toDate;
    }

    public void setToDate(java.sql.Date toDate) {
        this.toDate = toDate;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setComparison(long comparison) {
        this.comparison = comparison;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDelayedOnly(boolean delayedOnly) {
        this.delayedOnly = delayedOnly;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }

    public void setFilterCode(long filterCode) {
        this.filterCode = filterCode;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * flag_id is separate from the boolean flag; setFlag does not change it.
     */
    public long getFlag_id() {
        return flag_id;
    }

    public void setFlag_id(long flag_id) {
        this.flag_id = flag_id;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public void setGenerated(boolean generated) {
        this.generated = generated;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setIds(Vector ids) {
        this.ids = ids;
    }

    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setIncludeZeroBalance(boolean includeZeroBalance) {
        this.includeZeroBalance = includeZeroBalance;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setNodes(Vector nodes) {
        this.nodes = nodes;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParam(int param) {
        this.param = param;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setRawOption(boolean rawOption) {
        this.rawOption = rawOption;
    }

    /**
     * setReportType(long) writes this same field.
     */
    public void setReportMode(long reportMode) {
        this.reportMode = reportMode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToId(long toId) {
        this.toId = toId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public void setWorkerIds(Vector workerIds) {
        this.workerIds = workerIds;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public String getFilter() {
        return filter;
    }

    public boolean getIncInterest() {
        return incInterest;
    }

    public long getItemId() {
        return itemId;
    }

    public int getResponse_id() {
        return response_id;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setReportType(String reportKey) {
        this.reportKey = reportKey;
    }

    /**
     * This long overload writes reportMode, not reportKey, so the argument type picks the field.
     * setReportType(3) widens the int 3 to long and sets reportMode to 3, while setReportType("3")
     * sets reportKey to "3".
     */
    public void setReportType(long reportMode) {
        this.reportMode = reportMode;
    }
}
