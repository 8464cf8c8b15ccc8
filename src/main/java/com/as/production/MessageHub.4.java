package com.as.production;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LotChecker;
import com.as.client.asui.common.ResponseListener;
import com.as.client.asui.common.SlipRouter;
import com.as.common.ItemJobRelation;
import com.as.common.ItemLine;
import com.as.common.ProcessJob;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.ItemDetailMessage;
import com.as.common.messages.ItemMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.LotMessage;
import com.as.common.messages.ProcessMessage;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.Labels;
import com.as.interfaces.cellRenderer.RendererInfo;
import com.as.productionprint.SlipPrinter;
import java.awt.Frame;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Hub that receives production action responses and routes each one to its handler.
 */
public final class MessageHub implements ResponseListener {

	private static MessageHub instance;
	private BigDecimal amount;
	private IssueSlipFrame helper;
	public String title = "";
	
	public Hashtable<Long, ProcessMessage> messagesById = new Hashtable<Long, ProcessMessage>();
	private ArrayList<String> cachedNames = null;
	public Hashtable<String, ProcessMessage> messagesByName = new Hashtable<String, ProcessMessage>();
	
	private Vector<ProcessMessage> MessageList = null;
	

	private Vector entries;

	private Hashtable<Long, ItemDetailMessage> itemsById;

	public Hashtable<Long, RendererInfo> renderersById;

	private Map<Long, String> namesById;

