/*
 * Shows the worker production rows of a ReportRequest in a report table and turns selected rows
 * into printed or routed consolidated reports. onMessage keeps the request's dates, department and
 * worker, builds the title and prepares rows with buildRows; the table then reads them through
 * getValueAt and the column methods, since the panel is its data source. onIndexChanged groups
 * selected rows locally and prints them, or groups them with groupRows and routes a new request
 * through the hub. onFlagChanged merges the stored rows on screen or asks for them again, and
 * performAction and removeFlag send flag requests.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ParentLookup;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.TypeStyleLink;
import com.as.common.messages.FlagRequest;
import com.as.common.messages.ReportLine;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.TypeMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.utilities.TextFieldUtils;
import com.as.productionprint.ConsolidatedReportPrint;
import com.as.productionprint.ProductionReportPrint;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class ConsolidatePanel implements com.as.interfaces.UiFiles.ReportView,com.as.interfaces.CellColorProvider,com.as.interfaces.FlagActionHandler
{
	/**
	 * Hub used to resolve names by id and to send or route requests; it is set once by the
	 * constructor.
	 */
	private MessageHub dataService=null;
	private final ReportTablePanel view;	
	private final NumberFormatter formatter;
	/**
	 * reportTitle is built in onMessage and passed as oldName to the routed reports and to the
	 * consolidated print.
	 */
	private String reportTitle,departmentName=null,workerName=null;;
	/**
	 * rows is the Vector the table shows; sourceRows is the data of the last ReportRequest, whose
	 * items buildRows changes in place.
	 */
	private Vector rows,sourceRows=null;
	private java.util.Date endDate,startDate;
	private long departmentId,workerId;
	/**
	 * Last ReportRequest received in onMessage; refreshTable resends it and several print paths
	 * copy its dates.
	 */
	private ReportRequest request;
	
	/**
	 * Registers this panel as the table's data source, cell color provider and flag handler, so
	 * the table calls back into it for values, colors and flag actions.
	 */
	public ConsolidatePanel(MessageHub dataService,ReportTablePanel view) 
	{
		this.dataService=dataService;
		this.view=view;
		this.formatter=AppContext.getDefault().getNumberFormatter();
		this.view.getActionButton().setVisible(true);
		this.view.getActionButton().setText("Consolidate");
		this.view.getTable().setDataSource((ReportTableModel)this);
		this.view.getTable().setColorProvider((com.as.interfaces.CellColorProvider)this);
		this.view.getTable().setFlagHandler((com.as.interfaces.FlagActionHandler)this);
	}
	
	/**
	 * Prepares each non-null BatchItem for display and hands the result to the table; a null
	 * Vector gives an empty table. For each item the worker column gets a label from
	 * formatLabelWithJobName with the machine id and "Store", a null lot name becomes "",
	 * production and pay quantity are made non-null, and local data key ITS_ID gets the id of the
	 * TypeStyleLink found for item, type and style.
	 */
	private void buildRows(Vector sourceRows)
	{
		this.sourceRows = sourceRows;
		this.rows = new Vector();
		if(this.sourceRows!=null)
		{
			try
			{
				for(Object o : this.sourceRows)
				{
					BatchItem b = (BatchItem)o;
					if(b!=null)
					{
						// the source item itself is updated and added
						BatchItem b1 = new BatchItem();
						b1 = b;
						if(b.getParentId() == 0)
						{
							b1.setParentId(0);
						}
						else
						{
							b1.setParentId(b.getParentId());
						}
						if(b.getLinkId() == 0)
						{
							b1.setLinkId(0);
						}
						else
						{
							b1.setLinkId(b.getLinkId());
						}
					
						String batchNo = this.dataService.formatLabelWithJobName(b.getWorkerId(), b.getMachineId(), "Store");
						b1.setWorkerName(batchNo);
						String partyName = b.getLotName() == null ? "" : b.getLotName();
						b.setLotName(partyName);
						
						b1.setProduction(NumberFormatter.nonNull(b.getProduction()));
						b1.setPayQty(NumberFormatter.nonNull(b.getPayQty()));
						// ITS_ID is put first as 0L, so column 23 still has a Long when no link is
						// found.
						b1.getLocalData().put("ITS_ID", 0L);
						ParentLookup.getInstance();
						TypeStyleLink jitsJobLink = ParentLookup.findLink(b.getItemId(),b.getTypeId(),b.getStyleId());
						if(jitsJobLink!=null)
						{
							b1.getLocalData().put("ITS_ID", jitsJobLink.getId());
						}
						this.rows.add(b1);
					}
				}
			}
			catch(Exception e){}
		}
		this.view.getTable().setRows(this.rows);
		
	}
	
	/**
	 * Runs the report chosen by index, whose order getComboBoxModel sets. Cases 0, 1 and 5 print
	 * selected rows locally; cases 2, 3, 4 and 6 group them with groupRows and route a request
	 * tagged with the department, report name, module "PRD" and title; case 7 routes the selected
	 * rows unchanged. Other values do nothing.
	 */
	public final void onIndexChanged(int actionVal)
	{
		switch(actionVal)
		{
		case 0:
			{
				// Only the selected rows are used; with none selected the print gets an empty
				// list.
				Vector tableRows = this.view.getTable().getSelectedRows();
				
				Hashtable groupTable = new Hashtable();
				ReportRequest dispatchRequest = new ReportRequest();
				dispatchRequest.setFromDate(this.request.getFromDate());
				dispatchRequest.setToDate(this.request.getToDate());
				
				Vector dispatchData = new Vector();
				
				for (Object obj : tableRows)
				{
					BatchItem item = (BatchItem) obj;
					// Rows of one worker, lot, rate quantity, job rate and process merge into one
					// line. For example two rows for worker 5, lot 12, rate qty 1, job rate 2.50
					// and process 3 with pay 10 and 4 give one line with pay 14.
					String groupKey = item.getWorkerId() + "#" + item.getLotNo()
							+"#"+item.getRateQty()+"#"+item.getJobRate()+"#"+item.getProcessId();
					if (groupTable.get(groupKey) != null)
					{
						com.as.common.messages.ReportLine printData;
						printData = (com.as.common.messages.ReportLine) groupTable.get(groupKey);
						// compareTo gives -1 when the stored date is earlier, so the merged line
						// keeps the latest date of its group.
						if (printData.getDate().compareTo(item.getDate()) == -1)
							printData.setDate(item.getDate());
						printData.setPayQty(NumberFormatter.nonNull(printData.getPayQty()).add(item.getPayQty()));
					}
					else
					{
						com.as.common.messages.ReportLine printData=new com.as.common.messages.ReportLine();
						printData.setDate(item.getDate());
						printData.setWorkerId(item.getWorkerId());
						// the worker's name, which the sort below and the print's groups go by
						printData.setOldName(item.getWorkerName());
						printData.setLotNo(item.getLotNo());
						printData.setLotName(item.getLotName());
						printData.setProcessId(item.getProcessId());
						printData.setJobRate(item.getJobRate());
						printData.setRateQty(item.getRateQty());
						printData.setPayQty(item.getPayQty());
						printData.setArtNo(item.getArtNo());
						groupTable.put(groupKey, printData);
					}
				}
				// Hashtable order is unspecified, so the sort below alone sets the printed order.
				Enumeration elements = groupTable.elements();
				while (elements.hasMoreElements())
				{
					dispatchData.add(elements.nextElement());
				}
				
				// Orders lines by worker name, then lot name, then art number.
				Collections.sort(dispatchData, new Comparator() {

					@Override
					public int compare(Object o1, Object o2) {
						com.as.common.messages.ReportLine data1 = (com.as.common.messages.ReportLine)o1;
						com.as.common.messages.ReportLine data2 = (com.as.common.messages.ReportLine)o2;
						
						if(data1.getOldName().compareTo(data2.getOldName())==0)
						{
							if(data1.getLotName().compareTo(data2.getLotName())==0)
								return data1.getArtNo().compareTo(data2.getArtNo());
							else
								return data1.getLotName().compareTo(data2.getLotName());
						}
						else
							return data1.getOldName().compareTo(data2.getOldName());
						
					}
				});
				dispatchRequest.setData(dispatchData);
				dispatchRequest.setReportName("DWPW_ALL");
				new ProductionReportPrint(dispatchRequest);
			}
			break;
		case 1:
			this.printConsolidated();
			break;
		case 2:
			ReportRequest its = new ReportRequest();
			its.setDepartmentId(this.departmentId);
			// ITS groups by worker, section, operation, process, item, type, style, remarks, job
			// rate and rate quantity.
			its.setRows(this.groupRows("ITS"));
			its.setReportName("ITSRemarks_Wise_Consolidate");
			its.setModuleName("PRD");
			its.setOldName(this.reportTitle);
			this.dataService.routeMessage(its);
			break;
			
		case 3:
			ReportRequest it = new ReportRequest();
			it.setDepartmentId(this.departmentId);
			// IT has no branch of its own in groupRows, so it falls to the key without style and
			// remarks.
			it.setRows(this.groupRows("IT"));
			it.setReportName("ITWise_Consolidate");
			it.setModuleName("PRD");
			it.setOldName(this.reportTitle);
			this.dataService.routeMessage(it);
			break;
			
			
		case 4:
			ReportRequest dlits = new ReportRequest();
			dlits.setDepartmentId(this.departmentId);
			// DLITS adds date and lot number to the ITS key, keeping separate lines per day and
			// lot.
			dlits.setRows(this.groupRows("DLITS"));
			dlits.setReportName("DLITSWise_Consolidate");
			dlits.setModuleName("PRD");
			dlits.setOldName(this.reportTitle);
			this.dataService.routeMessage(dlits);
			break;
			
		case 5:
			this.printLotWise();
			break;
			
		case 6:
			ReportRequest itr = new ReportRequest();
			itr.setDepartmentId(this.departmentId);
			// ITR uses the ITS key without remarks and clears the remarks of the copied rows.
			itr.setRows(this.groupRows("ITR"));
			itr.setReportName("ITStyle_Wise_Consolidate");
			itr.setModuleName("PRD");
			itr.setOldName(this.reportTitle);
			this.dataService.routeMessage(itr);
			break;
		case 7:
			// The table's own selected objects go out as they are, with no department, title or
			// grouping.
			Vector tableRow = this.view.getTable().getSelectedRows();
			ReportRequest tabRequest = new ReportRequest();
			tabRequest.setRows(tableRow);
			tabRequest.setReportName("Tabular_Report_Job_Rate_Wise");
			tabRequest.setModuleName("PRD");
			this.dataService.routeMessage(tabRequest);
			break;
		}
	}
	
	/**
	 * With true, merges the stored request's items that share item type style name, art number,
	 * lot name, date, lot number, batch number and remarks, summing production and pay quantity,
	 * and shows the merged rows; with false, asks for the data again through refreshTable.
	 */
	public final void onFlagChanged(Boolean requestType)
	{
		if (requestType) {
			final ReportRequest request = this.request;
			
			final ConsolidatePanel consolidatePanel = this;
			
			if (consolidatePanel.rows == null) {
				consolidatePanel.rows = new Vector();
			}
			else {
				// rows is emptied before the empty-data check, so an empty request leaves rows
				// empty.
				consolidatePanel.rows.clear();
			}
			if (request.getData() == null || request.getData().isEmpty()) {
				return;
			}
			final Hashtable hashtable = new Hashtable();
			for (int j = 0; j < request.getData().size(); ++j) {
				final StringBuilder sb = new StringBuilder();
				final BatchItem element = (BatchItem)request.getData().elementAt(j);
				sb.append(consolidatePanel.formatter.itemTypeStyleName(element.getItemId(), element.getTypeId(), element.getStyleId()));
				sb.append("#");
				sb.append(element.getArtNo());
				sb.append("#");
				sb.append(element.getLotName());
				sb.append("#");
				sb.append(element.getDate());
				sb.append("#");
				sb.append(element.getLotNo());
				sb.append("#");
				sb.append(element.getBatchNo());
				sb.append("#");
				sb.append(element.getRemarks());
				// The first item with a key becomes the group's row and later items are added into
				// it, so those request items are themselves changed.
				final BatchItem batchItem = (BatchItem)hashtable.get(sb.toString().trim());
				if (batchItem != null) {
					batchItem.setProduction(NumberFormatter.nonNull(batchItem.getProduction()).add(NumberFormatter.nonNull(element.getProduction())));
					batchItem.setPayQty(NumberFormatter.nonNull(batchItem.getPayQty()).add(NumberFormatter.nonNull(element.getPayQty())));
				}
				else {
					hashtable.put(sb.toString().trim(), element);
				}
			}
			// Hashtable order is unspecified, so merged rows appear in no fixed order.
			final Enumeration<BatchItem> elements = hashtable.elements();
			while (elements.hasMoreElements()) {
				final BatchItem e = elements.nextElement();
				consolidatePanel.rows.add(e);
			}
			consolidatePanel.view.getTable().setRows(consolidatePanel.rows);
			return;
		}
		this.refreshTable();
	}
	
	public final void resetView()
	{
		
	}
	
	public final ComboBoxModel getComboBoxModel()
	{
		// The order of these entries must match the case numbers in onIndexChanged, from 0 to 7.
		DefaultComboBoxModel dcm = new DefaultComboBoxModel(new String[]{"Worker production Detail",LabelTexts.typeLabel()+" "+LabelTexts.styleLabel()+" Detail",LabelTexts.itemLabel()+" "+LabelTexts.typeLabel()+" "+LabelTexts.styleLabel()+" Remark Wise Consolidate",LabelTexts.itemLabel()+" "+LabelTexts.typeLabel()+"  Wise Consolidate",LabelTexts.itemLabel()+" "+LabelTexts.typeLabel()+" "+LabelTexts.styleLabel()+" Remark  Date Lot Wise Consolidate","On Lot",LabelTexts.itemLabel()+" "+LabelTexts.typeLabel()+" "+LabelTexts.styleLabel()+" Wise Consolidate","Tabular Report Job Rate Wise"});
		return dcm;
		
	}
	
	/**
	 * Only ReportRequest messages are handled; others are ignored. Department id 0 and worker id 0
	 * mean all, and other ids are resolved to names through the hub for the title and the table
	 * border.
	 */
	public final void onMessage(Message m)
	{
		if(m instanceof ReportRequest)
		{
			ReportRequest request = (ReportRequest)m;
			this.endDate=request.getToDate();
			this.startDate=request.getFromDate();
			this.departmentId=request.getDepartmentId();
			this.workerId=request.getWorkerId();
			
			if(this.departmentId==0)
				this.departmentName="All";
			else
				this.departmentName=this.dataService.getBatchRecordById(this.departmentId).getName();		
			if(this.workerId==0)
				this.workerName="All Workers";
			else
				this.workerName=this.dataService.getWorkerById(this.workerId).getName();
			
			this.reportTitle="Worker Production details of "+this.departmentName+" Department for "+workerName+" from : "+formatter.formatDate(startDate)+" to "+formatter.formatDate(endDate);
			this.view.setBorder(MessageHub.createTitledBorder(this.reportTitle));
			// Rows are built before the request is stored. onIndexChanged reads its dates from
			// this.request.
			this.buildRows(request.getData());
			this.request=request;
		}
	}
	
	/**
	 * Totals are shown for Sr., Production, Pay Qty and Amount, the indices used by
	 * getColumnNames.
	 */
	public final boolean showTotalForColumn(int col)
	{
		switch(col){
		case 0:
		case 13:
		case 14:
		case 15: return true;
		}
		return false;
	}
	
	/**
	 * Index order must match getcolumnClass and the cases of getValueAt; User Name is last, at
	 * index 24, so getVisibleColumnCount can drop it.
	 */
	public final String[] getColumnNames()
	{
		String[] colNames = {"Sr.","Date","Lot No.","Batch No.","Lot Name","Art No.","Notes","Worker",LabelTexts.itemLabel(),LabelTexts.typeLabel(),LabelTexts.styleLabel(),"Job Rate","Rate Qty","Production","Pay Qty","Amount","Remarks","Process","Job","Machine","From Notes","Challan No.","Bal Qty","ITS Id","User Name"};
		return colNames;
	}
	
	public final Vector getRows()
	{
		return this.rows;
	}
	
	public final boolean isCellEditable(int row,int col)
	{
		return false;
	}
	
	public final int getVisibleColumnCount()
	{
		// The 25th column, User Name, is shown only to the administrator.
		if(AppContext.getInstance().getCurrentUser().isAdministrator())
			return 25;
		else
			return 24;
	}
	
	/**
	 * Holds 25 classes, one per column name; an index outside 0 to 24 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final Class getcolumnClass(int col)
	{
		Class[] columnclass = new Class[]{SerialNumberRenderer.class,java.util.Date.class,Long.class,Long.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,BigDecimal.class,BigDecimal.class,BigDecimal.class,BigDecimal.class,BigDecimal.class,String.class,String.class,String.class,String.class,String.class,String.class,BigDecimal.class,Long.class,String.class};
		return columnclass[col];
	}
	
	/**
	 * Returns "" for a row outside rows and for any column without a case.
	 */
	public final Object getValueAt(int row,int col)
	{
		if(row >= 0 && row < this.rows.size()){
			BatchItem b = (BatchItem)this.rows.elementAt(row);
			switch(col){
				case 13://"Productin":
					return b.getProduction();
				case 0:
					return row+1;
				case 1:
					return b.getDate();						
				case 2:
					// Lot and batch numbers that are not positive show as 0.
					return b.getLotNo() > 0 ? b.getLotNo() : 0L;
				case 3:
					return b.getBatchNo() > 0 ? b.getBatchNo() : 0L;
				case 4:
					return b.getLotName();
				case 5:
					return b.getArtNo();
				case 6:
					return b.getNotes();
				case 7:
					return b.getWorkerName();
				case 8:
					return this.formatter.itemTypeStyleName(b.getItemId(), 0L,0L);
				case 9:
					return NumberFormatter.typeName(b.getTypeId(),true);
				case 10:
					return NumberFormatter.styleName(b.getStyleId(),true);
					
				case 11:
					BigDecimal i=b.getJobRate();
					return AdcNumberFormatter.getDefault().setAmount(i);
				case 12:
					BigDecimal j= b.getRateQty();
					return AdcNumberFormatter.getDefault().setAmount(j);
				case 16:
					return b.getRemarks();
				case 14://"Quantity":
					return b.getPayQty();
				case 15:
					BigDecimal t;
					// Amount is zero when NumberFormatter.compare finds pay quantity equal to
					// null; otherwise job rate times pay quantity divided by rate quantity, for
					// example 2.50 × 40 / 10 = 10.00.
					if(NumberFormatter.compare((b.getPayQty()),null)==0){
						t=BigDecimal.ZERO;
					}
					else{
					t=com.as.common.utils.BigDecimalUtils.evaluate(b.getJobRate(),new Object[]{"*",b.getPayQty(),"/",b.getRateQty()});
					}
					return AdcNumberFormatter.getDefault().setAmount(t);
				//"Operation":
				case 17:
					// Process, job and machine ids of zero or less show as an empty string; other
					// ids are resolved through the hub on every call.
					if(b.getProcessId() > 0)
						return this.dataService.getMessageById(b.getProcessId()).getName();
					return "";
				//"Job":
				case 18:
					if(b.getJobId() > 0)
						return this.dataService.getItemById(b.getJobId()).getName();
					return "";
					
					//"Machine":
				case 19:
					if(b.getMachineId() > 0)
						return this.dataService.getEntryById(b.getMachineId()).getName();
					return "";
				case 20:
					return b.getFromNotes();
				case 21:
					return b.getChallanNo();
				case 22:
					return b.getBalQty();
				case 23:
					// buildRows stores ITS_ID as a Long; the Integer 0 default is used only for
					// rows that lack the key.
					return b.getLocalData().getOrDefault("ITS_ID", 0);
				case 24:
					return NameLookup.getUserName(b.getUserId(), "");
			}
		}
		return "";
	}
	
	public final void tableMouseClickedAction(MouseEvent e) 
	{
		
	}
	
	/**
	 * Column 11, Job Rate, gets a renderer that asks this panel's getCellColor.
	 */
	public final void setTableAttributes()
	{
		this.view.getTable().setColumnRenderer(1,new com.as.interfaces.cellRenderer.DateCellRenderer());
		this.view.getTable().setColumnRenderer(11,new com.as.interfaces.cellRenderer.ColorCellRenderer(this)); 
	}
	
	/**
	 * Clears the stored request's data and sends the request again through the hub; before the
	 * first onMessage nothing happens.
	 */
	public final void refreshTable()
	{
		if(this.request!=null)
		{
			this.request.setData((Vector) null);
			this.dataService.sendMessage(this.request);
		}
	}
	
	public final String getReportTitle()
	{
		return this.reportTitle;
	}
	
	
	public final void setValueAt(Object aValue, int rowIndex, int columnIndex) 
	{
		
	}
	
	public final String getParentName()
	{
		return this.getClass().getName();
	}

	public final void getAddBtnAction()
	{
	}
	
	/**
	 * Merges selected rows with non-zero pay quantity that share worker, lot, batch, rate
	 * quantity, job rate, date, operation, item, type, style and job, summing pay quantity, and
	 * prints them with the title through ConsolidatedReportPrint.
	 */
	private void printConsolidated()
	{
		Vector tableRows = this.view.getTable().getSelectedRows();
		
		Hashtable groupTable = new Hashtable();
		ReportRequest dispatchRequest = new ReportRequest();
		dispatchRequest.setOldName(this.reportTitle);
		dispatchRequest.setFromDate(request.getFromDate());
		dispatchRequest.setToDate(request.getToDate());
		
		Vector dispatchData = new Vector();
		
		for (Object obj : tableRows)
		{
			BatchItem item = (BatchItem) obj;
			if(NumberFormatter.compare(item.getPayQty(),BigDecimal.ZERO)!=0){
			String groupKey = item.getWorkerId() + "#" + item.getLotNo() + "#"+item.getBatchNo()
					+"#"+item.getRateQty()+"#"+item.getJobRate()+"#"+item.getDate()+"#"+item.getOperationId()+"#"+item.getItemId()+"#"+item.getTypeId()+"#"+item.getStyleId()+"#"+item.getJobId();
			
			if (groupTable.get(groupKey) != null)
			{
				com.as.common.messages.ReportLine printData;
				printData = (com.as.common.messages.ReportLine) groupTable.get(groupKey);
				if (printData.getDate().compareTo(item.getDate()) == -1)
					printData.setDate(item.getDate());
				printData.setPayQty(NumberFormatter.nonNull(printData.getPayQty()).add(item.getPayQty()));
			}
			else
			{
				com.as.common.messages.ReportLine printData=new com.as.common.messages.ReportLine();
				printData.setDate(item.getDate());
				printData.setWorkerId(item.getWorkerId());
				// The lot field of the print carries the short date and formatted lot together,
				// and the job name goes in oldName so the sort below groups by job first.
				printData.setLotName(this.formatter.formatShortDate(item.getDate())+"  "+this.formatter.formatLot(item.getLotName(), item.getLotNo(), item.getBatchNo(), item.getArtNo()));
				printData.setJobId(item.getJobId());
				if(printData.getJobId()>0)
					printData.setOldName(this.dataService.getItemById(printData.getJobId()).getName());
				else
					printData.setOldName("");
				printData.setProcessId(item.getProcessId());
				printData.setJobRate(item.getJobRate());
				printData.setItemId(item.getItemId());
				printData.setRateQty(item.getRateQty());
				printData.setPayQty(item.getPayQty());
				printData.setArtNo(item.getArtNo());
				printData.setTypeId(item.getTypeId());
				printData.setStyleId(item.getStyleId());
				groupTable.put(groupKey, printData);
			}
		}
		}
		
		Enumeration elements = groupTable.elements();
		while (elements.hasMoreElements()){
			dispatchData.add(elements.nextElement());
		}
		
		// Orders lines by job name, then the date and lot label, then art number.
		Collections.sort(dispatchData, new Comparator() {

			@Override
			public int compare(Object o1, Object o2) {
				com.as.common.messages.ReportLine data1 = (com.as.common.messages.ReportLine)o1;
				com.as.common.messages.ReportLine data2 = (com.as.common.messages.ReportLine)o2;
				
				if(data1.getOldName().compareTo(data2.getOldName())==0)
				{
					if(data1.getLotName().compareTo(data2.getLotName())==0)
						return data1.getArtNo().compareTo(data2.getArtNo());
					else
						return data1.getLotName().compareTo(data2.getLotName());
				}
				else
					return data1.getOldName().compareTo(data2.getOldName());
				
			}
		});
		dispatchRequest.setData(dispatchData);
		dispatchRequest.setReportName("DWPW_ALL");
		new ConsolidatedReportPrint(dispatchRequest);
	}
	
	@Override
	public final Color getCellColor(int row,int col)
	{
		// The row is taken from the view rows, so the color follows the order the table shows.
		BatchItem item=(BatchItem)this.view.getTable().getViewRows().elementAt(row);
		// The view column is turned into a model index, so Job Rate keeps its color when columns
		// are moved.
		col=this.view.getTable().getJTable().convertColumnIndexToModel(col);
		if(col==11 && item.getClearedStatus()==1){
			ComponentUtil.getInstance();
			TextFieldUtils.getInstance();
			return TextFieldUtils.getClearedColor();
		}
		else
			return Color.white;
	}
	
	/**
	 * Legend entry telling that the Job Rate color marks cleared batches.
	 */
	public final Vector getToolTipForColor()
	{
		Vector v;
		v = new Vector();
		ComponentUtil.getInstance();
		ComponentUtil.getInstance();
		TextFieldUtils.getInstance();
		v.add(new com.as.common.messages.ToolTipItem(11, ComponentUtil.toColorCode(TextFieldUtils.getClearedColor()), "Cleared Batches"));
		return v;
	}
	
	@Override
	public final void performAction(TypeMessage type)
	{
		if(this.view.getTable().getSelectedRow()<0){
			Dialogs.showWarning(AppContext.getDefault().getMainFrame(),"Please select a row first.");
			return;
		}
		if(type!=null){
			Vector lotIds=new Vector();
			Vector rows=this.view.getTable().getSelectedRows();
			FlagRequest fg=new FlagRequest();
			fg.setFlag_id(type.getFlagId());
			fg.setRecordType(2);
			
			for(int i=0; i<rows.size(); i++){
				lotIds.add((Long.valueOf(((BatchItem)rows.elementAt(i)).getEntryId())));
			}
			
			fg.setRecordIds(lotIds);
			fg.setFlagName(type.getFlagName());
			fg.setModuleName("FIN");
			dataService.sendMessage(fg);
		}
	}
	
	@Override
	public final void removeFlag()
	{
		if(this.view.getTable().getSelectedRow()<0){
			Dialogs.showWarning(AppContext.getDefault().getMainFrame(),"Please select a row first.");
			return;
		}
		Vector lotIds=new Vector();
		Vector rows=this.view.getTable().getSelectedRows();
		FlagRequest fg=new FlagRequest();
		fg.setRecordType(2);
		
		for(int i=0; i<rows.size(); i++){
			lotIds.add((Long.valueOf(((BatchItem)rows.elementAt(i)).getEntryId())));
		}
		
		fg.setRecordIds(lotIds);
		fg.setModuleName("FIN");
		fg.setDeletionRequest(true);
		dataService.sendMessage(fg);
	}	

	/**
	 * Groups copies of the selected rows by a key chosen from ref, summing pay quantity,
	 * production and amount per key; ITS, ITR and DLITS have their own keys and any other value
	 * uses the shortest key. Results come from a HashMap, so their order is unspecified.
	 */
	private Vector groupRows(String ref)
	{
		Vector entries=ComponentUtil.copyRows(this.view.getTable().getSelectedRows());
		
		HashMap<String,BatchItem> map = new HashMap<String,BatchItem>();
		
		// The rows are copied, so the changes to remarks and amounts below stay out of the
		// table rows.
		entries.forEach((Consumer<BatchItem>) c->{
			String key="";
	if(ref.equals("ITS")){
		key=c.getWorkerId()+"#"+c.getSectionId()+"#"+c.getOperationId()+"#"+c.getProcessId()+"#"+c.getItemId()+"#"+c.getTypeId()+"#"+c.getStyleId()+"#"+c.getRemarks()+"#"+c.getJobRate()+"#"+c.getRateQty();
	}else if(ref.equals("ITR")){
		key=c.getWorkerId()+"#"+c.getSectionId()+"#"+c.getOperationId()+"#"+c.getProcessId()+"#"+c.getItemId()+"#"+c.getTypeId()+"#"+c.getStyleId()+"#"+c.getJobRate()+"#"+c.getRateQty();
		// Remarks are cleared on the copied row so that grouped ITR rows do not carry one
		// arbitrary row's remark.
		c.setRemarks((String)null);//remark null
	}else if(ref.equals("DLITS")){
		key=c.getWorkerId()+"#"+c.getSectionId()+"#"+c.getOperationId()+"#"+c.getProcessId()+"#"+c.getItemId()+"#"+c.getTypeId()+"#"+c.getStyleId()+"#"+c.getRemarks()+"#"+c.getJobRate()+"#"+c.getRateQty()+"#"+c.getDate()+"#"+c.getLotNo();
	}else{
		key=c.getWorkerId()+"#"+c.getSectionId()+"#"+c.getOperationId()+"#"+c.getProcessId()+"#"+c.getItemId()+"#"+c.getTypeId()+"#"+c.getJobRate()+"#"+c.getRateQty();
	}
			if(map.get(key)!=null){
				BatchItem it=map.get(key);
				it.setPayQty(AdcNumberFormatter.getDefault().setAmount(it.getPayQty()).add(AdcNumberFormatter.getDefault().setAmount(c.getPayQty())));
				it.setProduction(AdcNumberFormatter.getDefault().setAmount(it.getProduction()).add(AdcNumberFormatter.getDefault().setAmount(c.getProduction())));
				
				// Amount is job rate times pay quantity divided by rate quantity, and zero when
				// rate quantity is zero or less. The 2 passed to divide is a rounding mode,
				// ROUND_CEILING, not a scale: 2.50 × 3 = 7.50, divided by 4 gives 1.88, rounded up
				// at the product's scale.
				BigDecimal totalAmount=(NumberFormatter.compare(c.getRateQty(), BigDecimal.ZERO)<=0?BigDecimal.ZERO:NumberFormatter.nonNull(c.getJobRate()).multiply(NumberFormatter.nonNull(c.getPayQty())).divide(NumberFormatter.nonNull(c.getRateQty()),2));
				it.setAmount(NumberFormatter.nonNull(it.getAmount()).add(totalAmount));
				
				map.put(key,it);
				
			}else{
				// The first row of a key gets its own amount, computed the same way, and becomes
				// the group's entry.
				if(NumberFormatter.compare(c.getRateQty(), BigDecimal.ZERO)<=0)
					c.setAmount(BigDecimal.ZERO);
				else
					c.setAmount(NumberFormatter.nonNull(c.getJobRate()).multiply(NumberFormatter.nonNull(c.getPayQty())).divide(NumberFormatter.nonNull(c.getRateQty()),2));
				map.put(key, c);
			}
		});
		
		return new Vector<>(map.values());
	}
	
	/**
	 * Prints one line per selected row, without grouping, through ProductionReportPrint as
	 * LOT_WISE with the stored request's dates.
	 */
	private void printLotWise()
	{
		Vector tableRows = this.view.getTable().getSelectedRows();
		Vector dispatchData = new Vector();
		for(Object b : tableRows)
		{
			BatchItem m = (BatchItem)b;
			com.as.common.messages.ReportLine dc = new  com.as.common.messages.ReportLine();
			dc.setWorkerId(m.getWorkerId());
			dc.setItemId(m.getItemId());
			dc.setDate(m.getDate());
			dc.setStyleId(m.getStyleId());
			dc.setTypeId(m.getTypeId());
			dc.setOldName(m.getWorkerName());
			dc.setLotNo(m.getLotNo());
			dc.setLotName(m.getLotName());
			dc.setJobRate(m.getJobRate());
			dc.setPayQty(m.getPayQty());
			dc.setRateQty(m.getRateQty());
			// Amount is zero when pay quantity compares equal to null; otherwise job rate times
			// pay quantity over rate quantity, with the same ceiling rounding as groupRows.
			dc.setAmount(NumberFormatter.compare(m.getPayQty(),null)==0?BigDecimal.ZERO:NumberFormatter.nonNull(m.getJobRate()).multiply(NumberFormatter.nonNull(m.getPayQty())).divide(m.getRateQty(),2));

			dispatchData.add(dc);
		}
		// sortBy gets the lot number as a number first and the worker name second.
		this.formatter.sortBy(dispatchData,new Function[]{o->NumberFormatter.toNumber(((com.as.common.messages.ReportLine)o).getLotNo()+""),(Function<ReportLine, Object>) ReportLine::getOldName});
		
		ReportRequest dispatchRequest = new ReportRequest();
		dispatchRequest.setFromDate(request.getFromDate());
		dispatchRequest.setToDate(request.getToDate());
		dispatchRequest.setData(dispatchData);
		dispatchRequest.setReportName("LOT_WISE");
		new ProductionReportPrint(dispatchRequest);
	}
}
