/*
 * Collects a date range for a production period report and sends it. getInstance lazily builds the
 * single controller, whose constructor creates and shows a ReportOptionsDialog that listens to it.
 * open records the period and lays out the dialog, and submit turns the chosen dates into a
 * ReportRequest for MessageHub. clearInstance drops the singleton, so the next getInstance call
 * builds a fresh dialog.
 */
package com.garlebex.production;

import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.PeriodDialogListener;

public final class BalanceReportController implements
    PeriodDialogListener
{
    private static BalanceReportController instance;
    private String period;
    private ReportOptionsDialog dialog;
    private MessageHub reportService;  
    public static BalanceReportController getInstance() 
    {           
        if (instance == null) 
        {
            instance = new BalanceReportController(MessageHub.getInstance());
        }
        return instance;
    }

    private BalanceReportController(MessageHub reportService) 
    {
        this.reportService = reportService;
        dialog = new ReportOptionsDialog(this);        
        dialog.setLocation(ComponentUtil.getCenteredLocation(dialog.getSize()));
        dialog.setVisible(true);        
    }
	
	public void open(String period)
    {
        this.period=period;
        dialog.requestFocus();
		dialog.getOptionsPanel().setVisible(true);
		dialog.getSelectionPanel().setVisible(true);
		dialog.getCriteriaPanel().setVisible(true);
		dialog.getHeaderLabel().setText("Select Period");	
		dialog.getFromDateField().textField.requestFocus();
				
		// Only "OB" (after trimming) hides the options, selection and criteria panels and shrinks
		// the dialog to its period panel; a null or other period leaves all panels visible.
		if(this.period!=null)
		{
			if(this.period.trim().equals("OB"))
			{
				dialog.setTitle("Daily Report");
				dialog.getOptionsPanel().setVisible(false);
				dialog.getCriteriaPanel().setVisible(false);
				dialog.getSelectionPanel().setVisible(false);	
				dialog.setSize(dialog.getPeriodPanel().getSize());				
				dialog.pack();
			}
		}
    }
	
	public void submit()
    {                
        // Only an "OB" period produces a request; for any other or null period, submit sends
        // nothing and leaves the dialog open.
        if(period!=null)
        {
	        if(this.period.trim().equals("OB"))
	        {	
	            ReportRequest reportRequest = new ReportRequest();
	            reportRequest.setFromDate(ComponentUtil.toDate(dialog.getFromDateField().getValue()));
				reportRequest.setToDate(ComponentUtil.toDate(dialog.getToDateField().getValue()));
	            reportRequest.setReportType(period);
	            reportRequest.setModuleName("PRD");
	            reportService.sendMessage(reportRequest);
	            dialog.close();
	        }
        }
    }
	public void clearInstance()
	{
		instance=null;
	}
}
