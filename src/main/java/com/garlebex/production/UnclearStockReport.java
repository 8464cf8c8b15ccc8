/*
 * Lists unclear stock as one merged row per lot, built from the items of a ReportRequest. Items
 * are grouped by lot id and lot name. The first item for a key becomes the row itself with its
 * consumed value set, and later items add their quantity in, consumed and balance to it. The rows
 * Vector is cleared and refilled on each request and handed to the table, while other messages are
 * ignored. getValueAt turns each row into fourteen columns, and setTableAttributes sets date and
 * amount renderers.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.AmountRenderer;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class UnclearStockReport implements ReportView
{

	private MessageHub controller;
	private ReportTablePanel tableView;
	private Vector rows;
	private String reportTitle;
	private NumberFormatter formatter;
	public UnclearStockReport(MessageHub controller, ReportTablePanel tableView)
	{
		this.controller = controller;
		this.tableView = tableView;
		this.formatter = AppContext.getInstance().getFormatter();
		// The title is fixed here and never changed by any message.
		this.reportTitle ="Unclear Stock Report";

		tableView.getTable().setView(this);
	}

	public void onIndexChanged(int selectedIndex)
	{

	}
	public void onFlagChanged(Boolean flag)
	{

	}

	public void resetView()
	{

	}
	public ComboBoxModel getComboBoxModel()
	{
		return null;
	}
	public void onMessage(Message message)
	{
		if ( message instanceof ReportRequest )
		{
			Vector itemList = ((ReportRequest)message).getItems();
			if ( rows == null ) {
				rows = new Vector();
			} else {
				rows.clear();
			}

			Vector lotWiseItems = new Vector();
			BatchItem lotItem = null;
			String itemKey ="";
			Hashtable lotTable = new Hashtable();
			for (Iterator iter = itemList.iterator(); iter.hasNext();)
			{
				BatchItem item = (BatchItem)iter.next();
				// Lot id 7 with name Blue gives the key "7;Blue;"; a null name becomes the text
				// null in the key.
				itemKey = item.getLotId()+";"+item.getLotName()+";";
				//check here , whether this key exists or not.
				if ( (lotItem = (BatchItem)lotTable.get( itemKey )) != null ){
		            BigDecimal qtyIn = lotItem.getQtyIn();
		            qtyIn = NumberFormatter.normalizeAmount(qtyIn); 
		            // The incoming quantity is added as given, while the stored value is
		            // normalised first.
		            lotItem.setQtyIn( qtyIn.add(item.getQtyIn()) );
		            
		            BigDecimal consumedValue = lotItem.getConsumed();
		            consumedValue = AdcNumberFormatter.getDefault().setAmount(consumedValue);
		            // Each merged item adds qty in minus balance minus returned; for 20, 5 and 0
		            // that adds 15.
		            consumedValue = consumedValue.add(NumberFormatter.normalizeAmount(item.getQtyIn()).subtract(NumberFormatter.normalizeAmount(item.getBalance())).subtract(NumberFormatter.normalizeAmount(item.getReturned())));
		            
		            lotItem.setConsumed( consumedValue);
		            
		            BigDecimal balance = lotItem.getBalance();
		            balance = AdcNumberFormatter.getDefault().setAmount(balance);
		            lotItem.setBalance( balance.add(item.getBalance()));
				} else {
				    // For the first item of a key, consumed is computed the same way; for qty in
				    // 20, balance 5 and returned 0 it is 15.
				    BigDecimal clearedValue = NumberFormatter.normalizeAmount(item.getQtyIn()).subtract(NumberFormatter.normalizeAmount(item.getBalance())).subtract(NumberFormatter.normalizeAmount(item.getReturned()));
					item.setConsumed(clearedValue);
					// The request's own item is stored as the row, so later merges change objects
					// that are also in the request's list.
					lotTable.put(itemKey,item);
				}
			} // for iter
			
			// Hashtable enumeration order is unspecified, so the rows do not follow the order of
			// the request's items.
			for(Enumeration e=lotTable.elements();e.hasMoreElements();){
			    lotWiseItems.add(e.nextElement());
			}
			
			rows.addAll(lotWiseItems);
			tableView.getTable().setRows(rows);

		}
	}
	/**
	 * Totals are shown for the serial number, Qty In, Consumed and Balance Qty columns.
	 */
	public boolean showTotalForColumn(int columnIndex)
	{
		boolean showFlag = false;
		switch (columnIndex){
		case 0:
		case 7:
		case 8:
		case 9:
			showFlag = true;
			break;
		default:
			showFlag = false;
			
		}
		return showFlag;
	}
	public String[] getColumnNames()
	{
		String[] columnNames={"S.No","Date","Lot No.", "Lot Name","Master Remarks", "Art No.", LabelTexts.getLabelOne(), "Qty In", "Consumed","Balance Qty","Remarks","From Worker","Department","Age"};
		return columnNames;
	}
	public Vector getRows() {
		return this.rows;
	}
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	public int getVisibleColumnCount(){
	    return 14;
	}
	/**
	 * Valid indexes are 0 to 13; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public Class getcolumnClass(int col)
	{
		Class[] cls=new Class[]
		{
				SerialNumberRenderer.class,	
				Date.class,
				String.class,
				String.class,
				String.class,
				String.class,
				String.class,
				BigDecimal.class,
				BigDecimal.class,
				BigDecimal.class,
				String.class,
				String.class,
				String.class,
				Long.class	
		};

		return cls[col];
	}
	public Object getValueAt(int row, int col)
	{
		Object value ="";
		if (row<0 || row>= rows.size()){
			return value;
		}
		BatchItem item = (BatchItem)rows.elementAt(row);
		switch (col)
		{
			case 0:
				value = new Integer(row+1);
			break;
			case 1:
				value = item.getBalanceDate();
			break;
			case 2:
				// The lot number text is built from the lot id and sub id, with null as the first
				// argument.
				value = formatter.formatLotNo(null,new Long(item.getLotId()),new Long(item.getSubId()));
			break;
			case 3:
				value = (item.getLotName()==null)?"":item.getLotName();
			break;
			case 4:
				value = item.getMasterRemarks();
			break;
			case 5:
				value = (item.getArtNo()==null)?"":item.getArtNo().trim();
			break;
			case 6:
				// All three label ids are combined into one label text.
				value = formatter.formatLabel(item.getLabel1Id(),item.getLabel2Id(),item.getLabel3Id());
			break;
			case 7:
				value = NumberFormatter.normalizeAmount(item.getQtyIn());
			break;
			case 8:
				value = NumberFormatter.normalizeAmount(item.getConsumed());
			break;
			case 9:
			    value = NumberFormatter.normalizeAmount(item.getBalance());
			break;
			case 10:
				value = item.getRemarks();
			break;
			case 11:
				value = (item.getFromWorker()!=null)?item.getFromWorker():"";
			break;
			case 12:
				// Source type "A" or a ref id of 0 shows "Store". Otherwise the department of the
				// cost record (worker) for the ref id is shown, so the source type must be
				// non-null and every non-zero ref id needs a cost record.
				value = ((!(item.getSourceType().equals("A")))&&(item.getRefId()!=0))?controller.getDepartmentById(((CostRecord)AppContext.getInstance().getWorkersById().get(new Long(item.getRefId()))).getDepartmentId()).getDisplayName():"Store";
			break;
			case 13:
				// Age in days from the lot date to the current time, recomputed on every cell
				// read.
				value = NumberFormatter.ageInDays(item.getLotDate(),new java.util.Date());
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

	 	// The indexes match the Date column and the three quantity columns 7, 8 and 9.
	 	tableView.getTable().setColumnRenderer(1,new DateCellRenderer());
	 	tableView.getTable().setColumnRenderer(7,new AmountRenderer());
	 	tableView.getTable().setColumnRenderer(8,new AmountRenderer());
	 	tableView.getTable().setColumnRenderer(9,new AmountRenderer());
	 }

	public void refreshTable()
	{
		// Hands the existing rows back to the table without rebuilding; new content only comes
		// with the next ReportRequest.
		this.tableView.getTable().setRows(rows);
	}

	public String getReportTitle()
	{
		return this.reportTitle;
	}

	public void setValueAt(Object value,int rowIndex,int colIndex)
	{

	}

	public String getParentName()
	{
		return this.getClass().getName();
	}
	public void getAddBtnAction()
	{

	}

}
