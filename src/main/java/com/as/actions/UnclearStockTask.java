/*
 * Opens the shared ProductionDialog in "UNCLEAR_STOCK" mode, then sets its group to "All Groups",
 * so the group is applied only after the open call.
 */
package com.as.actions;

import com.garlebex.production.ProductionDialog;

final class UnclearStockTask implements Runnable {
    UnclearStockTask(UnclearStockAction unclearstockactionInst) {
    }
    
    public final void run() {
        ProductionDialog prdDlgInst = ProductionDialog.getInstance();
        prdDlgInst.open("UNCLEAR_STOCK");
        prdDlgInst.setGroup("All Groups");
    }
}
