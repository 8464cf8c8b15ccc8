/*
 * Runs a quality check memo form as a Swing panel over a table of item rows. The department, job
 * worker, lot and batch lookups are chained: each pick sends a request through the MessageHub, and
 * the public show and load methods fill the next lookup or the table from what comes back.
 * loadSlip stores the slip in slipMessage and copies its items into rows, which the DataTable
 * reads and edits through this class's ReportTableModel methods. Check-pass quantities come from
 * typing, Auto Fill, barcode scans or setCheckPassItems. saveIssue checks them and sends a
 * LotRecord, then saveOrReset either requests the slip again or clears the form and closes it.
 * slipMessage must be loaded before saveIssue, loadRows or a quantity edit, because each of them
 * reads its process id.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.FocusOrderPolicy;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ParentLookup;
import com.as.client.asui.common.StockQuantities;
import com.as.common.CostItem;
import com.as.common.BatchRecord;
import com.as.common.BatchReference;
import com.as.common.StockBatch;
import com.as.common.TypeStyleLink;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.BarcodeCheckEntry;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LotRecord;
import com.as.common.messages.LotInfoListMessage;
import com.as.common.messages.CostRecord;
import com.as.common.utils.ParsedBarcode;
import com.as.common.utils.BigDecimalUtils;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.ComboSource;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.LimitedTextField;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.cellRenderer.NumberCellEditor;
import com.as.interfaces.cellRenderer.TextCellEditor;
import com.as.interfaces.cellRenderer.BarcodeTarget;
import com.as.productionprint.SlipPrinter;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public final class QualitySlipPanel extends JPanel implements ReportTableModel {

	/**
	 * Used for every lookup by id or name and for every outgoing request.
	 */
	MessageHub controller = null;
	/**
	 * Receives disposeParent when the form closes, and addQualitySlipListener just before an issue
	 * is sent.
	 */
	private BarcodeTarget owner = null;

	/**
	 * slipMessage is the slip last given to loadSlip or loadSlipForEdit, and it is null again
	 * after a reset. editingSlip is the slip last shown in the slip dialog, so ticking Barcode
	 * Entry again reopens that dialog instead of sending a new request.
	 */
	LotInfoListMessage slipMessage = null, editingSlip = null;
	@SuppressWarnings("rawtypes")
	Vector<CostItem> rows = null;
	/**
	 * Scanned entries set by setCheckPassItems. saveIssue requires their count to equal the summed
	 * check-pass quantity.
	 */
	private Vector checkPassItems = null;
	/**
	 * Department of the chosen job, or 0 when no job is resolved. When it is above zero, saveIssue
	 * requires the issue worker to belong to it.
	 */
	long workerGroupId = 0;
	/**
	 * slipId is the slip id of the last source row in loadRows whose slip id is positive, and it
	 * is sent on the issue.
	 */
	private long lastId = 0, slipId = 0;
	/**
	 * Set by jobFieldActionPerformed: jobId from the job record, and issueRef from the selected
	 * entry's batch id.
	 */
	long jobId = 0, issueRef = 0;
	/**
	 * Set to "J" for jobs whose type is J and to "Q" for every other job.
	 */
	String issueType;
	/**
	 * Supplies item names, date checks and the rounding of quantities and rates.
	 */
	NumberFormatter rateCalc;
	/**
	 * Last vector passed to loadRows, kept so that toggling Auto Fill can rebuild rows from the
	 * same source.
	 */
	Vector sourceRows = null;
	/**
	 * departmentId, workerId, batchId and lotId come from the department, worker and lot picks,
	 * and they are copied into the slip and barcode requests.
	 */
	long departmentId = 0, workerId = 0, batchId = 0, lotId = 0;

	@SuppressWarnings("unused")
	private int selectedRow;
	/**
	 * batchRef comes from the chosen lot; lotNumber is the number of the batch chosen in
	 * printQualitySlip.
	 */
	long batchRef = 0, lotNumber = 0;
	/**
	 * Holds "0" until printQualitySlip reads the chosen batch.
	 */
	String batchNo = "0";
	private String message = "";
	private FieldValidator validator = new FieldValidator();
	@SuppressWarnings("rawtypes")
	private Vector batchList = null;
	/**
	 * Job ids from the last JobsForQuality reply, used to narrow the job choices.
	 */
	private Vector<Long> jobIds = null;
	int deleteRow;

	/**
	 * The user type "A" gets an editable date field with the first focus; every other user starts
	 * in the department field.
	 */
	public QualitySlipPanel(MessageHub mc, BarcodeTarget owner) {
		controller = mc;
		this.owner = owner;
		rateCalc = AppContext.getInstance().getNumberFormatter();
		initComponents();
		if (AppContext.getInstance().getUserType().trim().equals("A")) {
			dateField.setEditable(true);
			dateField.requestFocus(true);
		} else
			deptField.requestFocus();
		FocusOrderPolicy focusOrderPolicy = null;
		@SuppressWarnings("rawtypes")
		Vector v = new Vector();
		v.add(dateField.editor);
		v.add(autoFillCheck);
		v.add(jobField.textField);
		v.add(issueWorkerField.textField);
		v.add(remarksField);
		v.add(issueFurtherButton);
		v.add(cancelButton);
		v.add(deptField.textField);
		v.add(workerField.textField);
		v.add(lotField.textField);
		v.add(batchField.textField);
		v.add(workerNameField.textField);
		focusOrderPolicy = new FocusOrderPolicy(v);
		memoPanel.setFocusTraversalPolicy(focusOrderPolicy);

		// The table reads its rows and cell values back through this panel as its data provider.
		rows = new Vector<CostItem>();
		itemTable.setDataProvider(this);
		itemTable.setRows(rows);
		// The shortcuts are registered with WHEN_IN_FOCUSED_WINDOW, so they fire wherever focus is
		// in the window. Ctrl+S saves and Ctrl+W asks to close.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				issueFurtherButton.requestFocus();
				saveIssue();
			}
		};
		issueFurtherButton.registerKeyboardAction(actionListener, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		KeyStroke keyStroke1 = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
		ActionListener actionListener1 = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				cancelButton.requestFocus();
				confirmClose();
			}
		};
		cancelButton.registerKeyboardAction(actionListener1, keyStroke1, JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Alt+J focuses the job field. Alt+W and Alt+M, registered below, both move focus to
		// issueWorkerField.
		KeyStroke keyStroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.ALT_MASK);
		ActionListener actionListener2 = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				jobField.textField.requestFocus();
			}
		};
		jobField.registerKeyboardAction(actionListener2, keyStroke2, JComponent.WHEN_IN_FOCUSED_WINDOW);

		KeyStroke keyStroke3 = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.ALT_MASK);
		ActionListener actionListener3 = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				issueWorkerField.textField.requestFocus();
			}
		};
		issueWorkerField.registerKeyboardAction(actionListener3, keyStroke3, JComponent.WHEN_IN_FOCUSED_WINDOW);

		KeyStroke keyStroke4 = KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.ALT_MASK);
		ActionListener actionListener4 = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				issueWorkerField.textField.requestFocus();
			}
		};
		issueWorkerField.registerKeyboardAction(actionListener4, keyStroke4, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Each check-pass item counts as one unit of its item#type#style key, so three entries with
	 * the same key give a count of 3. The counts are then spread over the table rows of that key
	 * in row order. A row whose in-quantity is at least the remaining count takes all of it, and
	 * the key is dropped. Otherwise the row takes its full in-quantity and the rest of the count
	 * is carried to the next row. For example, with a count of 4 and rows of 3 and 5, the first
	 * row gets 3 and the second gets the carried 1. Every row is reset to zero
	 * first, so rows whose key has no entries end at zero.
	 */
	public final void setCheckPassItems(Vector checkPassItems) {
		this.checkPassItems = checkPassItems;
		Hashtable hashTable = new Hashtable();
		for (BarcodeCheckEntry checkPassItem : (Vector<BarcodeCheckEntry>) this.checkPassItems) {
			BarcodeCheckEntry slipItem = checkPassItem;
			// Builds the same item#type#style key that is built from each row below, so that
			// entries and rows match on all three ids.
			String itemKey = (slipItem.getFirstLevelId() + "#" + slipItem.getSecondLevelId() + "#" + slipItem.getThirdLevelId());
			if (hashTable.get(itemKey) != null) {
				hashTable.put(itemKey, ((BigDecimal) hashTable.get(itemKey)).add(BigDecimal.ONE));
			} else {
				hashTable.put(itemKey, BigDecimal.ONE);
			}
		}
		for (CostItem row : rows) {
			CostItem row2 = row;
			row2.setCheckPassQty(BigDecimal.ZERO);
			String itemKey = (row2.getItemId() + "#" + row2.getTypeId() + "#" + row2.getStyleId());
			if (hashTable.get(itemKey) != null) {
				BigDecimal checkedQty = (BigDecimal) hashTable.get(itemKey);
				BigDecimal qty = row2.getInQty();
				// A result of -1 means the row's in-quantity is below the remaining count. For
				// example, a count of 5 against an in-quantity of 2 sets the check-pass to 2 and
				// carries 3 forward.
				if (qty.compareTo(checkedQty) == -1) {
					BigDecimal remainingQty = checkedQty.subtract(qty);
					// Only the check-pass quantity is written here; the balance and pay quantities
					// of the row keep their earlier values.
					row2.setCheckPassQty(qty);
					hashTable.put(itemKey, remainingQty);
				} else {
					row2.setCheckPassQty(checkedQty);
					hashTable.remove(itemKey);
				}
			}
		}
		itemTable.refreshRows();
	}

	/**
	 * A null list warns the user and sends focus back to issueWorkerField; a non-null list
	 * replaces the lot choices.
	 */
	public final void showLots(@SuppressWarnings("rawtypes") Vector lotsList) {
		if (lotsList != null)
			lotField.setItems(ItemListFactory.getInstance().lotItems(lotsList, false));
		else {
			Dialogs.showWarning(getParent(), "No lots available for this worker.");
			issueWorkerField.requestFocus();
		}
	}

	/**
	 * Keeps the batches shown in the lookup, in lookup order, for printQualitySlip. Batches whose job cannot be found get no
	 * entry in the lookup.
	 */
	public final void showBatches(@SuppressWarnings("rawtypes") Vector batchList) {
		this.batchList = batchList;
		if (batchList != null) {
			ArrayList batchNames = new ArrayList();
			Vector shownBatches = new Vector();
			for (StockBatch batch : (Vector<StockBatch>) batchList) {
				// Each label is the batch number followed by the job name, for example "12 Dyeing"
				// for batch 12 on a job named Dyeing.
				JobCreatedMessage job = controller.findItem(batch.getJobId());
				if (job != null) {
					batchNames.add(batch.getNumber() + " " + job.getName());
					shownBatches.add(batch);
				}
			}
			// Replaces the list with the filtered one, so index i in batchField matches element i
			// here even after batches were skipped.
			this.batchList = shownBatches;
			batchField.setItems(batchNames);
		} else {
			Dialogs.showWarning(getParent(), "No batch available for this lot.");
			lotField.requestFocus();
		}
	}

	/**
	 * Reads the selected batch, checks the department and batch fields, then asks for the quality
	 * slip of that batch. The request type is "QualitySlipO" when the company setting for the
	 * alternate slip is on, and "QualitySlip" otherwise. Any exception, such as one from a
	 * selection index outside the list, is printed and nothing is sent.
	 */
	final void printQualitySlip() {
		try {
			// batchNo and lotNumber are taken from the list element at the selected index before
			// the fields are checked.
			selectedRow = batchField.getSelectedIndex();
			int index = selectedRow;
			@SuppressWarnings("rawtypes")
			Vector batches = batchList;
			if (batches != null) {
				StockBatch batch = (StockBatch) batches.elementAt(index);
				if (batch != null)
					batchNo = batch.getBatchNo();

				lotNumber = batch.getNumber();
			}
			if (!FieldValidator.checkRequired(deptField, "Department Name"))
				return;

			// The name "Store" passes without a lookup; any other name must be a known department.
			if (!(deptField.getText().trim().equals("Store")
					|| controller.hasDepartmentName(deptField.getText().trim()))) {
				message = "Department does not exist";
				Dialogs.showWarning(this, message);
				deptField.requestFocus();
				deptField.textField.selectAll();
				return;
			}

			if (!FieldValidator.checkRequired(batchField, "Batch number"))
				return;

			// The chosen batch must still be in batchList, matched by its trimmed batch number
			// against batchNo.
			if (batchField.getText().trim().length() != 0) {
				if (batchList != null) {
					boolean batchFound = false;
					for (StockBatch oBatch : (Vector<StockBatch>) batchList) {
						StockBatch batch = oBatch;
						if (batch != null && batch.getBatchNo().trim().equals(batchNo)) {
							batchFound = true;
							break;
						}
					}
					if (!batchFound) {
						message = "Selected Batch number does not exist";
						Dialogs.showWarning(getParent(), message);
						batchField.requestFocus();
						return;
					}
				}
			}
			LotInfoListMessage request = new LotInfoListMessage();
			request.setBatchNo(batchNo);
			if (AppContext.getInstance().getCompanySettings().useAlternateQualitySlip())
				request.setRequestType("QualitySlipO");
			else
				request.setRequestType("QualitySlip");
			request.setLotId(lotId);
			request.setDepartmentId(departmentId);
			request.setBatchRef(batchRef);
			request.setLotNumber(lotNumber);
			request.setModuleName("PRD");
			controller.sendMessage(request);
			// Re-enables Issue Further, which saveIssue disables just before it sends an issue.
			setIssueEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A new dialog is created on each call. It gets the current scanned entries, and the slip is
	 * remembered in editingSlip.
	 */
	public final void showSlipDialog(LotInfoListMessage slip) {
		SlipDialog dialog = SlipDialog.create(controller, owner);
		editingSlip = slip;
		dialog.setSlip(slip);
		dialog.setCheckPassItems(checkPassItems);
		dialog.setVisible(true);
	}

	/**
	 * Builds every widget and connects each one to a listener object that gets this panel and
	 * calls back into one of its handler methods. It sets the next-focus chain, lays the form out
	 * with GroupLayout, and gives the department field its filter last.
	 */
	private void initComponents() {
		javax.swing.GroupLayout memoPanelLayout;
		memoPanel = new JPanel();
		issueFurtherButton = new JButton();
		cancelButton = new JButton();
		infoLabel = new JLabel();
		jobWorkerLabel = new JLabel();
		jobLabel = new JLabel();
		machineLabel = new JLabel();
		dateLabel = new JLabel();
		autoFillCheck = new JCheckBox();
		deptLabel = new JLabel();
		workerLabel = new JLabel();
		deptField = new LookupField();
		workerField = new LookupField();
		lotField = new LookupField();
		batchField = new LookupField();
		lotLabel = new JLabel();
		batchLabel = new JLabel();
		deleteButton = new JButton();
		itemTable = new DataTable();
		dateField = new DateField();
		jobField = new LookupField();
		issueWorkerField = new LookupField();
		workerNameField = new LookupField();
		notesLabel = new JLabel();
		remarksField = new LimitedTextField(AppContext.getInstance().getTextLimit());
		autoRefreshCheck = new JCheckBox();
		barcodeEntryCheck = new JCheckBox();
		challanLabel = new JLabel();
		challanField = new JTextField();
		grossWtLabel = new JLabel();
		grossWtField = new JTextField();
		barcodeField = new JTextField();
		barcodeLabel = new JLabel();
		duplicateCheck = new JCheckBox();
		// Each setNextFocusableComponent call below links one field to the next, so Tab runs
		// department, worker, lot, batch, Auto Fill, table, job worker, machine, notes, Issue
		// Further and Cancel.
		setNextFocusableComponent(remarksField);
		memoPanel.setBorder(BorderFactory.createTitledBorder(null, "Quality Check Memo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
		// Makes memoPanel a focus cycle root, so that the FocusOrderPolicy set on it controls
		// traversal inside the form.
		memoPanel.setFocusCycleRoot(true);

		issueFurtherButton.setText("Issue Further");
		issueFurtherButton.setNextFocusableComponent(cancelButton);
		// Each listener object gets this panel and calls the matching handler method below, such
		// as issueFurtherButtonActionPerformed.
		issueFurtherButton.addActionListener(new IssueFurtherListener(this));
		cancelButton.setText("Cancel");
		cancelButton.setNextFocusableComponent(jobField);
		cancelButton.addActionListener(new CancelListener(this));
		infoLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		infoLabel.setText("The above detailed Check-Pass items are eligible to be further issued to");
		jobWorkerLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		jobWorkerLabel.setText("Job-worker");
		jobLabel.setDisplayedMnemonic('J');
		jobLabel.setText("Job");
		machineLabel.setText("Machine");
		dateLabel.setText("Date");
		autoFillCheck.setText("Auto Fill");
		autoFillCheck.setNextFocusableComponent(itemTable);
		autoFillCheck.addFocusListener(new AutoFillFocusListener(this));
		autoFillCheck.addActionListener(new AutoFillListener(this));
		deptLabel.setText("Department");
		workerLabel.setText("Job Worker");
		deptField.setNextFocusableComponent(workerField);
		deptField.addActionListener(new DeptFieldListener(this));
		workerField.setNextFocusableComponent(lotField);
		workerField.addActionListener(new WorkerFieldListener(this));
		lotField.setNextFocusableComponent(batchField);
		lotField.addActionListener(new LotFieldListener(this));
		batchField.setNextFocusableComponent(autoFillCheck);
		batchField.addActionListener(new BatchFieldListener(this));
		lotLabel.setText("Lot no.");
		batchLabel.setText("Batch no.");
		deleteButton.setText("Delete");
		deleteButton.addActionListener(new QualitySlipDeleteButtonListener(this));
		itemTable.setNextFocusableComponent(issueWorkerField);
		dateField.setNextFocusableComponent(deptField);
		// When the job field gains focus, traversal is cut down to the issue section through
		// jobFieldFocusGained.
		jobField.addFocusListener(new JobFocusListener(this));
		jobField.addActionListener(new JobFieldListener(this));
		issueWorkerField.setNextFocusableComponent(workerNameField);
		issueWorkerField.addActionListener(new WorkerOrMachineFieldListener(this));
		workerNameField.setNextFocusableComponent(remarksField);
		workerNameField.addActionListener(new QualitySlipMachineFieldListener(this));
		notesLabel.setText("Notes");
		remarksField.setNextFocusableComponent(issueFurtherButton);
		autoRefreshCheck.setText("Auto Refresh");
		autoRefreshCheck.setNextFocusableComponent(itemTable);
		autoRefreshCheck.addActionListener(new ProductionActionListener(this));
		barcodeEntryCheck.setText("Barcode Entry");
		barcodeEntryCheck.setNextFocusableComponent(itemTable);
		barcodeEntryCheck.addActionListener(new BarcodeEntryListener(this));
		challanLabel.setText("Challan No");
		challanField.addActionListener(new ChallanFieldListener(this));
		grossWtLabel.setText("Gross Wt.");
		barcodeField.addActionListener(new BarcodeFieldListener(this));
		barcodeLabel.setText("Barcode");
		duplicateCheck.setText("Duplicate");
		duplicateCheck.setNextFocusableComponent(itemTable);
		duplicateCheck.addActionListener(new DuplicateListener(this));
		// The horizontal layout has two blocks. The top one is the header of date, department,
		// worker, lot, batch, challan and barcode; the bottom one holds the table, the info line,
		// the job and worker row, and the notes, buttons and gross weight.
		memoPanelLayout = new javax.swing.GroupLayout(memoPanel);
		memoPanel.setLayout(memoPanelLayout);
		memoPanelLayout.setHorizontalGroup(
				memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(memoPanelLayout.createSequentialGroup()
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
										.addComponent(deptLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(workerLabel)
										.addComponent(dateLabel))
								.addGap(13, 13, 13)
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(memoPanelLayout.createSequentialGroup()
												.addComponent(deptField, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(lotLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE))
										.addGroup(memoPanelLayout.createSequentialGroup()
												.addComponent(workerField, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(batchLabel))
										.addGroup(memoPanelLayout.createSequentialGroup()
												.addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(challanLabel)))
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(memoPanelLayout.createSequentialGroup()
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
												.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(memoPanelLayout.createSequentialGroup()
																.addComponent(batchField, javax.swing.GroupLayout.PREFERRED_SIZE, 159, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.addComponent(autoFillCheck)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE))
														.addGroup(memoPanelLayout.createSequentialGroup()
																.addComponent(lotField, javax.swing.GroupLayout.PREFERRED_SIZE, 159, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(barcodeEntryCheck)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(duplicateCheck)
																.addGap(0, 0, Short.MAX_VALUE)))
												.addContainerGap())
										.addGroup(memoPanelLayout.createSequentialGroup()
												.addGap(9, 9, 9)
												.addComponent(challanField, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(barcodeLabel)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(barcodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
						.addGroup(memoPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(itemTable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(memoPanelLayout.createSequentialGroup()
												.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(jobLabel)
														.addComponent(notesLabel))
												.addGap(18, 18, 18)
												.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(memoPanelLayout.createSequentialGroup()
																.addComponent(remarksField, javax.swing.GroupLayout.PREFERRED_SIZE, 197, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addGap(11, 11, 11)
																.addComponent(grossWtLabel)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(grossWtField))
														.addGroup(memoPanelLayout.createSequentialGroup()
																.addComponent(jobField, javax.swing.GroupLayout.PREFERRED_SIZE, 139, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(jobWorkerLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(issueWorkerField, javax.swing.GroupLayout.PREFERRED_SIZE, 141, javax.swing.GroupLayout.PREFERRED_SIZE)))
												.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(memoPanelLayout.createSequentialGroup()
																.addGap(18, 18, 18)
																.addComponent(issueFurtherButton)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(cancelButton)
																.addGap(0, 0, Short.MAX_VALUE))
														.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, memoPanelLayout.createSequentialGroup()
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.addComponent(machineLabel)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(workerNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
										.addGroup(memoPanelLayout.createSequentialGroup()
												.addComponent(infoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 467, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(autoRefreshCheck)
												.addGap(0, 0, Short.MAX_VALUE)))
								.addContainerGap()));
		// The vertical layout stacks the same groups: the date row, the lot and department row,
		// the worker and batch row, the table (preferred height 174, the only part that grows),
		// the info line, the job row and the buttons row.
		memoPanelLayout.setVerticalGroup(
				memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(memoPanelLayout.createSequentialGroup()
								.addGap(2, 2, 2)
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
												memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
														.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
																.addComponent(challanLabel)
																.addComponent(challanField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(barcodeLabel)
																.addComponent(barcodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addComponent(dateLabel, javax.swing.GroupLayout.Alignment.TRAILING))
								.addGap(14, 14, 14)
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
										.addComponent(lotLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(lotField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(barcodeEntryCheck, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(deptField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(deptLabel)
										.addComponent(duplicateCheck, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
										.addComponent(workerLabel)
										.addComponent(workerField, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(batchLabel)
										.addComponent(batchField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(autoFillCheck, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(itemTable, javax.swing.GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(infoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(autoRefreshCheck, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addGap(18, 18, 18)
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
										.addComponent(jobLabel)
										.addComponent(workerNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(issueWorkerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(jobWorkerLabel)
										.addComponent(jobField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(machineLabel))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(memoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(issueFurtherButton)
										.addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(notesLabel)
										.addComponent(remarksField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(grossWtLabel)
										.addComponent(grossWtField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));
		// The outer layout puts a stretchable gap before memoPanel, so the memo keeps its
		// preferred width against the right edge. Vertically it fills the full height.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(memoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(memoPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		this.getAccessibleContext().setAccessibleName("");
		NodeFilter.getInstance();
		// Gives the department lookup the same filter that enableDepartmentField applies again
		// later.
		deptField.setFilter(NodeFilter.createFilter(false, false));
	}

	/**
	 * A Yes answer clears the form through saveOrReset(false), which also disposes the parent. No
	 * other answer changes anything.
	 */
	final void confirmClose() {
		int result = Dialogs.confirm(getParent(), "Do you want to close this form", "Cancel");
		if (result == JOptionPane.YES_OPTION) {
			saveOrReset(false);
			owner.disposeParent();
		}
	}

	/**
	 * Runs its checks in order, and the first one that fails shows a warning and returns without
	 * sending anything. When every check passes, it builds a LotRecord from slipMessage, the table
	 * rows and the form fields. It then disables Issue Further and sends the record. Any exception
	 * is printed, and the issue is not sent.
	 */
	final void saveIssue() {
		CostRecord worker = null;
		try {
			if (!rateCalc.isValidDate(dateField.getDate())) {
				dateField.editor.requestFocus();
				return;
			}

			if (jobField.getText().length() == 0) {
				Dialogs.showWarning(getParent(), "Job does not exist");
				jobField.requestFocus();
				jobField.textField.selectAll();
				return;
			}

			// Reads slipMessage without a null check, so a slip must have been loaded first.
			// Otherwise the exception is caught below and nothing is sent.
			ItemRecord itemRecord = controller.getMessageById(slipMessage.getProcessId());
			if (itemRecord.hasPreviousJobs() && 0L != 0L && slipMessage.getPreviousJobIds() == null) {
				Dialogs.showWarning(this, "Prevoius Jobs info does not exist");
				deptField.requestFocus();
				deptField.textField.selectAll();
				return;
			}

			// When the job has a department, the issue must go either to a worker found by name or
			// to a machine found by name. A worker who is found must belong to that department.
			if (workerGroupId > 0) {
				worker = controller.getWorkerByName(issueWorkerField.getText());
				if (worker == null && (workerNameField.getText().isEmpty() || controller.getEntryByName(workerNameField.getText()) == null)) {
					Dialogs.showWarning(getParent(), " Issue to a valid Worker or Machine.");
					return;
				} else if (worker != null && worker.getDepartmentId() != workerGroupId) {
					Dialogs.showWarning(getParent(), " Issue to a valid Worker Of Department.");
					return;
				}
			}

			// A machine name given without a worker is rejected, whether or not the job has a
			// department.
			if (worker == null) {
				if (workerNameField.getText().length() > 0) {
					Dialogs.showWarning(getParent(), "Please select jobworker first");
					return;
				}
			}

			// For workers whose account has a material limit, the check-pass total plus the
			// worker's opening balance must not exceed that limit. For example, check-pass
			// quantities of 3 and 2 with an opening balance of 10 make 15, which a limit of 14
			// blocks and a limit of 15 allows, since only a compare result of 1 (greater) stops
			// the save.
			if (worker != null) {
				AccountMessage worker_master = controller.getAccountById(worker.getAccountId());
				if (NodeFilter.getInstance().hasMaterialLimit(worker_master)) {
					BigDecimal totalWorkerResume = java.math.BigDecimal.ZERO;
					for (CostItem row : rows) {
						java.math.BigDecimal totalAmt = row.getCheckPassQty();
						totalWorkerResume = BigDecimalUtils.sum(new Object[]{totalAmt, totalWorkerResume});
					}
					BigDecimal workerResume = AdcNumberFormatter.getDefault().setAmount(totalWorkerResume);
					java.math.BigDecimal openingBalance_worker_resume = worker.getOpeningBalance();
					BigDecimal openingBalance = AdcNumberFormatter.getDefault().setAmount(openingBalance_worker_resume);
					totalWorkerResume = workerResume.add(openingBalance);
					BigDecimal amount = AdcNumberFormatter.getDefault().setAmount(worker_master.getLimits().getMaterialLimit());
					if (NumberFormatter.compare(totalWorkerResume, amount) == 1) {
						Dialogs.showWarning(null, worker.getName() + " Material Limit has been Restricted ");
						return;
					}

				}
			}

			// Works on a copy so that dropping zero rows leaves the table's rows intact.
			// Vector.clone is shallow, so the CostItem objects themselves are still the ones in
			// the table.
			Vector rows = (Vector) this.rows.clone();
			BigDecimal quantitySum = new BigDecimal(0);
			if (rows != null || rows.size() >= 0) {
				for (int i = 0; i < rows.size(); i++) {
					CostItem item = (CostItem) rows.elementAt(i);
					// Rows with a check-pass of zero are removed from the copy. Stepping i back
					// keeps the element that shifts into slot i from being skipped.
					if (item != null && item.getCheckPassQty() != null && item.getCheckPassQty().compareTo(new BigDecimal(0)) == 0) {
						rows.removeElementAt(i);
						--i;
						continue;
					} else {
						quantitySum = quantitySum.add(item.getCheckPassQty());
						// Every kept item must be allowed for the chosen job, and the first one
						// that is not stops the save.
						if (!controller.isAllowedForJob(jobId, item.getItemId(), item.getTypeId(), item.getStyleId())) {
							Dialogs.showWarning(getParent(),
									rateCalc.getItemName(item.getItemId(), item.getTypeId(), item.getStyleId()) + " not allowed for the next Job.");
							return;
						}
					}
					// The rate check runs only for kept rows, because zero rows have already
					// continued past it.
					if (!RateValidator.getInstance().validateRate(slipMessage.getJobId(), item.getJobRate(),
							item.getRateQty(), false))
						return;
				}
			}
			// Compares whole units only: intValue truncates, so a total of 4.5 against 4 scans
			// passes. Four scans need check-pass quantities that add up to 4, such as 3 and 1.
			if (checkPassItems != null && checkPassItems.size() > 0) {
				if (!(quantitySum.intValue() == checkPassItems.size())) {
					Dialogs.showWarning(getParent(), "Check pass is not valid");
					return;
				}
			}
			// Reached when every row had a zero check-pass.
			if (rows == null || rows.size() == 0) {
				Dialogs.showWarning(getParent(),
						"Checked Pass " + LabelTexts.getItemLabel() + " stock does not exist");
				return;
			}

			LotRecord lotIssue = new LotRecord();
			lotIssue.setSourceName(slipMessage.getOldName());
			lotIssue.setDepartmentId(slipMessage.getDepartmentId());
			// The slip number must parse as an int. Otherwise the exception is caught below and
			// nothing is sent.
			lotIssue.setSlipNo(Integer.parseInt(slipMessage.getSlipNo()));
			lotIssue.setIssueNo(slipMessage.getIssueNo());
			lotIssue.setVoucherNo(String.valueOf(slipMessage.getVoucherNo()));
			lotIssue.setPreviousJobIds(slipMessage.getPreviousJobIds());
			lotIssue.setCheckPassItems(checkPassItems);
			lotIssue.setItems(rows);
			lotIssue.setChallanNo(challanField.getText());
			lotIssue.setGrossWeight(rateCalc.toDecimal(grossWtField.getText()));
			// Blank notes are sent as null. The single space that a reset puts in the field trims
			// to blank, so it is also sent as null.
			if (remarksField.getText().trim().length() != 0)
				lotIssue.setRemarks(remarksField.getText().trim());
			else lotIssue.setRemarks(null);
			lotIssue.setSlipId(slipId);
			lotIssue.setReferenceId(0l);
			lotIssue.setWorkerGroupId(workerGroupId);
			lotIssue.setJobId(jobId);
			lotIssue.setSourceId(slipMessage.getSourceId());
			lotIssue.setLotNo(slipMessage.getLotNo());
			lotIssue.setProcessId(slipMessage.getProcessId());
			lotIssue.setIssueType(issueType);
			// A worker id or machine id of 0 means none was chosen.
			if (worker != null)
				lotIssue.setWorkerId(worker.getId());
			else
				lotIssue.setWorkerId(0l);

			if (!workerNameField.getText().isEmpty() && controller.getEntryByName(workerNameField.getText()) != null) {
				lotIssue.setMachineId(controller.getEntryByName(workerNameField.getText()).getId());
			} else
				lotIssue.setMachineId(0l);
			lotIssue.setIssueRef(issueRef);
			lotIssue.setSlipType("Q");
			// Combines the day from the date field with the current clock time. For example, a
			// picked day with the clock at 14:05:09 gives that day at 14:05:09.
			Calendar c = Calendar.getInstance();

			Date date = dateField.getDate();
			// Date.getYear counts from 1900, hence the added 1900. Date.getMonth is zero-based, as
			// the GregorianCalendar constructor expects.
			GregorianCalendar cal = new GregorianCalendar(date.getYear() + 1900, date.getMonth(), date.getDate(),
					c.getTime().getHours(), c.getTime().getMinutes(), c.getTime().getSeconds());
			lotIssue.setDate(cal.getTime());

			lotIssue.setModuleName("PRD");
			lotIssue.setGroupId(slipMessage.getGroupId());
			lotIssue.setBranchId(slipMessage.getBranchId());

			// The button stays disabled until setIssueEnabled(true) runs, for example from
			// saveOrReset or printQualitySlip, which blocks a second send of the same issue.
			owner.addQualitySlipListener();
			setIssueEnabled(false);
			controller.sendMessage(lotIssue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With save true and Auto Refresh ticked, the form stays open: the loaded slip is requested
	 * again, or printQualitySlip runs when no slip is loaded. Every other call clears all lookups,
	 * fields, rows and scanned entries, re-enables Issue Further and disposes the parent.
	 */
	public final void saveOrReset(boolean save) {
		if (save && autoRefreshCheck.isSelected()) {
			if (slipMessage != null) {
				controller.sendMessage(slipMessage);
				setIssueEnabled(true);
			} else
				printQualitySlip();
		} else {
			// Chained assignment sets both jobId and workerGroupId to 0.
			workerGroupId = jobId = 0;
			slipMessage = null;
			jobField.setItems((ArrayList) null);
			issueWorkerField.setItems((ArrayList) null);
			workerNameField.setItems((ArrayList) null);
			batchField.setItems((ArrayList) null);
			workerField.setItems((ArrayList) null);
			lotField.setItems((ArrayList) null);
			deptField.setItems((ArrayList) null);
			remarksField.setText(" ");
			challanField.setText("");
			grossWtField.setText("");
			// Cleared in place, so the table keeps the same vector, which is handed to it again
			// below.
			rows.clear();
			barcodeEntryCheck.setSelected(false);
			checkPassItems = null;
			editingSlip = null;
			itemTable.setRows(rows);
			setIssueEnabled(true);
			owner.disposeParent();
		}
	}

	public final DataTable getItemTable() {
		return itemTable;
	}

	/**
	 * Resets each lookup in turn. An exception from any reset is ignored, and the remaining resets
	 * are skipped.
	 */
	public final void clearFields() {
		// clear Fields
		try {
			jobField.reset();
			issueWorkerField.reset();
			deptField.reset();
			batchField.reset();
			workerField.reset();
			lotField.reset();
			workerNameField.reset();
		} catch (Exception e) {
		}

	}

	/**
	 * Builds a new SlipPrinter for each slip and prints it.
	 */
	public static void printSlip(LotRecord slip) {
		SlipPrinter slipPrint = new SlipPrinter();
		slipPrint.print(slip);
	}

	@SuppressWarnings("unchecked")
	public final void loadSlip(LotInfoListMessage p) {
		new Vector();
		slipMessage = p;
		if (p.getItems() != null) {
			loadRows(p.getItems(), true);
		} else {
			if (rows != null && rows.size() != 0)
				rows.clear();
			Dialogs.showInfo(this, "There is no data to show");
		}

		ItemRecord itemRecord = controller.getMessageById(p.getProcessId());
		// Processes with previous jobs get their job choices from a server request answered in
		// onJobsLoaded. Other processes get them at once from the process's jobs.
		if (itemRecord.hasPreviousJobs()) {
			loadJobOptions();
		} else {
			jobField.setChoices(false, ItemListFactory.getInstance().jobItems(RateValidator.getInstance().getJobs(p.getProcessId(), controller.getQuantityFor(p.getProcessId(), p.getProcessType()), null)));
		}

		// The worker and machine lists are emptied, and jobFieldActionPerformed fills them again
		// once a job is picked.
		issueWorkerField.setItems((ArrayList) null);
		workerNameField.setItems((ArrayList) null);
	}

	/**
	 * Does what loadSlip does, then fills the header lookups from the slip and locks them so the
	 * slip's department, batch, lot and worker stay fixed. The worker is taken from the first
	 * item, so the slip must have at least one item. The gross weight field shows the slip's flag
	 * message.
	 */
	public final void loadSlipForEdit(LotInfoListMessage p) {
		new Vector();
		slipMessage = p;
		if (p.getItems() != null) {
			loadRows(p.getItems(), true);
		} else {
			if (rows != null && rows.size() != 0)
				rows.clear();
			Dialogs.showInfo(this, "There is no data to show");
		}

		ItemRecord itemRecord = controller.getMessageById(p.getProcessId());
		if (itemRecord.hasPreviousJobs()) {
			loadJobOptions();
		} else {
			jobField.setChoices(false, ItemListFactory.getInstance().jobItems(RateValidator.getInstance().getJobs(p.getProcessId(), controller.getQuantityFor(p.getProcessId(), p.getProcessType()), null)));
		}

		issueWorkerField.setItems((ArrayList) null);
		workerNameField.setItems((ArrayList) null);
		remarksField.setText(p.getRemarks());
		deptField.selectText(controller.getDepartmentById(p.getDepartmentId()).getName());
		batchField.selectText(p.getBatchNumber() + " " + controller.findItem(p.getJobId()).getName());
		lotField.selectText(p.getLotNo() + "");
		CostItem firstRow = (CostItem) p.getItems().elementAt(0);
		workerField.selectText(controller.getWorkerById(firstRow.getWorkerId()).getName());
		deptField.setEditable(false);
		batchField.setEditable(false);
		lotField.setEditable(false);
		workerField.setEditable(false);
		setIssueEnabled(true);
		grossWtField.setText(p.getFlagMessage());
	}

	/**
	 * Walks rows and v in step up to the shorter of the two lengths, then refreshes the table.
	 */
	public final void refreshCheckPassQty(Vector v) {
		for (int i = 0; i < rows.size() && i < v.size(); i++) {
			CostItem temp = (CostItem) v.elementAt(i);
			CostItem source = rows.elementAt(i);
			if (temp.getId() == source.getId()) {
				temp.getBatchId();
				source.getBatchId();
			}
		}
		itemTable.refreshRows();
	}

	@SuppressWarnings("unchecked")
	final void loadRows(Vector v, boolean showAll) {
		try {
			sourceRows = v;
			if (v != null) {
				if (rows != null && rows.size() > 0) {
					rows.clear();
				}
				for (Object row : v) {
					CostItem rowS = (CostItem) row;
					if (rowS == null)
						continue;
					CostItem rowT = new CostItem();
					rowT.setRateType(rowS.getRateType());
					rowT.setItemName(rateCalc.getItemName(rowS.getItemId(), rowS.getTypeId(), rowS.getStyleId()));
					BigDecimal qty = rowS.getInQty();
					String remarks = rowS.getRemarks();
					TypeStyleLink typeStyle = ParentLookup.getInstance().find(rowS.getItemId(), rowS.getTypeId(), rowS.getStyleId());
					// ITS_ID defaults to 0 and is replaced when an item-type-style link is found.
					// Column 10 of the table shows it.
					rowT.getLocalData().put("ITS_ID", 0l);

					if (typeStyle != null)
						rowT.getLocalData().put("ITS_ID", typeStyle.getId());
					if (qty != null)
						rowT.setInQty(rateCalc.roundQuantity(rowS.getItemId(), qty));
					// For an in-quantity of 12, Auto Fill gives a check-pass of 12, a balance of 0
					// and the pay quantity that toPayQty gives for 12. Without Auto Fill the row
					// is 0, 12 and 0.
					if (autoFillCheck.isSelected()) {
						rowT.setCheckPassQty(rateCalc.roundQuantity(rowS.getItemId(), qty));
						rowT.setBalanceQty(rateCalc.roundQuantity(rowS.getItemId(), new BigDecimal(0)));
						rowT.setPayQty(rateCalc.roundQuantity(rowS.getItemId(), RateValidator.getInstance().toPayQty(slipMessage.getProcessId(), slipMessage.getProcessType(), qty)));
					} else {
						rowT.setCheckPassQty(rateCalc.roundQuantity(rowS.getItemId(), new BigDecimal(0)));
						rowT.setBalanceQty(rateCalc.roundQuantity(rowS.getItemId(), qty));
						rowT.setPayQty(rateCalc.roundQuantity(rowS.getItemId(), new BigDecimal(0)));
					}
					if (remarks != null && remarks.length() != 0)
						rowT.setRemarks(remarks);
					rowT.setItemId(rowS.getItemId());
					rowT.setWorkerId(rowS.getWorkerId());
					// A later positive slip id overwrites an earlier one.
					if (rowS.getSlipId() > 0) {
						slipId = rowS.getSlipId();
					}
					rowT.setBatchId(rowS.getBatchId());
					rowT.setLotId(rowS.getLotId());
					rowT.setStyleId(rowS.getStyleId());
					rowT.setTypeId(rowS.getTypeId());
					rowT.setUnit(rowS.getUnit());

					// The worker of the slip's first item is used in the stock quantity lookup for
					// every row.
					CostItem process = (CostItem) slipMessage.getItems().elementAt(0);
					StockQuantities stockQty = RateValidator.getInstance().getStockQuantities(
							AppContext.getInstance().getCompanySettings().getRateBasis(),
							slipMessage.getProcessId(), slipMessage.getJobId(), rowS.getItemId(), rowS.getTypeId(), rowS.getStyleId(), process.getWorkerId(),
							slipMessage.getProcessType(), rowS.getArtNo());
					// The rate quantity and the job rate are rounded to the company rate scale and
					// can be edited in columns 8 and 7.
					rowT.setRateQty(rateCalc.round(AppContext.getInstance().getRateScale(), stockQty.getRateQty()));
					rowT.setJobRate(rateCalc.round(AppContext.getInstance().getRateScale(), stockQty.getJobRate()));
					rows.add(rowT);
				}
				itemTable.setRows(rows);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void setIssueEnabled(boolean enable) {
		issueFurtherButton.setEnabled(enable);
	}

	/** Makes the department field editable again and gives it the departments (closing the form empties them). */
	public final void enableDepartmentField() {
		deptField.setEditable(true);
		deptField.setFilter(NodeFilter.createFilter(false, false));
	}

	public final void focusBarcode() {
		dateField.editor.requestFocus();
	}

	/**
	 * Totals are shown for the four quantity columns: In-Quantity, Check-Pass, Balance and Pay
	 * Qty.
	 */
	public final boolean showTotalForColumn(int column) {
		if (column == 2 || column == 3 || column == 4 || column == 5)
			return true;
		else
			return false;
	}

	/**
	 * Eleven names, matching getVisibleColumnCount and the class array. Their order is the column
	 * index order used by getValueAt, setValueAt and isCellEditable.
	 */
	public final String[] getColumnNames() {
		return new String[]{"S.No.",
				LabelTexts.getItemLabel(),
				"In-Quantity",
				"Check-Pass",
				"Balance",
				"Pay Qty",
				"Remarks",
				"Job Rate",
				"Rate Qty",
				"Worker", "ITS Id"};
	}

	@SuppressWarnings("rawtypes")
	public final Vector getRows() {
		return rows;
	}

	@SuppressWarnings("unused")
	public final boolean isCellEditable(int row, int column) {
		if ((column == 7) || (column == 8)) {
			if (AppContext.getInstance().getUserSettings().canEditRates())
				return true;
			if (AppContext.getInstance().getUserType().trim().equals("A"))
				return true;
		}
		if (column == 3 || column == 5 || column == 6)
			return true;
		return false;
	}

	public final int getVisibleColumnCount() {
		return 11;
	}

	@SuppressWarnings("rawtypes")
	public final Class getcolumnClass(int i) {
		Class[] classynames = new Class[]{
				SerialNumberRenderer.class,
				String.class,
				BigDecimal.class,
				BigDecimal.class,
				BigDecimal.class,
				BigDecimal.class, String.class, BigDecimal.class, BigDecimal.class, String.class, Long.class};
		return classynames[i];
	}

	/**
	 * Column 0 is the 1-based row number, and column 9 turns the worker id into a name. A row
	 * outside the list, or an unknown column, gives an empty string.
	 */
	public final Object getValueAt(int row, int col) {
		if (row >= 0 && row < rows.size()) {
			CostItem s = rows.elementAt(row);
			switch (col) {
				case 0:
					return row + 1;
				case 1:
					return s.getItemName();
				case 2:
					return s.getInQty();
				case 3:
					return s.getCheckPassQty();
				case 4:
					return s.getBalanceQty();
				case 5:
					return s.getPayQty();
				case 6:
					return s.getRemarks();
				case 7:
					return s.getJobRate();
				case 8:
					return s.getRateQty();
				case 9:
					if (s.getWorkerId() > 0) {
						return controller.getWorkerById(s.getWorkerId()).getName();
					}
					return "";
				case 10:
					return s.getLocalData().getOrDefault("ITS_ID", 0);

				default:
					return "";
			}
		}
		return "";

	}

	public final void tableMouseClickedAction(MouseEvent e) {
	}

	/**
	 * Column 3 gets an editor built on this panel. Columns 5, 7 and 8 share one NumberCellEditor,
	 * and column 6 edits text.
	 */
	public final void setTableAttributes() {
		itemTable.setColumnWidth(0, 40, 40);
		NumberCellEditor cellRend = new NumberCellEditor();
		itemTable.setColumnEditor(3, new TextFieldCellEditor(this));
		itemTable.getTable().getColumnModel().getColumn(5).setCellEditor(cellRend);
		itemTable.getTable().getColumnModel().getColumn(6).setCellEditor(new TextCellEditor());
		itemTable.getTable().getColumnModel().getColumn(7).setCellEditor(cellRend);
		itemTable.getTable().getColumnModel().getColumn(8).setCellEditor(cellRend);
	}

	public final void refreshTable() {
	}

	public final String getReportTitle() {
		return null;
	}

	/**
	 * Quantities are taken as absolute values, and any exception, such as one from a row outside
	 * the list, is ignored.
	 */
	public final void setValueAt(Object aval, int row, int col) {
		try {
			CostItem post = rows.elementAt(row);
			if (col == 3) {
				if (!(aval instanceof BigDecimal))
					return;
				BigDecimal qpc;
				qpc = ((BigDecimal) aval).abs();
				if (post.getInQty() != null) {
					// A check-pass up to the in-quantity is accepted and also resets the balance
					// and the pay quantity. With an in-quantity of 10, entering -4 stores 4 and a
					// balance of 6, while entering 12 leaves the row unchanged.
					if (qpc.compareTo(post.getInQty()) == -1 || qpc.compareTo(post.getInQty()) == 0) {
						post.setCheckPassQty(rateCalc.roundQuantity(post.getItemId(), qpc));
						post.setBalanceQty(rateCalc.roundQuantity(post.getItemId(), post.getInQty().subtract(qpc)));
						post.setPayQty(rateCalc.roundQuantity(post.getItemId(), RateValidator.getInstance().toPayQty(slipMessage.getProcessId(), slipMessage.getProcessType(), qpc)));
					}
				}
			} else if (col == 5) {
				if (!(aval instanceof BigDecimal))
					return;
				BigDecimal qpc;
				qpc = ((BigDecimal) aval).abs();
				// Pay qty is accepted only up to the current check-pass quantity, and the stored
				// value is toPayQty of the entered figure rather than the figure itself.
				if (post.getCheckPassQty() != null)
					if (qpc.compareTo(post.getCheckPassQty()) == -1 || qpc.compareTo(post.getCheckPassQty()) == 0) {
						post.setPayQty(rateCalc.roundQuantity(post.getItemId(), RateValidator.getInstance().toPayQty(slipMessage.getProcessId(), slipMessage.getProcessType(), qpc)));
					}
			} else if (col == 6)
				post.setRemarks((String) aval);
			else if (col == 7) {
				if (!(aval instanceof BigDecimal))
					return;
				BigDecimal qty = ((BigDecimal) aval).abs();
				post.setJobRate(NumberFormatter.roundRate(qty));
				// Marks the row's rate as edited by the user.
				post.setRateFlag("U");

			}
			else if (col == 8) {
				if (aval instanceof BigDecimal) {

					BigDecimal quantity = ((BigDecimal) aval).abs();
					// abs makes a negative entry positive, so only zero reaches this branch, and
					// it is stored as 1 after the warning.
					if (quantity.compareTo(BigDecimal.ZERO) <= 0) {
						Dialogs.showWarning(this, "Rate qty cannot be zero");
						quantity = BigDecimal.ONE;
					}
					post.setRateQty(NumberFormatter.roundRate(quantity));
				}
			}

		} catch (Exception e) {
		}
	}

	public final String getParentName() {
		return "com.as.production.Quality_slip_panel";
	}

	public final void getAddBtnAction() {
	}

	/**
	 * Empties the job choices first. A slip with previous job ids, on a process that has previous
	 * jobs, sends a JobsForQuality request so that onJobsLoaded can fill the choices; otherwise
	 * they are filled at once with no job id filter.
	 */
	private void loadJobOptions() {
		jobField.setChoices((ComboSource) null);
		ItemRecord vt = controller.getMessageById(slipMessage.getProcessId());
		if (vt != null && slipMessage.getPreviousJobIds() != null && !slipMessage.getPreviousJobIds().isEmpty() && vt.hasPreviousJobs()) {
			BatchPositionMessage fc = new BatchPositionMessage();
			fc.setPreviousJobIds(slipMessage.getPreviousJobIds());
			fc.setRequestType("JobsForQuality");
			fc.setModuleName("PRD");
			controller.sendMessage(fc);
		} else {
			jobField.setChoices(findJobs(slipMessage.getProcessId(), controller.getQuantityFor(slipMessage.getProcessId(), slipMessage.getProcessType()), null));
		}
	}

	private static ComboSource findJobs(long processId, int qualityClause, Vector<Long> jobIds) {
		return ItemListFactory.getInstance().jobItems(
				RateValidator.getInstance().getJobs(processId, qualityClause, jobIds));
	}

	/**
	 * Only a JobsForQuality reply is used. Its job ids are kept in jobIds and narrow the job
	 * choices for the loaded slip's process.
	 */
	public final void onJobsLoaded(BatchPositionMessage fc) {
		if (fc.getRequestType().trim().equals("JobsForQuality")) {
			jobIds = fc.getJobIds();
			jobField.setChoices(findJobs(slipMessage.getProcessId(), controller.getQuantityFor(slipMessage.getProcessId(), slipMessage.getProcessType()), jobIds));
		}
	}

	void issueFurtherButtonActionPerformed(ActionEvent evt) {
		saveIssue();
	}

	void cancelButtonActionPerformed(ActionEvent evt) {
		confirmClose();
	}

	/**
	 * Ticking Auto Refresh with a slip loaded requests that slip again at once, as a save with
	 * Auto Refresh ticked does.
	 */
	void autoRefreshCheckActionPerformed(ActionEvent evt) {
		if (autoRefreshCheck.isSelected() && slipMessage != null) {
			controller.sendMessage(slipMessage);
		}
	}

	/**
	 * Rebuilds rows from the last source, so Auto Fill sets or clears every check-pass and drops
	 * any edits already made. When the box is ticked, editing starts on the check-pass cell of the
	 * first row.
	 */
	void autoFillCheckActionPerformed(ActionEvent evt) {
		loadRows(sourceRows, true);
		if (rows != null && rows.size() > 0) {
			itemTable.requestTableFocus();
			if (autoFillCheck.isSelected()) {
				itemTable.getTable().changeSelection(0, 0, false, false);
				itemTable.getTable().editCellAt(itemTable.getTable().getSelectedRow(), 3, evt);
				KeyStroke tabKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.CTRL_MASK);
				ActionListener tabAction = event -> {
					jobField.textField.requestFocus();
					saveIssue();
				};
			}
		}
	}

	/**
	 * A known department reloads the worker choices from that department and empties the lot and
	 * batch lookups. An unknown name changes nothing. An exception clears the id and every
	 * dependent lookup.
	 */
	void deptFieldActionPerformed(ActionEvent evt) {
		if (evt.getSource() == deptField) {
			try {
				String departmentName = deptField.getText().trim();
				BatchRecord department = controller.getDepartmentByName(departmentName);
				if (department != null) {
					departmentId = department.getId();
					workerField.setText("");
					workerField.setItems(ItemListFactory.getInstance().workerItems(controller.getItemsByGroup(departmentId), false));
					lotField.setText("");
					lotField.setItems(new ArrayList());
					batchField.setText("");
					batchField.setItems(new ArrayList());
				}
			} catch (Exception e) {
				departmentId = 0;
				workerField.setText("");
				workerField.setItems(new ArrayList());
				lotField.setText("");
				lotField.setItems(new ArrayList());
				batchField.setText("");
				batchField.setItems(new ArrayList());
			}
		}
	}

	/**
	 * An unknown worker clears the field and asks again. A known worker needs a department, and
	 * then the lots for that department and worker are requested. The lot and batch lookups are
	 * emptied after the request, and the two early returns skip that step.
	 */
	void workerFieldActionPerformed(ActionEvent evt) {
		if (evt.getSource() == workerField) {
			String workerName = workerField.getText().trim();
			CostRecord worker = controller.getWorkerByName(workerName);
			if (worker == null) {
				workerId = 0;
				workerField.setText("");
				Dialogs.showWarning(getParent(), "Please select the jobworker.");
				workerField.requestFocus();
				return;
			}
			workerId = worker.getId();
			if (departmentId <= 0 || workerId <= 0) {
				Dialogs.showWarning(getParent(), "Please select the department.");
				deptField.requestFocus();
				return;
			}
			BatchPositionMessage request = new BatchPositionMessage();
			request.setDepartmentId(departmentId);
			request.setWorkerId(workerId);
			request.setRequestType("QualitySlip");
			request.setModuleName("PRD");
			controller.sendMessage(request);
		}
		lotField.setText("");
		lotField.setItems(new ArrayList());
		batchField.setText("");
		batchField.setItems(new ArrayList());
	}

	void lotFieldActionPerformed(ActionEvent evt) {
		if (evt.getSource() == lotField) {
			try {
				// The lot and department fields must both have text. The batch, lot and
				// batch-reference ids come from the selected lot entry, and the batch numbers are
				// requested only for a positive batch id.
				if (lotField.getText().trim().length() != 0 && deptField.getText().trim().length() != 0) {
					BatchReference lot = (BatchReference) lotField.getSelectedItem();
					if (lot != null) {
						batchId = lot.getBatchId();
						lotId = lot.getLotId();
						batchRef = lot.getBatchRef();
					}
					if (batchId > 0) {
						BatchNosMessage request = new BatchNosMessage();
						request.setDepartmentId(departmentId);
						request.setBatchId(batchId);
						request.setRequestType("QualitySlip");
						request.setWorkerId(workerId);
						request.setModuleName("PRD");
						controller.sendMessage(request);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				batchId = 0;
			}
		}
		batchField.setText("");
		batchField.setItems(new ArrayList());
	}

	/**
	 * Picking a batch loads its slip through printQualitySlip.
	 */
	void batchFieldActionPerformed(ActionEvent evt) {
		printQualitySlip();
	}

	/**
	 * Removes the selected row from the table's rows. Without a selection, an error is shown
	 * instead.
	 */
	void deleteButtonActionPerformed(ActionEvent evt) {
		try {
			deleteRow = itemTable.getSelectedRow();
			if (itemTable.getSelectedRow() >= 0) {
				itemTable.getRows().remove(deleteRow);
				itemTable.setRows(rows);
				return;
			}
			Dialogs.showError(this, "The Delete operation Cannot be performed\n Modify entry first");
		} catch (Exception e) {
			Dialogs.showError(this, "The Delete operation Cannot be performed");
		}
	}

	/**
	 * Restricts Tab within memoPanel to the issue section: job, job worker, notes, Issue Further
	 * and Cancel.
	 */
	void jobFieldFocusGained(FocusEvent evt) {
		@SuppressWarnings("rawtypes")
		Vector v = new Vector();
		v.add(jobField.textField);
		v.add(issueWorkerField.textField);
		v.add(remarksField);
		v.add(issueFurtherButton);
		v.add(cancelButton);
		FocusOrderPolicy focusOrderPolicy = new FocusOrderPolicy(v);
		memoPanel.setFocusTraversalPolicy(focusOrderPolicy);
	}

	/**
	 * Clears the job state and the worker and machine lists first, so a failed lookup leaves no
	 * earlier job behind. "Issued to finished stock" resolves no job, and jobId stays 0. issueRef
	 * is set from the entry before the job lookup, so it is kept even when no job is found.
	 */
	void jobFieldActionPerformed(ActionEvent evt) {
		if (evt.getSource() == jobField) {
			try {
				jobId = 0;
				workerGroupId = 0;
				issueWorkerField.setItems((ArrayList) null);
				workerNameField.setItems((ArrayList) null);
				String jobName = jobField.getText().trim();
				BatchReference jobEntry;
				if (!jobName.trim().equals("Issued to finished stock")
						&& (jobEntry = (BatchReference) jobField.getSelectedItem()) != null) {
					issueRef = jobEntry.getBatchId();
					JobCreatedMessage job = controller.findItem(jobEntry.getJobId());
					if (job != null) {
						jobId = job.getJobId();
						workerGroupId = job.getDepartmentId();
						if (job.getJobType().trim().equals("J")) {
							issueType = "J";
						} else {
							issueType = "Q";
						}
						issueWorkerField.setItems(ItemListFactory.getInstance().workerItems(controller.findItems(jobId), false));
						workerNameField.setItems(controller.getItemsForKey(jobId));
					}
				}
				KeyStroke tabKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
				ActionListener tabAction = event -> issueWorkerField.textField.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A known and valid worker whose account has limits causes a request for the material issued
	 * to that worker, marked for the quality slip. For accounts without a material limit, a limit
	 * whose long value is 0 or less stops here. longValue truncates, so a formatted limit below 1
	 * also stops.
	 */
	void issueWorkerFieldActionPerformed(ActionEvent evt) {
		CostRecord worker = controller.getWorkerByName(issueWorkerField.getText());
		if (worker != null) {
			if (RateValidator.isInvalidWorker(worker, issueWorkerField)) {
				issueWorkerField.requestFocus();
				return;
			}
			AccountMessage account = controller.getAccountById(worker.getAccountId());
			if (account != null && account.getLimits() != null) {
				if (!NodeFilter.getInstance().hasMaterialLimit(account)) {
					BigDecimal limit = account.getLimits().getMaterialLimit();
					if (AdcNumberFormatter.getDefault().setAmount(limit).longValue() <= 0) {
						return;
					}
				}
				CostRecord request = new CostRecord();
				request.setId(worker.getId());
				request.setAccountId(worker.getAccountId());
				request.setName(worker.getName());
				request.setModuleName("PRD");
				request.setMsg_key("GET_WORKER_ISSUE_MAT");
				request.setOldName("FOR_QUALITY_SLIP");
				controller.sendMessage(request);
			}
		}
	}

	/**
	 * Picking a machine moves straight to editing the check-pass cell of the first row.
	 */
	void workerNameFieldActionPerformed(ActionEvent evt) {
		itemTable.getTable().changeSelection(0, 0, false, false);
		itemTable.getTable().editCellAt(itemTable.getTable().getSelectedRow(), 3, evt);
	}

	/**
	 * With rows loaded, ticking the box sends a BarcodeEntry request for the current batch, or
	 * reopens the slip dialog when a slip was already edited there. Unticking does nothing. With
	 * no rows, ticking is undone and the user is sent back to the batch field.
	 */
	void barcodeEntryCheckActionPerformed(ActionEvent evt) {
		if (rows.size() > 0) {
			if (barcodeEntryCheck.isSelected()) {
				if (editingSlip == null) {
					LotInfoListMessage request = new LotInfoListMessage();
					request.setBatchNo(batchNo);
					request.setBatchId(batchId);
					request.setRequestType("BarcodeEntry");
					request.setLotId(lotId);
					request.setDepartmentId(departmentId);
					request.setBatchRef(batchRef);
					request.setLotNumber(lotNumber);
					request.setModuleName("PRD");
					controller.sendMessage(request);
					return;
				}
				showSlipDialog(editingSlip);
				return;
			}
		} else if (barcodeEntryCheck.isSelected()) {
			Dialogs.showWarning(getParent(), "Please Reselect the Batch.");
			batchField.requestFocus();
			barcodeEntryCheck.setSelected(false);
		}
	}

	/**
	 * Text containing '#', '-' or a space is parsed as a barcode, and only the type codes listed
	 * below change a row. Any non-empty text is cleared afterwards, whether or not it matched.
	 * With the module turned off, the text is cleared after a warning.
	 */
	void barcodeFieldActionPerformed(ActionEvent evt) {
		if (AppContext.getInstance().getModuleSettings().isBarcodeEnabled()) {
			if (barcodeField.getText() != null && barcodeField.getText().trim().length() > 0) {
				if (barcodeField.getText().contains("#") || barcodeField.getText().contains("-") || barcodeField.getText().contains(" ")) {
					ParentLookup lookup = ParentLookup.getInstance();
					String text = barcodeField.getText();
					ParsedBarcode barcode = lookup.parseBarcode(text, true);
					if (barcode != null && (barcode.getType().getCode() == 1 || barcode.getType().getCode() == 6
							|| barcode.getType().getCode() == 5 || barcode.getType().getCode() == 7
							|| barcode.getType().getCode() == 8 || barcode.getType().getCode() == 4
							|| barcode.getType().getCode() == 9)) {
						long itemId = barcode.getItemId();
						long typeId = barcode.getTypeId();
						long styleId = barcode.getStyleId();
						BigDecimal qty = barcode.getQuantity();
						if (rows != null && rows.size() > 0) {
							if (isDuplicateBarcode(rows)) {
								Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Duplicate Row Cannot be Added");
								barcodeField.setText("");
								return;
							}
							// first row of the scanned item whose balance still covers the scanned quantity
							CostItem matched = null;
							for (CostItem row : rows) {
								if (row.getItemId() == itemId && row.getTypeId() == typeId && row.getStyleId() == styleId
										&& NumberFormatter.compare(row.getBalanceQty(), qty) >= 0) {
									matched = row;
									break;
								}
							}
							if (matched != null) {
								// The scanned quantity is added to the check-pass, and the balance
								// and pay quantity are worked out again. With an in-quantity of 10
								// and a check-pass of 3, a scan of 2 gives a check-pass of 5 and a
								// balance of 5.
								matched.setCheckPassQty(rateCalc.roundQuantity(itemId, matched.getCheckPassQty()).add(rateCalc.roundQuantity(itemId, qty)));
								matched.setBalanceQty(rateCalc.roundQuantity(matched.getItemId(), matched.getInQty().subtract(AdcNumberFormatter.getDefault().setAmount(matched.getCheckPassQty()))));
								matched.setPayQty(rateCalc.roundQuantity(matched.getItemId(), RateValidator.getInstance().toPayQty(slipMessage.getProcessId(), slipMessage.getProcessType(), AdcNumberFormatter.getDefault().setAmount(matched.getCheckPassQty()))));
								// With Duplicate ticked, the scanned text is appended to the row's
								// old name, where isDuplicateBarcode looks for it.
								if (duplicateCheck.isSelected()) {
									matched.setOldName(matched.getOldName() + "#" + barcodeField.getText());
								}
							}
						}
						itemTable.setRows(rows);
					}
				}
				barcodeField.setText("");
				return;
			}
		} else {
			Dialogs.showWarning(null, "Barcode Module not Enable \n Please Contact Administrator");
			barcodeField.setText("");
		}
	}

	// Scanned barcodes are kept in a row's old name, separated by '#'.
	private boolean isDuplicateBarcode(Vector rows) {
		// Checks only when Duplicate is ticked. The answer comes from the first row with a
		// non-empty old name, and the loop ends there.
		if (!rows.isEmpty() && !barcodeField.getText().isEmpty() && duplicateCheck.isSelected()) {
			for (int i = 0; i < rows.size(); i++) {
				CostItem row = (CostItem) rows.elementAt(i);
				if (row.getOldName() != null && !row.getOldName().isEmpty()) {
					String[] scanned = row.getOldName().split("#");
					return ArrayUtils.isOneOf(barcodeField.getText(), scanned);
				}
			}
		}
		return false;
	}

	private JLabel infoLabel;
	/**
	 * Holds the whole form and carries the focus traversal policies set by the constructor and
	 * jobFieldFocusGained.
	 */
	JPanel memoPanel;
	DataTable itemTable;
	JButton issueFurtherButton;
	JButton cancelButton;
	private JButton deleteButton;
	JCheckBox autoFillCheck;
	private JCheckBox autoRefreshCheck;
	JCheckBox barcodeEntryCheck;
	JCheckBox duplicateCheck;
	private JLabel jobLabel;
	private JLabel batchLabel;
	private JLabel challanLabel;
	private JLabel grossWtLabel;
	private JLabel barcodeLabel;
	private JLabel machineLabel;
	private JLabel jobWorkerLabel;
	private JLabel dateLabel;
	private JLabel notesLabel;
	private JLabel deptLabel;
	private JLabel workerLabel;
	private JLabel lotLabel;
	/**
	 * The department, worker, lot and batch lookups form a chain: each pick empties the lookups
	 * after it and requests their data.
	 */
	LookupField deptField;
	LookupField workerField;
	LookupField lotField;
	LookupField batchField;
	/**
	 * The issue section: the job, the job worker to issue to, and workerNameField, which sits
	 * beside the Machine label.
	 */
	LookupField jobField;
	LookupField issueWorkerField;
	LookupField workerNameField;
	private DateField dateField;
	JTextField remarksField, barcodeField;
	private JTextField challanField, grossWtField;
}
