/*
 * Handles the two delete commands from the composition report's menu items, matched by trimmed,
 * case-insensitive action command. Both need a selected table row, read the matching
 * CompositionItem from the report's rows, and send a CompositionSaveRequest marked for deletion
 * through the report's message hub. The chart command also attaches the hub's item list for the
 * row's art number, plus the item id, sis id and module name. The detail command sends only the
 * art number and the row's sis id as item id.
 */
package com.garlebex.production;

import com.as.client.asui.common.Dialogs;
import com.as.common.messages.CompositionItem;
import com.as.common.messages.CompositionSaveRequest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;

final class DeleteMenuListener implements ActionListener {
    private CompositionReport owner;

    DeleteMenuListener(CompositionReport owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // Events from anything other than a JMenuItem, or with a null command, are ignored.
        if (actionEvent.getSource() instanceof JMenuItem && actionEvent.getActionCommand() != null) {
            if (actionEvent.getActionCommand().trim().equalsIgnoreCase("Delete Consumption Chart")) {
                // With no selection the index is negative; a warning is shown and nothing is sent.
                if(this.owner.tableView.getTable().getSelectedRow() < 0 ){
                    Dialogs.showWarning( this.owner.tableView, "Please Select a row first" );
                    return;
                }
                // The table's selected index is used directly on the rows Vector, so the table
                // must list rows in the same order as that Vector.
                CompositionItem selectedRow = ((CompositionItem)this.owner.rows.elementAt(this.owner.tableView.getTable().getSelectedRow()) );
                CompositionSaveRequest saveRequest = new CompositionSaveRequest();
                // The hub's collection is looked up by art number to get every item stored under
                // it.
                saveRequest.setItems((Vector)(this.owner.controller.getMessagesByKey().get(selectedRow.getArtNo())));
                saveRequest.setArtNo(selectedRow.getArtNo());
                saveRequest.setItems((Vector)(this.owner.controller.getMessagesByKey().get(selectedRow.getArtNo())));
                saveRequest.setItemId(selectedRow.getItemId());
                saveRequest.setSis_id(selectedRow.getSisId());
                saveRequest.setModuleName("PRD");
                saveRequest.setDeletionRequest(true);
                this.owner.controller.sendMessage(saveRequest);
            } else if (actionEvent.getActionCommand().trim().equalsIgnoreCase("Delete Consumption Detail")) {
            	if(this.owner.tableView.getTable().getSelectedRow() < 0 ){
                    Dialogs.showWarning( this.owner.tableView, "Please Select a row first" );
                    return;
                }
            	
            	CompositionItem selectedRow = ((CompositionItem)this.owner.rows.elementAt(this.owner.tableView.getTable().getSelectedRow()) );
               CompositionSaveRequest saveRequest = new CompositionSaveRequest();
               saveRequest.setArtNo( selectedRow.getArtNo() );
               saveRequest.setItemId(selectedRow.getSisId());
               saveRequest.setDeletionRequest(true);
               this.owner.controller.sendMessage(saveRequest);

            }

        }

    }
}
