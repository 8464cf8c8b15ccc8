package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LongArrayUtils;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ProductionDataCache;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.JobItem;
import com.as.common.Message;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCardMessage;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.productionprint.JobCardPrinter;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Shows the batches of one job card, grouped under the jobs of its lot. Rows are BatchItem objects
 * and are rebuilt only in onMessage when a JobCardMessage arrives.
 */
public final class JobCardDetailReport implements ReportView {

	private Vector rows;
	private String reportTitle;
	private final MessageHub service;
	private final ReportTablePanel tableHost;
	/**
	 * Converts amounts to a formatted string.
	 */
	private final NumberFormatter formatter;
	/**
	 * Print menu items.
	 */
	private JMenuItem printItem, printTrackItem;
	/**
	 * Menu to show the available printing options.
	 */
	private JMenu printMenu;
	private JobCardMessage jobCard;
	private ItemRecord lot;
	private String jobNumber;

	public JobCardDetailReport(final MessageHub r, final ReportTablePanel rv) {
		service = r;
		tableHost = rv;
		this.formatter=AppContext.getInstance().getNumberFormatter();
		tableHost.getTable().setReportView(this);
		/*
		 * COMMENT: Initializes the report title.
		 */
		reportTitle = "Print Job Card Details :www.vendor.example";
		/*
		 * COMMENT: Creates the print menu and its items if they are missing
		 * and adds the menu to the table's menu.
		 */
		if (this.printMenu == null) {
			// Both print items go into one submenu, Print Track first, which is added to the
			// table's own menu.
			this.printMenu = new JMenu("Print Job Card details");
		}
		if (this.printTrackItem == null) {
			this.printTrackItem = new JMenuItem("Print Track");
			this.printMenu.add(this.printTrackItem);
		}
		if (this.printItem == null) {
			this.printItem = new JMenuItem("Print");
			this.printMenu.add(this.printItem);
		}
		this.tableHost.getTable().getMenu().add(this.printMenu);
		/*
		 * COMMENT: Requests the job card detail print of the selected row, or
		 * shows a message if no row is selected.
		 */
		this.printItem.addActionListener(
						(ActionEvent event) -> {
							// COMMENT: if no row is selected.
							if (tableHost.getTable().getSelectedRow() < 0) {
								// COMMENT: Displays the error message.
								Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
							} else {
								// COMMENT: Gets the selected batch item.
								final BatchItem b = (BatchItem) tableHost.getTable().getSelectedItems().elementAt(0);
								// Only the first selected row is used. Rows whose issue id is zero
								// or negative send nothing and show no message.
								if (b.getIssueId() > 0) {
									final JobCardMessage msg = new JobCardMessage();
									// A plain print is keyed by the job card id. Print Track below
									// uses the issue id and the duplicate flag instead.
									msg.setRecordId(b.getJobCardId());
									msg.setAction("LJC_DETAIL");
									// COMMENT: Sends the message to the service.
									service.sendMessage(msg);
								}
							}
						});

		this.printTrackItem.addActionListener(
						(ActionEvent event) -> {
							// COMMENT: if no row is selected.
							if (tableHost.getTable().getSelectedRow() < 0) {
								// COMMENT: Displays the error message.
								Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
							} else {
								// COMMENT: Gets the selected batch item.
								final BatchItem b = (BatchItem) tableHost.getTable().getSelectedItems().elementAt(0);
								if (b.getIssueId() > 0) {
									final JobCardMessage msg = new JobCardMessage();
									msg.setRecordId(b.getIssueId());
									msg.setDuplicateRequest(true);
									msg.setAction("LJC_DETAIL");
									// COMMENT: Sends the message to the service.
									service.sendMessage(msg);
								}
							}
						});
	}

