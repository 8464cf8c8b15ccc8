/*
 * Drives one shared options dialog with four lookups for the production module's report requests.
 * configure stores a report code ("LInfoD", "BM", "WMR" or "BA_ALL"), then relabels and fills the
 * four lookups to match it. Choosing a department calls refreshDependentLists, which reloads the
 * lists that depend on it and sends a batch position request. submit checks all four lookups,
 * turns the chosen texts into ids and codes, sends one request through the message hub and closes
 * the dialog. The stored report code is the state these methods share, so configure has to run
 * before submit or refreshDependentLists.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.BatchReference;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.LotInfoRequest;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.ReportOptionsListener;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Handles report options for the production module
 **/

public final class ReportPanelController implements ReportOptionsListener{
 /**
  * Hub used to send every request and to look up processes, departments and worker groups by name
  * or id.
  */
 private MessageHub app;
 private ReportOptionsDialog window;
 /**
  * Stays null until configure runs; submit and refreshDependentLists call trim on it, so neither
  * may run before configure.
  */
 private String reportType;
 /**
  * Each isValid check in submit takes one lookup and its label; any failure ends submit early and
  * leaves the dialog open.
  */
 private FieldValidator validator=new FieldValidator();

 private static ReportPanelController instance =null;
 /**
  * Holds the lot, art and work-order vectors that build the "LInfoD" lists; submit makes its own
  * local request and does not use this field.
  */
 private LotInfoRequest request=new LotInfoRequest();

 public static ReportPanelController getInstance(){
  // The instance is created lazily on first use, and creating it also shows the report window.
  // clearInstance clears it, so the next call builds a new controller and a new window.
  if(instance==null) instance=new ReportPanelController(MessageHub.getInstance());
  return instance;
 }

 /**
  * Builds the dialog, wires its listeners, centres it on screen and shows it.
  */
 private ReportPanelController(MessageHub app){
  this.app=app;
  window=new ReportOptionsDialog(this);
  // the lot, worker and art lists follow the department chosen; the zero-balance box sets the quantity
  window.getFirstLookup().addSelectionListener(e -> refreshDependentLists());
  window.getZeroBalanceCheck().addActionListener(e -> updateZeroBalanceValue());

  window.setLocation(ComponentUtil.getCenteredLocation(window.getSize()));
  window.setVisible(true);
 }

