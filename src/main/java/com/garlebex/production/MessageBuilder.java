/*
 * Builds report and wage-voucher request messages from one shared options dialog, sends them
 * through the message hub, and turns the replies into choices in that dialog. configureFor must
 * run first: it stores the report type and lays out the dialog for it. refreshOptions reloads the
 * dependent lists when the department changes, and submit checks the fields and sends the message
 * for that type, then closes the dialog. onMessage receives lot lists and wages-register replies
 * and keeps them in lastResult, orders and pendingMessage, which submit and refreshOptions read
 * later. For wage generation, the selected rows are grouped into one voucher per account, with
 * credit lines balanced by a single debit line.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.InitializationCode;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.BatchItem;
import com.as.common.BatchRecord;
import com.as.common.BatchReference;
import com.as.common.LotRecord;
import com.as.common.Message;
import com.as.common.SaleOrderItem;
import com.as.common.VoucherLine;
import com.as.common.messages.AlterEntryMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.DateQueryMessage;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobFilterMessage;
import com.as.common.messages.LotsResultMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.WorkOrderMessage;
import com.as.interfaces.MessageHandler;
import com.as.interfaces.ReportDialogHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * A lazily created singleton: getInstance builds it on the first call, and clearInstance drops the
 * reference so the next call builds a new one with a new dialog.
 */
public final class MessageBuilder implements MessageHandler, ReportDialogHandler {
	private final MessageHub app;
    static MessageBuilder instance = null;
    /**
     * Department id used by the CS report. configureFor resets it to 0, refreshOptions sets it
     * from the department lookup, and submit sends it as the target id when a department other
     * than "All" is chosen.
     */
    private long storeId = 0;
    
    private final com.as.client.asui.commonUI.ReportOptionsDialog reportDialog;
    /**
     * Lot references from the latest AlterEntryMessage reply that is not JWR or PV. submit
     * searches them for the Lot_Info type to turn the chosen label back into a lot id.
     */
    private Vector<BatchReference> orders;
    /**
     * Latest LotsResultMessage. refreshOptions searches its items for the chosen order, and submit
     * takes its from date for Lot_Info.
     */
    private LotsResultMessage lastResult;
    /**
     * Rows given through setSelectedRows and read as BatchItem by the WorkOrder_Delete and
     * GEN_WAGES paths of configureFor and submit.
     */
    private Vector selectedRows;
    /**
     * Set only by configureFor. submit and refreshOptions call trim on it without a null check, so
     * configureFor must run before either of them.
     */
    private String reportType;
    /**
     * Earliest date accepted for a GEN_WAGES voucher, given through setFromDate.
     */
    private Date fromDate;
    /**
     * Supplies the period and status of the generated wage vouchers. It is filled by onMessage
     * from a JWR or PV reply, or by setRequest.
     */
    private AlterEntryMessage pendingMessage;
    private final NumberFormatter helper;
  
    /**
     * Creates the instance on first use, bound to the MessageHub singleton.
     */
    public static MessageBuilder getInstance(){
        if (instance == null)
            instance = new MessageBuilder(MessageHub.getInstance());
        return instance;
    }

    /**
     * Builds the dialog with this builder as its handler and wires the department field to
     * refreshOptions. It centers the dialog on screen and shows it at once, so the dialog is
     * already visible when configureFor fills it. The window listener passes this builder to a
     * WindowCloseForwarder.
     */
    private MessageBuilder(MessageHub app) {
        new FieldValidator();
        this.app=app;
        reportDialog =new com.as.client.asui.commonUI.ReportOptionsDialog(this);
        // the worker or lot list follows the department chosen
        reportDialog.getDepartment().addSelectionListener(e -> refreshOptions());
        this.helper = AppContext.getInstance().getNumberFormatter();
        reportDialog.setLocation(ComponentUtil.centeredLocation(reportDialog.getSize()));
        reportDialog.setVisible(true);
        reportDialog.addWindowListener(new WindowCloseForwarder(this));
    }

