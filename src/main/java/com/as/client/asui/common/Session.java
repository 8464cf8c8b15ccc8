package com.as.client.asui.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The logged-in user's session as the server sends it on connect: who the user is (id, name,
 * user type "A", "M", "O" …), whether the session is valid, the company title, the working
 * date, the user's permissions, the financial year and the company settings. AppContext keeps
 * the current one (getSession); the server's list of users (AppContext.getUsers) uses the same
 * record for the other users.
 */
public class Session implements Serializable {

    /**
     * Changing this makes earlier serialized sessions unreadable.
     */
    private static final long serialVersionUID = 1L;

    private long userId;
    /**
     * The strings start empty, but the setters take null as given; isAdministrator allows for a
     * null type.
     */
    private String userName = "";
    private String userType = "";
    private String title = "";
    private boolean valid;
    private boolean superUser;
    /**
     * Null until the server's date is set.
     */
    private Date workingDate;
    private Permissions permissions = new Permissions();
    private FiscalYear fiscalYear = new FiscalYear();
    private ClientSettings settings = new ClientSettings();

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The user type: "A" administrator, "M" manager, "O" operator, "P" … as the server grants. */
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /** Same as {@link #getUserType()}; the name the users list is filtered by. */
    public String getType() {
        return getUserType();
    }

    /** The company title shown in report headings. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public void setSuperUser(boolean superUser) {
        this.superUser = superUser;
    }

    /** User type "A" is the administrator. */
    public boolean isAdministrator() {
        // Trimmed first, so "A " still counts as administrator; a null type never does.
        return userType != null && userType.trim().equals("A");
    }

    /** Same as {@link #isAdministrator()}. */
    public boolean isAdmin() {
        return isAdministrator();
    }

    public boolean canEditRates() {
        return permissions.canEditRates();
    }

    /** The server's date for this session's work. */
    public Date getWorkingDate() {
        return workingDate;
    }

    public void setWorkingDate(Date workingDate) {
        this.workingDate = workingDate;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public void setPermissions(Permissions permissions) {
        // Null becomes an empty Permissions, so canEditRates never meets a null.
        this.permissions = permissions != null ? permissions : new Permissions();
    }

    public FiscalYear getFiscalYear() {
        return fiscalYear;
    }

    public void setFiscalYear(FiscalYear fiscalYear) {
        // Null becomes an empty FiscalYear, so getFiscalYear never returns null.
        this.fiscalYear = fiscalYear != null ? fiscalYear : new FiscalYear();
    }

    public ClientSettings getSettings() {
        return settings;
    }

    public void setSettings(ClientSettings settings) {
        // Null becomes empty ClientSettings, so getSettings never returns null.
        this.settings = settings != null ? settings : new ClientSettings();
    }

    /** An item's name with its type and style names, from the cached master data. */
    public String getItemName(long itemId, long typeId, long styleId) {
        // Reads the application's cached master data, not anything held in this session.
        return AppContext.getInstance().getNumberFormatter().getItemName(itemId, typeId, styleId);
    }
}