 /**
  * resetFields runs first so that values left from a previous report do not carry over. The
  * branches differ in the department list, which lookups get "All" and which quantity controls
  * stay visible.
  */
 public final void configure(String reportType){
  this.reportType=reportType;
  window.resetFields();
  if(reportType.trim().equals("LInfoD")){
   // Appends to the header label's current text rather than replacing it.
   window.getHeaderLabel().setText(window.getHeaderLabel().getText()+"Lot Information>");
   window.getFirstLookup().setItems(getProcessNames(true));
   window.getSecondLookup().setItems(getLotNumbers(true));
   window.getThirdLookup().setItems(getArtNumbers(true));
   window.getFourthLookup().setItems(getWorkOrders(true));
   window.getFirstLabel().setText("Process");
   window.getSecondLabel().setText("Lot No");
   window.getThirdLabel().setText("Art No");
   window.getFourthLabel().setText("Work Order");
   window.getFirstLookup().setSelectedText("All");
   window.getSecondLookup().setSelectedText("All");
   window.getThirdLookup().setSelectedText("All");
   window.getFourthLookup().setSelectedText("All");
   window.setSize(window.getContentPanel().getSize());
   // "LInfoD" has no quantity filter, so both the quantity field and the zero-balance box are
   // hidden.
   window.getQuantityField().setVisible(false);
   window.getZeroBalanceCheck().setVisible(false);
   window.pack();
  }
  else if(reportType.trim().equals("BM")){
   window.setTitle("Batch Material Report");
   window.getZeroBalanceCheck().setText("Include Zero Balance");
   // The department list may include "All" here, whereas "BA_ALL" asks NodeFilter for the list
   // with false as its first argument.
   window.getFirstLookup().setItems( NodeFilter.getInstance().getDepartmentNames(true,false));
   window.getThirdLookup().setItems(getComparisonOperators());
   window.getFourthLookup().setItems(getStatusOptions());
   // "Both" is the starting status; submit maps these labels to status codes through
   // ReferenceLists.
   window.getFourthLookup().setSelectedText("Both");
   window.getFirstLookup().setSelectedText(NodeFilter.getInstance().getDefaultDepartment());

   window.getFirstLabel().setText("Department");
   window.getSecondLabel().setText("Lot No.");
   window.getThirdLabel().setText("Quantity");
   window.getFourthLabel().setText("Process");
   window.getThirdLookup().setSelectedText("Greater than");
   // The defaults "Greater than" and 0.000 match the unchecked state that updateZeroBalanceValue
   // also restores.
   window.getQuantityField().setText("0.000");
   // The lot lookup starts from an empty vector with "All" selected, until populateLotFilter gets
   // called with real lots.
   populateLotFilter(new Vector());
   window.setSize(window.getContentPanel().getSize());
   window.pack();
  } else if(reportType.trim().equals("WMR")){
   window.setTitle("Worker Material Report");
   window.getZeroBalanceCheck().setText("Include Zero Balance");
   window.getFirstLookup().setItems(NodeFilter.getInstance().getDepartmentNames(true,false));
   window.getThirdLookup().setItems(getComparisonOperators());
   window.getFourthLookup().setItems(getStatusOptions());
   window.getFourthLookup().setSelectedText("Both");
   window.getFirstLookup().setSelectedText(NodeFilter.getInstance().getDefaultDepartment());

   window.getFirstLabel().setText("Department");
   window.getSecondLabel().setText("Lot No.");
   window.getThirdLabel().setText("Quantity");
   window.getFourthLabel().setText("Process");
   window.getThirdLookup().setSelectedText("Greater than");
   window.getQuantityField().setText("0.000");
   populateLotFilter(new Vector());
   window.setSize(window.getContentPanel().getSize());
   window.pack();
  }else if(reportType.trim().equals("BA_ALL")){
   window.setTitle("Batch Audit Tool Report");
   window.getHeaderLabel().setText(window.getHeaderLabel().getText()+"Batch Audit>");
   window.getZeroBalanceCheck().setText("Include Zero Balance");
   window.getFirstLookup().setItems(NodeFilter.getInstance().getDepartmentNames(false,false));
   // Worker and lot lists hold only "All" until a department is chosen and refreshDependentLists
   // fills them.
   window.getSecondLookup().setItems("All");
   window.getThirdLookup().setItems(getProcessNames(true));
   window.getThirdLookup().setSelectedText("All");
   window.getFourthLookup().setItems("All");
   window.getFirstLabel().setText("Department");
   window.getSecondLabel().setText("Worker");
   window.getThirdLabel().setText("Process");
   window.getFourthLabel().setText("Lot No");
   // Only the quantity field is hidden; the zero-balance box stays visible and feeds the request's
   // include-zero-balance flag.
   window.getQuantityField().setVisible(false);
   window.setSize(window.getContentPanel().getSize());
   window.pack();
  }
 }

