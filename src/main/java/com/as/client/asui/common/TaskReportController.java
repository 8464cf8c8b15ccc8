package com.as.client.asui.common;

import com.as.common.messages.LotInfoRequest;
import com.as.common.messages.UserMasterSetting;
import java.util.Vector;

/**
 * The production manager's lot task window: shows the lot details of a LINFO_FOR_PRD_MANAGER
 * reply in the Lot Information Report view and keeps the user setting that came with the request.
 * AppContext hands out the one instance.
 */
public class TaskReportController extends ReportTableDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Only stored; it does not matter whether it is set before or after the lot details.
     */
    private UserMasterSetting userSetting;

    public TaskReportController() {
        setReportName("Lot Information Report");
    }

    public void setUserSetting(UserMasterSetting userSetting) {
        this.userSetting = userSetting;
    }

    /** Hands the lot details to the report view as a lot information reply. */
    public void setLotDetails(Vector lotDetails) {
        // Each call wraps the details in a new reply, typed as the production manager's lot
        // information.
        LotInfoRequest reply = new LotInfoRequest();
        reply.setRequestType("LINFO_FOR_PRD_MANAGER");
        reply.setLotDetails(lotDetails);
        setResponse(reply);
    }
}
