/*
 * Shows a distribution report as a table of DistributionRow entries. onMessage takes a
 * DistributionRequest, keeps its batch id, job id and date, builds the title from the batch's item
 * name and formatted date, and gives the rows to the table. refreshTable sends a new request built
 * from those kept values. getValueAt resolves job card, department, lot and worker text per row
 * through MessageHub lookups. Only the two quantity columns are totalled.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchRecord;
import com.as.common.DistributionRow;
import com.as.common.Message;
import com.as.common.messages.DistributionRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.JobCreatedMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;

public final class MaterialTrackingReport implements ReportView {


	private MessageHub service=null;
	private ReportTablePanel view;
	private long batchId;
	private long jobId;
	private Date reportDate;
	private String reportTitle;
	/**
	 * Stays null until the first DistributionRequest reaches onMessage; after that it is never
	 * null, because a missing vector is replaced with an empty one.
	 */
	private Vector rows;
	private NumberFormatter formatter; 
	
	public MaterialTrackingReport(MessageHub service,ReportTablePanel view) {
		this.service=service;
		this.view=view;
		formatter = AppContext.getInstance().getNumberFormatter();
		// The add button is hidden here, and getAddBtnAction below does nothing.
		this.view.getAddButton().setVisible(false);
		this.view.getTable().setReportView(this);
	}
	
	public void onIndexChanged(int index) {
		return;
	}

	
	public void onFlagChanged(Boolean state) {
		return;
	}

	@Override
	public void resetView() {
		
	}

	@Override
	public ComboBoxModel getComboBoxModel() {
		return null;
	}

	public void onMessage(Message message) {
		
		// Any other message type is ignored and leaves the current rows and title as they are.
		if(message instanceof DistributionRequest) {
			DistributionRequest  request = (DistributionRequest) message;
			batchId= request.getBatchId();
			jobId= request.getJobId();
			reportDate= request.getDate();
			// The batch id is used as the item master id to get the name shown in the title.
			ItemMaster itemMaster= this.service.getItemMasterById(batchId);
			reportTitle = "Distribution report for "+itemMaster.getName()+" upto "+formatter.formatDate(reportDate);
			view.setBorder(MessageHub.createTitledBorder(reportTitle));
			rows = request.getRows();
			// A null row vector becomes an empty one, so the table and getValueAt see a size of 0.
			rows = (rows==null) ?  new Vector() : rows;
			view.getTable().setRows(rows);
		}
	}
	
	
	@Override
	public boolean showTotalForColumn(int col) {
		
		// Columns 8 and 9 hold the issued and balance quantities.
		if(col==8 || col==9)
			return true;
		
		return false;
	}
	public String[] getColumnNames() {
		return new String[] { "Date", "Lot(Batch)", "Worker","Job","Department",LabelTexts.getPrimaryLabel(), LabelTexts.getSecondaryLabel(), LabelTexts.getTertiaryLabel(), "Qnty Issued",
				"Balance Qty"};
	}
	
	public Vector getRows() {
		return this.rows;
	}
	
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}	

	@Override
	public int getVisibleColumnCount() {
		return 10;
	}

	public Class getcolumnClass(int column) {
		Class[] classes = new Class[] {Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class};
		return classes[column];
	}
	
	public Object getValueAt(int row, int col) {

		// An out-of-range row yields an empty string instead of throwing.
		if (row < 0 || row >= this.rows.size()) {
			return "";
		}

		DistributionRow object = (DistributionRow) this.rows.elementAt(row);
		
		String jobCardNumber = "";
		// A nonzero job id shows its job card number; with no job, no department and a nonzero lot
		// the row reads "Finished Stock"; otherwise the cell is blank.
		if(object.getJobId() != 0) {
			JobCreatedMessage jcdM = this.service.findItem(object.getJobId());
			jobCardNumber = jcdM.getJobCardNumber();
		}else if(object.getDepartmentId() == 0 && object.getLotNumber() != 0){
			jobCardNumber = "Finished Stock";
		}

		String departmentName ="";
		
		if(object.getDepartmentId() != 0) {
			BatchRecord get = 
					this.service.getBatchRecordById(object.getDepartmentId());
			departmentName = get.getDepartmentName();
		}
		
		
		String lot = "";
		
		// Both parts must be nonzero: batch 12 with lot 3 shows "12[3]", and a zero in either part
		// leaves the cell blank.
		if(object.getBatchNumber() != 0 && object.getLotNumber() != 0) {
			lot = object.getBatchNumber() +"["+object.getLotNumber()+"]";	
		}
		
		Object retVal = "";
		
		// Any column not listed leaves retVal as the empty string.
		switch (col) {
		
		case 0:
			retVal = object.getDate();
			break;
		
		case 1:
			retVal = lot;
			break;
		case 2:
			// A positive team id appends the team's name in braces after the worker name;
			// otherwise only the worker name is shown.
			retVal = object.getWorkerName() + ((object.getTeamId() > 0 ? " { "+this.service.getEntryById(object.getTeamId()).getName()+" } " : ""));
			break;
		case 3:
			retVal = jobCardNumber;
			break;	
		case 4:
			retVal = departmentName;
			break;
		case 5:
			retVal  = formatter.formatPrimaryAttribute(object.getPrimaryAttributeId(),0L,0L); 
			break;
		case 6:
			retVal  = NumberFormatter.formatSecondaryAttribute(object.getSecondaryAttributeId(),true);
			break;
		case 7:
			retVal  = NumberFormatter.formatTertiaryAttribute(object.getTertiaryAttributeId(),true);
			break;
		case 8:
			retVal = object.getIssuedQuantity();
			break;
		case 9:
			retVal = object.getBalanceQuantity();
			break;
			
		
		}
		
		return retVal;
		
	}
	
	@Override
	public void tableMouseClickedAction(java.awt.event.MouseEvent me) {
		return;
	}
	
	@Override
	public void getAddBtnAction() {
		return;
	}
	

	@Override
	public void setTableAttributes() {
		// Only column 0 gets a dedicated renderer, which displays the date.
		this.view.getTable().setColumnRenderer(0,new DateCellRenderer());
	}
	
	@Override
	public void refreshTable() {
		
		// This re-requests the report with the values kept by onMessage. It loads no rows
		// itself.
		DistributionRequest request = new DistributionRequest();
		// Before any onMessage call these are 0, 0 and null, the field defaults.
		request.setBatchId(batchId);
		request.setJobId(jobId);
		request.setReportType("MT");
		request.setDate(reportDate);
		request.setModuleName("PRD");
		this.service.sendMessage(request);
		return;
	}

	@Override
	public String getReportTitle() {
		return this.reportTitle;
	}
	
	@Override
	public void setValueAt(Object arg0, int arg1, int arg2) {
		return;
	}

	@Override
	public String getParentName() {
		// The parent name is the fully qualified name of this class.
		return this.getClass().getName();
	}

}
