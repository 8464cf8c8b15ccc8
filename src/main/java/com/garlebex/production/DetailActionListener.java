/*
 * Opens a detail dialog from the requirement sheet's "Detail" menu item. It looks up the item
 * master for a requirement line through the panel's connection and shows it centered on screen.
 */
package com.garlebex.production;

import com.as.client.asui.common.ComponentUtil;
import com.as.common.RequirementLine;
import com.as.common.messages.ItemMaster;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DetailActionListener implements ActionListener {

    private RequirementSheetPanel owner;

    DetailActionListener(RequirementSheetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // The line is always the first model row (index 0), not the selected one; an empty row
        // vector throws here.
        RequirementLine req=(RequirementLine) owner.model.rows.elementAt(0);
        ItemMaster iMaster;
        // When no item master matches the id, nothing is shown.
        if((iMaster = owner.connection.getItemMasterById(req.getId())) != null){
            DetailDialog dialog=new DetailDialog(owner.connection);
            dialog.setItemMaster(iMaster);
            dialog.load();
            dialog.setLocation( ComponentUtil.centeredLocation(dialog.getSize()));
            dialog.setVisible( true);
        }
    }
}
