package com.as.client.asui.common;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The rights of the logged-in user as the session delivers them: the permission ids granted,
 * whether job rates may be changed or edited, and how many stock receipts await the user.
 * AppContext holds the current instance (getPermissions).
 */
public class Permissions implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A set, so duplicate ids in the given collection collapse to one. A null collection grants
     * nothing.
     */
    private final Set<Integer> granted = new HashSet<>();
    private boolean jobRateChangeAllowed;
    private boolean rateEditAllowed;
    private int pendingReceipts;

    public Permissions() {
    }

    public Permissions(Collection<Integer> grantedIds) {
        if (grantedIds != null) {
            granted.addAll(grantedIds);
        }
    }

    /** True when the permission id is granted. */
    public boolean containsKey(int permissionId) {
        return granted.contains(permissionId);
    }

    public boolean canChangeJobRate() {
        return jobRateChangeAllowed;
    }

    public void setJobRateChangeAllowed(boolean allowed) {
        this.jobRateChangeAllowed = allowed;
    }

    public boolean canEditRates() {
        return rateEditAllowed;
    }

    public void setRateEditAllowed(boolean allowed) {
        this.rateEditAllowed = allowed;
    }

    public void setPendingReceipts(int count) {
        this.pendingReceipts = count;
    }

    /** True when the current session grants the permission id. */
    public static boolean hasPermission(int permissionId) {
        // Reads whichever Permissions AppContext holds at call time, so a new session's rights
        // apply at once.
        return AppContext.getInstance().getPermissions().containsKey(permissionId);
    }

    /** The number of stock receipts waiting for the current user. */
    public static int getPendingReceiptCount() {
        // Stays 0 until setPendingReceipts is called on the current instance.
        return AppContext.getInstance().getPermissions().pendingReceipts;
    }
}
