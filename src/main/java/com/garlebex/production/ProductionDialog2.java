/*
 * A dialog owned by the application's main frame that hosts a ProductionDialogPanel and relays
 * calls between that panel and the ProductionView2 controller. Data calls go down into the panel,
 * while visibility, item and refresh calls go up to the controller. A close request from the
 * window frame goes through ProductionDialogWindowListener, which asks for confirmation before
 * disposing.
 */
package com.garlebex.production;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

public final class ProductionDialog2 extends JDialog {
	private MessageHub dataSource;
	private ProductionDialogPanel contentPanel = null;
	private ProductionView2 controller = null;

	public ProductionDialog2 ( ProductionView2 controller, MessageHub dataSource ) {
		super ( com.as.client.asui.common.AppContext.getInstance().getMainFrame() );
		this.controller = controller;
		this.dataSource = dataSource;
		contentPanel = new ProductionDialogPanel ( dataSource, ProductionDialog2.this );

		// The listener owns closing; with the default HIDE_ON_CLOSE the window would disappear
		// before the confirmation could be answered.
		ProductionDialog2.this.setDefaultCloseOperation ( WindowConstants.DO_NOTHING_ON_CLOSE );
		ProductionDialog2.this.addWindowListener ( new ProductionDialogWindowListener ( ProductionDialog2.this ) );

		// The 606 by 519 layout only sizes the first pack; the content pane is then replaced by
		// the panel and packed again to fit it.
		GroupLayout layout = new GroupLayout ( ProductionDialog2.this.getContentPane() );
		ProductionDialog2.this.getContentPane().setLayout ( layout );
		layout.setHorizontalGroup ( layout.createParallelGroup ( GroupLayout.Alignment.LEADING )
		.addGap ( 0, 606, Short.MAX_VALUE ) );

		layout.setVerticalGroup ( layout.createParallelGroup ( GroupLayout.Alignment.LEADING )
		.addGap ( 0, 519, Short.MAX_VALUE ) );

		ProductionDialog2.this.pack();
		setContentPane ( contentPanel );

		setTitle ( "www.ledgerbook.example" );
		pack();
		requestFocusInWindow( true );
	}

	public final void setData ( Hashtable data ) {
		contentPanel.setAvailableQtyById ( data );
	}

	/**
	 * Form data must be set before rebuildRows reads it.
	 */
	public final void setFormData ( com.as.common.messages.ProductionInfo formData ) {
		contentPanel.setProductionData ( formData );
		contentPanel.rebuildRows ();
	}

	public final void setEnabledState ( boolean flag ) {
		controller.setVisibleFlag ( flag );
	}

	public final void setItems ( Vector data ) {
		controller.addItems ( data );
	}
	
	public final void refresh() {
		controller.addIssueItem();
	}
}
