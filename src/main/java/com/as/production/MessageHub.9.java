package com.as.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.MessageHandler;
import com.as.common.DetailRecord;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.RenameMessage;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.cellRenderer.ExplorerNode;
import com.as.lib.utility.CollectionUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

// Handles incoming job, rename and expense/IO update messages, changing the cached records and
// notifying the registered listeners.
public final class MessageHub implements MessageHandler {
	/**
	 * This is the single shared hub. The name maps must stay in step with the records they point
	 * to whenever a name changes.
	 */
	private static MessageHub instance;
	public String title = "";
	public Hashtable<Long, ItemRecord> messagesById = new Hashtable();
	public Hashtable<String, ItemRecord> messagesByName = new Hashtable();
	private Vector<ItemRecord> messageList = null;

	private ArrayList<String> pendingNames;
	private ArrayList<String> knownNames;
	private BigDecimal amount;

	private Hashtable<String, MachineRecord> entriesByName;
	private Hashtable<Long, MachineRecord> itemsById;
	private IssueSlipFrame helper;

	public Hashtable<Long, ExplorerNode> renderersById;

	private Map<Long, String> namesById;
	// quality check listeners
	private Hashtable callbacks;
	private Vector entries;

	/**
	 * Dispatches on message key first, then on type: Q, J, IO or Exp. It updates cached job
	 * messages and notifies listeners or dialogs. A type not listed here is ignored.
	 */
	private void handleJobMessage(JobCreatedMessage all) {
		Enumeration callbackEnum = null;
		// The message key is checked before the type, so a message with one of these keys never
		// reaches the type branches. When the key is null, the type decides, and getType must then
		// be non-null.
		if (all.getMsg_key() != null && all.getMsg_key().trim().equals("MODIFY_MAX_JOBRATE")) {
			if (all.getStatus() == 224) {
				if (all.isOriginalClient()) {
					Dialogs.showInfo(null, "Change job Rate change Sucessfully");
				}

				// Stops after the first job with a matching id. Its rate fields are copied onto
				// the cached message, which is then put back under the incoming name.
				for (int z = 0; z < getKeyedValues().getValues().size(); z++) {
					JobCreatedMessage msg = (JobCreatedMessage) getKeyedValues().getValues().elementAt(z);
					if (msg.getId() == all.getId()) {

						msg.setJobRate(all.getJobRate());
						msg.setMaxJobRate(all.getMaxJobRate());

						getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), msg);
						break;
					}
				}
			} else {
				if (all.isOriginalClient()) {
					ComponentUtil.getInstance();
					Dialogs.showError(null, ComponentUtil.formatFailure("Change job Rate change failed", all.getFailMessage()));
				}
			}
		} else if (all.getMsg_key() != null && (all.getMsg_key().trim().equals("CHECK_DATE")
				|| all.getMsg_key().trim().equals("UNCHECK_DATE"))) {
			if (all.getStatus() == 224) {
				if (all.isOriginalClient()) {
					Dialogs.showInfo(null, "Date Track Updated Sucessfully");
				}

				CollectionUtil.ofType(getKeyedValues().getValues(), JobCreatedMessage.class).forEach(msg -> {
					if (msg.getId() == all.getId()) {
						// A CHECK_DATE key sets the flag to true and an UNCHECK_DATE key sets it
						// to false. Unlike the job-rate branch, this loop does not stop at the
						// first match.
						msg.setDateChecked(all.getMsg_key().trim().equals("CHECK_DATE"));

						getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), msg);
					}
				});
			} else {
				if (all.isOriginalClient()) {
					ComponentUtil.getInstance();
					Dialogs.showError(null, ComponentUtil.formatFailure("Date Track Updated failed", all.getFailMessage()));
				}
			}
		} else if (all.getMsg_key() != null && all.getMsg_key().trim().equals("COUNTER_CHECK")) {
			if (all.getStatus() == 224) {
				AppContext.getInstance().updateCounter(Long.valueOf(all.getId()));
				if (all.isOriginalClient()) {
					Dialogs.showInfo(null, "Counter Updated Sucessfully");
				}

				CollectionUtil.ofType(getKeyedValues().getValues(), JobCreatedMessage.class).forEach(msg -> {
					if (msg.getId() == all.getId()) {
						// Only the job whose id matches gets a sis id of 1. Every other cached job
						// is reset to 0, so at most one job holds the counter mark after a
						// successful check.
						msg.setSis_id(1L);

						getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), msg);
					} else {
						// Non-matching jobs are changed in place and are not put back into the
						// keyed values.
						msg.setSis_id(0L);
					}
				});
			} else {
				if (all.isOriginalClient()) {
					ComponentUtil.getInstance();
					Dialogs.showError(null, ComponentUtil.formatFailure("Date Track Updated failed", all.getFailMessage()));
				}
			}
		} else if (all.getType().trim().equals("Q")) {
			// Creation replies count as success only with status 155. Modify replies use 224, and
			// renames use 263.
			if (all.getStatus() == 155) {
				// This is cleared only on a successful creation. A failed one leaves it as it was.
				this.knownNames = null;
				getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), all);

				callbackEnum = this.callbacks.elements();
				while (callbackEnum.hasMoreElements()) {
					((QualityCheckListener) callbackEnum.nextElement()).QualityChkCreatedSucessfully(all);
				}
			} else {
				callbackEnum = this.callbacks.elements();
				while (callbackEnum.hasMoreElements()) {
					((QualityCheckListener) callbackEnum.nextElement()).QualityChkCreateFailed(all);
				}
			}
		} else if (all.getType().trim().equals("J")) {
			if (!all.isModifyRequest()) {
				if (all.getStatus() == 155) {
					this.pendingNames = null;
					getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), all);
					callbackEnum = AppContext.getInstance().getJobCreateListeners().elements();
					while (callbackEnum.hasMoreElements()) {
						((JobCreateListener) callbackEnum.nextElement()).job_created_sucessfully(all);
					}
				} else {
					callbackEnum = AppContext.getInstance().getJobCreateListeners().elements();
					while (callbackEnum.hasMoreElements()) {
						((JobCreateListener) callbackEnum.nextElement()).job_created_failed(all);
					}

				}
			} else {

				// Any status other than 224 is reported to the listeners as a failed modify,
				// together with that status.
				switch (all.getStatus()) {
				case 224:
					this.pendingNames = null;
					this.knownNames = null;

					String msgName = "";
					JobCreatedMessage oldMsg;
					int i = 0;

					for (i = 0; i < (getKeyedValues().getValues()).size(); ++i) {
						oldMsg = (JobCreatedMessage) (getKeyedValues().getValues()).elementAt(i);
						if (oldMsg.getId() == all.getId()) {
							all.setDetails(oldMsg.getDetails());

							// The new message takes the old message's details before the old entry
							// is removed, so a modify reply never drops the detail lines already
							// held for this job.
							getKeyedValues().remove(Long.valueOf(oldMsg.getId()));

							// The old trimmed name is passed to the listeners as the previous
							// name. It stays "" if no cached job matched the id.
							msgName = oldMsg.getName().trim();
							getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), all);

							if (all.getItems() != null) {
								for (int j = 0; j < all.getItems().size(); ++j) {
									ItemRecord itm = (ItemRecord) all.getItems().elementAt(j);

									ItemRecord msg;
									if ((this.messageList != null)) {
										for (i = 0; i < this.messageList.size(); ++i) {
											msg = (ItemRecord) this.messageList.elementAt(i);
											if (msg.getId() == itm.getId()) {
												ItemRecord d = this.getMessageById(msg.getId());
												String oldName = d.getName().trim();

												ItemRecord stored = this.getMessageById(itm.getId());
												this.messagesById.remove(Long.valueOf(itm.getId()));

												this.messagesByName.remove(stored.getName());

												d.setValue(itm.getValue());

												d.setName(oldName);

												this.messagesById.put(d.getId(), msg);
												this.messagesByName.put(oldName, msg);
											}
										}

									}
								}
							}
							break;

						}
					}

					callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
					while (callbackEnum.hasMoreElements()) {
						((DepartmentDeleteListener) callbackEnum.nextElement()).prd_modify_sucessfully(all.isOriginalClient(),
								all.getName(), 169L, msgName, 138L);
					}
					break;
				default:
					callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
					while (callbackEnum.hasMoreElements()) {
						((DepartmentDeleteListener) callbackEnum.nextElement()).prd_modify_failed(all.isOriginalClient(),
								all.getName(), all.getStatus(), 169L);
					}
				}
			}

		} else if (all.getType().trim().equals("IO")) {
			if (!all.isModifyRequest()) {
				if (all.getStatus() == 155) {
					for (int i = 0; i < (getKeyedValues().getValues()).size(); ++i) {
						JobCreatedMessage jcm = (JobCreatedMessage) (getKeyedValues().getValues()).elementAt(i);
						if (jcm.getId() == all.getId()) {
							long id = jcm.getId();
							// The name comes from findItem, not from the incoming message, so the
							// job is re-keyed under its existing name.
							String name = findItem(all.getId()).getName();
							getKeyedValues().remove(Long.valueOf(jcm.getId()));
							Vector<DetailRecord> lines = new Vector();
							// If the job already has detail lines, the incoming ones are appended
							// to that same vector in place. Otherwise they go into a fresh vector.
							if (jcm.getDetails() != null && jcm.getDetails().size() > 0) {
								lines = jcm.getDetails();
							}

							for (int m = 0; m < all.getDetails().size(); ++m) {
								DetailRecord d = (DetailRecord) all.getDetails().elementAt(m);
								lines.addElement(d);
							}

							jcm.setDetails(lines);

							getKeyedValues().put(Long.valueOf(id), name, jcm);
						}
					}

					// The IO dialog is told the outcome only while it is active.
					IoRelationDialog ioRelationDialog = helper.getIoRelationDialog(true);
					if (ioRelationDialog.isActive()) {
						ioRelationDialog.onSaveSucceeded();
					}

				} else {
					IoRelationDialog ioRelationDialog = helper.getIoRelationDialog(true);
					if (ioRelationDialog.isActive()) {
						ioRelationDialog.onSaveFailed(all);
					}
				}
			} else {
				if (all.getStatus() == 224) {
					DetailRecord msgLine;

					Vector lines = new Vector();
					for (int i = 0; i < (getKeyedValues().getValues()).size(); ++i) {
						JobCreatedMessage jcm = (JobCreatedMessage) (getKeyedValues().getValues()).elementAt(i);
						if (jcm.getId() == all.getId()) {
							long id = jcm.getId();
							String name = findItem(all.getId()).getName();

							lines = findItem(jcm.getId()).getDetails();

							getKeyedValues().remove(Long.valueOf(jcm.getId()));

							for (int m = 0; m < all.getDetails().size(); ++m) {
								msgLine = (DetailRecord) all.getDetails().get(m);
								// An incoming line replaces the existing line with the same id at
								// the same position. Incoming lines with no match are not added.
								for (int z = 0; z < lines.size(); ++z) {
									DetailRecord oldRec = (DetailRecord) lines.get(z);
									if (msgLine.getId() == oldRec.getId()) {
										lines.setElementAt(msgLine, z);
										break;
									}
								}
							}

							jcm.setDetails(lines);
							getKeyedValues().put(Long.valueOf(id), name, jcm);

						}
					}

					IoRelationDialog ioRelationDialog = helper.getIoRelationDialog(true);
					if (ioRelationDialog.isActive()) {
						ioRelationDialog.onSaveSucceeded();
					}
				} else {
					IoRelationDialog ioRelationDialog = helper.getIoRelationDialog(true);
					if (ioRelationDialog.isActive()) {
						ioRelationDialog.onSaveFailed(all);
					}
				}
			}
		} else if (all.getType().trim().equals("Exp")) {
			if (all.isModifyRequest()) {

				if (all.getStatus() == 224) {
					DetailRecord msgLine;
					DetailRecord newRec;
					for (int i = 0; i < getKeyedValues().getValues().size(); ++i) {
						JobCreatedMessage jcm = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);
						if (jcm.getId() == all.getId()) {
							long id = jcm.getId();
							String name = findItem(jcm.getId()).getName();
							getKeyedValues().remove(Long.valueOf(jcm.getId()));
							Vector lines = new Vector();
							for (int m = 0; m < jcm.getDetails().size(); ++m) {
								msgLine = (DetailRecord) jcm.getDetails().elementAt(m);

								// Only the first incoming detail is used. Its amount, quantity and
								// rate are copied onto whichever existing line has the same id,
								// and all other lines are kept unchanged and in order.
								newRec = (DetailRecord) all.getDetails().elementAt(0);

								if (msgLine.getId() == newRec.getId()) {
									msgLine.setAmount(newRec.getAmount());
									msgLine.setQuantity(newRec.getQuantity());
									msgLine.setRate(newRec.getRate());
								}
								lines.add(msgLine);
							}

							// The rebuilt vector replaces the job's details before the job is put
							// back under its looked-up name.
							jcm.setDetails(lines);
							getKeyedValues().put(Long.valueOf(id), name, jcm);
						}
					}

					ExpenseAllocationDialog ioRelationDialog = helper.getExpenseAllocationDialog(true);
					if (ioRelationDialog.isActive()) {
						ExpenseAllocationDialog ioOutDlg = ioRelationDialog;
						// The success notice is shown over the dialog, and the dialog is then
						// disposed.
						Dialogs.showInfo(ioRelationDialog, "Expenses modified successfully");
						ioOutDlg.dispose();
					}
				} else {

					// On failure the dialog is fetched with false; on success it is fetched with
					// true.
					ExpenseAllocationDialog ioRelationDialog = helper.getExpenseAllocationDialog(false);
					if (ioRelationDialog.isActive()) {
						Dialogs.showWarning(ioRelationDialog, "Expenses modification failed");
					}
				}
			}
		}
	}

	/**
	 * Dispatches on reference type. On status 263 it renames the cached record under its id and
	 * name keys, then tells the department listeners. Any other status reports failure. A
	 * reference type not listed here is ignored.
	 */
	private void handleRenameMessage(RenameMessage other) {
		Enumeration<DepartmentDeleteListener> callbackEnum;
		int i;
		if (other.getReferenceType() == 169L) {
			if (other.getStatus() == 263) {
				JobCreatedMessage tmpMsg;
				for (i = 0; i < getKeyedValues().getValues().size(); i++) {
					tmpMsg = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);

					if (tmpMsg.getId() == other.getReferenceId()) {
						// The entry is removed under its id before the name changes, then put back
						// under the new name. This keeps the name key from pointing at a stale
						// entry.
						getKeyedValues().remove(Long.valueOf(tmpMsg.getId()));
						tmpMsg.setName(other.getNewName());
						getKeyedValues().put(Long.valueOf(other.getReferenceId()), other.getNewName(), tmpMsg);
						break;
					}
				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							169L, other.getOldName(), 138L);
				}

			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 169L);
				}

			}
		} else if (other.getReferenceType() == 176L) {
			if (other.getStatus() == 263) {
				for (i = 0; i < this.messageList.size(); ++i) {
					ItemRecord s = (ItemRecord) this.messageList.elementAt(i);
					if (s.getId() == other.getReferenceId()) {
						// The name key is removed while the record still has its old name.
						// Renaming first would leave the old key behind.
						this.messagesById.remove(Long.valueOf(s.getId()));
						this.messagesByName.remove(s.getName());

						s.setName(other.getNewName());

						this.messagesById.put(other.getReferenceId(), s);
						this.messagesByName.put(other.getNewName(), s);
						break;
					}
				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					// For this reference type, the same value is passed in both reference slots of
					// the success callback.
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							176L, other.getOldName(), 176L);
				}

			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 176L);
				}

			}
		} else if (other.getReferenceType() == 166L) {
			if (other.getStatus() == 263) {
				JobCreatedMessage tmpMsg;
				for (i = 0; i < getKeyedValues().getValues().size(); i++) {
					tmpMsg = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);

					if (tmpMsg.getId() == other.getReferenceId()) {
						getKeyedValues().remove(Long.valueOf(tmpMsg.getId()));
						tmpMsg.setName(other.getNewName());
						getKeyedValues().put(Long.valueOf(other.getReferenceId()), other.getNewName(), tmpMsg);
						break;
					}
				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							166L, other.getOldName(), 166L);
				}
			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 166L);
				}
			}
		} else if (other.getReferenceType() == 171L) {
			if (other.getStatus() == 263) {
				// These caches are refreshed before any record is renamed.
				AppContext.getInstance().refreshCache("CollectionWorker");
				AppContext.getInstance().refreshCache("account");
				AppContext.getInstance().refreshCache("Journal");
				AppContext.getInstance().refreshCache("DebtorCreditor");

				CostRecord costRecord = (CostRecord) AppContext.getInstance().getCostRecordsById()
						.get(other.getReferenceId());
				// The account is found through the cost record's account id, so a missing cost
				// record fails here before any map is changed.
				AccountMessage acm = (AccountMessage) AppContext.getInstance().getAccountsById()
						.get(costRecord.getAccountId());
				if (costRecord.getId() == other.getReferenceId()) {
					String oldName = costRecord.getName().trim();

					// The account is removed from the account list, while the name-keyed maps are
					// re-keyed below.
					AppContext.getInstance().getAccounts().remove(acm);

					AccountMessage acm1 = (AccountMessage) AppContext.getInstance().getAccountsByName()
							.get(oldName.trim());

					CostRecord costRecord1 = (CostRecord) AppContext.getInstance().getCostRecordsByName()
							.get(oldName.trim());

					acm1.setName(other.getNewName());

					costRecord1.setName(other.getNewName());

					// The old trimmed name is removed before the new trimmed name is put in, so
					// each map holds the record under one name only.
					AppContext.getInstance().getAccountsByName().remove(oldName.trim());

					AppContext.getInstance().getCostRecordsByName().remove(oldName.trim());

					AppContext.getInstance().getAccountsByName().put(other.getNewName().trim(), acm1);

					AppContext.getInstance().getCostRecordsByName().put(other.getNewName().trim(), costRecord1);

					AccountMessage accountMessageTemp = (AccountMessage) AppContext.getInstance().getAccountsById()
							.get(acm.getId());
					accountMessageTemp.setName(other.getNewName());

					CostRecord costRecordTemp = (CostRecord) AppContext.getInstance().getCostRecordsById()
							.get(other.getReferenceId());
					costRecordTemp.setName(other.getNewName());

					// The same rename is applied to the copy reached through the by-account-id map
					// as well.
					costRecordTemp = (CostRecord) AppContext.getInstance().getCostRecordsByAccountId()
							.get(acm.getId());

					costRecordTemp.setName(other.getNewName());

				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							171L, other.getOldName(), 171L);
				}

			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 171L);
				}

			}
		} else if (other.getReferenceType() == 173L) {
			if (other.getStatus() == 263) {

				// The machine cache is refreshed before the cached entry is looked up by id.
				AppContext.getInstance().refreshCache("Machine");

				MachineRecord entry = (MachineRecord) this.getEntryById(other.getReferenceId());

				if (entry.getId() == other.getReferenceId()) {
					String oldName = entry.getName().trim();

					MachineRecord machineRecord = (MachineRecord) this.getEntryByName(oldName.trim());
					machineRecord.setName(other.getNewName());
					// The name key is trimmed on both removal and insertion, matching how the
					// entry was looked up.
					this.entriesByName.remove(oldName.trim());

					this.entriesByName.put(other.getNewName().trim(), machineRecord);

					// The record held in the by-id map is renamed as well, since it is a separate
					// lookup from the name map.
					MachineRecord machineRecord1 = (MachineRecord) this.itemsById.get(other.getReferenceId());
					machineRecord1.setName(other.getNewName());

				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							173L, other.getOldName(), 173L);
				}

			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 173L);
				}

			}
		}
	}

}
