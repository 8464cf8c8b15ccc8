package com.as.production;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.FiscalYearUpdater;
import com.as.client.asui.common.ManagedFrame;
import com.as.client.asui.common.MessageDelegate;
import com.as.common.messages.AccountBalance;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.BatchEntry;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.ProductionResponse;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Receives production responses and routes them to batch clearance, disallow and report windows;
 * only responses marked as coming from this client's own request are acted on.
 */
public final class MessageHub implements MessageDelegate
{
	/**
	 * Variables to hold Messages.
	 */
	public Hashtable<Long, ItemRecord>	messagesById	= new Hashtable<Long, ItemRecord>();

	public Hashtable<String, ItemRecord>	messagesByName	= new Hashtable<String, ItemRecord>();

	private Vector<ItemRecord>				messageList	= null;

	private BigDecimal						amount;

	private Vector							entries;

	private Vector<BatchEntry>				batchList;

	private Hashtable						pending;

	private Hashtable<String, MachineRecord>	entriesByName;

	private Hashtable<Long, MachineRecord>	itemsById;

	private ProductionFrames				helper;


	/**
	 * to pass the requried Strings to the panel inside the mdi
	 */


	public String title = "";


	/**
	 * Handles a production response addressed to this client.
	 */

	private void handleResponse(ProductionResponse res)
	{
		// Responses meant for other clients are dropped here, so the isOriginalClient checks
		// inside the DBW branch always pass once reached.
		if (res.isOriginalClient())
		{
			// Type 316 only resets an already open report frame (false asks the helper not to
			// create one), then processing continues with the request code checks below.
			if (res.getResponseType() == 316)
			{
				BatchReportFrame reportPanel = helper.getBatchReportFrame(false);
				if (reportPanel != null)
				{
					reportPanel.reset();
				}
			}
			// A null request code ends handling, so even a matching response type does nothing
			// without a code.
			if (res.getRequestCode() != null)
			{

				// The request code is trimmed before comparison, so padded codes such as "BCF "
				// still match.
				if (res.getRequestCode().trim().equals("BCF"))
				{

					if (res.getResponseType() == 289)
					{

						// Fiscal adjustments are applied before any dialog is shown or disposed,
						// so the balances are already updated when the user sees the result.
						applyFiscalDates(res);

						if(res.getStatusCode() == 454)
						{
							com.as.client.asui.common.Dialogs.showSuccess(AppContext.getInstance().getMainFrame(),"Success...");
						}
						
						BatchClearanceDialog batchDialog = helper.getBatchClearanceDialog(true);
						BatchRegisterTopComponent batchRegisterTC = BatchRegisterTopComponent.findInstance();

						// A final clearance is reported to the register only when it is open;
						// otherwise only the dialog path below can react.
						if (res.isClearedFinally())
						{
							if (batchRegisterTC.isOpened())
								batchRegisterTC.batchClearedFinally(res);
						}

						else
						{

							if (batchDialog.isActive())
							{
								com.as.client.asui.common.Dialogs.showSuccess(batchDialog, "Batch cleared successfully");

								batchDialog.dispose();

							}
						}
					}
					
					else
					{

						BatchClearanceDialog dialogParent = helper.getBatchClearanceDialog(true);
						if (dialogParent.isActive())
						{
							
							// A server supplied fail message takes precedence over the per type
							// messages and ends handling.
							if(res.getFailMessage()!=null && !res.getFailMessage().isEmpty())
							{
								com.as.client.asui.common.Dialogs.showError(dialogParent,res.getFailMessage());
								return;
							}
							
							switch (res.getResponseType())
							{

								case 212:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to Data not found");
									break;
								case 288:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to data not available");
									break;
								case 294:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to consumption not updated");
									break;
								case 291:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed as Material consumption not found");
									break;
								case 293:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to Disallow to worker is not done");
									break;
								case 295:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to closing balance not updated");
									break;
								case 297:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed as material rate not updated");
									break;

								
								case 296:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed as total Job Rate not updated");
									break;

								case 298:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! batch cannot be cleared due to Master data updation failed");
									break;

								case 299:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! batch cannot be cleared due to Output data updation failed");
									break;

								case 300:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! batch cannot be cleared due to Input data updation failed");
									break;
								case 292:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed ");
									break;
								default:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! batch cannot be cleared");
									break;
							}
						}
						else
						{

							// When the clearance dialog is not active the failure goes to the
							// register instead, and nothing is shown if the register is closed
							// too.
							BatchRegisterTopComponent batchRegisterTC = BatchRegisterTopComponent.findInstance();
							if (batchRegisterTC.isOpened())
								batchRegisterTC.batchClearFailed(res.getFailMessage());



						}
					}


				}

				else if (res.getRequestCode().trim().equals("DBW"))
				{
					switch (res.getResponseType())
					{

						case 462:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Disallowed successfully.");
							}
							break;		
						case 288:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
						case 293:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;		
					
						case 295:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;

						case 291:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
							
						case 283:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
						case 298:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
						case 300:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showError(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
						default:
							if (res.isOriginalClient())
							{
								ComponentUtil.resetCursor();
								ComponentUtil.showFailure("Disallowed failed.  \n", res.getFailMessage());
							}
					}

					// The disallow frame is disposed whatever the response type, success or
					// failure.
					ManagedFrame DisallowFrame = (ManagedFrame) AppContext.getInstance().getOpenFrame("DBW");

					if (DisallowFrame != null)
					{
						DisallowFrame.dispose();
					}
				}

				else
				{

					switch (res.getResponseType())
					{
						case 278:
							
							// Passing true asks the helper for the frame, creating it if needed;
							// the later setLocation and setVisible calls rely on it being
							// non-null.
							BatchReportFrame reportPanel = helper.getBatchReportFrame(true);
							if (reportPanel != null)
							{
								reportPanel.showResponse(res, title);
							}
							
							reportPanel.setLocation(ComponentUtil.getCenteredLocation(reportPanel.getSize()));
							reportPanel.setVisible(true);
							break;
						case 282:
							// As with the BCF success path, adjustments are applied before the
							// report frame is told the update succeeded.
							applyFiscalDates(res);

							BatchReportFrame reportFrame1 = helper.getBatchReportFrame(true);
							if (reportFrame1 != null)
							{
								reportFrame1.onUpdateSuccess();
							}
							break;
						case 283:
							BatchReportFrame disallowframe = helper.getBatchReportFrame(true);
							if (disallowframe != null)
							{
								disallowframe.onUpdateFailure();
							}
							break;

						case 289:

							BatchClearanceDialog batchDialog = helper.getBatchClearanceDialog(true);
							
							// An empty or missing batch detail list shows an info message and
							// returns without opening the clearance dialog.
							if ((res.getBatchDetails() == null) || res.getBatchDetails().isEmpty()) 
							{
								com.as.client.asui.common.Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "There is no data to show for this batch");
								return;
							}

							if (batchDialog != null)
								batchDialog.setBatchDetails(res.getBatchDetails(), title);

							batchDialog.setLocation(ComponentUtil.getCenteredLocation(batchDialog.getSize()));
							// The response is stored on the dialog before it is made visible, so
							// the dialog holds it once shown.
							batchDialog.setResponse(res);
							batchDialog.setVisible(true);

							break;
						case 288:
						case 290:

							BatchRegisterTopComponent batchRegisterTC = BatchRegisterTopComponent.findInstance();

							if (batchRegisterTC.isOpened())
								batchRegisterTC.batchClearFailed(res.getFailMessage());
							break;
						case 279:
							BatchRegisterTopComponent materialRegisterTC = BatchRegisterTopComponent.findInstance();

							if (materialRegisterTC.isOpened())
								materialRegisterTC.MaterialInfoFailed();
							break;

						case 281:
							BatchRegisterTopComponent supplyRegisterTC = BatchRegisterTopComponent.findInstance();

							if (supplyRegisterTC.isOpened())
								supplyRegisterTC.SupplyInfoFailed();
							break;

						case 280:
							// The supply report component is reused if one is registered under
							// "Supply Report"; otherwise a new one is created and given that
							// report type.
							AsuiReportPanelTopComponent supplyframe = (AsuiReportPanelTopComponent) AppContext.getInstance().getTopComponent(
									"Supply Report");

							if (supplyframe == null)
							{
								supplyframe = new AsuiReportPanelTopComponent();
								supplyframe.setReportType("Supply Report");
							}
							// The title is set on the response before it is passed on, so the
							// panel receives the title together with the data.
							res.setTitle(title);
							supplyframe.setResponse(res);
							supplyframe.open();
							supplyframe.requestActive();
							supplyframe.setVisible(true);

							break;

						default:
							if (res.isOriginalClient())
							{
								ComponentUtil.resetCursor();
								ComponentUtil.showFailure("Failed.  \n", res.getFailMessage());
							}
							break;
					}
				}
			}
		}
	}

	/**
	 * Account and item adjustments go to the shared updater, and balance adjustments update this
	 * hub's cached balances and entries, all against the same fiscal from-date.
	 */
	private void applyFiscalDates(ProductionResponse res)
	{
		FiscalYearUpdater.applyAccountAdjustments(res.getAccountAdjustments(), res.getFy_from_date());
		FiscalYearUpdater.applyItemAdjustments(res.getItemAdjustments(), res.getFy_from_date());

		applyAdjustments(res.getFy_from_date(), res.getBalanceAdjustments());
	}

	
	/**
	 * Adds each adjustment amount to the matching cached balance and account entries. A null list
	 * does nothing. The current fiscal year's from-date decides whether opening amounts change,
	 * and its to-date whether running amounts change.
	 */
	private void applyAdjustments(Date fiscalYearFromDate, Vector fiscalAdjustments)
	{
		if (fiscalAdjustments == null)
			return;
		for (int loop = 0; loop < fiscalAdjustments.size(); loop++)
		{
			AccountBalance vectorBatch = (AccountBalance) fiscalAdjustments.elementAt(loop);

			AccountBalance batch = getAccountBalance(vectorBatch.getAccountId());

			// compareTo is tested for exactly 1, so this holds only when the current year starts
			// strictly after the adjustment date; equal dates leave the opening amount unchanged.
			if (AppContext.getInstance().getFiscalYear().getFromDate().compareTo(fiscalYearFromDate) == 1)
				batch.setOpeningAmount(AppContext.getInstance().getAmountConverter().toBigDecimal(batch.getOpeningAmount()).add(
					AppContext.getInstance().getAmountConverter().toBigDecimal(vectorBatch.getAmount())));
			// The running amount changes when the year ends after the adjustment date. For
			// example, an adjustment inside the current year changes only the amount, while one
			// before the year start changes both.
			if (AppContext.getInstance().getFiscalYear().getToDate().compareTo(fiscalYearFromDate) == 1)
				batch.setAmount(AppContext.getInstance().getAmountConverter().toBigDecimal(batch.getAmount()).add(
					AppContext.getInstance().getAmountConverter().toBigDecimal(vectorBatch.getAmount())));

			// to update the amount in account registers entries
			for (int i = 0; i < entries.size(); i++)
			{
				// Every entry is scanned, so all entries for the same account receive the
				// adjustment.
				AccountMessage accountMessage = (AccountMessage) entries.elementAt(i);

				// Account ids are compared with ==, which compares values when they are
				// primitives.
				if (accountMessage.getAccountId() == vectorBatch.getAccountId())
				{
					if (AppContext.getInstance().getFiscalYear().getFromDate().compareTo(fiscalYearFromDate) == 1)
						accountMessage.setOpeningAmount((AppContext.getInstance().getAmountConverter().roundToScale(
							AppContext.getInstance().getDecimalPlaces(), accountMessage.getOpeningAmount())).add(
							(AppContext.getInstance().getAmountConverter().roundToScale(AppContext.getInstance().getDecimalPlaces(), vectorBatch.getAmount()))));
					if (AppContext.getInstance().getFiscalYear().getToDate().compareTo(fiscalYearFromDate) == 1)
						accountMessage.setAmount((AppContext.getInstance().getAmountConverter().roundToScale(
							AppContext.getInstance().getDecimalPlaces(), accountMessage.getAmount())).add(
							(AppContext.getInstance().getAmountConverter().roundToScale(AppContext.getInstance().getDecimalPlaces(), vectorBatch.getAmount()))));
				}
			}
		}
	}

}