    /**
     * Dispatches on the trimmed report type. Each branch reads the dialog fields, builds a
     * message, sends it through the hub and closes the dialog. A branch that fails validation, or
     * finds no usable data, returns with the dialog still open so the user can correct the input.
     * A type that no branch matches does nothing.
     */
    public final void submit() {
	  FieldValidator  validator = new FieldValidator();

	  // The job-rate reports skip the validator. The department is mapped through NodeFilter, and
	  // the lot field holds a job name, which is looked up by name. "All" sends job id 0.
	  if (reportType.trim().equals("JRCR") || reportType.trim().equals("JRIR")) {
          JobFilterMessage ecMessage = new JobFilterMessage();
          ecMessage.setFromDate(ComponentUtil.toDbDate(reportDialog.getFromDate().getDate()));
          ecMessage.setToDate(ComponentUtil.toDbDate(reportDialog.getToDate().getDate()));
          // Each use of NodeFilter in this class comes right after a call to init.
          NodeFilter.init();
          ecMessage.setDepartmentId(NodeFilter.idOf(reportDialog.getDepartment().getValue()));

	      if (!reportDialog.getLot().getValue().trim().equals("All")) {
	          ecMessage.setJobId(app.getItemByName(reportDialog.getLot().getValue()).getId());
	          
	      } else
	    	  ecMessage.setJobId(0);

	      ecMessage.setReportType(reportType);
          app.sendMessage(ecMessage);
          reportDialog.close();

	  }else if (reportType.trim().equals("ECR")) {
            if(!validator.isValid(reportDialog.getDepartment(), "Issued To"))
                return;
            if(!validator.isValid(reportDialog.getLot(), "Item"))
                return;
          

          JobFilterMessage ecMessage = new JobFilterMessage();
          ecMessage.setFromDate(ComponentUtil.toDbDate(reportDialog.getFromDate().getDate()));
          ecMessage.setToDate(ComponentUtil.toDbDate(reportDialog.getToDate().getDate()));

	  	  /************select store/account name **********************/
	      if (!reportDialog.getDepartment().getValue().trim().equals("All")){

            // The store id is chosen this way: -1 for "All", the account's id when the name
            // matches an account, and 0 for "Store" when no account has that name. For any other
            // unmatched name, the message keeps whatever store id it was created with.
            if (app.getAccountByName(reportDialog.getDepartment().getValue()) != null)
            	ecMessage.setStoreId(app.getAccountByName(reportDialog.getDepartment().getValue()).getId());

	        else if (reportDialog.getDepartment().getValue().trim().equals("Store"))
	        	ecMessage.setStoreId(0);
	          
	      }else
	    	  ecMessage.setStoreId(-1);
	      

          /*************** item name**********************/
	      if (reportDialog.getLot().getValue().trim().equals("All"))
	    	  ecMessage.setTargetId(0);
	      else
	      {
      		// The target id comes from the item master, looked up by the trimmed name, while the
      		// job-rate branch above looks up its name untrimmed.
      		ecMessage.setTargetId(app.getItemMasterByName(reportDialog.getLot().getValue().trim()).getId());
	      }

	      // A ticked option box turns the report into "ERR" with receipts included. For example,
	      // ECR with "Show Receipt Entries" ticked is sent as ERR with includeReceipts true, and
	      // ECR unticked is sent as ECR with false.
	      if (reportDialog.getOptionBox().isSelected()){
	    	  ecMessage.setIncludeReceipts(reportDialog.getOptionBox().isSelected());
	    	  ecMessage.setReportType("ERR");

	      }else{
	    	  ecMessage.setIncludeReceipts(reportDialog.getOptionBox().isSelected());
	    	  ecMessage.setReportType(reportType);
	      }
	      
          // This branch tags its message with module "FIN", while the other report branches use
          // "PRD".
          ecMessage.setModuleName("FIN");
          app.sendMessage(ecMessage);
          reportDialog.close();

          }else if (reportType.trim().equals("BM")) {
            // The dates are set before validation, but the request is dropped if either field
            // fails validation.
            AlterEntryMessage request = new AlterEntryMessage();
            request.setFromDate(ComponentUtil.toDbDate(reportDialog.getFromDate().getDate()));
            request.setToDate(ComponentUtil.toDbDate(reportDialog.getToDate().getDate()));
            
            if(!validator.isValid(reportDialog.getDepartment(), "Department Name"))
                return;
            else if(!validator.isValid(reportDialog.getLot(), "Lot Number"))
                return;

          NodeFilter.init();
          request.setDeptId(NodeFilter.idOf(reportDialog.getDepartment().getValue()));

	      if (!reportDialog.getLot().getValue().trim().equals("All")){
	          // The lot id comes from the LotRecord selected in the lookup, not from the text. It
	          // is 0 when "All" is chosen or when readLongValue finds no usable selection.
	          request.setLotId(readLongValue(reportDialog.getLot()));
	      }else
	          request.setLotId(0);
          
          request.setModuleName("PRD");
          // Status carries the option box state to the server.
          request.setStatus(reportDialog.getOptionBox().isSelected());
          request.setReportName(reportType);
          app.sendMessage(request);
          reportDialog.close();

      }else if (reportType.trim().equals("WP") || reportType.trim().equals("TWR") || reportType.trim().equals("JWR") || reportType.trim().equals("PV") || reportType.trim().equals("WMT")){

          // The worker-based reports look up the lot field as a worker name. "All" means worker id
          // 0.
          AlterEntryMessage request = new AlterEntryMessage();
          request.setFromDate(ComponentUtil.toDbDate(reportDialog.getFromDate().getDate()));
          request.setToDate(ComponentUtil.toDbDate(reportDialog.getToDate().getDate()));

          if(!validator.isValid(reportDialog.getDepartment(), "Department Name"))
              return;
          else if(!validator.isValid(reportDialog.getLot(), "Worker Name"))
              return;

          NodeFilter.init();
          request.setDeptId(NodeFilter.idOf(reportDialog.getDepartment().getValue()));

          if (!reportDialog.getLot().getValue().trim().equals("All")){
          	  request.setWorkerId(app.getWorkerByName(reportDialog.getLot().getValue()).getId());
          }else
              request.setWorkerId(0);
          
          request.setModuleName("PRD");
          // Only JWR, PV and TWR send the option box as status. For WP and WMT, the request keeps
          // its default status.
          if(reportType.trim().equals("JWR") || reportType.trim().equals("PV") || reportType.trim().equals("TWR"))
              request.setStatus(reportDialog.getOptionBox().isSelected());
          request.setReportName(reportType);
          app.sendMessage(request);
          reportDialog.close();

      }else if (reportType.trim().equals("Disallow_Details")) {
          // Builds the same request as the worker reports, but marks it as a print request under
          // the fixed report name TWRDetails_DISALLOW instead of the dialog's report type.
          AlterEntryMessage request = new AlterEntryMessage();
          request.setFromDate(ComponentUtil.toDbDate(reportDialog.getFromDate().getDate()));
          request.setToDate(ComponentUtil.toDbDate(reportDialog.getToDate().getDate()));

          if(!validator.isValid(reportDialog.getDepartment(), "Department Name"))
              return;
          else if(!validator.isValid(reportDialog.getLot(), "Worker Name"))
              return;

          NodeFilter.init();
          request.setDeptId(NodeFilter.idOf(reportDialog.getDepartment().getValue()));

          if (!reportDialog.getLot().getValue().trim().equals("All")){
          	  request.setWorkerId(app.getWorkerByName(reportDialog.getLot().getValue()).getId());
          }else
              request.setWorkerId(0);
          request.setPrintRequest(true);
          request.setModuleName("PRD");
          request.setReportName("TWRDetails_DISALLOW");
          app.sendMessage(request);
          reportDialog.close();

      }else if (reportType.trim().equals("CS")) {

      	// CS needs a specific department or a specific lot. This check runs before the validator
      	// and compares the untrimmed values.
      	if(reportDialog.getDepartment().getValue().equals("All") && reportDialog.getLot().getValue().equals("All")){
      		Dialogs.showMessage(reportDialog, "department and lot cannot be same");
      		return;
      	}

          JobFilterMessage ecMessage = new JobFilterMessage();
          ecMessage.setFromDate(ComponentUtil.toDbDate(reportDialog.getFromDate().getDate()));
          ecMessage.setToDate(ComponentUtil.toDbDate(reportDialog.getToDate().getDate()));

	      if(!validator.isValid(reportDialog.getDepartment(), "Department Name"))
	          return;
	      else if(!validator.isValid(reportDialog.getLot(), "Lot Number"))
	          return;

	      /************select store/account name **********************/
	      if (!reportDialog.getDepartment().getValue().equals("All"))
	    		  ecMessage.setTargetId(storeId);
	      else
	    	  ecMessage.setTargetId(-1);

	      if (!reportDialog.getLot().getValue().trim().equals("All")){
	    	  // As in the BM branch, the lot id comes from the selected LotRecord, with 0 for
	    	  // "All".
	    	  ecMessage.setLotId(readLongValue(reportDialog.getLot()));
	      }else
	    	  ecMessage.setLotId(0);

          ecMessage.setModuleName("PRD");
          ecMessage.setReportType(reportType);
          app.sendMessage(ecMessage);
          reportDialog.close();

      }
            else if(reportType.trim().equals("Lot_Info")){
        	// The lot field holds a label built by formatLotLabel. The loop rebuilds that label
        	// for each stored order, compares the trimmed texts, and takes the first match.
        	String orderNumber = reportDialog.getLot().getValue();

			long orderID = 0;

			if(orders != null && !(orders.isEmpty())){
				for(Iterator<BatchReference> itr = orders.iterator();itr.hasNext();){
                      BatchReference quantityItem = itr.next();
                      if(formatLotLabel(quantityItem).trim().equals(orderNumber.trim())){
						orderID = quantityItem.getLotId();
						break;
					}
				}
			}

			// orderID stays 0 when orders is null or empty or no label matches, so all of these
			// cases give the warning.
			if(orderID <= 0){
				Dialogs.showWarning(reportDialog, "Order not Valid");
				return;
			}
        	DateQueryMessage message = new DateQueryMessage();
        	// The date comes from the last lot reply received by onMessage, so such a reply must
        	// have arrived before this branch runs.
        	message.setDate(lastResult.getFromDate());
        	message.setOrderId(orderID);
        	message.setAction("LOT_SALE_ORDER");
        	app.sendMessage(message);
        	reportDialog.close();

          }
                     else if (!reportType.isEmpty() && reportType.trim().equals("PB")) {
          // PB sends only the date range.
          JobFilterMessage ecMessage = new JobFilterMessage();
          ecMessage.setFromDate(ComponentUtil.toDbDate(reportDialog.getFromDate().getDate()));
          ecMessage.setToDate(ComponentUtil.toDbDate(reportDialog.getToDate().getDate()));
          ecMessage.setReportType("PB");
          ecMessage.setModuleName("PRD");
          app.sendMessage(ecMessage);
          reportDialog.close();

      
	  }else if (!reportType.isEmpty() && reportType.trim().equals("WORK_ORDER_REP")){
          // The work-order report is requested under the name GET_WORK_ORDER_REP, with only the
          // date range.
          AlterEntryMessage request = new AlterEntryMessage();
          request.setFromDate(ComponentUtil.toDbDate(reportDialog.getFromDate().getDate()));
          request.setToDate(ComponentUtil.toDbDate(reportDialog.getToDate().getDate()));
          request.setReportName("GET_WORK_ORDER_REP");
          request.setModuleName("PRD");
          app.sendMessage(request);
          reportDialog.close();
	  }
      
      else if(!reportType.isEmpty() && reportType.trim().equals("WorkOrder_Delete")){
    	  // Sends the first selected row's work order and job ids with the new date from the
    	  // from-date field, under the key MODIFY_WORK_ORDER_DT. When no rows were set, nothing is
    	  // sent and the dialog stays open.
    	  WorkOrderMessage msg = new WorkOrderMessage();
  		if(selectedRows!=null){
              msg.setDate(NumberFormatter.toTimestamp(reportDialog.getFromDate().getDate()));
              msg.setWorkOrderId(((BatchItem)selectedRows.elementAt(0)).getWorkOrderId());
      		msg.setJobId(((BatchItem)selectedRows.elementAt(0)).getJobId());
      		msg.setMsg_key("MODIFY_WORK_ORDER_DT");
      		app.sendMessage(msg);
              reportDialog.close();
    	  }
      }
      else if(!reportType.isEmpty() && reportType.trim().equals("GEN_WAGES")){
        
    	  // With no date entered, the user is warned and focus moves to the date field.
    	  if(reportDialog.getFromDate().getDate() == null){
				Dialogs.showWarning(reportDialog, "Please enter date first");
  				reportDialog.getFromDate().requestFocus();
  				return;
  			}
    	  
	    	// Date.compareTo returns -1, 0 or 1, so this accepts a date from fromDate through the
	    	// business date, both ends included. For example, with fromDate on the 10th and a
	    	// business date of the 20th, the 15th passes, while the 9th or the 21st shows the
	    	// message below. fromDate must have been set through setFromDate.
	    	if(reportDialog.getFromDate().getDate().compareTo(fromDate) != -1 &&
					reportDialog.getFromDate().getDate().compareTo(AppContext.getInstance().getBusinessDate()) != 1){
      	  
	  		Vector<AlterEntryMessage> vector = new Vector<>();
	  		// Rows are grouped by getGroupKey, which is later looked up as an account name.
	  		// Because this is a HashMap, the vouchers come out in no fixed order.
	  		Map<String, Vector<BatchItem>> groupedData = new HashMap<>();

	  		// one voucher per account: a credit line for each row, one debit line for the total
	  		for(BatchItem bItem: (Vector<BatchItem>)selectedRows){
				// computeIfAbsent creates the list the first time a key appears, so each key ends
				// up with exactly one list.
				groupedData.computeIfAbsent(bItem.getGroupKey(), k -> new Vector<>()).add(bItem);
			}
			
			for(Map.Entry<String, Vector<BatchItem>> entry : groupedData.entrySet()){
				String nodeName = entry.getKey();
				Vector<BatchItem> batchItems = (Vector<BatchItem>)entry.getValue();

				// Each group starts its own total, so one voucher's debit covers only its own
				// rows.
				BigDecimal totalAmount = BigDecimal.ZERO;
				Vector cDetail = new Vector();

				for(BatchItem eachBItem: batchItems){
					BigDecimal rateQty;
					// When the rate quantity compares as equal to null, the credit is zero and no
					// division takes place.
					if (NumberFormatter.compare(eachBItem.getRateQty(),null) == 0) {
						rateQty = AdcNumberFormatter.getDefault().setAmount(BigDecimal.ZERO);
					}else{
						// The credit is pay quantity × job rate ÷ rate quantity, kept to 4 decimals
						// with HALF_UP rounding. For example, quantity 10 at rate 25 per 2 gives
						// 250 ÷ 2 = 125.0000.
						rateQty = AdcNumberFormatter.getDefault().setAmount(NumberFormatter.toDecimal(eachBItem.getPayQuantity()).multiply(NumberFormatter.toDecimal(eachBItem.getRate())))
								.divide(NumberFormatter.toDecimal(eachBItem.getRateQty()), 4, RoundingMode.HALF_UP);
					} 

					// The running total becomes the debit line, so debits equal credits. For
					// example, credits of 125.0000 and 80.0000 give a debit of 205.0000.
					totalAmount = totalAmount.add(rateQty);

					VoucherLine cRow = new VoucherLine();
					cRow.setType("C");
					cRow.setAmount(rateQty);
					// Every credit line posts to the account whose name is the group key.
					cRow.setAccountId(app.getAccountByName(nodeName).getAccountId());
					// The narration shows the pay quantity, the rate and the rate quantity in the
					// form "Wages generated for Q @(R/N)".
					cRow.setNarration("Wages generated for " + AdcNumberFormatter.getDefault().setAmount(eachBItem.getPayQuantity()) + " @(" + AdcNumberFormatter.getDefault().setAmount(eachBItem.getRate()) + "/"+ AdcNumberFormatter.getDefault().setAmount(eachBItem.getRateQty()) +")");
					
					System.out.println("cDetail Prev Batch = "+eachBItem.getPrevBatch());
					// The previous batch, the rate quantity and the job rate go with the line in
					// its extra map, with both numbers as strings.
					cRow.getExtra().put("prev", eachBItem.getPrevBatch());						
					cRow.getExtra().put("rate_qty", NumberFormatter.toDecimal(eachBItem.getRateQty()).toString());
					cRow.getExtra().put("job_rate", NumberFormatter.toDecimal(eachBItem.getRate()).toString());

					cDetail.add(cRow);
				}

				// A single debit line to the account named "Production Wages Account" is added
				// after all the credits of the group.
				VoucherLine paymentEntry = new VoucherLine();
				paymentEntry.setType("D");
				paymentEntry.setAmount(totalAmount);
				paymentEntry.setAccountId(app.getAccountByName("Production Wages Account").getAccountId());
				paymentEntry.setNarration("Wages generated for "+ nodeName);
				
				cDetail.add(paymentEntry);

				// Each voucher is marked NEW and copies the period and status from pendingMessage,
				// so setRequest or a JWR or PV reply must come before this.
				AlterEntryMessage rMsg = new AlterEntryMessage();
				rMsg.setReportName("NEW");
				rMsg.setFromDate(pendingMessage.getFromDate());
				rMsg.setToDate(pendingMessage.getToDate());
				rMsg.setStatus(pendingMessage.isStatus());
				rMsg.setEntries(cDetail);

				vector.add(rMsg);
	  		}

	  		// The list is empty only when the selected rows hold no items.
	  		if(vector.isEmpty()) {	
	  			Dialogs.showMessage(reportDialog, "Nothing to generate");
	  			return;
	  		}
	  		
	  		// All vouchers go out in one message, dated with the date key of the entered voucher
	  		// date.
	  		DateQueryMessage message = new DateQueryMessage();
	        message.setAction("Gen_Wage_Voucher");
	        message.setEntries(vector);
	        message.setDate(NumberFormatter.toDateKey(reportDialog.getFromDate().getDate())) ;
	        message.setModuleName("PRD");
	        app.sendMessage(message);
	        reportDialog.close();
    	 }else{
       		// An out-of-range date leaves the dialog open for another try.
       		Dialogs.showMessage(reportDialog,"Voucher Date Cannot be future date or less then To Date");
       	}
      }
  }

