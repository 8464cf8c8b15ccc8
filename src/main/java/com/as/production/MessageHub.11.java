package com.as.production;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.LedgerRefresher;
import com.as.client.asui.common.ModuleHandler;
import com.as.client.asui.common.Notifier;
import com.as.client.asui.common.ReportContext;
import com.as.common.BatchRecord;
import com.as.common.CategoryRecord;
import com.as.common.GroupRecord;
import com.as.common.messages.DeleteResponse;
import com.as.common.messages.DepartmentMessage;
import com.as.common.messages.EmployeeMessage;
import com.as.common.messages.JobItemMessage;
import com.as.common.messages.JobMessage;
import com.as.common.messages.LotMessage;
import com.as.common.messages.ProcessMessage;
import com.as.common.messages.ProductMessage;
import com.as.common.messages.TrackingMessage;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.RendererEntry;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import org.openide.windows.TopComponent;

/**
 * Production module handler: answers lookups by id or name, opens the
 * production dialogs and builds the production report panels.
 */
public final class MessageHub implements ModuleHandler {

	private static MessageHub instance;
	private BigDecimal amount;
	private JobCompositionDialog helper;
	public String title = "";
	/**
	 * Public tables keyed by process id and by name; this class reads from them but never fills
	 * them.
	 */
	public Hashtable<Long, ProcessMessage> messagesById = new Hashtable<Long, ProcessMessage>();
	public Hashtable<String, ProcessMessage> messagesByName = new Hashtable<String, ProcessMessage>();
	private Vector<ProcessMessage> messageList = null;
	private Hashtable cachedTable;
	private Hashtable mappingTable;
	private Vector rowData;
	private Vector<JobMessage> entries;
	private Hashtable<String, JobMessage> entriesByName;
	private Hashtable<Long, JobMessage> itemsById;
	private ArrayList<String> primaryNames;
	private ArrayList<String> secondaryNames;
	private Vector<TrackingMessage> trackingMessages;
	private Hashtable<String, RendererEntry> renderersByName;
	private Map<Long, String> namesById;

	// Checks the name as given, in lower case and in upper case
	public final boolean hasName(String name) {

		// Matches if the trimmed name is stored as typed, all lower case or all upper case. A
		// mixed-case variant such as "Abc" stored as "aBc" is not found. Name must not be null.
		if (!getKeyedValues().containsName(name.trim()) && !getKeyedValues().containsName(name.trim().toLowerCase())
				&& !getKeyedValues().containsName(name.trim().toUpperCase())) {
			return false;
		}
		return true;
	}

        public final TopComponent findTopComponent(String contextKey)
	{
		return ClientManager.getInstance().findTopComponent(contextKey);
	}

	/**
	 * Dispatches on an action code. Codes 7, 37, 39, 38, 2 and 14 return a lookup result for the
	 * given name. Codes 86, 88, 89 and 93 open a dialog or start a report and return null, as do
	 * 100 and unknown codes.
	 */
	public final Object executeAction(String status, int x) {
		FormDialog fd = null;

		switch (x) {

			case 100 :

				registerProductionActions();
				break;

			case 7 :
			    // Uses the name exactly as given, without trimming.
			    return ClientManager.getInstance().getLotsByName().get(status);


			case 37 :

				return getEntryByName(status);

			case 39 : 

				return getItemByName(status);

			case 38 :

				return getMessageByName(status);

			case 2:

				return hasDepartmentName(status);

			case 14 :

				return getBatchByName(status);

			case 86 : 
				// Passing true asks the helper for the dialog; the helper must be set before any
				// dialog code is used.
				fd = helper.getFormDialog(true);
				fd.setLocation(ComponentUtil.getDialogLocation(fd.getSize()));
				fd.setVisible(true);
				break;

			case 88 : {

				JobWorkerMasterDialog workerDialog = helper.getJobWorkerMasterDialog(true);
				// The main frame's name is handed to the dialog as its parent name before it is
				// shown.
				workerDialog.setParentName(ClientManager.getInstance().getMainFrame().getName());

				workerDialog.setLocation(ComponentUtil.getDialogLocation(workerDialog.getSize()));
				workerDialog.setVisible(true);
				break;
			}

			case 89: {

				ParentWindow parentWindow = helper.getParentWindow(true);
				parentWindow.setParentName(ClientManager.getInstance().getMainFrame().getName());

				parentWindow.setLocation(ComponentUtil.getDialogLocation(parentWindow.getSize()));
				parentWindow.setVisible(true);
				break;
			}
				case 93 : {

				BatchReportController rf=	 BatchReportController.getInstance();
					// The command is set before run, so the run uses this sheet command with the
					// given status.
					rf.setCommand("GENERATE_REQUIREMENT_SHEET");
					rf.run(status);

			}
				break;
			default:
				break;
		}

		return null;
	}