 /**
  * Each branch checks the four lookups in order, builds a request from their texts and the two
  * date pickers, sends it and closes the dialog. If the report code matches no branch, nothing is
  * sent.
  */
 public final void submit() {

   if(reportType.trim().equals("LInfoD")){
    if(!validator.isValid(window.getFirstLookup(),"Process")) return;
    if(!validator.isValid(window.getSecondLookup(),"Lot No")) return;
    if(!validator.isValid(window.getThirdLookup(),"Art No")) return;
    if(!validator.isValid(window.getFourthLookup(),"Work Order")) return;
    long wid=0;

    // "All" leaves the process id at 0; any other name is turned into the id of the hub's message
    // with that name.
    if(!window.getFirstLookup().getSelectedText().equals("All")){
     wid=app.getMessageByName(window.getFirstLookup().getSelectedText()).getId();
    }

    LotInfoRequest request=new LotInfoRequest();
    // The art text is sent as shown, so "All" reaches the request literally.
    request.setArtNo(window.getThirdLookup().getSelectedText());

    // A lot or work-order value other than "All" must be numeric, or Long.parseLong throws; "All"
    // becomes 0.
    if(!window.getFourthLookup().getSelectedText().equals("All"))request.setWorkOrder( Long.parseLong(window.getFourthLookup().getSelectedText()) );
    else request.setWorkOrder(0);
    if(!window.getSecondLookup().getSelectedText().equals("All"))request.setLotNo(Long.parseLong(window.getSecondLookup().getSelectedText()) );
    else request.setLotNo(0);

    request.setReportType(reportType);

    request.setFromDate(ComponentUtil.toDbDate(window.getFromDatePicker().getDate()));
    request.setToDate(ComponentUtil.toDbDate(window.getToDatePicker().getDate()));

    request.setProcessId(wid);
    request.setModuleName("PRD");
    app.sendMessage(request);
    window.closeWindow();
   }
   else if(reportType.trim().equals("BM")){
    if(!validator.isValid(window.getFirstLookup(),"Department Name")) return;
    if(!validator.isValid(window.getSecondLookup(),"Lot Number")) return;
    if(!validator.isValid(window.getThirdLookup(),"Quantity")) return;
    if(!validator.isValid(window.getFourthLookup(),"Process")) return;

    ReportRequest request= new ReportRequest();
    request.setDepartment(NodeFilter.getInstance().getDepartmentCode( window.getFirstLookup().getSelectedText() ));
    long lotId=0;
    // "All" maps to lot id 0; otherwise the id comes from the BatchReference behind the selected
    // item.
    if(window.getSecondLookup().getSelectedText().trim().equals("All")){
     lotId=0;
    }else{
     lotId=getSelectedId(window.getSecondLookup());
    }
    request.setLotId(lotId);
    // Operator labels map to filter codes: "Equals to" is 1, "Greater than" is 2, "Less than" is
    // 3. Any other text leaves the filter code unset.
    if(window.getThirdLookup().getSelectedText().equals("Greater than"))
     request.setFilterCode(2L);
    else if(window.getThirdLookup().getSelectedText().equals("Less than"))
     request.setFilterCode(3L);
    else if(window.getThirdLookup().getSelectedText().equals("Equals to"))
     request.setFilterCode(1L);

    request.setStatus( ReferenceLists.getInstance().getStatusCode(window.getFourthLookup().getSelectedText())  );
    // The quantity text is parsed with the app's quantity precision; with the box checked it reads
    // "-1.000".
    request.setQuantity(AppContext.getCurrent().getFormatter().parseQuantity(AppContext.getCurrent().getQuantityPrecision(),window.getQuantityField().getText()));

    request.setToDate( ComponentUtil.toDbDate(window.getToDatePicker().getDate()));
    request.setFromDate( ComponentUtil.toDbDate(window.getFromDatePicker().getDate()));
    request.setModuleName("PRD");
    request.setIncludeZeroBalance(window.getZeroBalanceCheck().isSelected());
    request.setReportType(reportType);
    app.sendMessage(request);
    window.closeWindow();
   }else if(reportType.trim().equals("WMR")){
    if(!validator.isValid(window.getFirstLookup(),"Department Name")) return;
    if(!validator.isValid(window.getSecondLookup(),"Lot Number")) return;
    if(!validator.isValid(window.getThirdLookup(),"Quantity")) return;
    if(!validator.isValid(window.getFourthLookup(),"Process")) return;

    ReportRequest request= new ReportRequest();
    request.setDepartment(NodeFilter.getInstance().getDepartmentCode( window.getFirstLookup().getSelectedText() ));
    long lotId=0;
    if(window.getSecondLookup().getSelectedText().trim().equals("All")){
     lotId=0;
    }else{
     lotId=getSelectedId(window.getSecondLookup());
    }
    request.setLotId(lotId);
    if(window.getThirdLookup().getSelectedText().equals("Greater than"))
     request.setFilterCode(2L);
    else if(window.getThirdLookup().getSelectedText().equals("Less than"))
     request.setFilterCode(3L);
    else if(window.getThirdLookup().getSelectedText().equals("Equals to"))
     request.setFilterCode(1L);

    request.setStatus( ReferenceLists.getInstance().getStatusCode(window.getFourthLookup().getSelectedText())  );
    request.setQuantity(AppContext.getCurrent().getFormatter().parseQuantity(AppContext.getCurrent().getQuantityPrecision(),window.getQuantityField().getText()));

    request.setToDate( ComponentUtil.toDbDate(window.getToDatePicker().getDate()));
    request.setFromDate( ComponentUtil.toDbDate(window.getFromDatePicker().getDate()));
    request.setModuleName("PRD");
    request.setIncludeZeroBalance(window.getZeroBalanceCheck().isSelected());
    request.setReportType(reportType);
    app.sendMessage(request);
    window.closeWindow();
   }
   else if(reportType.trim().equals("BA_ALL")){

    if(!validator.isValid(window.getFirstLookup(),"Department Name")) return;
    if(!validator.isValid(window.getSecondLookup(),"Worker Name")) return;
    if(!validator.isValid(window.getThirdLookup(),"Process")) return;
    if(!validator.isValid(window.getFourthLookup(),"Lot No.")) return;

    ReportRequest request= new ReportRequest();
    request.setDepartment(NodeFilter.getInstance().getDepartmentCode( window.getFirstLookup().getSelectedText() ));

    long lotId=0;
    // In this mode the lot id comes from the fourth lookup, because configure put the lot list
    // there.
    if(!window.getFourthLookup().getSelectedText().trim().equals("All")){
      lotId=getSelectedId(window.getFourthLookup());
    }
    request.setLotId(lotId);

    long empcode=0;
    if(!window.getSecondLookup().getSelectedText().trim().equals("All")){
      // The worker is found by display name in the employees map; its id is sent, or 0 for "All".
      AccountMessage employee=(AccountMessage)AppContext.getCurrent().getEmployees().get(window.getSecondLookup().getSelectedText());
      empcode= employee.getId();
    }
    request.setWorkerId(empcode);

    long oper=0;
    // Here the filter code carries the selected process id rather than a comparison code, with 0
    // meaning all processes.
    if(!window.getThirdLookup().getSelectedText().equals("All")){
     oper=app.getMessageByName(window.getThirdLookup().getSelectedText()).getId();
     request.setFilterCode(oper);
    }else request.setFilterCode(0);

    request.setToDate(ComponentUtil.toDbDate(window.getToDatePicker().getDate()));
    request.setFromDate(ComponentUtil.toDbDate(window.getFromDatePicker().getDate()));
    request.setModuleName("PRD");
    request.setIncludeZeroBalance(window.getZeroBalanceCheck().isSelected());
    // The request is sent with report type "BR_ALL", not with the stored "BA_ALL" code.
    request.setReportType("BR_ALL");
    app.sendMessage(request);
    window.closeWindow();
   }
 }

