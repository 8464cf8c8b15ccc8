package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;

import org.openide.windows.TopComponent;

/**
 * Read-only wage register report that serves as its own table model; every value is computed from
 * its entry each time a cell is requested.
 */
public final class WageRegisterDetailPanel extends javax.swing.JPanel implements com.as.interfaces.UiFiles.ReportTableModel ,   com.as.interfaces.CloseAware{ 
    
	private PrdWageRegisterTopComponent topComponent = null; 
	
    private long workerId; 
    private long departmentId;  
    private Date endDate; 
    private Date startDate; 
    private String reportTitle;
    private Vector rows;
    
    private com.as.client.asui.common.NumberFormatter context;
    private MessageHub service = null;  
    public WageRegisterDetailPanel(MessageHub service, TopComponent tp) { 
    	this.service = service;
    	// The top component passed in must be a PrdWageRegisterTopComponent, or this cast throws
    	// ClassCastException.
    	this.topComponent = (PrdWageRegisterTopComponent)tp;
        this.context = com.as.client.asui.common.AppContext.getDefault().getNumberFormatter();
    	
        this.initComponents();  
        // The table exists only after initComponents, so the model can be attached only here.
        this.wageTable.setTableModel(this);  
        new com.as.client.asui.common.ComponentBinder(this, this.cancelButton, this.printButton);       
    } 
    
