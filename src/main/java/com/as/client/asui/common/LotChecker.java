package com.as.client.asui.common;

import com.as.common.messages.LotMessage;

/**
 * Decides for a session whether a lot the server sent may be passed on to a module's screen: the
 * lot must name its batch, and a permission id other than 0 must be granted to the session's
 * user (0 asks for no permission).
 */
public final class LotChecker {

    private final AppContext context;

    private LotChecker(AppContext context) {
        this.context = context;
    }

    public static LotChecker forContext(AppContext context) {
        return new LotChecker(context);
    }

    public boolean isAllowed(LotMessage lot, int permissionId) {
        // A null lot, or a batch name that is null, empty or only spaces, is refused before any
        // permission is looked at.
        if (lot == null || lot.getBatchName() == null || lot.getBatchName().trim().isEmpty()) {
            return false;
        }
        // Permission id 0 passes for every user without consulting the session's permissions.
        return permissionId == 0 || context.getPermissions().containsKey(permissionId);
    }
}