    /**
     * Runs when the department selection changes and from refreshIfBlank. For Lot_Info it asks for
     * the details of the chosen order. For CS it reloads the lots of the chosen store. For the
     * worker reports it reloads the workers of the chosen department. Other types are left
     * unchanged.
     */
    public final void refreshOptions() {
        if (reportType.trim().equals("Lot_Info")){
			// For Lot_Info, the department field holds the order list. With nothing chosen, the
			// message appears over the main frame and focus returns to the field.
			if ((reportDialog.getDepartment().getValue().trim().length() == 0)) {
                            Dialogs.showMessage(AppContext.getInstance().getMainFrame(),"Please select Order from List");
                            reportDialog.getDepartment().textField.requestFocus();
                            return;
			}
        	String orderNumber = reportDialog.getDepartment().getValue();
			long orderID = 0;
			// The order is found by rebuilding formatOrderLabel for each item of the last lot
			// reply, taking the first label that matches.
			if(lastResult != null && lastResult.getItems() != null && !(lastResult.getItems().isEmpty())){
			final Vector<SaleOrderItem> vector = lastResult.getItems();
				for(Iterator<SaleOrderItem> itr = vector.iterator();itr.hasNext();){
                                    SaleOrderItem quantityItem = itr.next();
                                    if(formatOrderLabel(quantityItem).trim().equals(orderNumber.trim())){
                                        orderID = quantityItem.getId();
                                        break;
				}
			}
		}
			// A request is sent only when a matching order with an id above 0 is found. Otherwise
			// nothing happens and no message is shown.
			if(orderID > 0){
				// Asks for SO_Detail with the order id as its only entry. While the type is
				// Lot_Info, onMessage fills the Details list from the orders of any
				// AlterEntryMessage it receives.
				AlterEntryMessage alterMessage = new AlterEntryMessage();
				final Vector ids = new Vector<>();
				ids.add(orderID);
				alterMessage.setEntries(ids);
				alterMessage.setReportName("SO_Detail");
				alterMessage.setStatus(false);
				alterMessage.setModuleName("PRD");
				app.sendMessage(alterMessage);
			}
		return;
         }
      else if (reportType.trim().equals("CS")) {

    	 // The lot list is reset through createItemList with no items before the new request, and
    	 // setLookupResults refills it when the lot reply arrives.
    	 reportDialog.getLot().setItems(true, ItemListFactory.getInstance().createItemList(null, true));
	     
	     // "All" and "Store" ask for the lots of all stores. Any other name is looked up as a
	     // department.
	     if(reportDialog.getDepartment().getValue().trim().equals("All") || reportDialog.getDepartment().getValue().trim().equals("Store"))
	    		sendBmcRequest(0);
	     else{
	    	// When no department matches, storeId keeps its earlier value (0 after configureFor),
	    	// and that value is requested.
	    	BatchRecord record = app.getDepartmentByName(reportDialog.getDepartment().getValue());
	        if(record != null)
		    storeId = record.getId();
	     	sendBmcRequest(storeId);
	     }
	     return;
      }
      else if(reportType.trim().equals("WP") || reportType.trim().equals("TWR")
    		  || reportType.trim().equals("PV") || reportType.trim().equals("JWR")
    		  	  || reportType.trim().equals("Disallow_Details") || reportType.trim().equals("WMT")) {

    	  // An empty department or "All" leaves the worker list as it is. Otherwise the typed text
    	  // is cleared and the list is reloaded with the workers in that department's group.
    	  if(!reportDialog.getDepartment().getValue().isEmpty()){

    		  if (reportDialog.getDepartment().getValue().equals("All")) return;

    	      reportDialog.getLot().textField.setText("");
    	      BatchRecord record = app.getDepartmentByName(reportDialog.getDepartment().getValue());
    	      reportDialog.getLot().setItems(true, ItemListFactory.getInstance().createNamedItems(app.getItemsByGroup(record.getId()),true));
    	   }
      }
    }

