package com.as.production;

import adcnumberformatter.AdcNumberFormatter;
import com.as.client.asui.common.AmountUtil;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.MessageListener;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.BatchRecord;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobDeleteMessage;
import com.as.common.messages.LineItemDeleteMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.ProcessDeleteMessage;
import com.as.common.messages.SlipItemsMessage;
import com.as.common.messages.WorkerDeleteMessage;
import com.as.common.utils.DecimalUtil;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.JobWorkerListener;
import com.as.interfaces.ModifyListener;
import com.as.interfaces.cellRenderer.ExplorerNode;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public final class MessageHub implements MessageListener
{

    private static MessageHub	       instance;
    private IssueSlipFrame		helper;
    public String			title = "";
    public Hashtable<Long, ItemRecord>	messagesById  = new Hashtable<Long, ItemRecord>();
    private ArrayList<String>	       cachedNames   = null;
    public Hashtable<String, ItemRecord>  messagesByName = new Hashtable<String, ItemRecord>();
    private BigDecimal		       amount;
    private Vector<ItemRecord>	       messageList   = null;
    private Hashtable		       pending;
    private Vector		       entries;
    private Vector<MachineRecord>	 items;
    private Hashtable<String, MachineRecord> entriesByName;
    private Hashtable<Long, MachineRecord> itemsById;
    private ArrayList<String>	       pendingNames;
    private ArrayList<String>	       knownNames;
    public Hashtable<Long, ExplorerNode>      renderersById;
    private Map<Long, String>	       namesById;

    /**
     * Reacts to a worker reply in two independent passes: first the message key, then the response
     * id. A message can trigger both, for example the issue summary and a listener callback.
     */
    private void handleWorkerIssue(CostRecord msg) {
        if ((msg.getMsg_key() != null) && msg.getMsg_key().equals("GET_WORKER_ISSUE_MAT")) {
            // A quality slip request gets a text summary of the worker's material limit and issued
            // amount. Any other request with this key is passed to the issue slip window, but only
            // if that window is already open.
            if ("FOR_QUALITY_SLIP".equals(msg.getOldName())) {
                AccountMessage acc = getAccountById(msg.getAccountId());
                String text = msg.getName() + "\n Material Limit ";
                AppContext.getInstance().getAmountUtil();
                text = text + AdcNumberFormatter.getDefault().setAmount(acc.getLimitInfo().getMaterialLimit());
                text = text + "\n Material Issued ";
                AppContext.getInstance().getAmountUtil();
                text = text + AdcNumberFormatter.getDefault().setAmount(msg.getAmount());
                // The "Available" line appears only while the limit is strictly greater than the
                // issued amount. For example, a limit of 500 with 200 issued shows Available 300,
                // while equal amounts show no such line.
                if (DecimalUtil.isGreater(acc.getLimitInfo().getMaterialLimit(), msg.getAmount())) {
                    text = text + "\n Available ";
                    AppContext.getInstance().getAmountUtil();
                    text = text + AdcNumberFormatter.getDefault().setAmount(DecimalUtil.difference(
                                    new Object[] {acc.getLimitInfo().getMaterialLimit(),
                                    msg.getAmount()}));
                }
                AppContext.getInstance().getAmountUtil();
                // The summary is shown only when something has actually been issued. A zero or
                // negative issued amount builds the text but never shows it.
                if (AdcNumberFormatter.getDefault().setAmount(msg.getAmount()).
                        doubleValue() > 0) {
                    Dialogs.showMessage(null, text);
                }
            } else {
                IssueSlipTopComponent win = IssueSlipTopComponent.findInstance();
                if (win.isOpened()) {
                    win.setWorkerStrict(msg);
                }
            }
        }
        // The response id selects the outcome. Ids 34 and 217 are modify failures, 157 is a create
        // failure, 216 is a duplicate name, 214 is a successful modify and 158 is a successful
        // create. Any other id is reported as a failure, and whether it counts as a modify or a
        // create failure depends on isModification.
        switch (msg.getResponse_id()) {
            case 34:
            case 217:
                for (Enumeration elms = AppContext.getInstance().getModifyListeners().elements(); elms.hasMoreElements();) {
                    ModifyListener listener = (ModifyListener) elms.nextElement();
                    listener.prd_modify_failed(
                            msg.isOriginalClient(),
                            msg.getName(),
                            msg.getResponse_id(),
                            171L);
                }
                break;

            case 157:
                for (Enumeration elms = AppContext.getInstance().getJobWorkerListeners().elements(); elms.hasMoreElements();) {
                    JobWorkerListener listener = (JobWorkerListener) elms.nextElement();
                    listener.job_worker_created_failed(msg);
                }
                break;

            case 216:
                Dialogs.showError(
                        AppContext.getInstance().getMainFrame(),
                        "Duplicate worker name will not allow.");
                break;

            // The worker and account caches are cleared first, so later lookups rebuild from the
            // updated state instead of serving stale lists.
            case 214:
                AppContext.getInstance().clearCache("CollectionWorker");
                AppContext.getInstance().clearCache("account");
                AppContext.getInstance().clearCache("Journal");
                AppContext.getInstance().clearCache("DebtorCreditor");
                if ((msg.getWorkerType() != null) && msg.getWorkerType().trim().equals(
                        "CBoy")
                        && msg.isOriginalClient()) {
                    Dialogs.showSuccess(AppContext.getInstance().getMainFrame(),
                            "Collection boy update success.");
                }
                // The old name stays empty unless the stored worker matches this id. Listeners
                // then receive an empty old name.
                String old_name = "";
                CostRecord old = (CostRecord) AppContext.getInstance().getWorkersById().get(msg.getId());
                AccountMessage old_mesage = (AccountMessage) AppContext.getInstance().getAccountsById().get(
                        old.getAccountId());
                // The old name keys must be removed before the new ones are added. Otherwise a
                // renamed worker would stay reachable under both names.
                if (old.getId() == msg.getId()) {
                    old_name = old.getName().trim();
                    AppContext.getInstance().getCollectionWorkers().removeElement(old);
                    AppContext.getInstance().getAccounts().removeElement(old_mesage);
                    AppContext.getInstance().getAccountsByName().remove(old_name);
                    AppContext.getInstance().getWorkersByName().remove(old_name);
                    AppContext.getInstance().getCollectionWorkers().addElement(msg);
                    // The existing account object is updated in place rather than replaced, so any
                    // holder of the reference sees the new name, contact details and group.
                    old_mesage.setName(msg.getName());
                    old_mesage.getContact().setAddress(msg.getAddress());
                    old_mesage.getContact().setPhone(msg.getPhone());
                    old_mesage.getContact().setEmail(msg.getEmail());
                    old_mesage.setGroupId(msg.getGroupId());
                    AppContext.getInstance().getAccounts().add(old_mesage);
                    AppContext.getInstance().getAccountsById().put(
                            old_mesage.getId(),
                            old_mesage);
                    AppContext.getInstance().getAccountsByName().put(
                            msg.getName().trim(),
                            old_mesage);
                    AppContext.getInstance().getWorkersById().put(
                            msg.getId(),
                            msg);
                    AppContext.getInstance().getWorkersByName().put(
                            msg.getName().trim(),
                            msg);
                    AppContext.getInstance().getWorkersByAccount().put(
                            msg.getAccountId(),
                            msg);
                }
                for (Enumeration elms = AppContext.getInstance().getModifyListeners().elements(); elms.hasMoreElements();) {
                    ModifyListener listener = (ModifyListener) elms.nextElement();
                    // Collection boys ("CBoy") are reported with code 711 and all other workers
                    // with 171, so listeners can refresh the matching view.
                    if ((msg.getWorkerType() != null) && msg.getWorkerType().trim().equals("CBoy")) {
                        listener.prd_modify_sucessfully(
                                msg.isOriginalClient(),
                                msg.getName(),
                                711L,
                                old_name, msg.getDetails());
                    } else {
                        listener.prd_modify_sucessfully(
                                msg.isOriginalClient(),
                                msg.getName(),
                                171L,
                                old_name, msg.getDetails());
                    }
                }
                break;

            case 158:
                AppContext.getInstance().clearCache("CollectionWorker");
                // The worker collections may not exist yet on the first create. All four are
                // created together so the list and the three indexes stay in step.
                if (AppContext.getInstance().getCollectionWorkers() == null) {
                    AppContext.getInstance().setCollectionWorkers(
                            new Vector<>());
                    AppContext.getInstance().setWorkersById(
                            new Hashtable());
                    AppContext.getInstance().setWorkersByName(new Hashtable());
                    AppContext.getInstance().setWorkersByAccount(
                            new Hashtable());
                }
                AppContext.getInstance().getCollectionWorkers().addElement(msg);
                AppContext.getInstance().getWorkersById().put(msg.getId(), msg);
                AppContext.getInstance().getWorkersByName().put(
                        msg.getName().trim(), msg);
                AppContext.getInstance().getWorkersByAccount().put(
                        msg.getAccountId(), msg);
                // Each new worker gets a matching account of type "W". It carries the worker id,
                // and its opening balance is the worker's amount.
                AccountMessage obj = new AccountMessage();
                obj.setAccountId(msg.getAccountId());
                obj.setWorkerId(msg.getId());
                obj.setName(msg.getName());
                obj.getContact().setAddress(msg.getAddress());
                obj.setGroupId(msg.getGroupId());
                obj.getContact().setPhone(msg.getPhone());
                obj.setCreatedDate(msg.getEntryDate());
                obj.setModifiedDate(msg.getEntryDate());
                obj.setAccountType("W");
                obj.setCode(msg.getCode());
                obj.setWorkerType(msg.getWorkerType());
                obj.setOpeningBalance(msg.getAmount());
                // The account is stamped with the current financial year's start date. The balance
                // checks below compare against this date.
                obj.setFy_from_date(AppContext.getInstance().getFinancialYear().getFromDate());
                // These caches all list accounts, so each must be dropped for the new worker
                // account to show up in them.
                AppContext.getInstance().clearCache("account");
                AppContext.getInstance().clearCache("interestLedgerList");
                AppContext.getInstance().clearCache("Journal");
                AppContext.getInstance().clearCache("CashBank");
                AppContext.getInstance().clearCache("Cash");
                AppContext.getInstance().clearCache("Bank");
                AppContext.getInstance().clearCache("DebtorCreditor");
                AppContext.getInstance().clearCache("AllWorlers");
                AppContext.getInstance().getAccountsById().put(
                        new Long(obj.getId()), obj);
                AppContext.getInstance().getAccountsByName().put(
                        obj.getName(), obj);
                AppContext.getInstance().getAllAccountsById().put(
                        new Long(obj.getId()), obj);
                AppContext.getInstance().accountList.addElement(obj);
                BatchRecord batch_reccord = getBatchRecord(obj.getGroupId());
                // The opening balance is added to the group's previous balance only when compareTo
                // returns exactly 1. A missing balance counts as zero, so a group with no balance
                // and an opening amount of 250 ends up with 250.
                if (AppContext.getInstance().getFinancialYear().getFromDate().compareTo(obj.getFy_from_date()) == 1) {
                    if (batch_reccord.getPreviousBalance() == null) {
                        batch_reccord.setPreviousBalance(BigDecimal.ZERO);
                    }
                    AppContext.getInstance().getAmountUtil();
                    BigDecimal balance = AmountUtil.normalize(
                                batch_reccord.getPreviousBalance());
                    AppContext.getInstance().getAmountUtil();
                    batch_reccord.setPreviousBalance(
                            balance.add(
                            AmountUtil.normalize(
                                obj.getOpeningBalance())));
                }
                // The same addition goes to the group's current balance when the year end compares
                // as exactly 1 against the account's start date.
                if (AppContext.getInstance().getFinancialYear().getToDate().compareTo(obj.getFy_from_date()) == 1) {
                    if (batch_reccord.getCurrentBalance() == null) {
                        batch_reccord.setCurrentBalance(BigDecimal.ZERO);
                    }
                    AppContext.getInstance().getAmountUtil();
                    BigDecimal balance = AmountUtil.normalize(
                                batch_reccord.getCurrentBalance());
                    AppContext.getInstance().getAmountUtil();
                    batch_reccord.setCurrentBalance(
                            balance.add(
                            AmountUtil.normalize(
                                obj.getOpeningBalance())));
                }
                // Listeners are told only after every index and balance has been updated, so they
                // read a consistent state.
                for (Enumeration elms = AppContext.getInstance().getJobWorkerListeners().elements(); elms.hasMoreElements();) {
                    JobWorkerListener listener = (JobWorkerListener) elms.nextElement();
                    listener.job_worker_created_sucessfully(msg);
                }

                break;

            default:
                if (msg.isModification()) {
                    for (Enumeration elms = AppContext.getInstance().getModifyListeners().elements(); elms.hasMoreElements();) {
                        ModifyListener listener = (ModifyListener) elms.nextElement();
                        listener.prd_modify_failed(
                                msg.isOriginalClient(),
                                msg.getName(),
                                msg.getResponse_id(),
                                171L);
                    }
                } else {
                    for (Enumeration elms = AppContext.getInstance().getJobWorkerListeners().elements(); elms.hasMoreElements();) {
                        JobWorkerListener listener = (JobWorkerListener) elms.nextElement();
                        listener.job_worker_created_failed(msg);
                    }
                }
        }
    }

    private void handleProcessDeleted(ProcessDeleteMessage msg) {
        switch (msg.getResponseId()) {
            case 165:
                // The success dialog, the cache removal and the listener callbacks all run only
                // for the client that asked for the delete. Other clients do nothing on success.
                if (msg.isOriginalClient()) {
                    Dialogs.showSuccess(
                            AppContext.getInstance().getMainFrame(),
                            "Process Deleted Successfully.");
                    // Dropping the cached name list forces it to be rebuilt without the deleted
                    // process.
                    cachedNames = null;
                    for (int i = 0; i < messageList.size(); i++) {
                        ItemRecord cm = messageList.elementAt(i);
                        if ((cm != null)
                                && (cm.getId() == msg.getId())) {
                            messageList.removeElementAt(i);
                            messagesById.remove(new Long(msg.getId()));
                            messagesByName.remove(msg.getName().trim());
                        }
                    }
                    for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                        DeleteListener listener = (DeleteListener) elms.nextElement();
                        listener.prd_deleted_sucessfully(
                                msg.isOriginalClient(),
                                msg.getName().trim(),
                                176L);
                    }
                }

                break;
            default:
                // Every non-165 reply is reported as a failure with code 176, the category code
                // used for process events.
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_failed(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            msg.getResponseId(),
                            176L);
                }

        }
    }

    private void handleSlipOpen(SlipItemsMessage msg) {
        switch (msg.getResponseId()) {
            // On 212 the error is shown and the quality dialog is closed. Any exception while
            // closing it is ignored, so the error still reaches the user.
            case 212:
                String error_msg = "Data does not found against this batch";
                Dialogs.showError(
                        AppContext.getInstance().getMainFrame(),
                        error_msg);
                try {
                    QualitySlipDialog quality = helper.getQualityDialog(false);
                    quality.dispose();
                } catch (Exception e) {
                    // ignored
                }
                break;
            case 187:
                // Quality slips and barcode entries open their window if it is closed, and then
                // activate it. The other slip types only fill a window that is already open and
                // are otherwise dropped.
                if (msg.getSlipType().trim().equals("QualitySlip")
                        || msg.getSlipType().trim().equals("QualitySlipO")) {
                    QualitySlipTopComponent get_qality_app = QualitySlipTopComponent.findInstance();
                    if (!get_qality_app.isOpened()) {
                        get_qality_app.setItems_info(msg);
                        get_qality_app.open();
                        get_qality_app.requestActive();
                    } else {
                        get_qality_app.setItems_info(msg);
                        get_qality_app.requestActive();
                    }
                } else if (msg.getSlipType().trim().equals("ReturnSlip")) {
                    ReturnSlipTopComponent return_item = ReturnSlipTopComponent.findInstance();
                    if (return_item.isOpened()) {
                        return_item.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("TransferSlip")) {
                    TransferSlipTopComponent return_item = TransferSlipTopComponent.findInstance();
                    if (return_item.isOpened()) {
                        return_item.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("ConversionSlip")) {
                    ConversionSlipTopComponent convert_item = ConversionSlipTopComponent.findInstance();
                    if (convert_item.isOpened()) {
                        convert_item.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("RejectionSlip")) {
                    RejectionSlipTopComponent qualityCheckRejection = RejectionSlipTopComponent.findInstance();
                    if (qualityCheckRejection.isOpened()) {
                        qualityCheckRejection.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("ShiftSlip")) {
                    ShiftSlipTopComponent shift_item = ShiftSlipTopComponent.findInstance();
                    if (shift_item.isOpened()) {
                        shift_item.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("QualitySlipD")) {
                    // "QualitySlipD" shows the data in a centred dialog instead of the docked
                    // window.
                    QualitySlipDialog quality = helper.getQualityDialog(true);
                    quality.setItemsInfo(msg);
                    quality.setLocation(ComponentUtil.centerLocation(quality.getSize()));
                    quality.setVisible(true);
                } else if (msg.getSlipType().trim().equals("BarcodeEntry")) {
                    QualitySlipTopComponent get_qlity_app = QualitySlipTopComponent.findInstance();
                    if (!get_qlity_app.isOpened()) {
                        get_qlity_app.setBarcodeInfo(msg);
                        get_qlity_app.open();
                        get_qlity_app.requestActive();
                    } else {
                        get_qlity_app.setBarcodeInfo(msg);
                        get_qlity_app.requestActive();
                    }
                }
                break;
            case 189:
                String msg_string = "Data does not found against this transaction";

                // The helper is marked as missing data before the error dialog is shown, so it
                // sees the flag even while the dialog is up.
                helper.setDataMissing(true);

                Dialogs.showError(
                        AppContext.getInstance().getMainFrame(),
                        msg_string);
                break;
            default:
                // This reuses the variable declared in case 212, which is in scope for the whole
                // switch.
                error_msg = "Data does not found against this batch";
                Dialogs.showError(
                        AppContext.getInstance().getMainFrame(),
                        error_msg);
        }
    }

    private void handleJobDeleted(JobDeleteMessage msg) {
        switch (msg.getResponseId()) {
            case 156:
                if (msg.isOriginalClient()) {
                    // Code 169 is a job delete and 166 is a quality check delete. Each shows its
                    // own success text, and only to the requesting client.
                    if (msg.getDeleteType() == 169L) {
                        Dialogs.showSuccess(
                                AppContext.getInstance().getMainFrame(),
                                "Job Deleted Successfully.");
                    }
                }
                // Listeners always receive code 169 on success, whatever the delete type. Quality
                // check deletes then receive a second callback with 166.
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_sucessfully(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            169L);
                }
                // Both name lists are dropped so they are rebuilt without the deleted entry.
                pendingNames = null;
                knownNames = null;
                if (msg.getDeleteType() == 169L) {
                    // The entry is removed through its key, which is the message id.
                    for (int i = 0; i < getKeyedValues().getValues().size(); i++) {
                        JobCreatedMessage jr = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);
                        if (jr != null) {
                            if (jr.getId() == msg.getId()) {
                                getKeyedValues().removeByKey(Long.valueOf(msg.getId()));
                            }
                        }
                    }
                }
                if (msg.getDeleteType() == 166L) {
                    if (msg.isOriginalClient()) {
                        Dialogs.showSuccess(
                                AppContext.getInstance().getMainFrame(),
                                "Quality Check Deleted Successfully.");
                    }
                    for (int i = 0; i < getKeyedValues().getValues().size(); i++) {
                        JobCreatedMessage jr = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);
                        if (jr != null) {
                            if (jr.getId() == msg.getId()) {
                                getKeyedValues().removeByKey(Long.valueOf(msg.getId()));
                            }
                        }
                    }

                    for (Enumeration elms2 = AppContext.getInstance().getDeleteListeners().elements(); elms2.hasMoreElements();) {
                        DeleteListener listener = (DeleteListener) elms2.nextElement();
                        listener.prd_deleted_sucessfully(
                                msg.isOriginalClient(),
                                msg.getName().trim(),
                                166L);
                    }
                }

                break;
            default:
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_failed(
                            msg.isOriginalClient(),
                            ((msg.getDeleteType() == 169L) || (msg.getDeleteType() == 166L) ? msg.getFailMessage() : msg.getName().trim()),
                            msg.getResponseId(),
                            msg.getDeleteType());
                }
        }
    }

    private void handleLineItemDeleted(LineItemDeleteMessage msg) {
        switch (msg.getResponseId()) {
            case 162:

                // The line item is removed from the list, from the id index and from the name
                // index, so all three stay consistent.
                for (int i = 0; i < items.size(); i++) {
                    MachineRecord hs = items.elementAt(i);
                    if ((hs != null)
                            && (hs.getId() == msg.getId())) {
                        items.removeElementAt(i);
                        itemsById.remove(new Long(msg.getId()));
                        entriesByName.remove(msg.getName().trim());
                    }
                }
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_sucessfully(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            173L);
                }
                break;
            default:
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_failed(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            msg.getResponseId(),
                            173L);
                }
                break;
        }
    }

    private void handleWorkerDeleted(WorkerDeleteMessage msg) {
        switch (msg.getResponseId()) {
            case 159:
                // The cache is cleared before the list is edited, so the worker list is rebuilt
                // without the deleted worker.
                AppContext.getInstance().clearCache("CollectionWorker");
                for (int i = 0; i < (AppContext.getInstance().getCollectionWorkers().size()); i++) {
                    CostRecord team = (CostRecord) (AppContext.getInstance().getCollectionWorkers()).elementAt(i);
                    if ((team != null)
                            && (team.getId() == msg.getWorkerId())) {
                        (AppContext.getInstance().getCollectionWorkers()).removeElementAt(i);
                        AppContext.getInstance().getWorkersById().remove(
                                new Long(msg.getWorkerId()));
                        AppContext.getInstance().getWorkersByName().remove(
                                msg.getName().trim());

                        AccountMessage acc;
                        // The linked account is looked up using the worker id. When no account is
                        // found, only the worker entries are removed.
                        if ((acc = getAccountById(msg.getWorkerId())) != null) {
                            AppContext.getInstance().getAccounts().removeElement(acc);
                            AppContext.getInstance().getAccountsById().remove(
                                    acc.getId());
                            AppContext.getInstance().getAccountsByName().remove(
                                    acc.getName());
                        }
                    }
                }
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_sucessfully(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            171L);
                }
                break;

            default:
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_failed(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            msg.getResponseId(),
                            171L);
                }
        }
    }
}
