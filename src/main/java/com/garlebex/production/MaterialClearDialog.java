/*
 * Hosts a ConsumptionPanel in a dialog over the application's main frame, used to show and save a
 * material clear request. Closing goes through a confirmation listener instead of closing
 * directly. Each outcome method shows a message and re-enables the panel's save action. Only a
 * successful update also disposes the dialog.
 */
package com.garlebex.production;

import javax.swing.JDialog;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.MaterialClearRequest;

@SuppressWarnings("serial")
public final class MaterialClearDialog extends JDialog {
	
	private MessageHub service;
	
	private ConsumptionPanel contentPanel = null;

	public MaterialClearDialog(MessageHub service) {
		super(AppContext.getInstance().getMainFrame());
		this.service = service;
		contentPanel = new ConsumptionPanel(this.service,this);
		// The window stays open on close, so DialogCloseListener alone decides whether to dispose
		// it.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new DialogCloseListener(this));
		
		
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1105, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 563, Short.MAX_VALUE)
        );
        
		// The GroupLayout gaps give pack a preferred size of 1105 by 563. The panel then replaces
		// the content pane without another pack.
		this.pack();
		this.setContentPane(contentPanel);
		this.setTitle("Material Clear Information: www.sample-vendor.example");
	}
	
	
	public final void displayReturn(MaterialClearRequest request, String code) {
		
		this.contentPanel.setBatchName(code);
		request.prepare();
		
		this.contentPanel.loadData(request);
		this.contentPanel.setDocId(request.getDocId());
		this.contentPanel.setSaveEnabled(true);
	}


	public final void showNotIssuedError() {
		Dialogs.showWarning(this,"Stock not issued from store cannot be Returned");
		this.contentPanel.setSaveEnabled(true);
	}
	
	
	public final void showUpdateSuccess() {
		Dialogs.showInformation(this, "Data Updated Successfully");
		this.contentPanel.setSaveEnabled(true);
		this.dispose();

	}
	
	
	public final void showUpdateFailure() {
		Dialogs.showError(this, "Sorry, Data Updation failed");
		this.contentPanel.setSaveEnabled(true);
	}
}
