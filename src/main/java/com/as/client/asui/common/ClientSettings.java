package com.as.client.asui.common;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The company's settings for this client, as the server sends them in the Session (and again,
 * when they change, as the production config of the production data): decimal places, date
 * format, text limits, the modes and rules the forms follow, and the captions the company uses
 * for the item attributes ("Type", "Style" …). AppContext.getSettings returns the current one.
 */
public class ClientSettings implements Serializable {

    /**
     * Instances arrive serialized from the server, and a different value here would make them
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private long companyId;
    private int accessMode;
    private int batchUsageRule;
    /**
     * Numeric settings stay 0 until set, which means no decimal places for amounts.
     */
    private int decimalPlaces;
    private int quantityDecimals;
    private int rateDecimals;
    private int textLimit;
    /**
     * The pattern used when none is set: two-digit day, two-digit month and four-digit year,
     * separated by slashes.
     */
    private String dateFormat = "dd/MM/yyyy";
    private int focusMode;
    private long initialProcessGroup;
    private int rateMode;
    private int rateBasis;
    private long scaleValue;
    private double scaleFactor;
    private int consumptionMode;
    private boolean autoIssueQty;
    private boolean slipCacheEnabled;
    private boolean workOrderMode;
    private boolean alternateQualitySlip;
    private boolean newLayout;
    private boolean jobRateChangeAllowed;
    private boolean barcodeEnabled;
    private boolean batchPrefixEnabled;
    /**
     * Text settings start empty rather than null.
     */
    private String headerText = "";
    /**
     * Kept as text, and "0" when no value is set.
     */
    private String openingValue = "0";
    private String defaultDepartment = "";
    /**
     * Starts empty, so every label shows as itself until captions are set.
     */
    private Hashtable<String, String> captions = new Hashtable<>();

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    /** Access mode 3 keeps the production toolbar actions disabled. */
    public int getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(int accessMode) {
        this.accessMode = accessMode;
    }

    public int getBatchUsageRule() {
        return batchUsageRule;
    }

    public void setBatchUsageRule(int batchUsageRule) {
        this.batchUsageRule = batchUsageRule;
    }

    /** Decimal places of amounts. */
    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public int getQuantityDecimals() {
        return quantityDecimals;
    }

    public void setQuantityDecimals(int quantityDecimals) {
        this.quantityDecimals = quantityDecimals;
    }

    public int getRateDecimals() {
        return rateDecimals;
    }

    public void setRateDecimals(int rateDecimals) {
        this.rateDecimals = rateDecimals;
    }

    /** The most characters a remarks or note field takes. */
    public int getTextLimit() {
        return textLimit;
    }

    public void setTextLimit(int textLimit) {
        this.textLimit = textLimit;
    }

    /** The SimpleDateFormat pattern dates are shown and typed in. */
    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getFocusMode() {
        return focusMode;
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    /** The process group whose processes the issue slip offers first. */
    public long getInitialProcessGroup() {
        return initialProcessGroup;
    }

    public void setInitialProcessGroup(long initialProcessGroup) {
        this.initialProcessGroup = initialProcessGroup;
    }

    public int getRateMode() {
        return rateMode;
    }

    public void setRateMode(int rateMode) {
        this.rateMode = rateMode;
    }

    public int getRateBasis() {
        return rateBasis;
    }

    public void setRateBasis(int rateBasis) {
        this.rateBasis = rateBasis;
    }

    public long getScaleValue() {
        return scaleValue;
    }

    public void setScaleValue(long scaleValue) {
        this.scaleValue = scaleValue;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public int getConsumptionMode() {
        return consumptionMode;
    }

    public void setConsumptionMode(int consumptionMode) {
        this.consumptionMode = consumptionMode;
    }

    public boolean isAutoIssueQty() {
        return autoIssueQty;
    }

    public void setAutoIssueQty(boolean autoIssueQty) {
        this.autoIssueQty = autoIssueQty;
    }

    public boolean isSlipCacheEnabled() {
        return slipCacheEnabled;
    }

    public void setSlipCacheEnabled(boolean slipCacheEnabled) {
        this.slipCacheEnabled = slipCacheEnabled;
    }

    /** In work-order mode the work-order nodes replace the conversion, return, transfer and shift slips. */
    public boolean isWorkOrderMode() {
        return workOrderMode;
    }

    public void setWorkOrderMode(boolean workOrderMode) {
        this.workOrderMode = workOrderMode;
    }

    public boolean useAlternateQualitySlip() {
        return alternateQualitySlip;
    }

    public void setAlternateQualitySlip(boolean alternateQualitySlip) {
        this.alternateQualitySlip = alternateQualitySlip;
    }

    public boolean isNewLayout() {
        return newLayout;
    }

    public void setNewLayout(boolean newLayout) {
        this.newLayout = newLayout;
    }

    public boolean isJobRateChangeAllowed() {
        return jobRateChangeAllowed;
    }

    public void setJobRateChangeAllowed(boolean jobRateChangeAllowed) {
        this.jobRateChangeAllowed = jobRateChangeAllowed;
    }

    public boolean isBarcodeEnabled() {
        return barcodeEnabled;
    }

    public void setBarcodeEnabled(boolean barcodeEnabled) {
        this.barcodeEnabled = barcodeEnabled;
    }

    public boolean isBatchPrefixEnabled() {
        return batchPrefixEnabled;
    }

    public void setBatchPrefixEnabled(boolean batchPrefixEnabled) {
        this.batchPrefixEnabled = batchPrefixEnabled;
    }

    /** The heading printed above tabular reports. */
    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /** The value the open-issue-slip query starts from, as text. */
    public String getOpeningValue() {
        return openingValue;
    }

    public void setOpeningValue(String openingValue) {
        this.openingValue = openingValue;
    }

    /** The department report dialogs start on; blank for all departments. */
    public String getDefaultDepartment() {
        return defaultDepartment;
    }

    public void setDefaultDepartment(String defaultDepartment) {
        this.defaultDepartment = defaultDepartment;
    }

    /** The company's captions keyed by the standard label ("Type" → the company's word for it). */
    public Hashtable<String, String> getCaptions() {
        // This is the live table, not a copy. A change made through it changes the settings for
        // every reader.
        return captions;
    }

    public void setCaptions(Hashtable<String, String> captions) {
        // Never left null, so CaptionManager can look up a label without a check.
        this.captions = captions != null ? captions : new Hashtable<>();
    }
}