 /**
  * Only the static reference is dropped; the current window is not closed here.
  */
 public final void clearInstance(){
  instance=null;
 }

 /**
  * Runs on each department selection. "LInfoD" only rebuilds its lot list, "BM" and "BA_ALL" also
  * send a batch position request, and "WMR" does nothing here.
  */
 public final void refreshDependentLists(){
   if(reportType.trim().equals("LInfoD")){
    window.getSecondLookup().setItems(getLotNumbers(true));
   }
   else if(reportType.trim().equals("BM")){
    // The lot lookup is reset to an empty lot list before the request for department code with
    // order 0 is sent.
    window.getSecondLookup().reloadItems(true,ItemListFactory.getInstance().createLotList( null , true));
    sendReportRequest(0,NodeFilter.getInstance().getDepartmentCode(window.getFirstLookup().getSelectedText()) ,"BM");
   }
   if(reportType.trim().equals("BA_ALL")){
    window.getFourthLookup().reloadItems( true,ItemListFactory.getInstance().createLotList( null , true ));//lot nos

   if( ! window.getFirstLookup().getSelectedText().trim().equals("All") ){
      // The chosen department's id goes out as the order number and also picks the worker group
      // listed below.
      long orderNo=app.getDepartmentByName(window.getFirstLookup().getSelectedText()).getId();
      sendReportRequest( orderNo,NodeFilter.getInstance().getDepartmentCode(window.getFirstLookup().getSelectedText()),"BA_ALL" );
      // The worker text is cleared before the list is replaced, so no name from the previous
      // department remains.
      window.getSecondLookup().textField.setText("");
      window.getSecondLookup().setItems(ItemListFactory.getInstance().createWorkerList(app.getItemsByGroup(app.getDepartmentByName(window.getFirstLookup().getSelectedText()).getId()),false));
    }
  else{
    window.getSecondLookup().textField.setText("");
      // With "All" chosen, workers come from group 0 and the request uses order number 0.
      window.getSecondLookup().setItems(ItemListFactory.getInstance().createWorkerList(app.getItemsByGroup(0),false));
      sendReportRequest(0,NodeFilter.getInstance().getDepartmentCode(window.getFirstLookup().getSelectedText()) ,"BA_ALL");
    }
  }

}

