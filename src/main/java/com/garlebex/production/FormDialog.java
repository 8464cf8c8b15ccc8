/*
 * Hosts the job master panel in a dialog owned by the application main frame and reacts to results
 * the message hub delivers for it. The constructor registers the dialog with the hub under the key
 * "JobMaster" as a client listener, callback, delete listener and job-create listener, so every
 * callback here arrives through that hub. Create and modify failures report a message picked by
 * error code, re-enable the panel's submit controls and release the "JobMaster" form from the
 * application context. Create and modify successes reset the panel and may dispose the dialog.
 * Window closing is left to JobMasterWindowListener, which asks first and then unregisters and
 * disposes.
 */
package com.garlebex.production;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.JobCreatedMessage;
import com.as.interfaces.ClientListener;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.LabelTexts;

/********************************************************************************************
 * This form used for production-job dialog.
 * This its parent component is dialog.
 * Capable of invoking other form from this menu
 * 
 ********************************************************************************************/
 
/********************************************************************************************
 * This Dialog Shows the objects of type Job Master. Design of this dialog is consistent with
 * the form of voucher entry form.
 ********************************************************************************************/

public final class FormDialog extends JDialog implements ClientListener,JobCreateListener,DeleteListener,DepartmentDeleteListener,MessageListener {
	
	JobMasterPanel contentPanel    =  null;
	
	MessageHub  controller =  null;

	private String errorMessage = "";
	
	/*********************
	 * Parameterized constructor
	 **********************/
	
	public FormDialog(MessageHub xController) {
		
		// The parent is the application's main frame, so the dialog is owned by that window.
		super(AppContext.getInstance().getMainFrame());
		controller = xController;
		
		// The panel receives the hub and this dialog before initComponents and setContentPane run,
		// so callbacks below can reach it once registration is done.
		contentPanel = new JobMasterPanel(controller, FormDialog.this);
		initComponents();
		setContentPane(contentPanel);
		setTitle("Job Master : www.sampleledger.example");
		pack();
		
		// All four registrations share the key "JobMaster"; JobMasterWindowListener removes the
		// listener and callback under that same key when the window closes.
		controller.registerListener("JobMaster", (ClientListener) this);
		controller.addCallback("JobMaster",(MessageListener) this);
		controller.addDeleteListener("JobMaster", (DeleteListener) this);
		controller.addJobCreateListener("JobMaster", (JobCreateListener) this);
		
	}
	
	/***************************
	 * Registering this dialog as a job create listener
	 ***************************/
	
	 public final void registerRefreshListener() {
		// Adds this dialog again as job-create listener under "JobMaster", the same registration
		// the constructor already makes.
		controller.addJobCreateListener("JobMaster", (JobCreateListener) this);
   }
	 
	 final void releaseJobMaster(){
		 
		 // Called after a failed create or modify and from the window listener, so the application
		 // context no longer holds this form under "JobMaster".
		 AppContext.getInstance().releaseForm("JobMaster");
		 
	 }
	 
	 /***************************
	 * Registering this dialog as a department delete listener
	 ***************************/
	 
	 public final void registerDeleteListener() {
			controller.addDepartmentDeleteListener("JobMaster", (DepartmentDeleteListener) this);
	  }
	 
	 @Override
	 public final void createDeptGroupSucessfull(DeptGroupMessage dgm) {
			// A new department group makes the panel refresh its department data; the failure
			// callback below leaves the panel unchanged.
			contentPanel.refreshDepartments();
		}
	 
		@Override
		public final void createDeptGroupFailed(DeptGroupMessage dgm) {}
		
		@Override
		public final void DepartmentDeletedSucessfully(DepartmentDeletedMessage deleteMessage) {
			
			contentPanel.reloadDepartments();
		}

		@Override
		public final void QualityChkCreatedSucessfully(JobCreatedMessage js) {
			contentPanel.refreshQualityChecks();
		}
		
		@Override
		public final void QualityChkCreateFailed(JobCreatedMessage js) {
		}
		
		@Override
		public final void job_created_sucessfully(JobCreatedMessage jobCreatedMessage) {
		// Only messages that report isOriginalClient are acted on; any other message delivered
		// here is ignored.
		if(jobCreatedMessage.isOriginalClient())
		{
			
			contentPanel.resetForm();
			
			// Answer 0 (the same value as JOptionPane.YES_OPTION) disposes the dialog; any other
			// answer keeps it open with the form already reset.
			int result = Dialogs.confirm(FormDialog.this,"Job created sucessfully. \n Do you want close this form", "Information");
			  
			if(result == 0) {
				
				this.dispose();
			}
		
		}
			 
		}