	@Override
	public void onIndexChanged(final int idx) {
		// Index 0 is the only entry getComboBoxModel offers. Any other index does nothing.
		if (idx == 0) {
			if (this.jobCard != null) {
				JobCardPrinter pv = new JobCardPrinter();
				pv.print(this.jobCard, rows);
			}else {
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(),"There is no data to show");
			}
		}

	}

	@Override
	public void onFlagChanged(Boolean bl) {
	}

	@Override
	public void resetView() {
	}

	@Override
	public ComboBoxModel getComboBoxModel() {
		return new DefaultComboBoxModel(new String[]{"Print Job Card Detail"});
	}

	@Override
	public void onMessage(Message msg) {
		if (msg instanceof JobCardMessage) {
			jobCard = (JobCardMessage) msg;
			/*
			 * COMMENT: Stores the job card message.
			 */
			this.jobCard = (JobCardMessage) msg;
			// The same vector is reused, so no rows from the previous job card survive.
			if (rows == null) {
				rows = new Vector();
			} else {
				rows.clear();
			}
			jobNumber = jobCard.getJobNo();
			// If the lot is not found, the table is given the emptied rows.
			lot = service.getMessageById(jobCard.getProcessId());
			/*
			 * COMMENT: print the details only if the lot has been found
			 */
			if (lot != null) {
				// COMMENT: Gets all the job items of the lot.
				final Vector jItems = lot.getJobs();
				// COMMENT: Gets all the batches of the job card.
				final Vector iItems = jobCard.getBatches();
				// COMMENT: Iterates through all the job items of the lot.
				for (final Object obj : jItems) {
					final Vector complete = new Vector();
					final JobItem i = (JobItem) obj;
					if ((iItems != null) && !iItems.isEmpty()) {
						// Each matched batch is removed from iItems, so it is assigned to at most
						// one job. Afterwards iItems holds only unmatched batches. n-- keeps the
						// index on the element that shifted into slot n. For example, with batches
						// [A(job1), B(job1), C(job2)] and job 1: A is taken and n returns to 0, B
						// is taken the same way, C stays at 0, and the loop ends.
						for (int n = 0; n < iItems.size(); n++) {
							final BatchItem b = (BatchItem) iItems.elementAt(n);
							// COMMENT: If the batch belongs to the current job.
							if (b.getJobId() == i.getJobId()) {
								// The fail message field carries the lot number, which column 5
								// shows in braces.
								b.setFailMessage(i.getLotNo());
								// Issue fields are copied from receipt fields, so the print
								// actions, which need a positive issue id, work on these rows.
								b.setIssueId(b.getReceiptId());
								b.setIssueQty(b.getReceiptQty());
								b.setIssueRate(b.getReceiptRate());
								// This runs after the issue id is set, so the reference id ends up
								// equal to the receipt id.
								b.setReferenceId(b.getIssueId());
								complete.add(b);
								// COMMENT: Removes the found batch from the vector.
								iItems.remove(n);
								n--;
							}

						}

					}

					// A job with no batches still gets one placeholder row, so every job of the
					// lot is listed.
					if (complete.size() > 0) {
						rows.addAll(complete);
					} else {
						// COMMENT: Creates a placeholder batch for the job.
						final BatchItem e = new BatchItem();
						e.setJobId(i.getJobId());
						e.setProcessRef(i.getProcessRef());
						e.setJobQty(i.getJobQty());
						e.setFailMessage(i.getLotNo());
						rows.add(e);
					}

				}

				// COMMENT: Adds the batches that belong to none of the lot's jobs.
				if(iItems != null && iItems.size()>0){
					// Unmatched batches follow all job rows, in their remaining order.
					rows.addAll(iItems);
				}
			}

			// COMMENT: Sets the rows to the table.
			tableHost.getTable().setRows(rows);
		}

	}

	@Override
	public boolean showTotalForColumn(int idx) {
		if (idx == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String[] getColumnNames() {
		final String[] columnNames = new String[]{
			"S.No", "LotName", "OrderNo", "ArtNo", "LotNo",
			"Job Name", "Worker", "Qty", "Remarks"};
		return columnNames;
	}

	@Override
	public Vector getRows() {
		return rows;
	}

	@Override
	public boolean isCellEditable(int r, int c) {
		return false;
	}

	@Override
	public int getVisibleColumnCount() {
		// This must equal the length of getColumnNames and of the types array.
		return 9;
	}

	@Override
	public Class getcolumnClass(final int columnIndex) {
		final Class[] types = new Class[]{
			SerialNumberRenderer.class, String.class, String.class, String.class,
			String.class, String.class, String.class, BigDecimal.class,
			String.class
		};
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Out-of-range rows yield an empty string instead of throwing.
		if ((row < 0) || (row >= rows.size())) {
			return "";
		}
		final BatchItem b = (BatchItem) rows.elementAt(row);
		switch (column) {
			case 0:
				return row + 1;
			case 1:
				// Columns 1 to 4 come from the job card header and are the same on every row.
				return jobCard.getLotName();
			case 2:
				return jobCard.getOldName();
			case 3:
				return this.jobCard.getArtNo();
			case 4:
				return this.jobCard.getLotNo();
			case 5:
				if (b.getJobId() > 0) {
					return this.service.findItem(b.getJobId()).getName() + " {" + b.getFailMessage() + "}";
				} else {
					return "Issued to Finished Stock";
				}
			case 6:
				// The batch part is left out only when there is no worker and the job id is
				// nonzero. Example: "W1 Batch: 7 [ 25 ] note".
				return ((b.getWorkerId() > 0) ? service.getWorkerById(b.getWorkerId()).getName() : "")
								+ ((b.getWorkerId() <= 0) && (b.getJobId() != 0) ? "" : (" " + "Batch: "
								+ b.getBatchNo() + " [ " + formatter.format(b.getBatchQty()) + " ]"))
								+ " "
								+ (b.getNote() == null ? "" : b.getNote());
			case 7:
				// Quantity is shown with scale 3.
				return formatter.formatScaled(3, b.getQty());
			case 8:
				// The remark text is recomputed and stored on the item at every render. A ref type
				// of "R" means a worker name.
				if (b.getRemarkRefId() > 0l) {
					if ((b.getRemarkRefType() != null) && b.getRemarkRefType().equals("R")) {
						b.setRemarkText(service.getWorkerById(b.getRemarkRefId()).getName());
					} else
					{
						b.setRemarkText(LongArrayUtils
										.toDisplayText(b.getRemarkRefId(), true, false));
					}
				}
				return (b.getRemarks() == null ? "" : b.getRemarks() + " ") + (b.getRemarkText() == null ? "" : b.getRemarkText());
			default:
				return "";
		}
	}

	@Override
	public void tableMouseClickedAction(final MouseEvent component) {
	}

	@Override
	public void setTableAttributes() {
	}

	@Override
	public void refreshTable() {
		// Only the cache is reloaded for this job number. The rows change when the next
		// JobCardMessage reaches onMessage.
		ProductionDataCache.getInstance().reload(false,jobNumber);
	}

	@Override
	public String getReportTitle() {
		return this.reportTitle;
	}

	@Override
	public void setValueAt(final Object o, final int r, final int columnIndex) {
	}

	@Override
	public String getParentName() {
		return this.getClass().getName();
	}

	@Override
	public void getAddBtnAction() {
	}

}
