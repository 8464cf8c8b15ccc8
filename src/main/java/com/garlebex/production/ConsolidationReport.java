/*
 * Builds a consolidation report from a ReportRequest by merging its batch items into one summary
 * row per key and replacing the table's rows with them. The request's report type picks the key.
 * Worker-lot uses lot id, lot name and the formatted ref id. Worker-lot-job adds the job id, and
 * any other type uses lot id and lot name after resetting the item's ref id to 0. Quantity in,
 * consumed and balance are summed per key and read back by getValueAt. The report type also picks
 * the panel's border title, and other message types are ignored.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class ConsolidationReport implements ReportView
{

	private MessageHub controller;
	private ReportTablePanel tableView;
	private Vector rows;
	private String reportTitle ="";
	private NumberFormatter formatter;
	/**
	 * Holds the last ReportRequest received; the key choice in the merge loop reads it.
	 */
	private ReportRequest reportRequest=null;
	
	public ConsolidationReport(MessageHub controllerObj, ReportTablePanel tableViewObj)
	{
		this.controller = controllerObj;
		this.tableView = tableViewObj;
		this.formatter = AppContext.getInstance().getFormatter();
	
		// Rows stay null until the first ReportRequest arrives.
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
		    // Stored before the loop because every key decision inside the loop reads this field.
		    this.reportRequest = (ReportRequest) message;
			Vector itemList = ((ReportRequest)message).getRows();
			if ( rows == null ) {
				rows = new Vector();
			} else {
				rows.clear();
			}

			// allItems maps each key to its merged BatchItem; the first item for a key creates a
			// new row and later items add into it.
			Vector lotWiseItems = new Vector();
			String itemKey="";
			Hashtable allItems = new Hashtable();
			BatchItem lotItem = null;
			for (Iterator iter = itemList.iterator(); iter.hasNext();)
			{
				BatchItem item = (BatchItem)iter.next();
				if(reportRequest!=null && reportRequest.getReportType()!=null && reportRequest.getReportType().equals("CONS_ON_WORKER_LOT")){
					// For lot id 12 and name Shirt the key starts "12#Shirt#" and ends with the
					// formatted ref id, so items that differ only in ref id stay separate rows.
					itemKey = item.getLotId()+"#"+item.getLotName()+"#"+NumberFormatter.formatLotId(item.getRefId(),true);
				} else if(reportRequest.getReportType()!=null && reportRequest.getReportType().equals("CONS_ON_WORKER_LOT_JOB")){
					itemKey = item.getLotId()+"#"+item.getLotName()+"#"+NumberFormatter.formatLotId(item.getRefId(),true)+"#"+item.getJobId();
				} else {
				    // The ref id is set to 0 on the incoming item itself, so the copy made below
				    // carries ref id 0 and a lot label formatted from 0.
				    item.setRefId(0);
				    itemKey = item.getLotId()+"#"+item.getLotName();
				}
				
				//check here , whether this key exists or not.
				if ( (lotItem = (BatchItem)allItems.get( itemKey )) != null ){
		            BigDecimal qtyIn = lotItem.getQtyIn();
		            qtyIn = NumberFormatter.normalizeAmount(qtyIn); 
		            // Both the stored and the incoming quantity are normalised before adding.
		            lotItem.setQtyIn( qtyIn.add(NumberFormatter.normalizeAmount(item.getQtyIn())) );
		            
		            BigDecimal consumedValue = lotItem.getConsumed();
		            consumedValue = AdcNumberFormatter.getDefault().setAmount(consumedValue);
		            // Each item adds qty in minus balance minus returned; for qty in 10, balance 3
		            // and returned 2 that adds 5 to consumed.
		            consumedValue = consumedValue.add(NumberFormatter.normalizeAmount(item.getQtyIn()).subtract(NumberFormatter.normalizeAmount(item.getBalance())).subtract(NumberFormatter.normalizeAmount(item.getReturned())));
		            
		            lotItem.setConsumed( consumedValue);
		            
		            BigDecimal balance = lotItem.getBalance();
		            balance = AdcNumberFormatter.getDefault().setAmount(balance);
		            lotItem.setBalance( balance.add(NumberFormatter.normalizeAmount(item.getBalance())));
		            
		            // The merged row takes the incoming balance date when it is after the one
		            // already stored.
		            if ( item.getBalanceDate().compareTo( lotItem.getBalanceDate() ) == 1 ) {
		                lotItem.setBalanceDate( item.getBalanceDate() );
			        }
				} else {
				    // Sums go into a new BatchItem rather than the first incoming item, so later
				    // additions change only this copy.
				    BatchItem batch = new BatchItem();
				    batch.setLabel1Id(item.getLabel1Id());
				    batch.setLabel2Id(item.getLabel2Id());
				    batch.setLabel3Id(item.getLabel3Id());
				    
				    batch.setExtraId(item.getExtraId());
				    batch.setLotName(item.getLotName() == null ? "" : item.getLotName());
				    batch.setInternalRemark(item.getInternalRemark());
				    batch.setLotDate(item.getLotDate());
				    batch.setBalanceDate(item.getBalanceDate());
				    batch.setRefId(item.getRefId());
				    batch.setLotLabel(NumberFormatter.formatLotId(item.getRefId(),false));
				    batch.setStatus(item.getStatus());
					batch.setLotId(item.getLotId());
					batch.setSubId(item.getSubId());
					// Quantity in is copied as given; later merges normalise it before adding.
					batch.setQtyIn(item.getQtyIn());
					batch.setBalance(NumberFormatter.normalizeAmount(item.getBalance()));
					batch.setSourceType(item.getSourceType());
					batch.setJobId(item.getJobId());
					if(reportRequest.getReportType()!=null && reportRequest.getReportType().equals("CONS_ON_WORKER_LOT_JOB")){
					    // Job names are looked up only for the worker-lot-job type and only when
					    // the job id is positive; otherwise the name is empty.
					    batch.setJobName(item.getJobId()>0?controller.findItem(item.getJobId()).getName():"");
					}
					batch.setArtNo(item.getArtNo());
					BigDecimal consumedValue = NumberFormatter.normalizeAmount(item.getQtyIn()).subtract(NumberFormatter.normalizeAmount(item.getBalance())).subtract(NumberFormatter.normalizeAmount(item.getReturned()));
					batch.setConsumed(consumedValue);
					allItems.put(itemKey,batch);
				}
			} // for iter
			
			// Hashtable enumeration order is unspecified, so the rows do not follow the order of
			// the request's items.
			for(Enumeration e=allItems.elements();e.hasMoreElements();){
			    lotWiseItems.add(e.nextElement());
			}
			
			// rows was cleared above, so the merged rows replace the previous report.
			rows.addAll(lotWiseItems);
			tableView.getTable().setRows(rows);
			if(reportRequest.getReportType()!=null && reportRequest.getReportType().equals("CONS_ON_WORKER_LOT")){
			    tableView.setBorder( MessageHub.createTitledBorder( "Consolidate on Worker Lot Report" ) );
			} else if(reportRequest.getReportType()!=null && reportRequest.getReportType().equals("CONS_ON_WORKER_LOT_JOB")){
			    tableView.setBorder( MessageHub.createTitledBorder( "Consolidate on Worker Lot Job Report" ) );
			} else {
			    tableView.setBorder( MessageHub.createTitledBorder( "Consolidate on Lot No. Report" ) );
			}
		}
	}

	/**
	 * Totals are shown for the serial number, Qty In, Consumed and Balance columns.
	 */
	public boolean showTotalForColumn(int columnIndex)
	{
		boolean showFlag = false;
		switch (columnIndex){
		case 0:
		case 8:
		case 9:
		case 10:
			showFlag = true;
		
		break;
		default:
			showFlag = false;
		break;
	}
	return showFlag;
	
	
	}

	public String[] getColumnNames()
	{
		String[] columnNames = { 
					"S.No", 
					"Date", 
					"Lot No.", 
					 "Worker", 
					 "Lot Name",
					LabelTexts.getLabelOne(), 
					LabelTexts.getLabelTwo(), 
					LabelTexts.getLabelThree(), 
					"Qty In",
					"Consumed",
					"Balance", 
					"B Date", 
					"L Age", 
					"B Age",
					"Art No",
					"Job"
			};

		return columnNames;
	}

	public Vector getRows()
	{
		return this.rows;
	}

	public boolean isCellEditable(int arg0, int arg1)
	{
		return false;
	}
	
	public int getVisibleColumnCount(){
	    // The sixteen visible columns match the column name and column class arrays.
	    return 16;
	}


	/**
	 * Valid indexes are 0 to 15; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public Class getcolumnClass(int columnIndex)
	{
		Class[] classArray = {
				SerialNumberRenderer.class,
				Date.class, 
				Long.class, 
				String.class, 
				String.class, 
				String.class, 
				String.class, 
				String.class, 
				BigDecimal.class,
				BigDecimal.class, 
				BigDecimal.class,
				Date.class, Integer.class, Integer.class,
				String.class, String.class 
			};
		
		return classArray[columnIndex];

	}
	
	public Object getValueAt(int rowIndex, int colIndex)
	{
		Object value = "";
		
		if (rowIndex < 0 || rowIndex >= rows.size())
			return value;

		BatchItem item = (BatchItem) rows.elementAt(rowIndex);
		int age = 0;

		switch (colIndex)
		{
			case 0:
				value = new Integer(rowIndex + 1);
			break;


			case 1:
				value = item.getLotDate();
			break;

			case 2:
				// A lot id of zero or below is shown as 0.
				value = item.getLotId()>0?item.getLotId():0;
			break;

			case 3:
				value = item.getWorkerName();
			break;

			case 4:
				value = item.getLotName();
			break;

			case 5:
				value = item.getLabel1Id()>0?formatter.formatLabel(item.getLabel1Id(), 0, 0):"";
			break;

			case 6:
				// A non-positive category or subcategory id is shown as General.
				value = item.getLabel2Id()>0?NumberFormatter.formatCategory(item.getLabel2Id(), true):"General";
			break;

			case 7:
				value = item.getLabel3Id()>0?NumberFormatter.formatSubCategory(item.getLabel3Id(), true):"General";
			break;

			case 8:
		    	value = NumberFormatter.normalizeAmount(item.getQtyIn());
			break;

			case 9:
					value = NumberFormatter.normalizeAmount( item.getConsumed() );
			break;

			case 10:
			    value = NumberFormatter.normalizeAmount(item.getBalance());
				
			break;

			case 11:
				value = item.getBalanceDate();
			break;
			case 12:
			    // Age in days from the lot date to the current time, recomputed on every cell
			    // read; column 13 does the same from the balance date.
			    age = NumberFormatter.ageInDays(item.getLotDate(),new java.util.Date());
				value = new Integer(age);
			break;
			case 13:
			    age = NumberFormatter.ageInDays(item.getBalanceDate(),new java.util.Date());
				value = new Integer(age);
			break;
			case 14:
			    value = item.getArtNo();
			break;
			case 15:
			    value = item.getJobName();
			break;
			default:
				value = "";
		}

		return value;
	}
	
	 public void tableMouseClickedAction(MouseEvent e)
	 {
	 	
	 }
	public void setTableAttributes()
	{
		
		// Sets widths for the serial column and a date renderer for the Date column.
		tableView.getTable().setColumnWidths( 0, 40, 40 );
		tableView.getTable().setColumnRenderer(1, new DateCellRenderer());
	}
	
	public void refreshTable()
	{
		// Hands the existing rows back to the table without rebuilding; new content only comes
		// with the next ReportRequest.
		this.tableView.getTable().setRows(rows);
	}

	public String getReportTitle()
	{
		// The title stays empty; the visible heading comes from the border set in onMessage.
		return this.reportTitle;
	}

	public void setValueAt(Object value,int rowIndex,int colIndex)
	{
		
	}

	public String getParentName()
	{
		return this.tableView.getClass().getName();
	}
	public void getAddBtnAction()
	{
		
	}

}
