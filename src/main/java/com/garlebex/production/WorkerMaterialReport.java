/*
 * Drives a read-only report table of batch items. The constructor registers this object on the
 * view's table as its table model and cell color provider, and shows a Consolidate checkbox. When
 * a ReportRequest arrives, onMessage keeps it and copies its BatchItem rows into rows, filtering
 * them when Consolidate is ticked and rewriting location and quantities. It then pushes the rows
 * and a title to the view. The table calls getValueAt to derive eighteen columns per item, and
 * refreshTable sends the kept request again.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.BatchRecord;
import com.as.common.Message;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ToolTipItem;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.utilities.TextFieldUtils;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class WorkerMaterialReport implements ReportView,CellColorProvider
{
	 /**
	  * Message hub used to resend the request and to look up names for departments, processes,
	  * jobs and location labels.
	  */
	 private MessageHub reportService;
	 private ReportTablePanel view;
	 /**
	  * Rows shown by the table. This stays null until the first ReportRequest arrives, and
	  * getValueAt reads it, so values are expected only after that.
	  */
	 private Vector rows;
	 private ReportRequest report;
	 private Vector sourceRows=null;
	 private String title="Worker Material Track Report";
	 private NumberFormatter formatter;
	 public WorkerMaterialReport(MessageHub          access, ReportTablePanel view)
	    {
	 		 new WorkerMaterialReportListener(this);
	 	     this.reportService = access;
	         this.view=view;
	         formatter=AppContext.getInstance().getNumberFormatter();
	         view.getTable().setTableModel((ReportTableModel) this);
	     	 view.getTable().addReportListener((CellColorProvider) this);
	     	 view.getOptionCheckBox().setVisible(true);
	     	 // This checkbox is read only when report data arrives in onMessage. Toggling it
	     	 // changes the rows only after the next data delivery.
	     	 view.getOptionCheckBox().setText("Consolidate");
	    }
	    public final  void onIndexChanged(int index)
	    {
	    }
		
		public final  void onFlagChanged(java.lang.Boolean selected)
		{
			
		}
	    
	    public final  void resetView()
	    {
	    	
	    }
	    
	    public final  ComboBoxModel getComboBoxModel()
	    {
	       return null;
	    }
	    
	    public final void onMessage(Message message)
	    {
	      // Other message types are ignored, and rows and title stay unchanged.
	      if(message instanceof ReportRequest)
	      {
	      report = (ReportRequest)message;
	      Vector vector=report.getRows();
	      sourceRows=vector;
	      boolean isRollUpRequired = view.getOptionCheckBox().isSelected();
	      // A fresh vector is made for each request, so a request with no rows clears the table
	      // instead of keeping the previous rows.
	      rows = new Vector();
	    	         
	          if(sourceRows != null)
	   	       { 
	          	
	       	   // An exception from any row, such as a row that is not a BatchItem, ends the loop.
	       	   // Rows added before it are still shown, because setRows runs after the catch.
	       	   try
	       	    {
	       		   	for(Iterator iterator=sourceRows.iterator(); iterator.hasNext(); )
	    	  		 { 
	    		  	   BatchItem batchItem = (BatchItem)iterator.next();
	    		      // Without Consolidate every row passes. With it, a row passes only when
	    		      // NumberFormatter.compare of its balance quantity against null returns 1.
	    		      if(!isRollUpRequired||1==NumberFormatter.compare(batchItem.getBalanceQty(),null))
	    		  	   {	      	
	    		  		   // the source row itself is updated; the new instance is not used
	    		  		   new BatchItem();
	    		  		   BatchItem style = batchItem;
	    		  		  if(batchItem.getParentId() == 0)
	       	                    	style.setParentId(0);
	       	                else
	       	                    	style.setParentId(batchItem.getParentId());
	       	                  
	       	                  style.setLocationName(reportService.formatLabelWithJobName(batchItem.getCostCenterId(),batchItem.getJobCardId(),"Store"));
	       	                  style.setQtyIn(formatter.round(3,batchItem.getQtyIn()));                       
	       	                  style.setBalanceQty(formatter.round(3,batchItem.getBalanceQty()));  
	                          style.setLotName(batchItem.getLotName());	                                                        
	                          style.setReferenceId(-1L);                    
	                          rows.add(style);
	    		  	   }
	    		     }
	       	   }
	       	   catch(Exception exception)
	       	   {
	       		   exception.printStackTrace();
	       	   }
	       	 }
	       	// Rows reach the table before the title is built, so a failure in the department
	       	// lookup below still leaves them on screen.
	       	view.getTable().setRows(rows);
	        // A department id of 0 means all departments; any other id is resolved to a name
	        // through getBatchRecordById.
	        if(report.getDepartmentId() == 0L)
	    		title ="Workerwise Lot details of All Departments from : "+formatter.formatDate(report.getFromDate())
	    		+" to "+formatter.formatDate(report.getToDate());
	    	else
	    	{
	    		 BatchRecord batch_Record=reportService.getBatchRecordById(report.getDepartmentId());
	    		title ="Workerwise Lot details of "+batch_Record.getName()+" Department from : "+formatter.formatDate(report.getFromDate())
	        		+" to "+formatter.formatDate(report.getToDate());
	    	}
	    	view.getReportFrame().setName("Worker Material Report");	        
	      view.setReportTitle(title);
	      }
	    }
	    
	    
		/**
		 * Totals are shown for the serial column and for the five quantity columns from Qty In to
		 * Balance Qty (indexes 8 to 12).
		 */
		public final boolean showTotalForColumn(int i)
	    {
			if(i==0||i==8||i==9||i==10||i==11||i==12)
				return true;
			return false;
	    }
	    
		public final String[] getColumnNames()
	    {
	        return (new String[]{
	            "S.No", "Date", "Lot No.", "Batch No.", "Lot Name", "Remarks", "Art No.", "Worker", "Qty In",
	            "Consumed", "Return","Shortage","Balance Qty", "Process", "Department","Batch Age","Job","Bal %"
	        });
	    }
		
		
		public final Vector getRows()
	    {
	        return rows;
	    }
	    
		public final boolean isCellEditable(int i, int j)
	    {
	        return false;
	    }
	    
		/**
		 * Matches the eighteen entries of getColumnNames and getcolumnClass.
		 */
		public final int getVisibleColumnCount()
	    {
	        return 18;
	    }
	    
		public final Class getcolumnClass(int i)
	    {
	        Class aclass[] = {
	            SerialNumberRenderer.class, java.sql.Date.class, Long.class, Long.class, String.class, String.class, String.class, String.class, 
	            BigDecimal.class, BigDecimal.class,BigDecimal.class, BigDecimal.class,BigDecimal.class, String.class, String.class,Long.class,String.class, Long.class
	        };
	        return aclass[i];
	    }
	    public final Object getValueAt(int i, int j)
	    {
	        // A row outside the vector gives an empty string instead of throwing.
	        if(i < 0 || i >= rows.size())
	            return "";
	        BatchItem item     = (BatchItem)rows.elementAt(i);
	        switch(j)
	        {
	        case 0:
	            // One-based serial number: row index 0 shows 1.
	            return new Integer(i + 1);
     
	        case 1:
	            return item.getDate();

	        case 2:
	            // Zero or negative lot and batch numbers are shown as 0.
	            return item.getLotNo()>0?item.getLotNo():0;
	        case 3:
	            return item.getBatchNo()>0?item.getBatchNo():0;
	        case 4:
	        	if(item.getLotName()==null)
	        		return "";
	            return item.getLotName();

	        case 5:
	        	return item.getRemarks();
	        case 6:
	        	if(item.getArtNo()==null)
	        		return "";
	        	return item.getArtNo().trim();
	        case 7:
	        	return item.getWorkerName();

	        case 8: 
	        	 return NumberFormatter.toBigDecimal(item.getQtyIn());
	        case 9:
	        	 // Consumed is what remains after balance, return and shortage are taken away: Qty
	        	 // In 100, balance 40, return 5 and shortage 5 give 50.
	        	 return NumberFormatter.toBigDecimal(item.getQtyIn()).subtract(NumberFormatter.toBigDecimal(item.getBalanceQty()))
	        	 .subtract(NumberFormatter.toBigDecimal(item.getReturnQty()))
	        	 .subtract(NumberFormatter.toBigDecimal(item.getShortageQty()));
	        case 10: 
	       	 return NumberFormatter.toBigDecimal(item.getReturnQty());
	        case 11: 
	       	 return NumberFormatter.toBigDecimal(item.getShortageQty());
	        case 12: 
		       	 return NumberFormatter.toBigDecimal(item.getBalanceQty());

	        case 13:
	        {
	        	   // A process id of 0 or less shows blank without calling the hub.
	        	   if(item.getProcessId()>0)
	            		return reportService.getMessageById(item.getProcessId()).getName();
	            	else
	            		return "";
		       } 	        
	        case 14:
	        {
	        	   // Cost center 0 is shown as Store. Any other id is looked up among the workers,
	        	   // and the name of that worker's department is shown.
	        	   if(item.getCostCenterId()==0)
	            	return "Store";
	            	else			            	
	            		return reportService.getBatchRecordById(((CostRecord)AppContext.getInstance().getWorkersById().get(item.getCostCenterId())).getDepartmentId()).getName();
		       }
	        case 15:
	        {
				// Batch age in days, from the item date to the current date.
				return NumberFormatter.daysBetween(item.getDate(),new java.util.Date());
		       } 
			case 16: {
				// A job id of 0 or less is shown as Store.
				if (item.getJobId() > 0)
					return reportService.findItem(item.getJobId()).getName();
				else
					return "Store";
			}
			case 17: {
				// Balance as a percent of Qty In, to two decimals, rounded half up: a balance of
				// 40 out of 120 gives 33.33. A zero Qty In returns 100 instead of dividing by
				// zero.
				if(NumberFormatter.toBigDecimal(item.getQtyIn()).doubleValue()!=0)
					return NumberFormatter.toBigDecimal(item.getBalanceQty()).multiply(new BigDecimal(100)).divide(NumberFormatter.toBigDecimal(item.getQtyIn()),2, RoundingMode.HALF_UP);
					
				else
				   return new BigDecimal(100);
			}
			default:
		            return "";

	        }
	       
	    }
	    
	    public final void tableMouseClickedAction(MouseEvent mouseevent)
	    {
	    }
	    
		/**
		 * Gives the serial column a width of 40 and renders the date column with DateCellRenderer.
		 */
		public final void setTableAttributes()
	    {
	        view.getTable().setColumnWidth(0, 40, 40);
	        view.getTable().setColumnRenderer(1,new DateCellRenderer());
	    }
	    
		public final void refreshTable()
	    {
	    	// Resends the stored request, so onMessage must have run first.
	    	reportService.sendMessage(report);	        
	    }
	    
		public final String getReportTitle()
	    {
	        return title;
	    }

	    
	    public final void setValueAt(Object obj, int row, int column)
	    {      
	    }
	    
	    public final String getParentName()
	    {
	        return getClass().getName();
	    }

	    public final void getAddBtnAction()
	    {
	    }
	    /**
	     * Every cell is white, whatever its row or column.
	     */
	    public final Color getCellColor(int i,int j){
	     return Color.white;    
	    
	    }
	    /**
	     * Legend entries for column 17, Bal %, pairing the delayed and on-time colors with their
	     * descriptions.
	     */
	    public final Vector getToolTipForColor()
	    {
	        Vector vector;
	        
	        vector= new Vector();
	        ComponentUtil.getInstance();
	        ComponentUtil.getInstance();
	        TextFieldUtils.getInstance();
	        vector.add(new ToolTipItem(17,ComponentUtil.toColorValue(TextFieldUtils.getDelayedColor()),"Lot Delayed as per process define<br> days(Birth DAte)"));
	        ComponentUtil.getInstance();
	        ComponentUtil.getInstance();
	        TextFieldUtils.getInstance();
	        vector.add(new ToolTipItem(17,ComponentUtil.toColorValue(TextFieldUtils.getOnTimeColor()),"Lot Within permissicible process define days"));
	        return vector;
	    }   

}
