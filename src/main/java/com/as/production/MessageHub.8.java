package com.as.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.StockBalances;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.common.ModuleClient;
import com.as.common.Department;
import com.as.common.ItemStock;
import com.as.common.Message;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.BatchRecord;
import com.as.common.messages.CostRecord;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.LotRecord;
import com.as.common.messages.MachineRecord;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.ClientListener;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.SlipCreatedListener;
import com.as.interfaces.cellRenderer.ExplorerNode;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import javax.swing.SwingUtilities;

/**
 * Dispatches production-module server responses to the open slip windows, dialogs and listeners,
 * and keeps the process-master lookups (by id, by name, and as a list) in step with created and
 * modified records.
 */
public final class MessageHub implements ModuleClient {
   public String title = "";

   public Hashtable<Long, MachineRecord> messagesById = new Hashtable<>();
   private ArrayList<String> cachedNames = null;
   public Hashtable<String, MachineRecord> messagesByName = new Hashtable<>();
   private Vector<MachineRecord> messageList = null;

   private Hashtable pending;
   private Hashtable cache;
   private IssueSlipFrame helper;
   private Vector entries;
   private Hashtable<Long, ItemRecord> itemsById;
   private ArrayList<String> pendingNames;
   public Hashtable<Long, ExplorerNode> renderersById;
   private Map<Long, String> namesById;
   private BigDecimal Amount;

