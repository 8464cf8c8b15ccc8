package com.as.production;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ResponseListener;
import com.as.client.asui.common.TaskReportController;
import com.as.common.JobItem;
import com.as.common.messages.AvailableOrdersMessage;
import com.as.common.messages.IssueReportMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.LotInfoMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.ServerResponse;
import com.as.common.messages.UserMasterSetting;
import com.as.common.messages.WorkOrderMessage;
import com.as.interfaces.LabelTexts;
import com.as.productionprint.WorkOrderPrinter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperPrint;

// Routes incoming server responses to the matching screens and dialogs.
public final class MessageHub implements ResponseListener{
  
  private IssueSlipFrame helper;
  
  private BigDecimal amount;
 
  private Vector<ItemRecord> messageList=null;
  
  public String title = "";
  
  private Hashtable pending;
  private Hashtable cache;
 
  
 
	private Vector  entries;	
	private Hashtable<Long,MachineRecord>itemsById;
		
	private Map<Long,String>namesById;
	
	
  public Hashtable<Long, ItemRecord> messagesById=new Hashtable<Long, ItemRecord>();
  public Hashtable<String, ItemRecord> messagesByName=new Hashtable<String, ItemRecord>();
  
  private void handleChangeResponse(ServerResponse response)
  {
      if(response !=null)
      {
          if(response.getChangeType()!=null && response.getChangeType().equals("RQChange"))
          {
            // Response id 605 means success and 700 means failure for both RQChange and
            // JOBRTChange; other ids are ignored without any message.
            if (response.getResponse_id() == 605) 
            {
                // The open wages register is refreshed on every client, whether or not it sent the
                // change, so all views reflect the new data.
                AsuiReportPanelTopComponent ptc = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Job Wages Register");
                if (ptc != null && ptc.isOpened()) 
                {                    
                    ptc.getPanel().applyResponse(response);                    
                }
                if(response.isOriginalClient()){
                    Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Change Successful");
                }
                
            } 
            else if (response.getResponse_id() == 700) 
            {
                if (response.isOriginalClient()) 
                {                    
                    Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "Change Failed");
                                       
                }
            }
          }
          else if(response.getChangeType()!=null && response.getChangeType().equals("UPDATE_CHALLAN_NO"))
          {
            if (response.getResponse_id()==20) 
            {
                
                
                if(response.isOriginalClient()){
                    Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Challan no.  change Successful");
                }
            } 
            else if (response.getResponse_id() ==21) 
            {
                if (response.isOriginalClient()) 
                {                    
                    Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "Challan no. change Failed");
                                       
                }
            }
          }
          else if (response.getChangeType() != null && response.getChangeType().equals("JOBRTChange"))
          {
              if (response.getResponse_id() == 605) 
              {
                  // The changed items arrive untyped and are cast to JobItem; each item's record
                  // id must already be present in messagesById, or the lookup below yields null
                  // and the loop fails.
                  Vector<JobItem> vec= (Vector)response.getChangedItems();
              for(JobItem itm:vec)
                {
                    // Records are looked up by id, but both indexes are rewritten afterwards so
                    // that the by-id and by-name views keep pointing at the same updated record.
                    ItemRecord mach = messagesById.get(itm.getItemRecordId());

                    Vector vec1=mach.getJobItems();
                    for (int i=0;i<vec1.size();i++)
                    {
                        JobItem item= (JobItem)vec1.get(i);
                        // Every job entry with a matching job id takes the new rate and rate type
                        // from the response, so duplicates of one job are all updated together.
                        if (item.getJobId() == itm.getJobId()) 
                        {
                            item.setRate(response.getRate());
                            item.setRateType(response.getRateType());
                        }
                    }

                    messagesById.put(mach.getId(), mach);
                    // The name key is trimmed, so two records whose names differ only in
                    // surrounding spaces share one slot, and the later one replaces the earlier.
                    messagesByName.put(mach.getName().trim(), mach);
                }
                  // messageList is rebuilt from messagesByName on every successful rate change, so
                  // its order follows the hashtable's iteration order rather than any earlier
                  // order of the list.
                  if (messageList == null) 
                {
                            messageList = new Vector<ItemRecord>();

                        }
                        messageList.clear();
                        // Because the list is filled from the by-name index, records whose trimmed
                        // names collide appear only once here even if they are distinct in
                        // messagesById.
                        for (Map.Entry<String, ItemRecord> entry : messagesByName.entrySet()) 
                        {
                            messageList.add(entry.getValue());
                        }
                
			// State is updated for every client receiving the response, while the confirmation
			// dialog appears only on the client that made the request.
			if(response.isOriginalClient()){
				Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "Change Successful");
			}
            }
              else if (response.getResponse_id() == 700) 
            {
                if (response.isOriginalClient()) 
                {                    
                    Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "Change Failed");
                                                          
                }
            }
            
          }
      }
  }
  	private void handleJobRateResponse(JobRateMessage jmsg)
        {
               
               
                if(jmsg.getResponse_id()==709)
                {
                    
                            // A successful entry is appended to the shared job-rate list on every
                            // client, and only the requesting client resets its form and table.
                            this.getJobRates().add(jmsg);
                            if(jmsg.isOriginalClient())
                            {
                                Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "JobRate entered success");
                                JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                jbrt.Clear();
                                jbrt.EnableAddBtn(true);
                                jbrt.setTableInfo();
                            }
                   
                }
                else if(jmsg.getResponse_id()==710 )
                {
                    if(jmsg.isOriginalClient())
                            {JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "JobRate entered failed");
                                jbrt.EnableAddBtn(true);
                            }
                    
                }
                else if(jmsg.getResponse_id()==714)
                {
                     // Deletion removes only the first cached rate whose id matches; the break
                     // stops the scan because removing shifts later elements down one position.
                     if(this.getJobRates()!=null && this.getJobRates().size()>0)
                     {
                        for(int i=0;this.getJobRates().size()>i;i++)
                        {
                                JobRateMessage rt=(JobRateMessage)this.getJobRates().elementAt(i);
                                if(rt.getJobRateId()==jmsg.getJobRateId())
                                {
                                        this.getJobRates().removeElementAt(i);
                                        break;
                                }
                        }
                     }
                     if(jmsg.isOriginalClient())
                        {
                            JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                            Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "JobRate deleted successfully");
                                jbrt.setTableInfo();
                            jbrt.EnableDeleteBtn(true);
                        }
                     
                }
                else if(jmsg.getResponse_id()==713 )
                {
                    if(jmsg.isOriginalClient())
                            {JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "JobRate deletion failed");
                                jbrt.EnableDeleteBtn(true);
                            }
                    
                }
                else if(jmsg.getResponse_id()==712)
                {
                     if(jmsg.isOriginalClient())
                            {JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "JobRate modifed successfully");
                                jbrt.setTableInfo();
                                jbrt.EnableDeleteBtn(true);
                            }
                    
                }
                else if(jmsg.getResponse_id()==713 )
                {                    
                    if(jmsg.isOriginalClient())
                            {JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "JobRate modification failed");
                                jbrt.EnableDeleteBtn(true);
                            }
                    
                }
                else
                {
                    // Any unrecognised id is shown to the user with its numeric code, followed by
                    // the server's fail message when one is present.
                    String s = "Error code:" + jmsg.getResponse_id() + " \n";
		    s += jmsg.getFailMessage() != null ? jmsg.getFailMessage() : "";
		    Dialogs.showError(AppContext.getInstance().getMainFrame(), s);
                }
        }
	private void handleLotInfoResponse(LotInfoMessage response)
	{

                
	// The info type is trimmed before comparing, so padded codes from the server still match; a
	// null info type would fail at this point.
	if(response.getInfoType().trim().equals("LInfo"))
	{
		LotInfoController infoControl=LotInfoController.getInstance();
                infoControl.setRequest(response);
		infoControl.showScreen("LInfoD");
	}
        else if(response.getInfoType().trim().equals("LInfo_AUTO_QUALITY"))
        {
            AutoQualitySlipTopComponent aq= AutoQualitySlipTopComponent.findInstance();
            aq.setLotInfoDetail(response);
            
        }
         else if(response.getInfoType().trim().equals("LINFO_FOR_PRD_MANAGER"))
        {
            // The user setting is read from the cache and removed at once, so it is consumed by
            // this response and a later one of the same type finds nothing.
            UserMasterSetting usersetting=(UserMasterSetting)BatchSlipCache.getInstance().get("USER_MST_SETTING");
            BatchSlipCache.getInstance().remove("USER_MST_SETTING");
                    TaskReportController taskReportController = AppContext.getInstance().getReportFactory().getTaskReportController(true);
                    taskReportController.setVisible(true);                        
                    taskReportController.setUserSetting(usersetting);
                    taskReportController.setLotDetails(response.getLotDetails()); 
        }
	else if(response.getInfoType().trim().equals("LInfoD")|| response.getInfoType().trim().equals("LInfoIP"))
	{
		
                 // The report screen is opened only when lot details are present; a null or empty
                 // list produces an information dialog instead.
                 if(response.getLotDetails() != null && response.getLotDetails().size() > 0){
		AsuiReportPanelTopComponent ptc = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Lot Information Report");
                // If no lot report screen is registered, a new one is created and given its report
                // type before the response is applied.
                if (ptc == null) {
                    ptc = new AsuiReportPanelTopComponent();
                    ptc.setReportType("Lot Information Report");
                }

                ptc.setResponse(response);
                ptc.open();
                ptc.requestActive();
                ptc.setVisible(true);
            }
                 else
                 {
                     Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "There is no data to show");
                 }
	}
        		
	}	
		
            private void handleIssueReport(IssueReportMessage response) 
            {         
                   // A null response and an empty issue list produce different messages, the first
                   // naming the machine label text.
                   if(response != null){
                       if(response.getIssues() != null && response.getIssues().size() > 0){  
                       if( response.getReportType().trim().equals("MT"))
                       {
                            // The report screens are built later on the Swing event thread; report
                            // types other than MT and PT are quietly ignored.
                            SwingUtilities.invokeLater(new MtIssueReportRunner(this, response));                    
                       }
                       else if(response.getReportType().trim().equals("PT"))
                       {
                            SwingUtilities.invokeLater(new PtIssueReportRunner(this, response));                    
                       }
                    
                       }
                       else
                       Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "There is no data to show");
                   }
                   else                   
                           Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "No issue for this " + LabelTexts.getMachine()+" found");  
             }
  
  	private void handleIssueSlipResponse(AvailableOrdersMessage response)
	{
            // The first key is compared after trimming and the second without it, so a padded
            // Lot_Info_Multi key falls through to the else branch.
            if(response.getRequestKey()!=null && (response.getRequestKey().trim().equals("Lot_Info")||response.getRequestKey().equals("Lot_Info_Multi")))
            {
                    // Status 319 means orders were found and 320 means none were; only the
                    // requesting client sees the resulting screen or message.
                    if(response.getStatus()== 319L)
                    {
                            if(response.isOriginalClient())
                            {
                                    if(response.getRequestKey().equals("Lot_Info"))
                                    {
                                         BatchReportController batchControl=BatchReportController.getInstance();
                                         batchControl.setReportType("Lot_Info");
                                         batchControl.setResponse(response);
                                    }
                                    else if(response.getRequestKey().equals("Lot_Info_Multi"))
                                        {                                            
                                            // The multi-order handler is fetched from helper, so
                                            // helper must be set before a Lot_Info_Multi response
                                            // arrives.
                                            SaleOrderMultiHandler multiSaleOrder= helper.getSaleOrderMultiHandler(true);
                                            multiSaleOrder.setReportType("Lot_Info_Multi");
                                            multiSaleOrder.setResponse(response);
                                            multiSaleOrder.setVisible(true);
                                        }
                                        
                            }
                    }
                    else if(response.getStatus()== 320L)
                    {
                        if(response.isOriginalClient())
                        {
                            Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "No Sale Order found.");
                        }
                    }
            }
            else
            {
                // Each request key is routed to the screen that asked for it, and nothing happens
                // when that screen is closed.
                if(response.getStatus()== 319L && response.getRequestKey().trim().equals("WVoucher"))
		{
                    WorkOrdersTopComponent wrkTop=WorkOrdersTopComponent.findInstance();
                    if(wrkTop.isOpened())
                    {
                        wrkTop.setAvblOrdersDetails(response);
                    }
		}
                else  if(response.getStatus()== 319L && response.getRequestKey().trim().equals("ODS"))
		{
                    WorkOrdersTopComponent wrkTop=WorkOrdersTopComponent.findInstance();
                    if(wrkTop.isOpened())
                    {
                        wrkTop.setAvblOrdersDetails(response);
                    }
                    
		}
                else if(response.getStatus()== 319L && response.getRequestKey().trim().equals("OIS"))
		{
                    IssueSlipTopComponent issueSlip=IssueSlipTopComponent.findInstance();
                    if(issueSlip.isOpened())
                    {
                        issueSlip.setWorkOrders(response);
                    }
		}
                else if(response.getStatus()== 319L && (response.getRequestKey().trim().equals("OPIS") ||response.getRequestKey().trim().equals("OPISN")))
                {
                     IssueSlipTopComponent issueSlip=IssueSlipTopComponent.findInstance();
                    if(issueSlip.isOpened())
                    {
                        issueSlip.setWorkOrderProcess(response);
                    }
                    
                }
                else if(response.getStatus()== 319L && response.getRequestKey().trim().equals("ODIS"))
                {
                    IssueSlipTopComponent issueSlip=IssueSlipTopComponent.findInstance();
                    if(issueSlip.isOpened())
                    {
                        issueSlip.setWorkOrderDetail(response);
                    }                    
                }
                else  if(response.getRequestKey().trim().equals("FINISHED"))
                {                     
                    IssueSlipTopComponent issueSlip=IssueSlipTopComponent.findInstance();
                    if(issueSlip.isOpened())
                    {
                        issueSlip.setIssueSlipDetail(response);
                    }                    
                }
            }
			
	}	
                private void handleWorkOrderResponse(WorkOrderMessage lpresponse)
                {
                    // The message key is trimmed only for the null test; the equals checks use the
                    // untrimmed key, so padded keys fall through to the final branch.
                    if(lpresponse.getMsg_key().trim()!= null && lpresponse.getMsg_key().equals("SET_WORK_ORDER"))
                    {
                        PrdWorkOrderTopComponent workOrderTopComp= PrdWorkOrderTopComponent.findInstance();
                        // For work order entry, 447 means success and 448 means failure, and the
                        // screen is told only when it is open.
                        if(lpresponse.getResponse_id() == 447)
                        {                             
                            if(workOrderTopComp.isOpened())
                            {                               
                                 workOrderTopComp.workOrderEnteredSuccessfully();
                            }
                        }
                        else if(lpresponse.getResponse_id() == 448)
                        {
                            if(workOrderTopComp.isOpened())
                            {                            
                                  workOrderTopComp.workOrderEnteredFailed();
                            }
                            
                        } 
                    }
               else if(lpresponse.getMsg_key().trim()!= null && lpresponse.getMsg_key().equals("MULTIPLE_WORK_ORDER"))       
                    {
                        WorkOrderPrinter printer=new WorkOrderPrinter();
                        WorkOrderMessage workOrderRoot=lpresponse;
                        WorkOrderPrinter masterOrdersFromServer=printer;                        
                        JasperPrint print=null;
                       // Merge the pages of every work order print into the first one
                       for(int i=0;i<workOrderRoot.getWorkOrders().size();i++)
                       {
                           WorkOrderMessage workOrder=(WorkOrderMessage) workOrderRoot.getWorkOrders().elementAt(i);
                          JasperPrint printSub=masterOrdersFromServer.buildPrint(workOrder);
                          // The first non-null print becomes the base document, and the pages of
                          // each later print are appended to it in order, giving one combined
                          // preview.
                          if(print==null)
                          {
                              print=printSub;
                          }
                          else
                          {
                            // A null sub-print adds no pages; if every build returns null, the
                            // call below receives null.
                            if(printSub!=null){
                                for(JRPrintPage page:(List<JRPrintPage>)printSub.getPages()){
                                    print.addPage(page); 
                                }
                              
                            }
                          }
                       }
                       // showPrint is called once for all orders, even when the list is empty and
                       // print stays null.
                       masterOrdersFromServer.showPrint(print);
                    }
                    else if(lpresponse.getMsg_key().trim()!= null && lpresponse.getMsg_key().equals("MODIFY_WORK_ORDER_DT"))
                    {
                      if(lpresponse.getResponse_id() == 447)
                        {
                             if(lpresponse.isOriginalClient())
			    {
				Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "Date Modify Successfully");
			    }
                        }
                        else if(lpresponse.getResponse_id() == 448)
                        {
                                String str = "Date Modify failed \n";
			    // The failure text always starts with a fixed line, and the server's message is
			    // added after it when present.
			    str += lpresponse.getFailMessage() != null ? lpresponse.getFailMessage() : "";
			
			if(lpresponse.isOriginalClient())
			    {
				Dialogs.showFailure( AppContext.getInstance().getMainFrame(), str);
			    }
                        }
                        
                    }
                    else if(lpresponse.getMsg_key().trim()!= null && lpresponse.getMsg_key().equals("DUPLICATE_WORK_ORDER"))
                    {
                        if(lpresponse.getResponse_id() == 447)
                        {
                             if(lpresponse.isOriginalClient())
			    {
				 PrdWorkOrderTopComponent workTopComp= PrdWorkOrderTopComponent.findInstance();
                                  if(workTopComp.isOpened()){
                                     workTopComp.setResponse(lpresponse);
                                    }
                                    else
                                    {
                                         // A closed work order screen is opened before it receives
                                         // the duplicated order, and it is then activated in
                                         // either case.
                                         workTopComp.open();
                                         workTopComp.setResponse(lpresponse);
                                    }
                                 workTopComp.requestActive();
                            }
                        }
                        else if(lpresponse.getResponse_id() == 448)
                        {
                                String str = "Duplicate failed \n";
			    str += lpresponse.getFailMessage() != null ? lpresponse.getFailMessage() : "";
			
			    if(lpresponse.isOriginalClient())
			    {
				Dialogs.showFailure( AppContext.getInstance().getMainFrame(), str);
			    }
                        }
                        
                    }
                    else
                    {
                        
                        OrderSlipTopComponent orderSlip;
                         orderSlip= OrderSlipTopComponent.findInstance();
                        // Any other message key is treated as an order slip reply: 319 means
                        // success, and mode M selects the modified message instead of the entered
                        // one.
                        if(lpresponse.getResponse_id() == 319)
                        {                             
                            if(orderSlip.isOpened())
                            {
                                if(lpresponse.getMode()!=null && lpresponse.getMode().trim().equals("M"))
                                {
                                    orderSlip.orderModifiedSuccessfully();
                                }
                                else
                                {
                                    orderSlip.orderEnteredSuccessfully();
                                }
                            }
                        }
                        else if(lpresponse.getResponse_id() == 320)
                        {
                            if(orderSlip.isOpened())
                            {
                                orderSlip.orderEnteredFailed(lpresponse);
                            }
                            
                        } 
                        else if(lpresponse.getResponse_id() == 318)
			{
			    if(orderSlip.isOpened())
                            {
                                orderSlip.orderEnteredFailed(lpresponse);
                            }
                       
			}
                        // This test is a separate if rather than part of the else chain, so code
                        // 221 is checked after the others; its mode must be non-null when it is P.
                        if(lpresponse.getResponse_id() == 221)
			{
			    if(lpresponse.getMode().trim().equals("P"))
                            {
                                 orderSlip=OrderSlipTopComponent.findInstance();
                                 if(orderSlip.isOpened())
                                 orderSlip.setOrderAndIssueData(lpresponse.getOrderData(), lpresponse.getIssueData());
                            }
			}
                    }
                }
}
