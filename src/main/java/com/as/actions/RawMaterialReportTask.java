/*
 * After the user confirms (showConfirm returning 0), sends MessageHub a summary StockReportMessage
 * for stock group 29 with report type "FINISHED_STORE" and module "FIN"; any other answer sends
 * nothing.
 */
package com.as.actions;

import com.garlebex.production.MessageHub;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.StockReportMessage;

import java.awt.Component;

final class RawMaterialReportTask implements Runnable {
    RawMaterialReportTask(RawMaterialAction paramRawMaterialAction) {
    }
    
    public final void run() {
        int i;
        if ((i = Dialogs.showConfirm((Component) AppContext.getInstance().getMainWindow(),
                (Object) "Do You Want to Get Raw Material Report", "Confirm")) == 0) {
            // The group id is read from the group MessageHub looks up for 29.
            StockReportMessage paramfi;
            (paramfi = new StockReportMessage()).setStockGroupId(MessageHub
                    .getInstance().getGroupById(29L).getId());
            paramfi.setReportId(0L);
            paramfi.setBranchId(0L);
            // Item ids of -1 and -1, plus zero report, branch and location ids, are fixed values.
            paramfi.setFirstItemId(-1L);
            paramfi.setLastItemId(-1L);
            paramfi.setLocationId(0L);
            paramfi.setReportType("FINISHED_STORE");
            paramfi.setDetailed(false);
            paramfi.setModuleName("FIN");
            MessageHub.getInstance().sendMessage(paramfi);
        }
    }
}