 /**
  * The includeAll flag is not read; "All" is always appended to whatever list app.getNames
  * returns, or to a new list if that is null.
  */
 private ArrayList getProcessNames(boolean includeAll){
  ArrayList names=app.getNames();
  if( names== null ) names=new ArrayList();
  names.add("All");
  return names;
 }

 /**
  * Trimmed lot numbers from the request field are followed by a final "All"; with no lots the
  * result is just ["All"].
  */
 private ArrayList getLotNumbers(boolean includeAll){
  ArrayList items=new ArrayList();
    if( request.getLotNumbers()!=null && request.getLotNumbers().size()>0){
     for(int i=0;i<request.getLotNumbers().size();i++){
      items.add(request.getLotNumbers().elementAt(i).toString().trim());
     }
    }
  items.add("All");
  return items;
 }

 private ArrayList getArtNumbers(boolean includeAll){
  ArrayList items=new ArrayList();
    if( request.getArtNumbers()!=null && request.getArtNumbers().size()>0){
     for(int i=0;i<request.getArtNumbers().size();i++){
      // Null art entries are skipped here, unlike the lot and work-order lists.
      Object item=request.getArtNumbers().elementAt(i);
      if(item!=null){
       items.add(item.toString().trim());
      }
     }
    }
  items.add("All");
  return items;
 }

 private ArrayList getWorkOrders(boolean includeAll){
  ArrayList items=new ArrayList();
    if( request.getWorkOrders()!=null && request.getWorkOrders().size()>0){
     for(int i=0;i<request.getWorkOrders().size();i++){
      items.add(request.getWorkOrders().elementAt(i).toString().trim());
     }
    }
  items.add("All");
  return items;
 }

 /**
  * Both activation hooks do nothing; the dialog reacts only through the listeners registered in
  * the constructor.
  */
 public final void onActivate(){
 }			    @Override
  public final void onDeactivate(){
 }

 /**
  * Replaces the second lookup's items with lots built from the vector and reselects "All", so lot
  * id 0 is the default.
  */
 public final void populateLotFilter(Vector items){
  window.getSecondLookup().reloadItems(true,ItemListFactory.getInstance().createLotList(items,true));
  window.getSecondLookup().setSelectedText("All");
 }

 private static ArrayList getStatusOptions(){
  ArrayList items=new ArrayList();
  items.add("Active");
  items.add("In Active");
  items.add("Both");
  return items;
 }

 /**
  * The order and spelling must match the text comparisons in submit, which turn these labels into
  * filter codes 2, 3 and 1.
  */
 private static ArrayList getComparisonOperators(){
  ArrayList list=new ArrayList();
  list.add("Greater than");
  list.add("Less than");
  list.add("Equals to");
  return list;
 }

 /**
  * Sends a batch position message carrying an order number, department code and report type, all
  * tagged with module "PRD"; this method sends it and handles no reply.
  */
 private void sendReportRequest(long orderNo,String groupCode,String reportType){
  BatchPositionMessage request=new BatchPositionMessage();
  request.setOrderNo(orderNo);
  request.setDepartment(groupCode);
  request.setReportType(reportType);
  request.setModuleName("PRD");
  app.sendMessage(request);
 }

 /**
  * Returns 0 when nothing is selected or when the selected item is not a BatchReference. The
  * exception is printed and swallowed, and oid is still 0 because it is assigned only after getId
  * succeeds.
  */
 private static long getSelectedId(LookupField lookup){
  long oid=0;
  try{
   BatchReference selectedRef= ( BatchReference )  lookup.getSelectedItem() ;
   if(selectedRef==null) return oid;
   oid= selectedRef.getId();
  }catch(Exception e){
   e.printStackTrace();
  }
  return oid;
 }

 /**
  * Checked sets -1.000, which is below zero, so a "Greater than" comparison against it also takes
  * a quantity of 0. Unchecked restores the 0.000 default.
  */
 public final void updateZeroBalanceValue(){
  if(window.getZeroBalanceCheck().isSelected()){
   window.getQuantityField().setText("-1.000");
  }else{
   window.getQuantityField().setText("0.000");
  }
 }

 /**
  * Fills the fourth lookup, which is the lot lookup in "BA_ALL", from the given vector and selects
  * "All".
  */
 public final void populateArtFilter(Vector items){
  window.getFourthLookup().reloadItems(true,ItemListFactory.getInstance().createLotList(items,true));
  window.getFourthLookup().setSelectedText("All");
 }

}
