/*
 * Asks the user to confirm and, only when showConfirm returns 0, builds a non-detailed
 * StockReportMessage for stock group 31 and sends it through MessageHub.
 */
package com.as.actions;

import com.garlebex.production.MessageHub;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.StockReportMessage;

import java.awt.Component;

final class ConsumableGoodsReportTask implements Runnable {
    ConsumableGoodsReportTask(ConsumableGoods consumablegoodsInst) {
    }
    
    public final void run() {
        int i;
        if ((i = Dialogs.showConfirm((Component) AppContext.getInstance().getMainWindow(),
                (Object) "Do You Want to Get Consumable Goods Report", "Confirm")) == 0) {
            // The stock group id is taken from the group MessageHub returns for 31 rather than set
            // as the literal.
            StockReportMessage paramfi;
            (paramfi = new StockReportMessage()).setStockGroupId(MessageHub
                    .getInstance().getGroupById(31L).getId());
            paramfi.setReportId(0L);
            paramfi.setBranchId(0L);
            // First and last item ids of -1, with zero report, branch and location ids, are fixed
            // filter values sent on every request.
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