   /**
    * Only response code 322 updates cached account descriptions, batch balances, stock balances
    * and adjustments; any other code reports a receipt failure, but only for slip type "W" with
    * the order receipt window open.
    */
   private void handleSlipResponse(LotRecord response) {
      if (response.getResponseCode() == 322) {
         if (response.getAccountMessages() != null) {
            Iterator accountIterator = response.getAccountMessages().iterator();

            while(accountIterator.hasNext()) {
               AccountMessage received = (AccountMessage)accountIterator.next();
               AccountMessage existing;
               // A known account only has its description replaced; a null description in the
               // response never clears an existing one.
               if ((existing = this.getAccountMessageById(received.getUser_id())) != null) {
                  if (received.getDesc() != null) {
                     existing.setDesc(received.getDesc());
                  }
               } else {
                  // Unknown accounts fall through to a cached cost record, whose description is
                  // set the same way.
                  CostRecord costRecord = this.getCachedCostRecord(received.getUser_id());
                  if (received.getDesc() != null) {
                     costRecord.setDesc(received.getDesc());
                  }
               }
            }
         }

         Iterator batchIterator;
         if (response.getBatchRecords() != null) {
            batchIterator = response.getBatchRecords().iterator();

            while(batchIterator.hasNext()) {
               BatchRecord received = (BatchRecord)batchIterator.next();
               // The lookup result is used without a null check, so a batch id the client has not
               // cached stops the whole handler here.
               BatchRecord existing = this.getBatchRecordById(received.getId());

               // A null balance from the server is stored as 0.00 rather than left unchanged, so
               // an omitted balance reads as an empty batch.
               if (received.getBalance() != null) {
                  existing.setBalance(received.getBalance());
               } else {
                  existing.setBalance(new BigDecimal("0.00"));
               }
            }
         }

         // Stock balances are updated before adjustments, and both before the receipt window is
         // told of success, so it sees current figures.
         StockBalances.update(response.getReceiptItems(), response.getFy_from_date());

         this.applyAdjustments(response.getFy_from_date(), response.getAdjustments());

         OrderReceiptTopComponent orderReceipt;
         if ((orderReceipt = OrderReceiptTopComponent.findInstance()).isOpened()) {
            orderReceipt.receiptEnteredSuccessfully();
         }
      } else {
         OrderReceiptTopComponent orderReceipt;
         if (response.getSlipType() != null && response.getSlipType().equals("W") && (orderReceipt = OrderReceiptTopComponent.findInstance()).isOpened()) {
        	 orderReceipt.receiptEntranceFailed(response);
         }
      }

      // This switch runs after the 322 block, so a 322 response also reaches the default branch
      // and is reported to every slip listener as failed.
      switch(response.getResponseCode()) {
      case 34:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Shift Slip transaction Failed. " + ArrayUtils.toText(response.getFailMessage()));
         }
         break;
      // Code 167 returns straight away so that no listener sees it; it only re-enables the quality
      // slip check button and the transfer slip submit button so the user can retry.
      case 167:
         Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Data not found for this Slip.");
         TransferSlipTopComponent transferSlip;
         QualitySlipTopComponent qualitySlip;
         if ((qualitySlip = QualitySlipTopComponent.findInstance()).isOpened()) {
        	 qualitySlip.setCheckedButton(true);
         }

         if ((transferSlip = TransferSlipTopComponent.findInstance()).isOpened()) {
            transferSlip.setSubmitEnable(true);
         }

         return;
      // Code 168 is a created slip: balances and adjustments are applied before listeners are
      // told, so they read updated stock.
      case 168:
         StockBalances.update(response.getSlipItems(), response.getFy_from_date());

         this.applyAdjustments(response.getFy_from_date(), response.getAdjustments());
         ConversionSlipTopComponent conversionSlip;
         // Only the client that sent the conversion slip clears its form; the slip type is trimmed
         // because it may arrive padded.
         if (response.isOriginalClient() && response.getSlipType().trim().equals("C")) {
            if ((conversionSlip = ConversionSlipTopComponent.findInstance()).isOpened()) {
               conversionSlip.clear();
            }
         }

         Enumeration successListeners = AppContext.getInstance().getSlipListeners().elements();

         while(successListeners.hasMoreElements()) {
            SlipCreatedListener listener;
            (listener = (SlipCreatedListener)successListeners.nextElement()).Slip_Created_Successfully(response);
         }

         // The follow-up task is queued on the Swing event thread so it runs after the listeners
         // above have returned.
         SwingUtilities.invokeLater(new SlipCreatedTask(this, response));
         break;
      case 371:
         com.as.productionprint.SlipPrinter printer;
         (printer = new com.as.productionprint.SlipPrinter()).setDirectPrint(response.isDirectPrintRequest());
         printer.print(response);
         break;
      // A slip dated before an existing slip re-enables the submit control of whichever form sent
      // it ("Q" or "I", ignoring case), so the user can change the date and resend.
      case 378:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Issue slip date cannot be smaller than existing slip.");
            // getSlipType is dereferenced without a null check here, unlike the receipt-failure
            // branch above.
            if (response.getSlipType().equalsIgnoreCase("Q")) {
               QualityJobsDialog qualityJobs;
               (qualityJobs = this.helper.getQualityJobsDialog(false)).setSubmitEnabled(true);
            } else if (response.getSlipType().equalsIgnoreCase("I")) {
               IssueSlipTopComponent issueSlip;
               (issueSlip = IssueSlipTopComponent.findInstance()).setSubmitButton(true);
            }
         }
         break;
      case 382:
         if (response.isOriginalClient()) {
            Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Batches Merged Successfully.");
         }
         break;
      case 385:
         if (response.isOriginalClient()) {
            // A null or empty failure message falls back to a fixed text.
            Dialogs.showError(AppContext.getInstance().getMainFrame(), (response.getFailMessage() == null || response.getFailMessage().isEmpty()) ? "Batches Merged Failed." : response.getFailMessage());
         }
         break;
      // Every code without its own case, including 322, is passed to each slip listener as a
      // failure.
      default:
         Enumeration failedListeners = AppContext.getInstance().getSlipListeners().elements();