		@Override
		public final void job_created_failed(JobCreatedMessage jobCreatedMessage) {
			
			if(jobCreatedMessage.isOriginalClient())
			{
			
			// Code 154 and code 202 each get their own message, and every other code falls back to
			// the generic text; the chosen text is stored in errorMessage, overwriting the
			// previous failure.
			if(jobCreatedMessage.getErrorCode() == 154){
	    		
				errorMessage = "Duplicate job cannot be created";
				
			}else if(jobCreatedMessage.getErrorCode() == 202) {
				
				errorMessage = "Job cannot be created sucessfully"
					+ "\nDue to output item already exist";
				
			}else {
				
				errorMessage = "Job cannot be created sucessfully";
				
			}
			
			Dialogs.showError(FormDialog.this, errorMessage);
			
			// Re-enabling submit and the relation button lets the user correct the data and send
			// again after the failure.
			contentPanel.setSubmitEnabled(true);
			contentPanel.setRelationButtonVisible(true);
			
			// unregistering formdialog reference
			releaseJobMaster();
		
		}	
			
	}

	@Override
	public final void prd_deleted_sucessfully(Boolean visibility, String qCheckName, long qCheckId) {
		// Quality checks are reloaded only when qCheckId equals 166; other ids leave the panel as
		// it is.
		if(qCheckId == 166L) {
			contentPanel.reloadQualityChecks();
		}
	}

	@Override
	public final void prd_deleted_failed(Boolean visibility, String qCheckName, int reason,
			long qCheckId) {
		
	}

	public final void refreshStatus(boolean aStatus,JobCreatedMessage jobMessage) {
		
		this.contentPanel.showJob(true, jobMessage);
	}
	
	@Override
	public final void prd_modify_sucessfully(Boolean status, String message, long id, String trstype, long transid )
	{
		// The form is reset and the dialog closed only when status is true and id equals 169;
		// every other combination is ignored.
		if(status) 
		{
			if(id==169L)
			{
				contentPanel.resetForm();
				
				Dialogs.showInfo(FormDialog.this,"Job Modification Successful");
				
				// Success removes the form with removeForm, while the failure paths use
				// releaseJobMaster, which calls releaseForm.
				AppContext.getInstance().removeForm("JobMaster");
			    
			    this.dispose();
				
			}
		}
	}
	
	@Override
	public final void prd_modify_failed(Boolean status, String message,int reason,long id) 
	{
		 if(status) 
		 {
			 if(id == 169L)
			{
			 	// Each listed reason code maps to its own error text; codes not listed show the
			 	// general modification-failed message.
			 	switch(reason)
						{
				
					 	case 195:
			 		 		Dialogs.showError(FormDialog.this, "Job not found");
			 		 		break;
			 	
	    				case 223:
	    				Dialogs.showError(FormDialog.this, "Job Updation failed as duplicate name exist");
	    				break;
	    			
	    				case 34:
	    			
	    					Dialogs.showError(FormDialog.this, "Transaction cannot be completed");
	    					break;
	    					
	    				case 226:
	    					
			    					Dialogs.showError(FormDialog.this, "Job not found against transaction");
			    					break;
		    			
			    				case 227:
				    			
				    					Dialogs.showError(FormDialog.this, LabelTexts.getPartyLabel()+" ID not found against transaction");
				    					break;
	    						
				    			case 373:		
				    				
				    				Dialogs.showError(FormDialog.this, "Job can not be modified , Transcations found ! ");
				    				break;
			 	
			    			default:
			    				
						 		Dialogs.showError(FormDialog.this, "Job Modification Failed");
						 		break;
	 	}
			 }
				
				// Unlike the message switch, this re-enabling and the release run for every
				// failure with status true, whatever the id.
				contentPanel.setSubmitEnabled(true);
	  // unregistering formdialog for modification process 
			FormDialog.this.releaseJobMaster();
			
		 }
	}
	
	@Override
	public final void prd_renamed_sucessfully(Boolean status, String message, long id, String trstype, long transid) {}
	
	@Override
	public final void prd_renamed_failed(Boolean status, String message,int reason,long id) {}
	
	 public final void setFormEnabled(boolean aBoolean) {
		
			 this.contentPanel.setDepartmentEnabled(false);
		
	}
	
		/***********************************************
	 * This Method is used to initialize components of the form
	 * 
	 ***********************************************/
	
	private void initComponents() {
		
		// Because the default close does nothing, the window closes only when
		// JobMasterWindowListener disposes it after the user confirms.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		this.setResizable(false);
		
		addWindowListener(new JobMasterWindowListener(this));
		
		GroupLayout layout = new GroupLayout(this.getContentPane());
		this.getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGap(0, 400, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 300, Short.MAX_VALUE)
		);

		this.pack();
		
	}
}
