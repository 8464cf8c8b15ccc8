/*
 * Builds a save request from the art no. field and the dialog's items and sends it through the
 * session when at least one item exists. It then clears every entry field, including art no.
 */
package com.garlebex.production;

import com.as.common.messages.CompositionSaveRequest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitButtonListener4 implements ActionListener {
     private CompositionMasterDialog dialog; 

     SubmitButtonListener4(CompositionMasterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
     public final void actionPerformed(ActionEvent event) {
      CompositionMasterDialog dlg = dialog;
        CompositionSaveRequest cmr = new CompositionSaveRequest();
        cmr.setArtNo(dlg.artNoField.getText());
        // With no items, nothing is sent, but the fields below are still reset.
        if (!dlg.items.isEmpty()) {
            cmr.setItems(dlg.items);
            cmr.setRequestType("CM");
            cmr.setModuleName("PRD");
            // The request is sent with type "CM" and module "PRD".
            dlg.session.sendMessage(cmr);
        }
        dlg.resetFields(false);
   }
 }