	/**
	 * Dispatches on an option code with an id argument. The id is unboxed for several codes, so it
	 * must not be null for those. Codes 11, 19, 20, 23, 27, 30, 32 and 33 ignore the id.
	 */
	public final Object lookupByAction(Long random,int option) {

		JobItemTopComponent jItmTopCmp = null; 

		switch (option) {

			case 56:

				// Reads the public id table directly; this returns null when the id is absent.
				return messagesById.get(random);

			case 46 :

				return getItemById(random.longValue());

			case 6 :

				return itemsById.get(random);

			case 3 :

				return ClientManager.getInstance().getMasterRecordsById().get(random);

			case 11 :

				return ClientSession.getInstance().getSessionData();

			case 19 :

				return getKeyedValues().getValueList();

			case 43:

				return findItem(random.longValue());
			case 47:


				 // The job id is set whether or not the window is already open. Only a closed
				 // window is also opened and activated.
				 jItmTopCmp = JobItemTopComponent.findInstance();
					if (jItmTopCmp.isOpened()){

						jItmTopCmp.setJobId(random);						
					}

					else {

						jItmTopCmp.setJobId(random);
						jItmTopCmp.open();
						jItmTopCmp.requestActive();
					}

				// Returns true once the window shows the job, whatever state it was in before.
				return true;

			case 20 :

				return collectNames(false);

			case 22: 

				return getItemsByGroup(random.longValue());

			case 32 :

				return entries;

			case 23:

				return getQNames();

			case 27 :

				return ClientManager.getInstance().getLotRecords();

			case 30 :

				return ClientManager.getInstance().getJobRecords();

			case 21 :

				return getItemNames(random.longValue());

			case 33: 

				return messageList;

			case 42 : 

				return getRenderer(random.longValue());

			case 54 :

				// The lot for the id must be cached; its worker name and id prefill the dialog in
				// modification mode.
				LotMessage lgt = getCachedLot(random.longValue());

				JobWorkerMasterDialog fd = helper.getJobWorkerMasterDialog(true);
				fd.setWorker(lgt.getWorkerName(), lgt.getWorkerId());
				fd.setModificationMode(true);
				fd.setTitle("Job-Worker Master Modification : LedgerSuite.example");

				fd.setLocation(ComponentUtil.getDialogLocation(fd.getSize()));
				fd.setVisible(true);
				return true;
			// Unlike action code 93, this only sets the command and does not run the report.
			case 93 :

				BatchReportController	reportController=BatchReportController.getInstance();
				reportController.setCommand("GENERATE_REQUIREMENT_SHEET");

				return null;
			default:
				break;
		}

		return null;
	}