	// Shows the outcome of a production action response and updates the cached data it affects
	private void dispatchResponse(LotActionMessage responseMsg) {
		
		// Every action comparison trims the action, and a null action matches no named branch
		// here.
		if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("AUTO_FILL_QUALITY_SLIP")) {
			
			// Only response_id 168 counts as success. Every other id is treated as failure, and
			// the screen's check button is re-enabled.
			if(responseMsg.getResponse_id()==168) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Auto Quality Slip Entered Successfully");
					AutoQualitySlipTopComponent top=AutoQualitySlipTopComponent.findInstance();
					top.loadResponse(responseMsg);
					top.clear();
					top.requestActive();
				}
			}else{
				if(responseMsg.isOriginalClient()) {
					
					String message="Auto Quality Slip Enter Failed\n";
					message =message +(responseMsg.getFailMessage() !=null ?responseMsg.getFailMessage():"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(),message);
					AutoQualitySlipTopComponent top=AutoQualitySlipTopComponent.findInstance();
					top.setCheckedButton(true);
					top.requestActive();
				}
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("MODIFY_SET_QTY")) {
			// Dialogs in most branches appear only on the client that sent the request; other
			// clients only get cache updates where a branch makes them.
			if(responseMsg.isOriginalClient()) {
				// Any id other than 20 is reported as a failure.
				if(responseMsg.getResponse_id()==20) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Set Qty Modify Successfully");
				}else {
					String message="Set Qty Modify Failed";
					message=message+ (responseMsg.getFailMessage()!=null?"\n"+responseMsg.getFailMessage() :"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(), message);
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("ALLOCATE_LOTS_TO_USER")) {
			if(responseMsg.isOriginalClient()) {
				// Only 553 and 554 produce a dialog; other ids are ignored.
				if(responseMsg.getResponse_id()==553) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Lot attached Successfully");
					
					AppContext.getInstance().getLotTags().get(responseMsg.getLotId());
				}else if(responseMsg.getResponse_id()==554) {
					String message="Failed to attach lot ";
					message=message+ (responseMsg.getFailMessage()!=null?"\n"+responseMsg.getFailMessage() :"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(), message);
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("IMPLEMENT_JOB_RATE")) {
			if(responseMsg.isOriginalClient()) {
				if(responseMsg.getResponse_id()==709) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Job  Rate Modify Successfully");
				}else {
					String message="Modify Failed";
					message=message+ (responseMsg.getFailMessage()!=null?"\n"+responseMsg.getFailMessage() :"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(), message);
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("AUTO_FILL_RETURN_SLIP")) {
			
			// As with the quality slip, every id other than 168 is treated as failure.
			if(responseMsg.getResponse_id()==168) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Auto Return Slip Entered Successfully");
					AutoReturnSlipTopComponent top=AutoReturnSlipTopComponent.findInstance();
					top.loadResponse(responseMsg);
					top.clear();
					top.requestActive();
				}
			}else{
				if(responseMsg.isOriginalClient()) {
					String message="Auto Return Slip Enter Failed";
					message=message+ (responseMsg.getFailMessage()!=null?"\n"+responseMsg.getFailMessage() :"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(),message);
					AutoReturnSlipTopComponent top=AutoReturnSlipTopComponent.findInstance();
					top.setCheckedButton(true);
					top.requestActive();
				}
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("DELETE_JOB_RATE")) {
			if(responseMsg.getResponse_id()==714) {
				// The cached rates are pruned, and the screen refreshed, only when the cache is
				// non-empty. With an empty cache, the originating client gets no dialog at all.
				if(getJobRates()!=null && getJobRates().size()>0) {
					
					// Rates are removed through the iterator so the cached job rate collection is
					// not changed behind an active iteration.
					Iterator iterator=getJobRates().iterator();
					
					while(iterator.hasNext()) {
						JobRateMessage hbone=(JobRateMessage) iterator.next();
						for (int i=0;i<responseMsg.getItems().size();i++) {
							JobRateMessage hbtwo=(JobRateMessage) responseMsg.getItems().elementAt(i);
							// Job rate ids are compared with ==, so the removal relies on the ids
							// being primitive values.
							if(hbone.getJobRateId()==hbtwo.getJobRateId()) {
								iterator.remove();
							}
						}
						
					}
					if(responseMsg.isOriginalClient()) {
						
						JobRate_MasterTopComponent jobrate=((JobRate_MasterTopComponent)JobRate_MasterTopComponent.findInstance()); 
						Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "JobRate deleted successfully");
						
						jobrate.setTableInfo();
						jobrate.EnableDeleteBtn(true);
					}
					
				}
			}else if(responseMsg.getResponse_id()==715){
				if(responseMsg.isOriginalClient()) {
					Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Job Rate Deletion Failed");
				}	
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("LOT_PICTURE")) {
			
			
			
			if(responseMsg.getResponse_id()==20) {
				
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Picture Attached Successfully");
				}
			}else if(responseMsg.getResponse_id()==21) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Picture Attach  failed");
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("ACCOUNT_PICTURE")) {
			
			if(responseMsg.getResponse_id()==20) {
				
				if(responseMsg.isOriginalClient()) {
					// The items are copied into a new Vector. The first element is taken as the
					// account id whose name is reset to the old name.
					Vector items= new Vector(responseMsg.getItems());
					int j=0;
					AccountMessage accmessage=MessageHub.getInstance().getAccountById(((Long)items.elementAt(j)).longValue());
					accmessage.setName(responseMsg.getOldName());
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Picture Attached Successfully");
				}
			}else if(responseMsg.getResponse_id()==21) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Picture Attach  failed");
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("DELETE_SINGLE_LOT")) {
			
			if(responseMsg.getResponse_id()==1046) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Lot Deletion Successfully");
				}
			}else if(responseMsg.getResponse_id()==1047) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Lot Deletion failed");
				}
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("DELETE_WORK_ORDER")) {
			
			if(responseMsg.getResponse_id()==538) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Work Order Deletion Successfully");
				}
			}else if(responseMsg.getResponse_id()==539) {
				if(responseMsg.isOriginalClient()) {
					String message="Work Order Deletion failed \n";
					message=message+(responseMsg.getFailMessage()!=null ? responseMsg.getFailMessage():"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(),message);
				}
			}
			
		}else if(responseMsg.getAction()!=null&&(responseMsg.getAction().trim().equals("LOT_TRACK")
				||responseMsg.getAction().trim().equals("REMOVE_LOT_TRACK"))) {
			if(responseMsg.getResponse_id()==408) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Tracking Updated Successfully");
				}
			}else if(responseMsg.getResponse_id()==409) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Tracking Updation Failed");
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("LOT_TAG")){
			
			if(responseMsg.getResponse_id()==919) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Tag Attached Successfully");
				}
			}else if(responseMsg.getResponse_id()==920) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Tag Attach  failed");
				}
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_ART_NO")){
			
			if(responseMsg.getResponse_id()==919) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Art No. has changed Successfully.");
				}
			}else if(responseMsg.getResponse_id()==920) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Art No. has not changed.");
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_LOT_NAME")){
			
			if(responseMsg.getResponse_id()==919) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Lot Name has changed Successfully.");
				}
			}else if(responseMsg.getResponse_id()==920) {
				if(responseMsg.isOriginalClient()) {
					Frame frame=AppContext.getInstance().getMainFrame();
					// getInstance is called before the static joinMessage, as in the worker branch
					// below.
					ComponentUtil.getInstance();
					Dialogs.showError(frame,ComponentUtil.joinMessage("Lot Name has not changed.\n",responseMsg.getFailMessage()));
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_WORKER_NAME")){
			
			if(responseMsg.getResponse_id()==919) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Worker changed Successfully");
				}
			}else if(responseMsg.getResponse_id()==920) {
				if(responseMsg.isOriginalClient()) {
					Frame frame=AppContext.getInstance().getMainFrame();
					ComponentUtil.getInstance();
					Dialogs.showError(frame,ComponentUtil.joinMessage("Worker changed Failed.",responseMsg.getFailMessage()));
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CLEAR_SALE_ORDER")){
			
			if(responseMsg.getResponse_id()==408) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Sale Order Clear successfully");
				}
			}else if(responseMsg.getResponse_id()==409) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Sale Order Clear failed");
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("changeGrossWt")){
			// Any id other than 20 is reported as a gross weight failure.
			if(responseMsg.getResponse_id()==20) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Gross Wt. Update successfully");
				}
			}else {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Gross Wt. Update failed");
				}	
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("LOT_SALE_ORDER")){
			
			if(responseMsg.getResponse_id()==408) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Sale Order Specified Successfully");
				}
			}else if(responseMsg.getResponse_id()==409) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Sale Order Specified failed");
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("LOT_SALE_ORDER_MULTI")){
			// The multi sale order handler is requested with true and does all handling for this
			// action itself.
			SaleOrderMultiHandler handler=helper.getSaleOrderMulti(true);
			handler.handle(responseMsg);
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("PROCESS_CLEAR")) {
			
			if(responseMsg.getResponse_id()==20) {
				// The flag is compared after trimming for the dialog, but the cache update below
				// compares it untrimmed. Only exactly "Y" or "N" changes the cached active flag.
				if(responseMsg.getFlag()!=null && !responseMsg.getFlag().trim().equals("") && responseMsg.getFlag().trim().equals("Y")) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showInfo(AppContext.getInstance().getMainFrame(),"Process Set To Active. ");	
					}
				}else if(responseMsg.getFlag()!=null && !responseMsg.getFlag().trim().equals("") && responseMsg.getFlag().trim().equals("N")) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showInfo(AppContext.getInstance().getMainFrame(),"Process Set To Inactive");	
					}
						
				}
				
				// Each item is a process id, cast to Long, and its cached ProcessMessage gets the
				// new active flag.
				for(int i=0;i<responseMsg.getItems().size();i++) {
					Long lotid=(Long)responseMsg.getItems().elementAt(i);
					if(responseMsg.getFlag().equals("Y")) {
						ProcessMessage message=getMessageById(lotid.longValue());
						message.setActiveFlag("Y");
					}else if(responseMsg.getFlag().equals("N")) {
						ProcessMessage message=getMessageById(lotid.longValue());
						message.setActiveFlag("N");
					}
				}
				
				// The cached name list is cleared so it is rebuilt with the changed active flags.
				cachedNames = null;
				
				// The explorer is notified after the cache is updated, so it sees the new flags.
				ProductionExplorer.getInstance().onResponse(responseMsg);
				
				
			}else if(responseMsg.getResponse_id()==21) {
				
				if(responseMsg.getFlag()!=null && !responseMsg.getFlag().trim().equals("") && responseMsg.getFlag().trim().equals("Y")) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showError(AppContext.getInstance().getMainFrame(),"Process Set To Active Failed. ");	
					}
				}else if(responseMsg.getFlag()!=null && !responseMsg.getFlag().trim().equals("") && responseMsg.getFlag().trim().equals("N")) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showError(AppContext.getInstance().getMainFrame(),"Process Set To Inactive Failed. ");	
					}
				}
				
			}
		}else if(responseMsg.getAction()!=null && (responseMsg.getAction().trim().equals("CLEAR_FOR_SALE")
													|| responseMsg.getAction().trim().equals("CLEAR_FOR_SALE_DISTRIBUTED")
													|| responseMsg.getAction().trim().equals("CLEAR_FOR_SALE_WITHOUT_RATE")
				)) {
		
			if(responseMsg.getResponse_id()==20) {

				if(responseMsg.isModifyRequest()) {
					if(responseMsg.isOriginalClient()) {
						// A confirm result of 0 means the user chose to continue. Any other result
						// ends handling here, and the method returns.
						int ret=Dialogs.showConfirm(AppContext.getInstance().getMainFrame(), ("Stock Set For Sale Successfuly.\n Continue Issueing Stock To Sale."), "Message");
					
						if(ret!=0)
							return;
						
						// An open report component is reused; otherwise a new one is created and
						// given the report type.
						AsuiReportPanelTopComponent component=(AsuiReportPanelTopComponent)AppContext.getInstance().getTopComponent("Unclear Stock Report");
						if(component==null){
							component=new AsuiReportPanelTopComponent();
							component.setReportType("Unclear Stock Report");
						}
						component.setResponse(responseMsg);
					}
				}else {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showInfo(AppContext.getInstance().getMainFrame(), ("Sale Tag Cleared Successfuly. "));
					}
				}
			}else if(responseMsg.getResponse_id()==21) {
				if(responseMsg.isModifyRequest()) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showWarning(AppContext.getInstance().getMainFrame(), ("Stock Set For Sale Failed. "));	
					}
				}else {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showWarning(AppContext.getInstance().getMainFrame(), ("Sale Tag Cleared Failed. "));
					}
				}
			}

		
		}else if(responseMsg.getResponse_id()==20) {

			if(responseMsg.isOriginalClient()) {
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), " Update Successful!! ");
			}
			return;
		}else if(responseMsg.getResponse_id()==791) {

			if(responseMsg.isOriginalClient()) {
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Job Rate Changed Successfuly.  ");
			}
			return;
		}	else if(responseMsg.getResponse_id()==794) {

			if(responseMsg.isOriginalClient()) {
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Quantity Changed Successfuly.  ");
			}
			return;
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_JOB_HRS")){
			
			
			ProcessMessage message = null;
			
			// message keeps the process of the last job in the response. That is the one passed to
			// setModificationInfo below.
			for(ProcessJob itemn:(Vector<ProcessJob>)(Vector)responseMsg.getItems()) {
				 
				 message=getMessageById(itemn.getProcessId());
				 
				 // A job matches only when both jobId and seqNo are equal, so the same job at
				 // another sequence position is left untouched.
				 for(int l=0;l<message.getJobs().size();l++) {
					 ProcessJob item=(ProcessJob)message.getJobs().elementAt(l);
					 if(item.getJobId()==itemn.getJobId()&&item.getSeqNo()==itemn.getSeqNo()) {
						 // The same new value is applied to every matched job in the response.
						 item.setJobHrs(responseMsg.getNewValue());
					 }
				 }
				
			}
			
			if(responseMsg.isOriginalClient()){
				Process_MasterTopComponent top=(Process_MasterTopComponent)Process_MasterTopComponent.findInstance();
				if(top.isOpened())
					top.setModificationInfo(true,message);
					
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Change Job Hrs Successfully.");
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_EXC_PRINTING")){
			
			
			for(ProcessJob itemn:(Vector<ProcessJob>)(Vector)responseMsg.getItems()) {
				 
				 ProcessMessage message=getMessageById(itemn.getProcessId());
				 
				 for(int l=0;l<message.getJobs().size();l++) {
					 ProcessJob item=(ProcessJob)message.getJobs().elementAt(l);
					 if(item.getJobId()==itemn.getJobId()&&item.getSeqNo()==itemn.getSeqNo()) {
						 // The flag is stored as the string "true" or "false" in the job's extra
						 // map. An excludeFlag of 1 gives "true"; any other value gives "false".
						 item.getExtra().put("EXC_PRINTING", (responseMsg.getExcludeFlag()==1)?"true":"false");
					 }
				 }
				
			}
			
			if(responseMsg.isOriginalClient()){
				String word=(responseMsg.getExcludeFlag()==1)?"Exclude":"Include"; 
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Change "+word+" Printing Successfully.");
			}
			return;
		}else if(responseMsg.getAction()!=null && responseMsg.getAction().trim().equals("CHANGE_EXTA_LINES")){
			
			
			 // Only the first item is used. Any further jobs in the response are not updated.
			 ProcessJob itemn=(ProcessJob)responseMsg.getItems().elementAt(0);
			 ProcessMessage message=getMessageById(itemn.getProcessId());
			 for(int l=0;l<message.getJobs().size();l++) {
				 ProcessJob item=(ProcessJob)message.getJobs().elementAt(l);
				 if(item.getJobId()==itemn.getJobId()&&item.getSeqNo()==itemn.getSeqNo()) {
					 item.setExtraLines(responseMsg.getNewValue());
				 }
			 }
			
			
			if(responseMsg.isOriginalClient()){
				Process_MasterTopComponent top=(Process_MasterTopComponent)Process_MasterTopComponent.findInstance();
				if(top.isOpened())
					top.setModificationInfo(true,message);
				
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Extra Lines Change Successfully.");
			}
			
		}
		
		// This chain is separate from the one above, so it also runs after any earlier branch that
		// did not return. The response_id 20, 791 and 794 branches, CHANGE_EXC_PRINTING and a
		// declined CLEAR_FOR_SALE prompt return early and never reach it.
		if(responseMsg.getAction()!=null && responseMsg.getAction().trim().equals("OUT_ITEM")){
			
			 // As with extra lines, only the first job in the response gets the new out item.
			 ProcessJob itemn=(ProcessJob)responseMsg.getItems().elementAt(0);
			 ProcessMessage message=getMessageById(itemn.getProcessId());
			 for(int l=0;l<message.getJobs().size();l++) {
				 ProcessJob item=(ProcessJob)message.getJobs().elementAt(l);
				 if(item.getJobId()==itemn.getJobId()&&item.getSeqNo()==itemn.getSeqNo()) {
					 item.setOutItem(responseMsg.getOutItem());
				 }
			 }
			if(responseMsg.isOriginalClient()) {
				Process_MasterTopComponent top=(Process_MasterTopComponent)Process_MasterTopComponent.findInstance();
				if(top.isOpened())
					top.setModificationInfo(true,message);
				
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Out "+Labels.getItemLabel()+" Change.");	
			}
			
		
		
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("MULTI_ISSUE_SLIP_CONS")&&responseMsg.getMsg_key()!=null&&responseMsg.getMsg_key().equals("MULTI_RECEIPT_SLIP_A5") ) {
			// The printer reads the print key, so it is copied from msg_key before printing.
			responseMsg.setPrintKey(responseMsg.getMsg_key());
			SlipPrinter p=new SlipPrinter();
			p.setSlipType(responseMsg.getAction());
			p.printA5(responseMsg);
		}else if( ArrayUtils.isOneOf(responseMsg.getAction(), new String[] {"MULTI_ISSUE_SLIP","MULTI_ISSUE_SLIP_CONS", "MULTI_ISSUE_SLIP_TEST"} )) {
			
			SlipPrinter p=new SlipPrinter();
			p.setSlipType(responseMsg.getAction());
			p.print(responseMsg);
		
			
		}else if((responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("MULTI_RECEIPT_SLIP_A5")) || (responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("MULTI_ISSUE_SLIP_A5"))) {
			
			SlipPrinter p=new SlipPrinter();
			p.setSlipType(responseMsg.getAction());
			p.printA5(responseMsg);
		
			
		} else if(responseMsg.getAction()!=null && responseMsg.getAction().trim().equals("PRD_EWAY_BILL")){
			if(responseMsg.getItems()!=null){
				
				// Only the first lot in the response is checked and routed. It is routed only if
				// it is non-null and the lot checker allows it.
				LotMessage lot=(LotMessage) responseMsg.getItems().elementAt(0);
				if(lot!=null){
					if(LotChecker.forContext(AppContext.getInstance()).isAllowed(lot, 0)){	
						SlipRouter router=SlipRouter.getInstance();
						router.route(lot, "PRD_EWAY_BILL");
					}
				}
				
			}
		}else if(responseMsg.getAction()!=null && responseMsg.getAction().trim().equals("UPDATE_ITEM_JOB_INPUT_REL")){
			if(responseMsg.getResponse_id()==155){
				if(responseMsg.getItems()!=null){
					Vector relations = responseMsg.getItems();
					
					// Each relation in the response is added to every cached item line with the
					// same item id.
					for(int i = 0 ;i< relations.size();i++){
						
						ItemJobRelation ttlItemJobRel = (ItemJobRelation)relations.get(i);
						
						MessageHub  jobInHub = this;
						
						com.as.lib.collections.DualKeyMap<Long, String, ItemMessage> bl = jobInHub.getKeyedValues();
						
						for(ItemMessage msg:bl.values()){
							
							if(msg.getLines()!=null){
								for(int j = 0; j< msg.getLines().size(); j++){
									
									ItemLine ln = (ItemLine)msg.getLines().get(j);
									
									if(ln.getItemId() == ttlItemJobRel.getItemId()){
										// A new relation object is built for each matching line,
										// so lines never share one instance.
										ItemJobRelation relation = new ItemJobRelation();
										
										relation.setJobId(ttlItemJobRel.getJobId());
										relation.setInputId(ttlItemJobRel.getInputId());
										relation.setInputQty(ttlItemJobRel.getInputQty());
										relation.setRate(ttlItemJobRel.getRate());
										relation.setUnit(ttlItemJobRel.getUnit());
										relation.setRemark(ttlItemJobRel.getRemark());
										
										ln.getRelations().add(relation);
									}
								}
							}
						}
						
					}
					
					// The dialogs in this action use a null parent, not the main frame. They are
					// shown to every client, not only the originating one.
					Dialogs.showInfo(null,Labels.getItemLabel()+ " Relation Added Successfully");
					
				}
				
			}else if(responseMsg.getResponse_id()==260){
				Dialogs.showWarning(null, Labels.getItemLabel()+" Relation Addition Failed");
			}
		}
	
	}

}