    private void initComponents(){
    	
    	this.trackingPanel = new javax.swing.JPanel();
        this.cancelButton = new javax.swing.JButton();
        this.printButton = new javax.swing.JButton();
        this.wageTable = new com.as.client.asui.common.DataTable();                
 
        this.setNextFocusableComponent(this.trackingPanel); 
        // This title lasts only until setReportPeriod replaces the border with the report title.
        this.trackingPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                null, "Material Tracking", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, 
                new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153)));
        
        this.cancelButton.setText("Cancel");        
        this.cancelButton.addActionListener(new WageRegisterCancelListener(this));

        this.printButton.setText("Print");        
        this.printButton.setNextFocusableComponent(cancelButton);
        this.printButton.addActionListener(new WageRegisterPrintListener(this)); 
        
        javax.swing.GroupLayout trackingPanelLayout = new javax.swing.GroupLayout(this.trackingPanel);
        trackingPanel.setLayout(trackingPanelLayout);
        trackingPanelLayout.setHorizontalGroup(
            trackingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, trackingPanelLayout.createSequentialGroup()
                .addContainerGap(534, Short.MAX_VALUE)
                .addComponent(printButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addGap(37, 37, 37))
            .addGroup(trackingPanelLayout.createSequentialGroup()
                .addComponent(wageTable, javax.swing.GroupLayout.DEFAULT_SIZE, 687, Short.MAX_VALUE)
                .addContainerGap())
        );
        trackingPanelLayout.setVerticalGroup(
            trackingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(trackingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(wageTable, javax.swing.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(trackingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(printButton))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(trackingPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(trackingPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );   
  
    }

    public final void onCancel(java.awt.event.ActionEvent actionEvent) { 
    
    	int n = com.as.client.asui.common.Dialogs.showConfirmDialog(this.getParent(),
                "Do you want to close this form", "Cancel");

        // Only an answer of 0 closes the window; any other answer keeps it open.
        if (n == 0) { 
        	topComponent.close(); 
        }
    } 
    
     
    public final void onPrint(java.awt.event.ActionEvent actionEvent) {

    	try {
    		
         	Calendar now = Calendar.getInstance();                             
            // The header is the title that setReportPeriod last built, and the footer is the print
            // time in the default locale.
            MessageFormat headerFormat = new MessageFormat("" + this.reportTitle); 
            MessageFormat footerFormat = new MessageFormat(now.getTime().toLocaleString());                                                                                                                          
            boolean complete = this.wageTable.getTable().print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat); 

            // JTable.print returns false when the user cancels, so Print stays enabled for another
            // try.
            if (complete) {
                this.printButton.setEnabled(false);
            }
        }
        catch (java.awt.print.PrinterException e) {
            e.printStackTrace();
        }
    } 
    /**
     * Totals appear only for the five amount columns, 2 to 6, and never for the name columns.
     */
    public final boolean showTotalForColumn(int index) {

    	boolean okReturn = false;
        switch (index) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                okReturn = true;
                break;
            } 
        return okReturn;
    }

    /**
     * There are eight names, but only the first seven are shown, because getVisibleColumnCount
     * returns 7.
     */
    public final String[] getColumnNames() {
        return new String[]{
           "Department",
           "Worker",
           "Gross Wages",   			
           "Disallow",     			
           " Balance",     			
           "Adjustment",     	
           "Payable",
           "All"			
        };
    }
    public final java.util.Vector getRows() {
        return this.rows;
    }
    public final boolean isCellEditable(int rowIndex, int modelIndex) {
        return false;
    }

    /**
     * Indices 7 and 8 of getValueAt, the department and worker ids, stay hidden.
     */
    public final int getVisibleColumnCount() {
        return 7;
    }

    public final Class getcolumnClass(int modelColumn) {
        return new Class[]{
        	String.class,
        	String.class,
        	java.math.BigDecimal.class,
        	java.math.BigDecimal.class,
        	java.math.BigDecimal.class,
        	java.math.BigDecimal.class,
        	java.math.BigDecimal.class,
        	
        }[modelColumn];
    }

    /**
     * An index outside the rows, or a row whose worker id is not positive, gives an empty string
     * in every column.
     */
    public final Object getValueAt(int rowIndex, int modelIndex) {

    	
        if (rowIndex >= 0 && rowIndex < this.rows.size()) { 
            com.as.common.messages.WageRegisterEntry row = (com.as.common.messages.WageRegisterEntry) this.rows.elementAt(rowIndex); 
            if(row.getWorkerId() > 0L){            	
            	// The opening balance comes from the worker's account and is fetched again for
            	// every cell, whichever column is asked for.
            	BigDecimal openingBalance = this.service.getAccountById(
            		this.service.getWorkerById(row.getWorkerId()).getAccountId()).getOpeningBalance();
            	openingBalance = AdcNumberFormatter.getDefault()
            		.setAmount(openingBalance);
            	switch (modelIndex) {
                case 0:
                    return this.service.getDepartmentById(row.getDepartmentId()).getName();
                case 1:
                	
                	
                    return row.getWorkerName();
                    
                case 2: 
                {
                	
	                BigDecimal grossWages = row.getGrossWages();
	                return AdcNumberFormatter.getDefault()
						.setAmount(grossWages); 
                }
                case 3:
                {
                	
                	 BigDecimal deductions = row.getDeductions();    
	                 return AdcNumberFormatter.getDefault()
							.setAmount(deductions);
                	                 
                }
                case 4:
                {
                	
                	BigDecimal grossWages = row.getGrossWages();
                	grossWages = AdcNumberFormatter.getDefault()
								.setAmount(grossWages);                              
                            
                   BigDecimal disallow = row.getDisallowed();
                   disallow = AdcNumberFormatter.getDefault()
								.setAmount(disallow);
                            
                   // Deductions count by absolute value, so either sign lowers the balance.
                   // Example: gross 1000, disallowed 100 and deductions -50 give 1000 - (100 + 50)
                   // = 850.
                   BigDecimal deductions = row.getDeductions();
                   deductions = AdcNumberFormatter.getDefault()
								.setAmount(deductions).abs();
                                                           
                   return grossWages.subtract(disallow.add(deductions));
                	  
                }
                case 5:{
                	// negated opening balance minus the column 4 balance
                	BigDecimal adjustment = com.as.client.asui.common.NumberFormatter.normalize(openingBalance.negate());
                	 BigDecimal grossWages = row.getGrossWages();
                    	grossWages = AdcNumberFormatter.getDefault()
    								.setAmount(grossWages);                              
                                
                       BigDecimal disallow = row.getDisallowed();
                       disallow = AdcNumberFormatter.getDefault()
    								.setAmount(disallow);
                                
                       BigDecimal deductions = row.getDeductions();
                       deductions = AdcNumberFormatter.getDefault()
    								.setAmount(deductions).abs();                                               
                       	
                	// Example: an opening balance of -900 and a balance of 850 give 900 - 850 =
                	// 50.
                	return  adjustment.subtract(grossWages.subtract(disallow.add(deductions)));
                	
                }
                case 6:
                	
                	// Payable is the opening balance with its sign flipped, so -900 shows as 900.
                	// In the example above this matches adjustment plus balance, 50 + 850.
                	return openingBalance.negate();
                case 7:
                	
                	// Raw ids are returned for indices past the visible count, so they are never
                	// displayed.
                	return row.getDepartmentId();
                case 8:
                	
                	return row.getWorkerId();
               
                default:
                    break;
            	}      
            
            } else return "";
        } 
        return ""; 
    }
         
    public final void tableMouseClickedAction(MouseEvent e) { 
    }
    
    public final void setTableAttributes() { }

    /**
     * The request uses the filters and dates that setReportPeriod last stored; a worker id of 0 is
     * sent unchanged.
     */
    public final void refreshTable() {
    	com.as.common.messages.ReportRequest req = new com.as.common.messages.ReportRequest();
    	req.setDepartmentId(this.departmentId);
    	req.setWorkerId(this.workerId);
    	req.setReportType("TWR");
    	req.setEndDate(endDate);
    	req.setStartDate(startDate);
    	req.setModuleName("PRD");
    	this.service.sendMessage(req);
    }
    
    /**
     * A worker id of 0 means all workers. Any other id must resolve through getWorkerById, and
     * that worker's name goes into the title. Rows are not reloaded here.
     */
    public final void setReportPeriod(long workerId, long departmentId,
			Date startDate, Date endDate) {

		this.workerId = workerId;
		this.departmentId = departmentId;
		this.endDate = endDate;
		this.startDate = startDate;
		if(this.workerId != 0L){
			com.as.common.messages.CostRecord worker = this.service.getWorkerById(this.workerId);
			this.reportTitle =  "Production wages detail for " + worker.getName()
			+ " from " + this.startDate + " upto " + this.endDate;
			this.trackingPanel.setBorder(MessageHub.createTitledBorder(this.reportTitle));
		}else{
			this.reportTitle = "Production wages for all workers from " 
				+ this.startDate + " upto " + this.endDate;
			this.trackingPanel.setBorder(MessageHub.createTitledBorder(this.reportTitle));
		}
			
	}
    
	/**
	 * A new row list is always started, so null input leaves the table empty rather than showing
	 * older rows.
	 */
	public final void loadRows(Vector ledgerRows) {
		
		this.rows = new Vector();
		if (ledgerRows != null)  
			try {
				
				for (Iterator i = ledgerRows.iterator(); i.hasNext();) {
					
					com.as.common.messages.WageRegisterEntry row = (com.as.common.messages.WageRegisterEntry) i.next(); 
					
					// rows without any disallowed, deduction or gross amount are left out
					if(com.as.client.asui.common.NumberFormatter.compare(row.getDisallowed(), null) == 0 &&
							com.as.client.asui.common.NumberFormatter.compare(row.getDeductions(), null) == 0 &&
								com.as.client.asui.common.NumberFormatter.compare(row.getGrossWages(), null) == 0){						
						continue;
					} 
					
					this.rows.add(row);
				} 
				
					
			} catch (Exception ex) { 
				// An exception stops the scan but keeps the rows already collected.
				ex.printStackTrace();
			} 
			    
		// This runs even after an exception, so the table shows the rows kept up to that point.
		this.wageTable.setRows(this.rows);
		
	}

    public final void setValueAt(Object value, int rowIndex, int modelIndex) {
    }
      
    public final String getReportTitle() {
        return this.reportTitle;
    }

    public final String getParentName() {
        return this.getClass().getName();
    } 
     
    public final void getAddBtnAction() {
    }

	private javax.swing.JButton cancelButton;
	private javax.swing.JButton printButton;
	private javax.swing.JPanel trackingPanel;
	private com.as.client.asui.common.DataTable wageTable;

  
}
