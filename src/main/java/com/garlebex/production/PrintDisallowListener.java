/*
 * Handles the print menu item of DisallowDetailsReport. With no table row selected it shows a
 * warning over the main frame. Otherwise it prints the selected row's BatchItem through
 * DisallowPrint, together with the report's stored request.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintDisallowListener implements ActionListener {

    private DisallowDetailsReport owner;

    PrintDisallowListener(DisallowDetailsReport owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // getSelectedRow returns -1 when no row is selected.
        if (this.owner.panel.getTable().getSelectedRow() < 0) {
            com.as.client.asui.common.Dialogs.showWarning(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), "Please select a row first.");
        } else {
            // The item passed to the print is the selected row's element of the table's rows.
            com.as.productionprint.DisallowPrint print = new com.as.productionprint.DisallowPrint(this.owner.report);
            print.print((com.as.common.BatchItem) this.owner.panel.getTable().getRows().elementAt(this.owner.panel.getTable().getSelectedRow()));
        }
    }
}