         while(failedListeners.hasMoreElements()) {
            SlipCreatedListener listener;
            (listener = (SlipCreatedListener)failedListeners.nextElement()).Slip_Created_Failed(response);
         }
      }

   }

   /**
    * Only code 178 is handled. The trimmed request type names the screen or controller that asked
    * for lot info, and the result goes only to that one, usually only if its window is open.
    */
   private void handleLotInfoResponse(BatchPositionMessage response) {
      switch(response.getResponseCode()) {
      case 178:
         BatchReportController reportController;
         BatchMergeController mergeController;
         // "IssueSlip", "JobsForProcess", "IssueSlipO", "LotsForStore" and "LotsForStoreO" all end
         // at the issue slip window through separate branches.
         if (!response.getRequestType().trim().equals("IssueSlip") && !response.getRequestType().trim().equals("JobsForProcess")) {
            if (response.getRequestType().trim().equals("IssueSlipO")) {
               IssueSlipTopComponent issueSlip;
               if ((issueSlip = IssueSlipTopComponent.findInstance()).isOpened()) {
                  issueSlip.handleGetLotInfo(response);
               }
            } else {
               ProductionTableDialog tableDialog;
               if (response.getRequestType().trim().equals("TransferSlip")) {
                  TransferSlipTopComponent transferSlip;
                  if ((transferSlip = TransferSlipTopComponent.findInstance()).isOpened()) {
                     transferSlip.setLots_info(response.getLots(), response.getLotDetails());
                  }
               } else if (response.getRequestType().trim().equals("RejectionSlip")) {
                  RejectionSlipTopComponent rejectionSlip;
                  if ((rejectionSlip = RejectionSlipTopComponent.findInstance()).isOpened()) {
                     rejectionSlip.setLots_info(response.getLots(), response.getLotDetails());
                  }
               } else if (response.getRequestType().trim().equals("ReturnSlip")) {
                  ReturnSlipTopComponent returnSlip;
                  if ((returnSlip = ReturnSlipTopComponent.findInstance()).isOpened()) {
                     returnSlip.setLots_info(response.getLots(), response.getLotDetails());
                  }
               } else if (response.getRequestType().trim().equals("QualitySlip")) {
                  QualitySlipTopComponent qualitySlip;
                  // Quality slips are checked for non-null rather than opened, so the result is
                  // delivered even when the window is closed.
                  if ((qualitySlip = QualitySlipTopComponent.findInstance()) != null) {
                     qualitySlip.handleGetLotInfo(response);
                  }
               } else if (response.getRequestType().trim().equals("JobsForQuality")) {
                  QualityJobsDialog qualityJobs;
                  // Asking for the dialog with false appears not to create one; if none exists the
                  // quality slip window takes the result instead.
                  if ((qualityJobs = this.helper.getQualityJobsDialog(false)) != null) {
                     qualityJobs.setLotInfoResponse(response);
                  } else {
                     QualitySlipTopComponent qualitySlip;
                     if ((qualitySlip = QualitySlipTopComponent.findInstance()) != null) {
                        qualitySlip.setLotInfoResponse(response);
                     }
                  }
               } else if (response.getRequestType().trim().equals("JobsForAutoQuality")) {
                  AutoQualitySlipTopComponent autoQualitySlip;
                  if ((autoQualitySlip = AutoQualitySlipTopComponent.findInstance()).isOpened()) {
                     autoQualitySlip.setLotInfoResponse(response);
                  }
               } else if (response.getRequestType().trim().equals("ConversionSlip")) {
                  ConversionSlipTopComponent conversionSlip;
                  if ((conversionSlip = ConversionSlipTopComponent.findInstance()).isOpened()) {
                     conversionSlip.setLots_info(response.getLots(), response.getLotDetails());
                  }
               } else if (!response.getRequestType().trim().equals("LotsForStore") && !response.getRequestType().trim().equals("LotsForStoreO")) {
                  // Short codes such as "BR", "IRL", "DR", "BMC", "AL", "ES" and "LJC" go to
                  // report and controller singletons rather than to slip windows.
                  if (response.getRequestType().trim().equals("BR")) {
                     if ((reportController = BatchReportController.getInstance()) != null) {
                        reportController.showLots(response.getLots());
                     }
                  } else if (response.getRequestType().trim().equals("BM_ORDER")) {
                     BarcodeGenerator barcodeGenerator;
                     (barcodeGenerator = BarcodeGenerator.getInstance()).setReportType("BM_ORDER");
                     barcodeGenerator.setOrder(response);
                  } else if (!response.getRequestType().trim().equals("BM") && !response.getRequestType().trim().equals("WMR") && !response.getRequestType().trim().equals("BA_ALL")) {
                     if (response.getRequestType().trim().equals("IRL")) {
                        LotEntryController lotEntry;
                        if ((lotEntry = LotEntryController.getInstance()) != null) {
                           lotEntry.showLots(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("DR")) {
                        ReportController2 dailyReport;
                        if ((dailyReport = ReportController2.getInstance()) != null) {
                           dailyReport.showLots(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("BMC")) {
                        MessageBuilder messageBuilder;
                        if ((messageBuilder = MessageBuilder.getInstance()) != null) {
                           messageBuilder.setLookupResults(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("ShiftSlip")) {
                        ShiftSlipTopComponent shiftSlip;
                        if ((shiftSlip = ShiftSlipTopComponent.findInstance()).isOpened()) {
                           shiftSlip.setLots_info(response.getLots(), response.getLotDetails());
                        }
                     } else if (response.getRequestType().trim().equals("AL")) {
                        // "AL" switches the lot entry controller to mode "ES" before loading, with
                        // no null check on the instance.
                        LotEntryController lotEntry;
                        (lotEntry = LotEntryController.getInstance()).setMode("ES");
                        lotEntry.loadLots(response.getLots());
                     } else if (response.getRequestType().trim().equals("ES")) {
                        LotEntryController lotEntry;
                        if ((lotEntry = LotEntryController.getInstance()) != null) {
                           lotEntry.showLots(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("LJC")) {
                        (tableDialog = ProductionTableDialog.getInstance()).setMode("EC");
                        if (tableDialog != null) {
                           tableDialog.loadLots(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("REMOVE_ATTACHED_LOT")) {
                        if (response.isOriginalClient()) {
                           Dialogs.showInfo(null, "Lot No. Removed Successfully");
                        }
                     } else if (response.getRequestType().trim().equals("MAND_ITEMS")) {
                        AsuiReportPanelTopComponent reportPanel;
                        // The mandatory item report panel is reused when already open and created
                        // only when missing, so repeated requests share one panel.
                        if ((reportPanel = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Mandatory Item Report")) == null) {
                           (reportPanel = new AsuiReportPanelTopComponent()).setReportType("Mandatory Item Report");
                        }
                        reportPanel.open();
                        reportPanel.setResponse(response);
                        reportPanel.requestActive();
                        reportPanel.setVisible(true);
                     }
                  } else if ((mergeController = BatchMergeController.getInstance()) != null) {
	                  if (response.getRequestType().trim().equals("BM") || response.getRequestType().trim().equals("WMR")) {
	                      mergeController.showBatches(response.getLots());
	                  } else {
	                	  mergeController.showAllBatches(response.getLots());
	                  }
                  }
               } else {
            	   IssueSlipTopComponent issueSlip;
            	   if ((issueSlip = IssueSlipTopComponent.findInstance()).isOpened()) {
            		   issueSlip.handleGetLotInfo(response);
            	   }
               }
            }
         } else {
        	 IssueSlipTopComponent issueSlip;
        	 if ((issueSlip = IssueSlipTopComponent.findInstance()).isOpened()) {
        		 issueSlip.handleGetLotInfo(response);
        	 }
         }
         break;
      }
   }

   /**
    * Code 179 sends batch numbers to the form named by the trimmed request type, again mostly only
    * when that window is open.
    */
   private void handleBatchResponse(BatchNosMessage response) {
      switch(response.getResponse_id()) {
      case 179:
         if (response.getRequestType().trim().equals("BatchNosForDep") || response.getRequestType().trim().equals("BatchNosForStore")) {
            IssueSlipTopComponent issueSlip;
            if ((issueSlip = IssueSlipTopComponent.findInstance()).isOpened()) {
               issueSlip.handleGetIssueSlipInfo(response);
            }
         } else {
            SpecifyItemsDialog specifyDialog;
            if (response.getRequestType().trim().equals("BatchNosForSpecify")) {
               if ((specifyDialog = this.helper.getSpecifyItemsDialog(false)) != null) {
                  specifyDialog.showBatchNos(response);
               }
            } else {
               ConversionSlipTopComponent conversionSlip;
               ShiftSlipTopComponent shiftSlip;
               if (response.getRequestType().trim().equals("BatchNosForWOrder")) {
                  WorkOrdersTopComponent workOrders;
                  if ((workOrders = WorkOrdersTopComponent.findInstance()) != null) {
                     workOrders.setIssueSlipInfo(response);
                  }
               } else {
                  OrderSlipTopComponent orderSlip;
                  if (response.getRequestType().trim().equals("OS")) {
                     if ((orderSlip = OrderSlipTopComponent.findInstance()).isOpened()) {
                        orderSlip.setItemOpTranId(response.getItemOpTranId());
                        orderSlip.setBal_qty(response.getBal_qty());
                        orderSlip.setBatch_info(response.getBatch_info());
                     }
                  } else {
                     TransferSlipTopComponent transferSlip;
                     RejectionSlipTopComponent rejectionSlip;
                     ReturnSlipTopComponent returnSlip;
                     QualitySlipTopComponent qualitySlip;
                     if (response.getRequestType().trim().equals("TransferSlip")) {
                        if ((transferSlip = TransferSlipTopComponent.findInstance()).isOpened()) {
                           transferSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                        }
                     } else if (response.getRequestType().trim().equals("RejectionSlip")) {
                        if ((rejectionSlip = RejectionSlipTopComponent.findInstance()).isOpened()) {
                           rejectionSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                        }
                     } else if (response.getRequestType().trim().equals("ReturnSlip")) {
                        if ((returnSlip = ReturnSlipTopComponent.findInstance()).isOpened()) {
                           returnSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                        }
                     } else if (response.getRequestType().trim().equals("QualitySlip")) {
                        if ((qualitySlip = QualitySlipTopComponent.findInstance()) != null) {
                           qualitySlip.setBatch_info(response.getBatch_info());
                        }
                     } else if (response.getRequestType().trim().equals("ConversionSlip")) {
                        if ((conversionSlip = ConversionSlipTopComponent.findInstance()).isOpened()) {
                           conversionSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                        }
                     } else if (response.getRequestType().trim().equals("ShiftSlip") && (shiftSlip = ShiftSlipTopComponent.findInstance()).isOpened()) {
                        shiftSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                     }
                  }
               }
            }
         }
      }

      // This check runs for every response id; an id of 0 for "WhItems" means nothing is waiting
      // for that warehouse. The request type is not trimmed here, unlike above.
      if (response.getRequestType().equals("WhItems") && response.getResponse_id() == 0) {
         Dialogs.showNotice(AppContext.getInstance().getMainFrame(), "No waiting for this warehouse");
      }
      
   }

   /**
    * Code 163 and unrecognised codes from create requests notify the production menu listeners in
    * cache of failure; 164 records a new process master; 221 applies a modification.
    */
   private void handleProcessMasterResponse(MachineRecord response) {
      String previousName = "";
      Enumeration listeners;
      ProductionMenuListener menuListener;
      DepartmentDeleteListener modifyListener;
      switch(response.getResponseCode()) {
      case 163:
         listeners = this.cache.elements();

         while(listeners.hasMoreElements()) {
            (menuListener = (ProductionMenuListener)listeners.nextElement()).process_Master_created_failed(response);
         }

         return;
      case 164:
         // Any change to the process masters resets cachedNames, so it is rebuilt on next use.
         this.cachedNames = null;
         if (this.messageList == null) {
            this.messageList = new Vector();
         }

         this.messageList.addElement(response);
         this.messagesById.put(response.getId(), response);
         // The name key is trimmed, so names differing only in surrounding spaces share one entry.
         this.messagesByName.put(response.getName().trim(), response);
         listeners = this.cache.elements();

         while(listeners.hasMoreElements()) {
            (menuListener = (ProductionMenuListener)listeners.nextElement()).process_Master_created_successfully(response);
         }

         return;
      case 221:
         this.cachedNames = null;
         // Code 221 assumes messageList already exists; it is dereferenced before the later null
         // check.
         int index = 0;

         while(index < this.messageList.size()) {
            MachineRecord existing;
            if ((existing = (MachineRecord)this.messageList.elementAt(index)).getId() == response.getId()) {
               this.messagesById.remove(existing.getId());
               // Removal uses the untrimmed old name while insertion used the trimmed one, so a
               // padded old name can leave its entry in messagesByName.
               this.messagesByName.remove(existing.getName());
               previousName = existing.getName().trim();
               // The cached record is updated in place, but the maps then store the response
               // object instead, so list and maps may hold different instances.
               existing.setName(response.getName());
               existing.setDetails(response.getDetails());
               this.messagesById.put(response.getId(), response);
               this.messagesByName.put(response.getName().trim(), response);
               if (this.messageList == null) {
                  this.messageList = new Vector();
               }

               // rebuild the list from the name index
               this.messageList.clear();
               Iterator entryIterator = this.messagesByName.entrySet().iterator();

               while(entryIterator.hasNext()) {
                  Map.Entry entry = (Map.Entry)entryIterator.next();
                  this.messageList.add((MachineRecord)entry.getValue());
               }
               break;
            }

            ++index;
         }

         listeners = AppContext.getInstance().getModifyListeners().elements();

         while(listeners.hasMoreElements()) {
            (modifyListener = (DepartmentDeleteListener)listeners.nextElement()).prd_modify_sucessfully(response.isOriginalClient(), response.getName().trim(), 176L, previousName.trim(), 140L);
         }

         return;
      default:
         // Unrecognised codes go to modify listeners or create listeners depending on what the
         // request asked for.
         if (response.isModifyRequest()) {
            listeners = AppContext.getInstance().getModifyListeners().elements();

            while(listeners.hasMoreElements()) {
               (modifyListener = (DepartmentDeleteListener)listeners.nextElement()).prd_modify_failed(response.isOriginalClient(), response.getName().trim(), response.getResponseCode(), 176L);
            }
         } else {
            listeners = this.cache.elements();

            while(listeners.hasMoreElements()) {
               (menuListener = (ProductionMenuListener)listeners.nextElement()).process_Master_created_failed(response);
            }
         }
      }

   }

   private void handleDepartmentDeleteResponse(DepartmentDeletedMessage response) {
      switch(response.getResponseCode()) {
      // On 144 the department list is refreshed and listeners are told before the local caches
      // drop the department, so listeners can still look it up.
      case 144:
         ReferenceLists.getInstance().refresh("DepartmentsList");
         if (response.isOriginalClient()) {
            Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Department deleted sucessfully.");
         }

         Enumeration listeners = AppContext.getInstance().getDepartmentListeners().elements();

         while(listeners.hasMoreElements()) {
            ClientListener listener;
            (listener = (ClientListener)listeners.nextElement()).DepartmentDeletedSucessfully(response);
         }

         int index = 0;

         // Only the first department with the matching id is removed from the vector and both
         // maps.
         while(index < AppContext.getInstance().getDepartments().size()) {
            Department department;
            if ((department = (Department)AppContext.getInstance().getDepartments().elementAt(index)) != null && department.getId() == response.getDepartmentId()) {
               department.getName();
               AppContext.getInstance().getDepartments().removeElementAt(index);
               AppContext.getInstance().getDepartmentsById().remove(department.getId());
               AppContext.getInstance().getDepartmentsByName().remove(department.getName().trim());
               break;
            }

            ++index;
         }
         break;
      case 194:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Department cannot be deleted\nDue to selected department not found. \n" + (response.getFailMessage() != null ? response.getFailMessage() : ""));
         }
         break;
      case 275:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Department cannot be deleted because job exist.  \n" + (response.getFailMessage() != null ? response.getFailMessage() : ""));
         }
         break;
      default:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Department cannot be deleted because job  .  \n" + (response.getFailMessage() != null ? response.getFailMessage() : ""));
         }
      }

   }

   /**
    * Messages without a module name are tagged "PRD" before sending; a module name already set is
    * kept.
    */
   public final void sendMessage(Message message) {
      if (message.getModuleName() == null) {
         message.setModuleName("PRD");
      }

      AppContext.getInstance().send(message);
   }

   /**
    * The flag parameter is ignored; the send always passes true.
    */
   public final void sendModuleMessage(Message message, boolean flag) {
      if (message.getModuleName() == null) {
         message.setModuleName("PRD");
      }

      AppContext.getInstance().send(message, true);
   }

   public final void registerListener(Object owner, ClientListener listener) {
      AppContext.getInstance().addDepartmentListener(owner, listener);
   }

   public final void unregisterListener(Object owner) {
      AppContext.getInstance().getDepartmentListeners().remove(owner);
   }

   public final ItemStock getItemStockById(long id) {
      return (ItemStock)AppContext.getInstance().getItemStocks().get(id);
   }

   /**
    * Maps a stock record id to its item stock and returns the quantity; either lookup returning
    * null throws a NullPointerException.
    */
   public final int getCountById(long id) {
      ItemStock stock;
      return (stock = this.getItemStockById(this.getStockRecordById(id).getItemStockId())).getQuantity();
   }
}