   /**
    * Returns the store names followed by "Store" and "All". If a NullPointerException is raised,
    * it is caught and null is returned.
    */
   private ArrayList buildDepartments(boolean appendAll) {
        ArrayList tmp = null;
        try {
            tmp = InitializationCode.getInstance().getStoreNames();
            tmp.add("Store");
            tmp.add("All");
        } catch (NullPointerException ex) {
        }
        return tmp;
    }

    /**
     * Lists the name of each item of type "J", then every group name, and finally "All". Every
     * item is cast to JobCreatedMessage.
     */
    private ArrayList buildJobList(boolean appendAll) {
        new ArrayList();
        ArrayList tmp = new ArrayList();
    	Vector items = app.getItems();
    	if (items != null) {
            int loop = 0;
            while (loop < items.size()) {
                JobCreatedMessage message = (JobCreatedMessage)items.elementAt(loop);
                if (message.getType().equals("J")) {
                    tmp.add(message.getJobName());
                }
                loop++;
            }
        }
    	ArrayList groups = app.getGroupNames();
    	if (groups != null) {
            int loop = 0;
            while (loop < groups.size()) {
            	tmp.add((String)groups.get(loop));
                loop++;
            }
        }
        tmp.add("All");
        return tmp;
    }

    /**
     * Refreshes only when the lot text is blank, so a lot or worker the user has already chosen is
     * not replaced.
     */
    public final void refreshIfBlank() {
        LookupField combo = reportDialog.getLot();
        String txt = combo.getValue();
        if (txt.trim().equals("")) {
            refreshOptions();
        }
    }

