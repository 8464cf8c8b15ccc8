/*
 * Shows composition items as a read-only five-column report table. Rows are rebuilt by flattening
 * every Vector of items the message hub holds per key into one list. This happens at construction,
 * on any incoming message and on refresh. The rows Vector and the controller are package-visible,
 * so the delete menu listener can read the selected item and send requests through the same hub.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.Message;
import com.as.common.messages.CompositionItem;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class CompositionReport implements ReportView
{

	private NumberFormatter formatter;

	MessageHub controller;
	ReportTablePanel tableView;
	Vector rows;
	private ActionListener deleteListener;

	public CompositionReport( MessageHub controller, ReportTablePanel tableView )
	{
		// The listener is created first because the constructor's last step passes it to the event
		// registry for the table component.
		this.deleteListener = new DeleteMenuListener(this);
		this.controller = controller;
		this.tableView = tableView;
		this.formatter = AppContext.getInstance().getFormatter();

		// The table gets this view and an empty row list before reloadRows fills it from the hub.
		tableView.getTable().setView( this );
		tableView.getTable().setRows( new Vector() );

		// reloadRows reads controller and tableView, so it must run after both are assigned.
		reloadRows();
		final CompositionReport fReport = this;
       // Hooks the delete actions up to the table component
       EventRegistry.getInstance().register(416, fReport.tableView.getTable().getComponent(),fReport.deleteListener);

	}
	
	public void onIndexChanged( int selectedIndex )
	{

	}
	public void onFlagChanged( Boolean flag )
	{

	}

	public void resetView()
	{

	}

	public ComboBoxModel getComboBoxModel()
	{
		return null;
	}

	/**
	 * Any message type triggers a full reload; the message's content is not read, since rows come
	 * only from the hub.
	 */
	public void onMessage( Message message )
	{
		reloadRows();
	}
	/**
	 * Only column 0, the serial number, gets a total.
	 */
	public boolean showTotalForColumn(int columnIndex)
	{
		boolean showFlag = false;
		switch (columnIndex){
			case 0:
				showFlag = true;
			break;
			default:
				showFlag = false;

		}
		return showFlag;
	}
	public String[] getColumnNames()
	{
		String[] columnNames={"S.No","Art No","Base Name","%age","Quantity"};
		return columnNames;
	}
	public Vector getRows() {
		return this.rows;
	}
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	public int getVisibleColumnCount(){
	    return 5;
	}
	/**
	 * Valid indexes are 0 to 4; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public Class getcolumnClass(int col)
	{
		Class[] cls=new Class[]
		{
				SerialNumberRenderer.class,
				String.class,
				String.class,
				BigDecimal.class,
				BigDecimal.class
		};

		return cls[col];
	}
	/**
	 * A row outside the list gives an empty string; column 0 is the 1-based position, so row 0
	 * shows 1.
	 */
	public Object getValueAt(int row, int col)
	{
		Object value ="";
		if (row<0 || row>= rows.size()){
			return value;
		}
		CompositionItem item = (CompositionItem)rows.elementAt(row);
		switch (col)
		{
			case 0:
				value = new Integer(row+1);
			break;
			case 1:
				value = item.getArtNo();
			break;
			case 2:
				value = item.getBaseName();
			break;
			case 3:
				BigDecimal percent = item.getPercentage();
				value = AdcNumberFormatter.getDefault().setAmount(percent);
			break;
			case 4:
				BigDecimal quantity = item.getQuantity();
				value = AdcNumberFormatter.getDefault().setAmount(quantity);
			break;
			default:
				value ="";
		}
		return value;
	}

	 public void tableMouseClickedAction(MouseEvent e)
	 {

	 }

 	public void setTableAttributes()
	 {
	 }

	public void refreshTable()
	{
		this.reloadRows();
	}

	public String getReportTitle()
	{
		return "Composition Details Report";
	}

	public void setValueAt(Object value,int rowIndex,int colIndex)
	{

	}

	public String getParentName()
	{
		return this.getClass().getName();
	}
	/**
	 * Opens the helper's detail window with its items cleared, centred on the screen.
	 */
	public void getAddBtnAction(){
		CompositionMasterDialog dialog = controller.getHelper().getDetailWindow(true);
		dialog.setTitle("Composition Master : www.vendor-site.example");
		dialog.clearItems();
		dialog.setLocation( ComponentUtil.centeredLocation( dialog.getSize() ) );
		dialog.setVisible( true );
	}
    /**
     * The same Vector instance is cleared and refilled, so the reference the table and the delete
     * listener hold stays valid; row order follows the hub's enumeration order.
     */
    private void reloadRows()
    {
        if ( rows == null ) {
            rows = new Vector();
        } else {
            rows.clear();
        }
        
        Vector messages;
        for ( Enumeration e = controller.getMessagesByKey().elements(); e.hasMoreElements(); ) {
            messages = (Vector)e.nextElement();
            rows.addAll( messages );
        }
            
        tableView.getTable().setRows( rows );
    }

}
