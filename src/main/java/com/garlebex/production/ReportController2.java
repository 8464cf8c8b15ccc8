/*
 * A single shared controller drives one report options dialog for three report codes: "DR" (daily
 * register), "OD" (consumption) and "IP" (item in production). configureForReport stores the code,
 * then relabels, fills and defaults the dialog's fields for that code. submit reads the same code,
 * checks the fields in order, and sends a request: for DR and OD an EcMessage sent through the
 * MessageHub, for IP a call to ProductionDataCache. It then closes the window. For DR, a
 * department change calls refreshWorkerList, which reloads workers and asks for lots, and the
 * reply reaches setItemList. clearInstance or closing the window drops the shared instance.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.CaptionManager;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ProductionDataCache;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.BatchReference;
import com.as.common.BatchRecord;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.LotMessage;
import com.as.common.messages.Item;
import com.as.common.utils.PreferenceStore;
import com.as.interfaces.ReportWindowListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public final class ReportController2 implements ReportWindowListener
{
	/**
	 * Holds the shared controller. It has package access so WindowCloseListener can set it to null
	 * when the dialog closes.
	 */
	static ReportController2 instance;

	/**
	 * Holds the code last passed to configureForReport. submit and refreshWorkerList branch on it,
	 * so configureForReport has to run before either of them.
	 */
	private String reportType;
	private ReportOptionsDialog reportWindow;
	private MessageHub context;

	/**
	 * Builds the controller, and with it a new visible dialog, only when no instance is held.
	 * After clearInstance or a window close, the next call creates a fresh dialog.
	 */
	public static ReportController2 getInstance()
	{
		if(instance==null)
			instance=new ReportController2(MessageHub.getInstance());
		return instance;
	}

	/**
	 * Building the controller opens the dialog at once. The sixth label and field start hidden,
	 * and only the "IP" setup shows them again.
	 */
	private ReportController2(MessageHub context)
	{
		this.context=context;
		AppContext.getInstance().getFormatter();
		// The window is created with this controller as its listener, so it can call back into
		// submit and the other listener methods.
		reportWindow=new ReportOptionsDialog(this);
		// the worker and lot lists follow the department chosen
		reportWindow.getDepartmentField().addSelectionListener(e -> refreshWorkerList());
		// The centre position is worked out from the size the dialog has when it is built, before
		// configureForReport packs it.
		reportWindow.setLocation(ComponentUtil.centerLocation(reportWindow.getSize()));
		reportWindow.getSixthLabel().setVisible(false);
		reportWindow.getSixthField().setVisible(false);
		reportWindow.setVisible(true);
		// Closing the window clears the shared instance through WindowCloseListener, so a closed
		// dialog is never reused.
		reportWindow.addWindowListener(new WindowCloseListener(this));
	}

	/**
	 * Any type other than "DR", "OD" or "IP" only resets and packs the window. reportType must not
	 * be null, because trim is called on it here and in submit and refreshWorkerList.
	 */
	public final void configureForReport(String reportType)
	{
		this.reportType=reportType;
		reportWindow.resetFields();
		// The daily register uses the department, slip type, worker, machine and lot fields. Each
		// one defaults to "All" except the department, which starts on the filter's default
		// department.
		if(reportType.trim().equals("DR"))
		{
			reportWindow.getSixthField().setVisible(false);
			reportWindow.getSixthLabel().setVisible(false);
			reportWindow.getOptionCheckBox().setVisible(false);
			// Only the from-date is set to today here. The to-date keeps whatever resetFields left
			// in it.
			reportWindow.getFromDateField().setDateText(NumberFormatter.formatDate(new Date()));
			reportWindow.getHeadingLabel().setText("Select period for Daily Register");
			reportWindow.setTitle("Daily Register:www.vendor.example");


			reportWindow.getDepartmentLabel().setText("Department");
			reportWindow.getSecondLabel().setText("Slip "+CaptionManager.getInstance().getCaption("Type"));
			reportWindow.getThirdLabel().setText("Worker");
			reportWindow.getFourthLabel().setText("Machine");
			reportWindow.getFifthLabel().setText("Lot No");

			// For "deplist", loadOptions returns the NodeFilter list as it is, so no "All" entry
			// is appended to the department choices.
			reportWindow.getDepartmentField().setItems(loadOptions("deplist",0));
			LookupField e=reportWindow.getSecondField();
			ArrayList<String> array=new ArrayList<String>();
			// These display strings are matched exactly in submit to pick the report code,
			// so any change to the wording must be made in both places.
			array.add("Issue Slip");
			array.add("Reciept slip");
			array.add("Conversion Slip");
			array.add("Return slip");
			array.add("Shift slip");
			array.add("Transfer slip");
			array.add("Quality slip");
			// "All" is last, and in submit it falls through to the general "DR" report code.
			array.add("All");
			e.setItems(array);

			LookupField f=reportWindow.getThirdField();
			f.setItems(loadOptions("workerlist",0));

			LookupField g=reportWindow.getFourthField();
			g.setItems(loadOptions("machinelist",0));

			// The lot field starts with "All" as its only entry. Real lots are loaded later
			// through refreshWorkerList and setItemList.
			reportWindow.getFifthField().setSingleItem("All");
			reportWindow.getDepartmentField().setSelectedText(NodeFilter.getInstance().getDefaultDepartment());
			reportWindow.getSecondField().setSelectedText("All");
			reportWindow.getThirdField().setSelectedText("All");
			reportWindow.getFourthField().setSelectedText("All");
		}
		else if(reportType.trim().equals("OD"))
		{
			reportWindow.getFromDateField().setDateText(NumberFormatter.formatDate(new Date()));
			reportWindow.setTitle("Consumption Report:www.vendor.example");
			reportWindow.getDepartmentLabel().setText("Department");
			reportWindow.getSecondLabel().setText("Input Item");
			reportWindow.getFifthLabel().setText("Status");


			reportWindow.getHeadingLabel().setText("Define parameters for Consumption Report.");
			// The consumption report asks NodeFilter for departments with a false first argument,
			// while the "DR" and "IP" setups pass true.
			reportWindow.getDepartmentField().setItems(NodeFilter.getInstance().getDepartments(false,false));
			reportWindow.getSecondField().loadEntries(true, ItemListFactory.getInstance().getItems(0, true));
			reportWindow.getThirdField().loadItems(loadOptions("typelist",0),true);
			reportWindow.getFourthField().loadItems(loadOptions("stylelist",0),true);
			LookupField h=reportWindow.getFifthField();
			ArrayList<String> array=new ArrayList<String>();
			array.add("Item Wise");
			array.add("Type Wise");
			array.add("Style Wise");
			h.setItems(array);
			// Index 0 is "Item Wise", so an unchanged dialog submits report code "OII".
			reportWindow.getFifthField().setSelectedIndex(0);
			reportWindow.getSecondField().setSelectedText("All");
			reportWindow.getThirdField().setSelectedText("All");
			reportWindow.getFourthField().setSelectedText("All");
			reportWindow.getSixthField().setVisible(false);
			reportWindow.getSixthLabel().setVisible(false);
			// In this report the option check box is labelled "Current", and submit passes its
			// state to setCurrentOnly.
			reportWindow.getOptionCheckBox().setText("Current");
		}
		else if(reportType.trim().equals("IP"))
		{
			reportWindow.setTitle("Item In Production");
			// The text is appended to whatever heading text the dialog holds after resetFields.
			reportWindow.getHeadingLabel().setText(reportWindow.getHeadingLabel().getText()+"Item In Production>");
			reportWindow.getDepartmentField().setItems(NodeFilter.getInstance().getDepartments(true,false));
			reportWindow.getSecondField().loadEntries(true, ItemListFactory.getInstance().getItems(0, true));
			LookupField f=reportWindow.getThirdField();
			// "All" is added to the type and style lists so that the "All" defaults selected below
			// exist in them.
			ArrayList itemType=AppContext.getInstance().getItemTypes();
			itemType.add("All");
			f.setItems(itemType);
			LookupField g=reportWindow.getFourthField();
			ArrayList itemStyle=AppContext.getInstance().getItemStyles();
			itemStyle.add("All");
			g.setItems(itemStyle);

			LookupField containerList=reportWindow.getFifthField();
			// The default data type set further down is the first entry of getDataTypes, so that
			// list must not be empty.
			containerList.setItems(ReferenceLists.getInstance().getDataTypes());

			LookupField rangeType=reportWindow.getSixthField();
			ArrayList range=new ArrayList();
			range.add("All");
			range.add("Delayed");
			range.add("Time left");
			rangeType.setItems(range);

			reportWindow.getDepartmentLabel().setText("Department");
			reportWindow.getSecondLabel().setText("Item");
			reportWindow.getThirdLabel().setText(CaptionManager.getInstance().getCaption("Type"));
			reportWindow.getFourthLabel().setText(CaptionManager.getInstance().getCaption("Style"));
			reportWindow.getFifthLabel().setText("Data Type");
			reportWindow.getSixthLabel().setText("Status");

			reportWindow.getDepartmentField().setSelectedText(NodeFilter.getInstance().getDefaultDepartment());
			reportWindow.getSecondField().setSelectedText("All");
			reportWindow.getThirdField().setSelectedText("All");
			reportWindow.getFourthField().setSelectedText("All");
			reportWindow.getFifthField().setSelectedText(ReferenceLists.getInstance().getDataTypes().get(0)+"");
			reportWindow.getSixthField().setSelectedText("All");

			reportWindow.getSeventhField().setItems(ReferenceLists.getInstance().getOptionList(true));
			reportWindow.getSeventhField().setSelectedText("All");
			// The size is first taken from the layout panel. The pack call at the end of
			// configureForReport then works out the final size.
			reportWindow.setSize(reportWindow.getLayoutPanel().getSize());
			reportWindow.getOptionCheckBox().setText("Include Inactive Process");
			reportWindow.getSixthLabel().setVisible(true);
			reportWindow.getSixthField().setVisible(true);
			reportWindow.getExtraCheckBox().setVisible(true);
			reportWindow.getSeventhLabel().setVisible(true);
			reportWindow.getSeventhField().setVisible(true);
			reportWindow.getWorkerField().setVisible(true);
			reportWindow.getWorkerLabel().setVisible(true);
			// The worker field is filled from the hub's items for group 0 and defaults to "All".
			// submit passes the worker name on as text.
			reportWindow.getWorkerField().loadEntries(true, ItemListFactory.getInstance().getWorkerItems(this.context.getItemsByGroup(0), true));
			reportWindow.getWorkerField().setSelectedText("All");

			reportWindow.setHideZeroPayQty(PreferenceStore.getInstance().getBoolean("chkHideZeroPayQty"));
		}
		// pack runs for every report code, so an unrecognised code only resets the fields and
		// repacks the dialog.
		reportWindow.pack();
	}
	/**
	 * Maps a list name to its data source and appends "All". If the source returns null, an empty
	 * list is used instead, so the result holds at least ["All"]. An unknown name, for example
	 * "x", gives exactly ["All"]. parentNodeId is used only for "workerlist". "deplist" returns
	 * early, with no "All" appended.
	 */
	private ArrayList loadOptions(String listName,long parentNodeId)
	{
		ArrayList options=null;
		if((listName).equals("deplist"))
			return (NodeFilter.getInstance().getDepartments(true,false));
		else if((listName).equals("workerlist"))
			options= this.context.getLabels(parentNodeId);
		else if((listName).equals("machinelist"))
			options= this.context.getItemNames(0);
		else if((listName).equals("typelist"))
			options=AppContext.getInstance().getItemTypes();
		else if((listName).equals("stylelist"))
			options=AppContext.getInstance().getItemStyles();
		if(options==null)
			options=new ArrayList();
		options.add("All");
		return options;
	}
	 /**
	  * Replaces the fifth field's entries, the lot numbers in the daily register, with items built
	  * from the vector, then selects "All". The entries' selected objects are what submit casts to
	  * BatchReference.
	  */
	 public final void setItemList(Vector items)
	{
		reportWindow.getFifthField().loadEntries(true, ItemListFactory.getInstance().buildItems(items, true));
		reportWindow.getFifthField().setSelectedText("All");
	}
	public final void onShow()
	{

	}
	/**
	 * Branches on reportType. Each branch checks the fields in a fixed order and returns at the
	 * first failed check, leaving the window open. On success it sends the request and closes the
	 * window. Any other code does nothing.
	 */
	public final void submit()
	{
		if(reportType.trim().equals("OD"))
		{
			if (FieldValidator.validateSelection(reportWindow.getDepartmentField(), "Department Name")==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getThirdField(), CaptionManager.getInstance().getCaption("Type"))==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getFourthField(), CaptionManager.getInstance().getCaption("Style"))==false)
				return ;
			EcMessage ecMessage=new EcMessage();
			// An item id of 0 is sent when the item field is "All".
			long itemId=0;
			// getItemMasterByName is expected to resolve any name other than "All"; a null result would fail
			// on getId.
			if(reportWindow.getSecondField().getSelectedText().trim().equals("All")==false)
			{
				com.as.common.messages.ItemMaster item=this.context.getItemMasterByName(reportWindow.getSecondField().getSelectedText().trim());
				itemId=item.getId();
			}

			// If the fifth field matches none of the three texts, no report code is set on the
			// message by this method.
			if(reportWindow.getFifthField().getSelectedText().trim().equals("Item Wise"))
				ecMessage.setReportCode("OII");
			else if(reportWindow.getFifthField().getSelectedText().toString().trim().equals("Type Wise"))
				ecMessage.setReportCode("OTI");
			else if(reportWindow.getFifthField().getSelectedText().toString().trim().equals("Style Wise"))
				ecMessage.setReportCode("OSI");

			// 14 is the lookup kind passed to executeAction for departments. If no department
			// matches, no department id is set on the message.
			BatchRecord container=(BatchRecord)this.context.executeAction(reportWindow.getDepartmentField().getSelectedText(),14);
			if(container != null)
				ecMessage.setDepartmentId(container.getId());
			ecMessage.setModuleName("PRD");
			ecMessage.setItemId(itemId);
			ecMessage.setNodeId(this.context.getTypeIdByName(reportWindow.getThirdField().getSelectedText()));
			ecMessage.setStyleId(this.context.getStyleIdByName(reportWindow.getFourthField().getSelectedText()));
			ecMessage.setCurrentOnly(reportWindow.getOptionCheckBox().isSelected());
			// Both dates go through ComponentUtil.convertDate before they are put on the message,
			// as in the daily register branch.
			ecMessage.setFromDate(ComponentUtil.convertDate(reportWindow.getFromDateField().getDate()));
			ecMessage.setToDate(ComponentUtil.convertDate(reportWindow.getToDateField().getDate()));
			this.context.sendMessage(ecMessage);
			reportWindow.closeWindow();
			return ;
		}
		else if (reportType != null && reportType.trim().equals("IP"))
		{
			if (FieldValidator.validateSelection(reportWindow.getDepartmentField(), "Department")==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getSecondField(), "Item")==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getThirdField(), CaptionManager.getInstance().getCaption("Type"))==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getFourthField(), CaptionManager.getInstance().getCaption("Style"))==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getFifthField(), "Data Type")==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getSixthField(), "Status")==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getWorkerField(), "Worker Name")==false)
				return ;
			// The item-in-production request passes the field dates unconverted and the item name
			// as text. The type and style are the only fields turned into ids here.
			ProductionDataCache.requestItemInProduction(reportWindow.getFromDateField().getDate(), reportWindow.getToDateField().getDate(), reportWindow.getSecondField().getSelectedText(), reportWindow.getDepartmentField().getSelectedText(),this.context.getTypeIdByName(reportWindow.getThirdField().getSelectedText()),this.context.getStyleIdByName(reportWindow.getFourthField().getSelectedText()),reportWindow.getOptionCheckBox().isSelected(), reportWindow.getFifthField().getSelectedText(), reportWindow.getSixthField().getSelectedText(), reportType, reportWindow.getExtraCheckBox().isSelected(), reportWindow.getSeventhField().getSelectedText(), reportWindow.getWorkerField().getSelectedText());
			reportWindow.closeWindow();
			return ;
		}
		else if(reportType.trim().equals("DR"))
		{
			if (FieldValidator.validateSelection(reportWindow.getDepartmentField(), "Department Name")==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getSecondField(), "Slip Type")==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getThirdField(), "Worker")==false)
				return ;
			if (FieldValidator.validateSelection(reportWindow.getFourthField(), "Machine")==false)
				return ;

			if (FieldValidator.validateSelection(reportWindow.getFifthField(), "Lot No")==false)
				return ;

			// Rule: when all five filters are "All", the period is capped. For example, a span
			// that daysBetween reports as 8 is rejected with a message and focus returns to the
			// from-date, while 7 is accepted.
			if(reportWindow.getDepartmentField().getSelectedText().equals("All") && reportWindow.getSecondField().getSelectedText().equals("All") && reportWindow.getFifthField().getSelectedText().equals("All") && reportWindow.getThirdField().getSelectedText().equals("All") && reportWindow.getFourthField().getSelectedText().equals("All"))
			{
				AppContext.getInstance().getFormatter();
				// an unfiltered register is limited to a 7 day period
				if(NumberFormatter.daysBetween(reportWindow.getFromDateField().getDate(), reportWindow.getToDateField().getDate())>7)
				{
					Dialogs.showMessage(reportWindow, "Please set days diffrence of maximum 7 days \n In case of all field's value all.");
					reportWindow.getFromDateField().textField.requestFocus();
					return ;
				}
			}
			else
			{
				AppContext.getInstance().getFormatter();
				if(NumberFormatter.daysBetween(reportWindow.getFromDateField().getDate(), reportWindow.getToDateField().getDate())>365 &&  reportWindow.getDepartmentField().getSelectedText().equals("All") && reportWindow.getSecondField().getSelectedText().equals("All")  && reportWindow.getFifthField().getSelectedText().equals("All")  && reportWindow.getThirdField().getSelectedText().equals("All")  && reportWindow.getFourthField().getSelectedText().equals("All") )
				{
					Dialogs.showMessage(reportWindow, "Please set diffrence of maximum 365 days");
					reportWindow.getFromDateField().textField.requestFocus();
					return ;
				}
			}

			EcMessage ecMessage=new EcMessage();
			// The node id is taken from the department name through NodeFilter.
			ecMessage.setNodeId(NodeFilter.getInstance().getDepartmentId(reportWindow.getDepartmentField().getSelectedText()));

			if(!reportWindow.getThirdField().getSelectedText().trim().equals("All"))
			{
				// The "Store" entry maps to worker id 0, which is different from the -1 used for
				// all workers.
				if(reportWindow.getThirdField().getSelectedText().equals("Store"))
					ecMessage.setWorkerId(0);
				else
				{
					// 7 is the lookup kind passed to executeAction for workers: it gives the worker's
					// ledger, which carries the worker's id.
					LotMessage worker=(LotMessage)this.context.executeAction(reportWindow.getThirdField().getSelectedText().trim(),7);
					ecMessage.setWorkerId(worker.getWorkerId());
				}
			}
			else
				// -1 stands for all workers
				ecMessage.setWorkerId(-1);



			// The lot id stays 0 when the lot field is "All" or its selected object is null.
			ecMessage.setLotId(0);

			if(!reportWindow.getFifthField().getSelectedText().trim().equals("All"))
			{
				// The selected object comes from the entries loaded by setItemList and is expected
				// to be a BatchReference.
				BatchReference container=(BatchReference)(reportWindow.getFifthField().getSelectedObject());
				if(container != null)
					ecMessage.setLotId(container.getId());

			}

			ecMessage.setModuleName("PRD");

			// The slip text chooses the report code. For example, "Shift slip" sends "SS", while
			// "All" or any text that does not match sends the general "DR".
			if(reportWindow.getSecondField().getSelectedText().equals("Issue Slip"))
				ecMessage.setReportCode("IR");
			else if(reportWindow.getSecondField().getSelectedText().equals("Reciept slip"))
				ecMessage.setReportCode("RR");
			else if(reportWindow.getSecondField().getSelectedText().equals("Conversion Slip"))
				ecMessage.setReportCode("CR");
			else if(reportWindow.getSecondField().getSelectedText().equals("Return slip"))
				ecMessage.setReportCode("RTR");
			else if(reportWindow.getSecondField().getSelectedText().equals("Shift slip"))
				ecMessage.setReportCode("SS");
			else if(reportWindow.getSecondField().getSelectedText().equals("Transfer slip"))
				ecMessage.setReportCode("TR");
			else if(reportWindow.getSecondField().getSelectedText().equals("Quality slip"))
				ecMessage.setReportCode("QR");
			else
				ecMessage.setReportCode("DR");

			ecMessage.setFromDate(ComponentUtil.convertDate(reportWindow.getFromDateField().getDate()));
			ecMessage.setToDate(ComponentUtil.convertDate(reportWindow.getToDateField().getDate()));
			this.context.sendMessage(ecMessage);
			reportWindow.closeWindow();
			return ;
		}

	}
	/**
	 * Only the shared reference is dropped. The dialog is not closed here, and the next
	 * getInstance builds a new controller and dialog.
	 */
	public final void clearInstance()
	{
		instance=null;
	}
	public final void refreshWorkerList()
	{
		// Only the daily register reacts to a department change. For other report codes this
		// method does nothing.
		if(reportType.trim().equals("DR"))
		{
			BatchRecord container =null;

				// Both lists are emptied first, so if a named department does not resolve, the
				// worker list stays empty apart from the "All" selection attempt below.
				reportWindow.getThirdField().setItems((ArrayList)null);
				reportWindow.getFifthField().setItems((ArrayList)null);
				if(!reportWindow.getDepartmentField().getSelectedText().trim().equals("All"))
				{
					container=(BatchRecord)context.executeAction(reportWindow.getDepartmentField().getSelectedText().trim(),14);
					if(container != null)
					{
						reportWindow.getThirdField().setItems(loadOptions("workerlist",container.getId()));
					}
				}
				else
					reportWindow.getThirdField().setItems(loadOptions("workerlist",0));
				reportWindow.getThirdField().setSelectedText("All");

				// the lot list is filled again through setItemList when the reply arrives
				BatchPositionMessage batchPositionMessage=new BatchPositionMessage();
				// The department id is 0 when the department is "All" or did not resolve. For
				// example, choosing "All" asks for the lot positions of department 0.
				batchPositionMessage.setDepartmentId(container != null ? container.getId():0);
				batchPositionMessage.setReportType(reportType);
				batchPositionMessage.setModuleName("PRD");
				context.sendMessage(batchPositionMessage);
		}
	}
}