    /**
     * Only the static reference is cleared. The dialog itself is not touched here.
     */
    public final void clearInstance() {
        instance = null;
    }

    /**
     * Keeps the list returned by ComponentUtil.copyList. configureFor reads it for
     * WorkOrder_Delete and GEN_WAGES, so set the rows before configuring those types.
     */
    public final void setSelectedRows(Vector rows) {
        if (selectedRows == null)
            selectedRows = new Vector();
        this.selectedRows = ComponentUtil.copyList(rows);
    }

	/**
	 * Returns the id of the LotRecord selected in the lookup. It returns 0 when nothing is
	 * selected, and also when any exception is raised, such as a selection that is not a
	 * LotRecord; in that case the stack trace is printed first.
	 */
	private static long readLongValue(com.as.client.asui.common.LookupField lookup) {
        try {
        	LotRecord selected = (LotRecord)lookup.getSelectedObject();
            if (selected == null)
                return 0;
            return selected.getId();
        }catch(Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

	/**
	 * This resets storeId and stores the report type, then sets up the dialog fields that
	 * submit and refreshOptions later read for that type.
	 */
	public final void configureFor(String reportType) {

        storeId = 0;
          this.reportType = reportType;
          // Clearing first keeps values from the previously configured type out of the new layout.
          reportDialog.clearFields();

          // The worker-based reports share one layout: the departments come from NodeFilter and
          // the workers start as group 0, with "All" chosen in both.
          if (reportType.trim().equals("WP") || reportType.trim().equals("TWR") || reportType.trim().equals("PV") || reportType.trim().equals("JWR") || reportType.trim().equals("Disallow_Details") || reportType.trim().equals("WMT")){

              reportDialog.getFromDate().textField.requestFocus();
              NodeFilter.init();
              reportDialog.getDepartment().setItems(NodeFilter.departmentNames(true,false));
              NodeFilter.init();
              reportDialog.getDepartment().setValue(NodeFilter.allNames());
              reportDialog.getLot().setItems(true, ItemListFactory.getInstance().createNamedItems(app.getItemsByGroup(0),true));
              reportDialog.getLot().setValue("All");

             // JWR and PV both get the "Production Date" option and the title Job-Wages Register.
             // Only the header text tells them apart: PV adds "Pending Vouchers".
             if (reportType.trim().trim().equals("JWR") || reportType.trim().equals("PV")){
            	 reportDialog.getOptionBox().setVisible(true);
                 reportDialog.getOptionBox().setText("Production Date");
                 reportDialog.getHeaderLabel().setText(reportDialog.getHeaderLabel().getText().concat((reportType.trim().equals("PV") ? "Pending Vouchers" : "Job-Wages Register") + ">"));
                 reportDialog.setTitle("Job-Wages Register");
             }else if (reportType.trim().equals("TWR")){
            	 reportDialog.getOptionBox().setVisible(true);
                 reportDialog.getOptionBox().setText("Production Date");
                 reportDialog.setTitle("Wages Register");
                 reportDialog.getHeaderLabel().setText(reportDialog.getHeaderLabel().getText().concat("Wages Register>"));

              }else if (reportType.trim().equals("WP")){
            	 reportDialog.getOptionBox().setVisible(false);
                 reportDialog.setTitle("Worker Production");
                 reportDialog.getHeaderLabel().setText(reportDialog.getHeaderLabel().getText().concat("Worker Production>"));

              }else if (reportType.trim().equals("Disallow_Details")){
                   reportDialog.getOptionBox().setVisible(false);
                   reportDialog.setTitle("Disallow Details");
                   reportDialog.getHeaderLabel().setText(reportDialog.getHeaderLabel().getText().concat("Disallow Details>"));
                }

                // The lot field is relabelled "Workers", which matches the worker-name lookup in
                // submit.
                reportDialog.getDepartmentLabel().setText("Department");
                reportDialog.getLotLabel().setText("Workers");
                // The dialog is sized from its panel and then packed, so it fits the fields that
                // remain visible.
                reportDialog.setSize(reportDialog.getPanel().getSize());
                reportDialog.pack();
                  
              return;
              
          }else if (reportType.trim().equals("CS")) {

        	  // For CS, the first request asks for the lots of all stores (id 0). setLookupResults
        	  // fills the lot list when the reply arrives.
        	  reportDialog.getDepartment().setItems(buildDepartments(true));
        	  reportDialog.getDepartment().setValue("All");
        	  reportDialog.getDepartmentLabel().setText("Department");
        	  reportDialog.getLotLabel().setText("Lot No.");
              reportDialog.setTitle("Output Costs");
              reportDialog.getHeaderLabel().setText(reportDialog.getHeaderLabel().getText().concat("Output Costs>"));
              sendBmcRequest(0);
              reportDialog.getOptionBox().setVisible(false);
              reportDialog.getFromDate().textField.requestFocus();
              reportDialog.setSize(reportDialog.getPanel().getSize());
              reportDialog.pack();
              return;

          }else if (reportType.trim().equals("ECR")){
        	  // The departments list ("Issued To") is filled from the item catalog's names, with
        	  // "All" added to the list returned by copyList.
        	  ArrayList list = ItemCatalog.getInstance().getItemNames(false);
              ArrayList items = (ArrayList) ComponentUtil.copyList(list);
              items.add("All");
	          reportDialog.getDepartment().setItems(items);
              reportDialog.getLot().setItems(true, ItemListFactory.getInstance().createItems(0,true));
              reportDialog.getDepartmentLabel().setText("Issued To");
              reportDialog.getLotLabel().setText("Item");
              reportDialog.getDepartment().setValue("All");
              reportDialog.getLot().setValue("All");
              reportDialog.getFromDate().textField.requestFocus();
              reportDialog.getOptionBox().setVisible(true);
              reportDialog.getOptionBox().setText("Show Receipt Entries");
              reportDialog.setTitle("Excise Challan Report");
              reportDialog.getHeaderLabel().setText(reportDialog.getHeaderLabel().getText().concat("Excise Challan Report>"));
              reportDialog.setSize(reportDialog.getPanel().getSize());
              reportDialog.pack();
              return;
         }
         else if(reportType.trim().equals("Lot_Info")){
        	 // Lot_Info hides the date fields and the option box. Its department field will hold
        	 // order labels from setLookupResults, and its lot field will hold lot labels from
        	 // onMessage.
        	 reportDialog.setTitle("Order Lot Relation Dialog");
        	 reportDialog.getHeaderLabel().setVisible(false);
        	 reportDialog.getDepartmentLabel().setText("Order No");
        	 reportDialog.getLotLabel().setText("Details");
        	 reportDialog.getDateLabel().setVisible(false);
        	 reportDialog.getPeriodLabel().setVisible(false);
        	 reportDialog.getOptionBox().setVisible(false);
        	 reportDialog.getFromDate().setVisible(false);
             reportDialog.getToDate().setVisible(false);
             reportDialog.setSize(reportDialog.getPanel().getSize());
             reportDialog.setTitle("Order: www.app.example");
             reportDialog.pack(); 

         }
         else if(reportType.trim().equals("JRCR") || reportType.trim().equals("JRIR")){

              // The job-rate reports use the department names from NodeFilter and the job list
              // from buildJobList, with "All" chosen.
              reportDialog.getOptionBox().setVisible(false);
              reportDialog.getDepartmentLabel().setText("Department");
              reportDialog.getLotLabel().setText("Job");
              NodeFilter.init();
              reportDialog.getDepartment().setItems(NodeFilter.departmentNames(true,false));
              NodeFilter.init();
              reportDialog.getDepartment().setValue(NodeFilter.allNames());
              reportDialog.getLot().setItems(buildJobList(true));
              reportDialog.getLot().setValue("All");
              reportDialog.setTitle("Job Rate Comparison Report");
              reportDialog.getHeaderLabel().setText(reportDialog.getHeaderLabel().getText().concat("Job-Rate Comparison Report>"));
              reportDialog.setSize(reportDialog.getPanel().getSize());
              reportDialog.pack();

            }
          else if (reportType.trim().equals("WORK_ORDER_REP") || reportType.trim().equals("PB")){

              // The work-order report and PB show only the date range, hiding the department and
              // lot fields.
              reportDialog.getOptionBox().setVisible(false);
              reportDialog.getDateLabel().setVisible(true);
              reportDialog.getPeriodLabel().setVisible(true);
              reportDialog.getDepartmentLabel().setVisible(false);
              reportDialog.getLotLabel().setVisible(false);
              reportDialog.getFromDate().setVisible(true);
              reportDialog.getToDate().setVisible(true);
              reportDialog.getDepartment().setVisible(false);
              reportDialog.getLot().setVisible(false);
              reportDialog.setSize(reportDialog.getPanel().getSize());
              reportDialog.setTitle("Work Order: www.app.example");
              reportDialog.pack();
              return;
            }
          else if(reportType.trim().equals("WorkOrder_Delete")){

              reportDialog.getOptionBox().setVisible(false);
              reportDialog.getDateLabel().setVisible(true);
              reportDialog.getDateLabel().setText("Date");
              // The date starts at the first selected row's date. Any exception here, such as an
              // empty list, is ignored and the date is left unchanged.
              try{
            	  if(selectedRows!=null)
            		  reportDialog.getFromDate().setDate(((BatchItem)selectedRows.elementAt(0)).getDate());
              }catch(Exception ex){
          	}
              reportDialog.getPeriodLabel().setVisible(false);
              reportDialog.getDepartmentLabel().setVisible(false);
              reportDialog.getLotLabel().setVisible(false);
              reportDialog.getFromDate().setVisible(true);
              reportDialog.getToDate().setVisible(false);
              reportDialog.getDepartment().setVisible(false);
              reportDialog.getLot().setVisible(false);
              reportDialog.setSize(reportDialog.getPanel().getSize());
              reportDialog.setTitle("Work Order: www.app.example");
              reportDialog.pack();
              return;
              
            }
          else if(reportType.trim().equals("GEN_WAGES")){

              // Wage generation shows only the voucher date. The header shows the total of the
              // selected rows' amounts, for example 100.00 and 50.50 give 150.50.
              reportDialog.getToDate().setVisible(false);
              reportDialog.getDepartment().setVisible(false);
              reportDialog.getLot().setVisible(false);
              reportDialog.getPeriodLabel().setVisible(false);
              reportDialog.getDepartmentLabel().setVisible(false);
              reportDialog.getLotLabel().setVisible(false);
              reportDialog.getOptionBox().setVisible(false);
              BigDecimal amount = new BigDecimal("0.00");
              if(selectedRows!=null && selectedRows.size() != 0)
            	  for(int i = 0; i < selectedRows.size(); i++){
            		  amount = amount.add(AdcNumberFormatter.getDefault().setAmount(((BatchItem)selectedRows.elementAt(i)).getAmount()));
            	  }
              
              reportDialog.getHeaderLabel().setText("Enter Date:-for Generate Wages Amount " + amount);
              reportDialog.getDateLabel().setVisible(true);
              reportDialog.getDateLabel().setText("Date");
              reportDialog.getFromDate().setVisible(true);
              // The voucher date defaults to today. submit then requires it to fall between
              // fromDate and the business date.
              reportDialog.getFromDate().setDefaultDate(new Date());
              reportDialog.setSize(reportDialog.getPanel().getSize());
              reportDialog.setTitle("Enter Date: www.app.example");
              reportDialog.pack();
         }
    }

    /**
     * Asks for the lot positions of one store under the BMC action, with 0 meaning all stores.
     */
    private void sendBmcRequest(long storeID) {
        BatchPositionMessage bpPosition = new BatchPositionMessage();
        bpPosition.setBatchId(storeID);
        bpPosition.setAction("BMC");
        bpPosition.setModuleName("PRD");
        app.sendMessage(bpPosition);

    }

	/**
	 * Builds an order label from the order's label, the label text of its item (looked up by item
	 * name), and its suffix. For example, SO1, Shirt and X give "SO1{ Shirt } X". refreshOptions
	 * rebuilds this label to find the chosen order, so any change here must keep both uses in
	 * step.
	 */
	private String formatOrderLabel(SaleOrderItem orderItem) {
        final StringBuilder builder = new StringBuilder();
        builder.append(orderItem.getLabel());
		builder.append("{ ").append(app.getItemByName(orderItem.getItemName()).getLabelText()).append(" } ");
        builder.append(orderItem.getSuffix());
        return builder.toString();
	}
    /**
     * The label must stay exactly as it is, because submit finds the chosen lot by
     * rebuilding this text and comparing it.
     */
    private String formatLotLabel(BatchReference orderItem) {
        // The text is the formatted number, the prefix, the order number in braces, the job name,
        // and the lot id in brackets. For example, prefix A, order 17, no job name and lot 42 give
        // the number followed by "A{ 17 }  [ 42] ". A null job name is written as nothing.
        final StringBuilder builder = new StringBuilder();
		builder
			.append(AppContext.getInstance().getNumberFormatter().format(orderItem.getId(), orderItem.getSubId(), orderItem.getSerial()))
			.append(orderItem.getPrefix())
			.append("{ ").append(orderItem.getOrderNo()).append(" } ")
			.append(null != orderItem.getJobName() ? orderItem.getJobName() : "")
			.append(" [ ").append(orderItem.getLotId()).append("] ");

        return builder.toString();
	}

	/**
	 * For Lot_Info, the reply's orders become labels in the department field. For CS, the reply's
	 * lots fill the lot field. In both cases the lot field is reset to "All", even when the reply
	 * is empty and the old list is kept. Other types ignore the reply.
	 */
	public final void setLookupResults(Vector result) {
        if(reportType != null && reportType.trim().equals("Lot_Info")){
            if(result != null && !result.isEmpty()){
                    final ArrayList tmp = new ArrayList();
                    for(int loop = 0; loop < result.size(); loop++){
                            final SaleOrderItem orderItem = (SaleOrderItem)result.elementAt(loop);
                            tmp.add(formatOrderLabel(orderItem));
                    }
                    reportDialog.getDepartment().setItems(tmp);
            }
            reportDialog.getLot().setValue("All");
            return;
        }else if(reportType != null && reportType.trim().equals("CS")){
            if(result != null && !result.isEmpty())
            	reportDialog.getLot().setItems(true, ItemListFactory.getInstance().createItemList(result, true));
            reportDialog.getLot().setValue("All");
            return;
        }
        return;
	}

   @Override
    public final void onMessage(Message message) {
		// The lot reply is kept in lastResult before being shown, so refreshOptions and submit can
		// search it later.
		if (message instanceof LotsResultMessage) {
			lastResult = (LotsResultMessage)message;
			setLookupResults(lastResult.getItems());
		}
		if(message instanceof AlterEntryMessage)
		{
			AlterEntryMessage msg = (AlterEntryMessage)message;
			// JWR and PV replies only become the pending register for wage vouchers. They leave
			// orders and the lists as they are.
			if(msg.getReportType() != null && (msg.getReportType().equals("JWR") || msg.getReportType().equals("PV"))){
				pendingMessage = msg;
				return;
			}
			
			// Every other AlterEntryMessage replaces orders, whatever the current type, so submit
			// always searches the latest reply.
			orders = msg.getOrders();
			Vector result = msg.getOrders();
			if(reportType != null && reportType.trim().equals("Lot_Info")){
	            if(result != null && !result.isEmpty()){
	                    final ArrayList tmp = new ArrayList();
	                    for(int loop = 0; loop < result.size(); loop++){
	                            final BatchReference orderItem = (BatchReference)result.elementAt(loop);
	                            tmp.add(formatLotLabel(orderItem));
	                    }
	                    // The lot field gets the labels only for Lot_Info. These are the labels
	                    // that submit matches against.
	                    reportDialog.getLot().setItems(tmp);
	            }
			}
	        }
	}

    /**
     * Sets the earliest date that submit accepts for a GEN_WAGES voucher. It must be set before
     * that type is submitted.
     */
    public final void setFromDate(Date date) {
        this.fromDate = date;
    }

    /**
     * Takes the wages register the wages are generated from: its period goes on the vouchers, as
     * that of a JWR reply given to onMessage does.
     */
    public final void setRequest(ReportRequest request) {
        // Only the name and the period are copied. Status is not set, so the vouchers get whatever
        // status a new AlterEntryMessage holds.
        AlterEntryMessage register = new AlterEntryMessage();
        register.setReportName(request.getReportType());
        register.setFromDate(request.getFromDate());
        register.setToDate(request.getToDate());
        pendingMessage = register;
    }


}