	/**
	 * Maps a report title to a new report view and names its panel or window. Most titles are
	 * trimmed before comparison, but some are compared exactly, so surrounding spaces make those
	 * titles return null. An unknown title returns null; the title must not be null.
	 */
	public final ReportView createReport(String reportTitle, ReportContext panel ){

		if(reportTitle.trim().equals("Item In Production Report")){

			panel.getReportPanel().setName("Item In Production Report");
			panel.getReportPanel().setToolTipText("This is a Item In Production Report");
			return new ItemInProductionReport(getInstance(), panel);
		}
		else if(reportTitle.trim().equals("Print Job Card Detail")){

			// Titles that open in their own window set the window title instead of naming the
			// report panel.
			panel.getReportWindow().setTitle("Print Job Card Detail");
	           return new PrintJobCardDetailReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Supply Report")){

			panel.getReportPanel().setName("Supply Report");
			panel.getReportPanel().setToolTipText("This is a Supply Report");
	           return new SupplyReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Tabular Report Job Rate Wise")){

			panel.getReportPanel().setName("Tabular Report Job Rate Wise");
			panel.getReportPanel().setToolTipText("This is a Tabular Report Job Rate Wise");
	           return new TabularJobRateReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Work Production")){

			panel.getReportPanel().setName("Work Production");
			panel.getReportPanel().setToolTipText("This is a Work Production Report");
	           return new ConsolidatePanel (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Consumption Report")){

			panel.getReportPanel().setName("Consumption Report");
			panel.getReportPanel().setToolTipText("This is a Consumption Report");
	           return new ConsumptionReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Production Balance")){

			panel.getReportPanel().setName("Production Balance");
			panel.getReportPanel().setToolTipText("This is a Production Balance Report");
	           return new ProductionBalanceReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Show Composition Details")){

			panel.getReportWindow().setTitle("Composition Details Report");
	           return new CompositionDetailsReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Enter Card")){

			panel.getReportWindow().setTitle("Enter Card");
	           return new EnterCardReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Material Tracking Report")){

				panel.getReportPanel().setName("Material Tracking Report");
				panel.getReportPanel().setToolTipText("This is a Material Track Report");
		           return new MaterialTrackingReport (getInstance(),panel);
			  }

		  else if(reportTitle.trim().equals("Purchase Tracking Report")){

			panel.getReportPanel().setName("Purchase Tracking Report");
			panel.getReportPanel().setToolTipText("This is a Purchase Track Report");
	           return new PurchaseTrackingReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Lot Information Report")){

			panel.getReportPanel().setName("Lot Information Report");
			panel.getReportPanel().setToolTipText("This is a Lot Information Report");
	           return new LotInformationReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Production Department List Report")){

			panel.getReportPanel().setName("Production Department List Report");
			panel.getReportPanel().setToolTipText("This is Department List Report");
	           return new DepartmentListReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Job List Report")){

			panel.getReportPanel().setName("Job List Report");
			panel.getReportPanel().setToolTipText("This is Job List Report");
	           return new JobListReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("WorkerList")){

			panel.getReportPanel().setName("Worker List Report");
			panel.getReportPanel().setToolTipText("This is Worker List Report");
	           return new WorkerListReport (getInstance(),panel);
		  }

		  else if(reportTitle.equals("Process List Report")){

			panel.getReportPanel().setName("Process List Report");
			panel.getReportPanel().setToolTipText("This is Process List Report");
	           return new ProcessListReport (getInstance(),panel);
		  }

		  else if(reportTitle.equals("Worker Account Report")){

			panel.getReportPanel().setName("Worker Account Report");
			panel.getReportPanel().setToolTipText("Worker Account Report");
			// The instance is fetched but not passed; this report is built from the panel alone.
			getInstance();
	           return new WorkerAccountReport (panel);
		  }

		  else if(reportTitle.equals("Mandatory Item Report")){

			panel.getReportPanel().setName("Mandatory Item Report");
			panel.getReportPanel().setToolTipText("Mandatory Item Report");
	           return new MandatoryItemReport (getInstance(),panel);
		  }

		  else if(reportTitle.equals("Expense Sheet Report")){

			panel.getReportPanel().setName("Expense Sheet Report");
			panel.getReportPanel().setToolTipText("This is Expense Sheet Report");
	           return new ExpenseSheetReport (getInstance(),panel);
		  }

		  else if(reportTitle.equals("Batch Material Report")){

			panel.getReportPanel().setName("Batch Material Report");
			panel.getReportPanel().setToolTipText("This is Batch Material Report");
			return new BatchMaterialReportHandler(getInstance(), panel);
		  }

		  else if(reportTitle.equals("Batch Position Report")){

			panel.getReportPanel().setName("Batch Position Report");
			panel.getReportPanel().setToolTipText("This is Batch Position Report");
			return new BatchPositionReport(getInstance(),panel);
		  }
		  else if(reportTitle.equals("Worker Material Tracking")){

				panel.getReportPanel().setName("Worker Material Tracking");
				panel.getReportPanel().setToolTipText("This is Worker Material Tracking");
		           return new WorkerMaterialTrackingReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("IssueRegisterReportClass")){

				panel.getReportPanel().setName("Issue Register Report");
				panel.getReportPanel().setToolTipText("This is Issue Register Report");
		           return new IssueRegisterReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Job Rate Input Report")){

				panel.getReportPanel().setName("Job Rate Input Report");
				panel.getReportPanel().setToolTipText("This is Job Rate Input Report");
		           return new JobRateInputReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Wages Register")){

				panel.getReportPanel().setName("Wages Register");
				panel.getReportPanel().setToolTipText("This is Wages Register");
		           return new WagesRegisterReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Job Rate Comparison Report")){

				panel.getReportPanel().setName("Job Rate Comparison Report");
				panel.getReportPanel().setToolTipText("This is Job Rate Comparison Report");
		           return new JobRateComparisonReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Disallow Report")){

				panel.getReportPanel().setName("Disallow Report");
				panel.getReportPanel().setToolTipText("This is a Disallow Report");
		           return new DisallowReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Disallow Details")){

				panel.getReportPanel().setName("Disallow Details");
				panel.getReportPanel().setToolTipText("This is a Disallow Details Report");
		           return new DisallowDetailsReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Order Slip Detail")){

				panel.getReportPanel().setName("Order Slip Detail");
				panel.getReportPanel().setToolTipText("This is a Order Slip Detail");
		           return new OrderSlipDetailReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Job Wages Register")){

			  panel.getReportPanel().setName("Job Wages Register");
			  panel.getReportPanel().setToolTipText("This is a Job Wages Register");
			  return new JobWagesRegisterPanel(getInstance(), panel);
		  }
		  else if(reportTitle.equals("Unclear Stock Report")){

			  panel.getReportPanel().setName("Unclear Stock Report");
			  panel.getReportPanel().setToolTipText("This is a Unclear Stock Report");
			  return new UnclearStockReport(getInstance(), panel);
		  }
                  else if(reportTitle.equals("Transfer Slip Report")){

			  panel.getReportPanel().setName("Transfer Slip Report");
			  panel.getReportPanel().setToolTipText("This is a Transfer Slip Report");
			  return new TransferSlipReport(getInstance(), panel);
		  }
		  else if(reportTitle.trim().equals("Quality Checks List Report")){

			panel.getReportPanel().setName("Quality Checks List Report");
			panel.getReportPanel().setToolTipText("This is Quality Checks List Report");
	           return new QualityChecksListReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Batch Audit Report")){

			panel.getReportPanel().setName("Batch Audit Report");
			panel.getReportPanel().setToolTipText("This is Batch Auditt Report");
	           return new BatchAuditReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Consumption Detail Report")){

			panel.getReportPanel().setName("Consumption Detail Report");
			panel.getReportPanel().setToolTipText("This Composition Details Report");
	           return new ConsumptionDetailReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Print Job Card Details")){

			panel.getReportWindow().setTitle("Print Job Card Details");
	           return new PrintJobCardDetailReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Process Details Report")){

			panel.getReportPanel().setName("Process Details Report");
			panel.getReportPanel().setToolTipText("Process Details Report");
	           return new ProcessDetailsReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Lot Sold Report")){

			panel.getReportPanel().setName("Lot Sold Report");
			panel.getReportPanel().setToolTipText("This is a Lot Sold Report");
	           return new LotSoldReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Work Order Report")){

			panel.getReportPanel().setName("Work Order Report");
			panel.getReportPanel().setToolTipText("This is a Work Order Report");
	           return new WorkOrderReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Production Work In Progress")){

			panel.getReportPanel().setName("Production Work In Progress");
			panel.getReportPanel().setToolTipText("This is Production Work In Progress");
	           return new WorkInProgressReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Work Order Issue Report")){

			  panel.getReportWindow().setTitle("Work Order Issue Report");
			  return new WorkOrderIssueReport (getInstance(),panel);
		  }
          else if(reportTitle.trim().equals("Consolidate on Lot No")){
			  panel.getReportPanel().setName("Consolidate on Lot No");
		      panel.getReportPanel().setToolTipText("This is Consolidate On Lot No Report");
			  return new LotConsolidationReport(getInstance(),panel);
		  }
          else if(reportTitle.trim().equals("Consolidate on Lot No Report")){
			  panel.getReportPanel().setName("Consolidate on Lot No Report");
		      panel.getReportPanel().setToolTipText("This is Consolidate on Lot No Report");
			  return new LotConsolidationDetailReport(getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("getCostSheetReport")){

			  panel.getReportWindow().setTitle("Get Cost Sheet Report");
			  return new CostSheetReport(getInstance(),panel);
		  }

		  else if(reportTitle.equals("Item Type Style Remark Wise Consolidate Report")){

				panel.getReportPanel().setName("Item Type Style Remark Wise Consolidate Report");
				panel.getReportPanel().setToolTipText("This is Item Type Style Remark Wise Consolidate Report");
		           return new ItemTypeConsolidateReport (getInstance(),panel);
			  }

		  else if(reportTitle.equals("Item Type Style Remark date lot Wise Consolidate Report")){

				panel.getReportPanel().setName("Item Type Style Remark date lot Wise Consolidate Report");
				panel.getReportPanel().setToolTipText("This is Item Type Style Remark date lot Wise Consolidate Report");
		           // Several titles share the same report class and differ only in the panel name
		           // and tooltip.
		           return new ItemTypeConsolidateReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Expense Sheet Detail Report")){

				panel.getReportPanel().setName("Expense Sheet Detail Report");
				panel.getReportPanel().setToolTipText("This is Expense Sheet Detail Report");
		           return new ExpenseSheetDetailReport (getInstance(),panel);
			  }
                  else if(reportTitle.equals("Date Wise Lot Track")){

				panel.getReportPanel().setName("Date Wise Lot Track Report");
				panel.getReportPanel().setToolTipText("This is Date Wise Lot Track Report");
		        return new DateWiseLotTrackReport (getInstance(),panel);
			  }

		  else if(reportTitle.trim().equals("DWPW")|| (reportTitle.trim().equals("DWPWR")) ||(reportTitle.trim().equals("WAGES_SOA"))||(reportTitle.trim().equals("DBW"))||(reportTitle.trim().equals("DISALLOW_SOA"))||(reportTitle.trim().equals("DWPWSD"))){
			  panel.getReportWindow().setTitle("Print Job Card Details");
			  return new JobCardStatementReport(getInstance(), panel);
		  }  
		  else if(reportTitle.equals("Wages Register With Tax Detail")){

				panel.getReportPanel().setName("Wages Register With Tax Detail");
				panel.getReportPanel().setToolTipText("This is Wages Register With Tax Detail");
		           return new WagesRegisterReport (getInstance(),panel);
			  }

		  else if(reportTitle.equals("Item Type Wise Consolidate Report")){

				panel.getReportPanel().setName("Item Type Wise Consolidate Report");
				panel.getReportPanel().setToolTipText("This is Item Type Wise Consolidate Report");
		           return new ItemTypeConsolidateReport (getInstance(),panel);
			  }
                  else if(reportTitle.equals("In Out Report")){

				panel.getReportPanel().setName("In Out Report");
				panel.getReportPanel().setToolTipText("This is In Out Report");
		           return new InOutReport (getInstance(),panel);
			  }
		  else {

			return null;
		  }
	}
/**
 *  Opens the job dialog for an item of type "J".
 */
	public final void openJobWindow(String jobName)
	{

		JobItemMessage entry=getItemByName(jobName);

				if (entry != null ) {

					if(!entry.getItemType().trim().equals("J"))
						return;
					else {

					    FormDialog jbDialog=helper.getFormDialog(true);
						// The dialog is marked as showing an existing job item, not a new entry,
						// before it becomes visible.
						jbDialog.setJobItem(true, entry);
						jbDialog.setNewEntry(false);
						jbDialog.setLocation(ComponentUtil.getDialogLocation(jbDialog.getSize()));
						jbDialog.setVisible(true);

					}
				}

	}
/**
 *   Opens the input/output relation dialog for an item of type "J".
 */
	public final void editJobWindow(String jobName)
	{
		JobItemMessage entry=getItemByName(jobName);

				if(entry !=null){

					if(!entry.getItemType().trim().equals("J")) {

						return;
					}	else {

					IoRelationDialog ioForm=helper.getIoRelationDialog(true);
					// Any previous relations are cleared before the job item id is set, so the
					// dialog does not show another job's rows.
					ioForm.setRelations((Vector)null);	
					ioForm.setJobItemId(entry.getItemId());

					   ioForm.setLocation(ComponentUtil.getDialogLocation(ioForm.getSize()));

					ioForm.setVisible(true);

					}

				 }

	}
	/**
	 * Only a size of 325 counts as success and 324 as failure for the warehouse module and for
	 * issue slips; any other size in those branches does nothing. Outside those, every size other
	 * than 325 is passed to the batch register as a failure.
	 */
	private void handleDeletionResult(DeleteResponse msg) {

		String messageKey = null;

		// Module name must not be null. For "WH" the notice is shown on every client that receives
		// the response, not only the one that asked for the deletion.
		if(msg.getModuleName().equals("WH"))
		{
			if(msg.getSize()==325){
				Notifier.showInfo(ClientManager.getInstance().getMainFrame(),"Deletion Sucess");
				LedgerRefresher.refreshEntries(msg.getEntries(), msg.getFy_from_date());
				// Runs after the ledger entries have been refreshed, so the adjustments land on
				// the refreshed data for the same financial-year start.
				applyAdjustments(msg.getFy_from_date(), msg.getAdjustments());
			}
			else if(msg.getSize() == 324) {
				Notifier.showError(ClientManager.getInstance().getMainFrame(),"Deletion Failed");
			}

		}
		else {
			messageKey = msg.getMsg_key();

			// Issue-slip deletions refresh entries on every client, but only the client that asked
			// for the deletion shows the outcome.
			if(messageKey != null && messageKey.equals("DEL_ISSUE_SLIP_TRAN")){

				if(msg.getSize()==325){

                                    LedgerRefresher.refreshEntries(msg.getEntries(), msg.getFy_from_date());

                                    if(msg.isOriginalClient()){
                                        Notifier.showInfo(ClientManager.getInstance().getMainFrame(),"Deletion Success");
                                        return;
                                    }

				}    
				else if(msg.getSize() == 324) {
					if(msg.isOriginalClient()){

                                            // The fail message is appended straight after the
                                            // trailing space; when it is null the text stays
                                            // "Deletion Failed ".
                                            messageKey = "Deletion Failed ";
                                            if(msg.getFailMessage() != null){
                                                messageKey = messageKey.concat(msg.getFailMessage());
                                            }else{
                                                messageKey = messageKey.concat("");
                                            }
                                            Notifier.showWarning(ClientManager.getInstance().getMainFrame(), messageKey);
                                            return;
					}	
                                 }

			}else{

				// Looked up before the type check, so the batch register window is resolved even
				// when the response is ignored.
				BatchRegisterTopComponent tc = BatchRegisterTopComponent.findInstance();

				// Only messages typed "Response" are acted on; message type must not be null.
				if(msg.getMessageType().trim().equals("Response")){

                                      if(msg.getSize() == 325){
                                        // Adjustments are applied before entries and batches are
                                        // refreshed, the reverse of the warehouse branch. Keep
                                        // this order when changing either.
                                        applyAdjustments(msg.getFy_from_date(), msg.getAdjustments());      
					LedgerRefresher.refreshEntries(msg.getEntries(), msg.getFy_from_date());
                                        LedgerRefresher.refreshBatches(msg.getBatches(), msg.getFy_from_date());
                                      }	

					// The data refresh above reaches every client; only the client that asked for
					// the deletion updates the batch register view.
					if(msg.isOriginalClient()){

                                          if(msg.getSize()!=325){

                                            tc.deleteBatchFailed(msg.getSize(),msg.getFailMessage());
                                            return;

                                          }else {
						tc.deleteBatchSucess(msg);
					   }
					}
				}


			}
		}

	}
	/**
	 * Batch names are trimmed before lookup. A missing batch, or one with id 0, opens nothing.
	 */
	public final  void openBatchDetails(String batchname) { 

		if (batchname != null){
			BatchRecord batchRegister = getBatchByName(batchname.trim());
			if (batchRegister != null && batchRegister.getBatchId()!=0){

				BatchRegisterDialog batchRegisterDialog =  BatchRegisterDialog.getInstance();

				// The heading is cleared before the batch record is loaded in modification mode.
				batchRegisterDialog.setHeading("");
				batchRegisterDialog.setModificationInfo(true, batchRegister);
			}
		}
	}
	/**
	 * A null message does nothing. An open window gets the new data and is then activated; a
	 * closed one is opened first so the data is set on a live window.
	 */
	public static void openProcessMaster(ProcessMessage message,boolean operation) {

		Process_MasterTopComponent processMasterTopComponent=null;

		if(message!=null){

			processMasterTopComponent=Process_MasterTopComponent.findInstance();
			if(processMasterTopComponent.isOpened()){
				processMasterTopComponent.setModificationInfo(operation,message);

				processMasterTopComponent.requestActive();

			}else {
				processMasterTopComponent.open();
				processMasterTopComponent.setModificationInfo(operation,message);

				processMasterTopComponent.requestActive();

			}
		}
	}

	/**
	 * Builds the lot label. With no positive lot id, or no such lot, the given item text is
	 * returned unchanged. With batch prefixes on, the batch name is braced in front of the lot
	 * item name, for example "{ B1 } Shirt". If the batch is unknown, the given text is braced
	 * instead; if that text is empty, only the item name is returned.
	 */
	public final String formatLotLabel(long ltId, String item)
	{
		String lotNumber = item;
		LotMessage lot = null;
		BatchRecord batch = null;

		if(ltId > 0){

			lot = getLotById(ltId);

			if(lot != null) {

			   batch = getBatchByName(lot.getBatchName());

				// The prefix setting is read only after the lot has been found.
				if(ClientManager.getInstance().getLoginSettings().isBatchPrefixEnabled()) {

					if(batch != null) {

						lotNumber = "{ "+batch.getBatchName() + " } "+lot.getItemName();
					}else {

						if(lotNumber !=null && lotNumber.trim().length() > 0)
	                         lotNumber = "{ "+lotNumber + " } "+lot.getItemName();
	                        else
	                         lotNumber = lot.getItemName();
					   }
				}
				else {

					lotNumber = lot.getItemName();
				}
			}
		}

		return lotNumber;
	}


	/**
	 * With a positive master id, the job name is appended in square brackets, for example "{ B1 }
	 * Shirt [ Cutting ]". That job must exist for the id.
	 */
	public final String formatLotLabelWithJob(long ltId, long masterId, String item)
	{
		String batchName="";

			if(masterId > 0) {

		          JobMessage master=null;

			     batchName=formatLotLabel(ltId,item);

                        master=getEntryById(masterId);

				return batchName + " [ "+master.getJobName()+" ]";
			}

		return formatLotLabel(ltId,item);
	}


	/**
	 * Unlike the method above, this leaves out the batch prefix when a job is found, giving "Shirt
	 * [ Cutting ]". With no job it falls back to the plain lot label. With no lot it returns the
	 * item text unchanged.
	 */
	public final String formatLabelWithJobName(long ltId, long masterId, String item)
	{
		// Both lookups run before the ids are checked, so ids of zero or below are still looked
		// up.
		LotMessage lot = getLotById(ltId);
            JobMessage entry=getEntryById(masterId);
			if(ltId > 0 && lot != null) {

				if(masterId > 0 && entry!=null) 
					return lot.getItemName() + " [ "+entry.getJobName()+" ]";

				return formatLotLabel(ltId,item);
			} else {

				return item;
			}
	}

	public final DepartmentMessage getDepartmentById(long id) {

		return (DepartmentMessage)ClientManager.getInstance().getDepartmentsById().get(id);
	}
	public final DepartmentMessage getDepartmentByKey(long keys) {

		return (DepartmentMessage)ClientManager.getInstance().getDepartmentsByKey().get(keys);
	}
	public final DepartmentMessage getDepartmentByName(String name) {

		return (DepartmentMessage)ClientManager.getInstance().getDepartmentsByName().get(name);
	}
	public final EmployeeMessage getEmployeeById(long id) {

		return (EmployeeMessage)ClientManager.getInstance().getEmployeesById().get(id);
	}
	public final EmployeeMessage getEmployeeByName(String name) {

		return (EmployeeMessage)ClientManager.getInstance().getEmployeesByName().get(name);
	}
	public final GroupRecord getGroupById(long id) {

		return (GroupRecord)ClientManager.getInstance().getGroupsById().get(id);
	}
	public final GroupRecord getGroupByName(String name) {

		return (GroupRecord)ClientManager.getInstance().getGroupsByName().get(name);
	}
	public final CategoryRecord getCategoryById(long id) {

		return (CategoryRecord)ClientManager.getInstance().getCategoriesById().get(id);
	}
	public final CategoryRecord getCategoryByName(String name) {

		return (CategoryRecord)ClientManager.getInstance().getCategoriesByName().get(name);
	}
	public final LotMessage getLotByName(String name) {

		return (LotMessage)ClientManager.getInstance().getLotsByName().get(name);
	}
        public final ProductMessage getProductById(long id)
        {
            return (ProductMessage)ClientManager.getInstance().getProductsById().get(id);
        }
        public final ProductMessage getProductByName(String name)
        {
            return (ProductMessage)ClientManager.getInstance().getProductsByName().get(name);
        }

	/**
	 * "All", trimmed, maps to -1. Any other name must match a group, and must not be null.
	 */
	public final long getBtIdByName(String status) {

		if(status.trim().equals("All") ) {

			return -1;
		}

		GroupRecord cons = getGroupByName(status);
		return cons.getId();
	}

	/**
	 * "All", trimmed, maps to -1. Any other name must match a category, and must not be null.
	 */
	public final long getCsIdByName(String status) {

		if(status.trim().equals("All") ) {

			return -1;
		}


		CategoryRecord cons = getCategoryByName(status);
		return cons.getId();
	}

}
