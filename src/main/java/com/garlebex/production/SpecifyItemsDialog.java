/*
 * Drives a modal form for choosing which stock batches feed a job order's input items and in what
 * quantity, collecting them as CostItem rows in a table. loadItems fills the name lookup from a
 * JobInputRelation list. Choosing a name looks up the item, fills its types, sets the quantity
 * scale and sends a BatchNosMessage. showBatchNos fills the batch lookup with an "Opening Stock"
 * entry first. Choosing a batch sets batchId and prefills the quantity from calculateAllocations.
 * Add validates the inputs and calls addOrModifyItem, and Submit hands a clone of the rows to the
 * parent WorkOrdersPanel. The static handlers take the dialog as an argument and share its fields
 * (scale, batches, balanceQty, batchId, openingBatchId, itemId, selectedRow), so loadItems must
 * run before a batch is picked.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.FocusOrderPolicy;
import com.as.common.CostItem;
import com.as.common.ItemStock;
import com.as.common.ItemTypeStyle;
import com.as.common.JobInputRelation;
import com.as.common.StockBatch;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.ItemMaster;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public final class SpecifyItemsDialog extends JDialog implements
        com.as.interfaces.ClientUpdateListener, ItemListener {

    MessageHub messageHub; // Getting access to all queries.
	WorkOrdersPanel parent = null; // reference of its parent to be used as the
								// parent for all the dialogs.
	long itemId = 0; // ItemMasterId
	long batchId; // PK of Batch.
	/**
	 * Set from each BatchNosMessage in showBatchNos; rows whose batch text starts with "Opening
	 * Stock" store this id with batch type "O".
	 */
	long openingBatchId = 0;
	/**
	 * Decimal places used when rounding quantities; reset sets 0 and loadItemDetails replaces it
	 * only on its "IssueItem" path.
	 */
	int scale;
	/**
	 * StockBatch list from the last batch reply; batch lookup index i maps to element i - 1,
	 * because index 0 is the opening stock entry.
	 */
	Vector batches;
	com.as.client.asui.common.NumberFormatter qtyFormatter;
	ItemTableModel itemModel;
	private String requestKey = "";
	/**
	 * Row picked in the table; the Modify path of addOrModifyItem edits the row at this index and
	 * delete removes it.
	 */
	int selectedRow;
	/**
	 * Type/style pairs of the item chosen in the name lookup; typeBoxActionPerformed reads it to
	 * build the style list, and it stays null until a name is resolved.
	 */
	Vector itemList;
	/**
	 * Opening quantity from the batch reply, rounded to the application qty scale; a zero value
	 * blocks adding an opening stock entry.
	 */
	BigDecimal balanceQty;
	private TableColumnModel columnModel;
    /**
     * Set by loadItems and passed to calculateAllocations when a batch is chosen.
     */
    long ownerId, productId;
    BigDecimal reqQty;
    /**
     * One JobInputRelation per distinct item name, kept in the same order as the name lookup
     * items, so the name lookup's selected index picks the matching element.
     */
    Vector specifiedItems;

    private JButton cancelButton;

    private JButton deleteButton;
    JButton addButton;
    JButton submitButton;

	private JLabel typeLabel, styleLabel, reqQtyLabel, remarksLabel, batchLabel,
			nameLabel;
	private JPanel itemsPanel;
	private JScrollPane tableScroll;
	com.as.client.asui.common.LookupField batchBox, nameBox, styleBox, typeBox;

	JTextField qtyField, remarksField;
	JTable specTable;
	
	public SpecifyItemsDialog(MessageHub messageHub, WorkOrdersPanel parent) {
		// Owned by the main frame and modal, so the caller blocks while the dialog is shown.
		super(AppContext.getInstance().getMainFrame(), true);
        Vector itemSpecified = new Vector();
        this.messageHub = messageHub;
		this.parent = parent;
		this.qtyFormatter = AppContext.getInstance().getNumberFormatter();
        FieldValidator validator = new FieldValidator();
        itemModel = new ItemTableModel(this);
        AppContext.getInstance().getUserType().trim().equals("A");
        setTitle("Stock Specification : www.vendor.example");
		itemsPanel = new JPanel();
		nameLabel = new JLabel();
		typeLabel = new com.as.interfaces.MnemonicLabel(2);
		styleLabel = new com.as.interfaces.MnemonicLabel(3);
		batchLabel = new JLabel();
		reqQtyLabel = new JLabel();
		qtyField = new JTextField();
		addButton = new JButton();
		deleteButton = new JButton();
		tableScroll = new JScrollPane();
		specTable = new JTable();
		remarksField = new JTextField();
		remarksLabel = new JLabel();
		submitButton = new JButton();
		cancelButton = new JButton();
        nameBox = new com.as.client.asui.common.LookupField();
        batchBox = new com.as.client.asui.common.LookupField();
        typeBox = new com.as.client.asui.common.LookupField();
        styleBox = new com.as.client.asui.common.LookupField();

		itemsPanel.setBorder(BorderFactory.createTitledBorder(null,
				"Specify Items", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14),
				new Color(0, 0, 153)));

		nameLabel.setDisplayedMnemonic('N');
        nameLabel.setLabelFor(nameBox);
        nameLabel.setText("Name");
		nameLabel.setMaximumSize(new Dimension(47, 14));
		nameLabel.setMinimumSize(new Dimension(47, 14));

		typeLabel.setDisplayedMnemonic('E');
        typeLabel.setLabelFor(typeBox);
        typeLabel.setText("Type");
		typeLabel.setMaximumSize(new Dimension(47, 14));
		typeLabel.setMinimumSize(new Dimension(47, 14));
		typeLabel.setPreferredSize(new Dimension(27, 14));

		styleLabel.setDisplayedMnemonic('S');
        styleLabel.setLabelFor(styleBox);
        styleLabel.setText("Style");

		batchLabel.setDisplayedMnemonic('B');
        batchLabel.setLabelFor(batchBox);
        batchLabel.setText("Batch No.");
		batchLabel.setPreferredSize(new Dimension(27, 14));

		reqQtyLabel.setDisplayedMnemonic('Y');
        reqQtyLabel.setLabelFor(qtyField);
        reqQtyLabel.setText("Req Qty");

        // Focus handlers select the text on entry and reformat the quantity to the current scale
        // on exit.
        qtyField.addFocusListener(new QtyFocusHandler(this));

		addButton.setMnemonic('A');
		addButton.setText("Add");
		addButton.addActionListener(new AddAction(this));

		deleteButton.setMnemonic('D');
		deleteButton.setText("Delete");
		deleteButton.addActionListener(new DeleteAction(this));

		// This placeholder model and its header are replaced once itemModel and the column model
		// are installed after pack.
		specTable.setModel(new DefaultTableModel(new Object[][] { { null,
				null, null, null } }, new String[] { "Item Name", "Batch No.",
				"Quantity", "Job Rate For"}));
		specTable.addMouseListener(new TableMouseHandler(this));
		tableScroll.setViewportView(specTable);

         remarksField.addFocusListener(new RemarksFocusHandler(this));
	
		remarksLabel.setDisplayedMnemonic('R');
        remarksLabel.setLabelFor(remarksField);
        remarksLabel.setText("Remarks");
submitButton.setMnemonic('I');
		submitButton.setText("Submit");
        submitButton.setNextFocusableComponent(cancelButton);
        submitButton.addActionListener(new SubmitAction(this));

		cancelButton.setMnemonic('C');
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new CancelAction(this));

        nameBox.addSelectionListener(new NameSelectHandler(this));
        batchBox.addSelectionListener(new BatchSelectHandler(this));
        typeBox.addSelectionListener(new TypeSelectHandler(this));
        styleBox.addSelectionListener(new StyleSelectHandler(this));
        
        GroupLayout itemsPanelLayout = new GroupLayout(itemsPanel);
		itemsPanel.setLayout(itemsPanelLayout);
		itemsPanelLayout.setHorizontalGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(itemsPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(itemsPanelLayout.createSequentialGroup()
										.addComponent(tableScroll, -2, 522, -2)
										.addContainerGap())
								.addGroup(itemsPanelLayout.createSequentialGroup()
										.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(itemsPanelLayout.createSequentialGroup()
														.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(typeLabel, -2, -1, -2)
																.addComponent(batchLabel, -2, 48, -2)
																.addComponent(remarksLabel)
																.addComponent(nameLabel, -1, -1, 32767))
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addGroup(itemsPanelLayout.createSequentialGroup()
																		.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																				.addComponent(nameBox, -1, -1, 32767)
																				.addComponent(typeBox, -1, -1, 32767)
																				.addComponent(batchBox, -1, -1, 32767))
																		.addGap(20, 20, 20)
																		.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																				.addComponent(reqQtyLabel, -2, 52, -2)
																				.addComponent(styleLabel, GroupLayout.Alignment.TRAILING, -2, 58, -2))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
																				.addComponent(styleBox, -1, 172, 32767)
																				.addComponent(qtyField)))
																.addGroup(itemsPanelLayout.createSequentialGroup()
																		.addComponent(remarksField, -2, 299, -2)
																		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(addButton, -2, 67, -2)
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(deleteButton)))
														.addGap(533, 533, 533))
												.addGroup(itemsPanelLayout.createSequentialGroup()
														.addGap(292, 292, 292)
														.addComponent(submitButton)
														.addGap(38, 38, 38)
														.addComponent(cancelButton)
														.addGap(587, 587, 587)))
										.addGap(65, 65, 65)))));
		itemsPanelLayout.setVerticalGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(itemsPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addGroup(itemsPanelLayout.createSequentialGroup()
										.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addComponent(nameLabel, -2, -1, -2)
												.addComponent(nameBox, -2, -1, -2))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addGroup(itemsPanelLayout.createSequentialGroup()
														.addComponent(typeLabel, -2, -1, -2)
														.addGap(2, 2, 2))
												.addComponent(typeBox, -2, -1, -2)
												.addComponent(styleLabel)))
								.addComponent(styleBox, -2, -1, -2))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(qtyField, -2, -1, -2)
										.addComponent(reqQtyLabel))
								.addComponent(batchBox, -2, -1, -2)
								.addComponent(batchLabel, -2, -1, -2))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(remarksLabel)
								.addComponent(remarksField, -2, -1, -2)
								.addComponent(addButton)
								.addComponent(deleteButton))
						.addGap(9, 9, 9)
						.addComponent(tableScroll, -1, 116, 32767)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(itemsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(submitButton)
								.addComponent(cancelButton))));
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(
						itemsPanel, -2, 555, -2)));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(itemsPanel, -2, -1,
				-2));
		pack();
        // Column names and the column model are set on itemModel after layout, so the table shows
        // the four CostItem columns rather than the placeholder header.
        String[] columns = new String[]{"S/no", "Item", "Qty", "Remarks"};
        itemModel.setColumnNames(columns);

        itemModel.limitColumns(4);
		columnModel = new ItemColumnModel(this);
		specTable.setColumnModel(columnModel);
		specTable.setModel(itemModel);
        // Each shortcut is registered WHEN_IN_FOCUSED_WINDOW, so it fires from any field in the
        // dialog, not only when its button has focus.
        KeyStroke pKey = KeyStroke.getKeyStroke('S', 2);
		ActionListener pListener = new SubmitKeyAction(this);
		submitButton.registerKeyboardAction(pListener, pKey,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke pKey1 = KeyStroke.getKeyStroke('W', 2);
		ActionListener pListener1 = new CancelKeyAction(this);
		cancelButton.registerKeyboardAction(pListener1, pKey1,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke pKey4 = KeyStroke.getKeyStroke('Z', 2);
		ActionListener pListener4 = new DeleteKeyAction(this);
		deleteButton.registerKeyboardAction(pListener4, pKey4,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke pKey5 = KeyStroke.getKeyStroke(112, 2);
		ActionListener pListener5 = new AddKeyAction(this);
		addButton.registerKeyboardAction(pListener5, pKey5,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke pKey6 = KeyStroke.getKeyStroke('R', 2);
		ActionListener pListener6 = new RemarksKeyAction(this);
		remarksField.registerKeyboardAction(pListener6, pKey6,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Tab order for the panel: name, type, style, batch, quantity, remarks, then Add. The
        // lookups contribute their inner text fields so focus lands where typing happens.
        Vector v = new Vector();
        v.add(nameBox.textField);
        v.add(typeBox.textField);
        v.add(styleBox.textField);
        v.add(batchBox.textField);
        v.add(qtyField);
		v.add(remarksField);
		v.add(addButton);
        itemsPanel.setFocusTraversalPolicy(new FocusOrderPolicy(v));
	}

	/**
	 * Prepares the dialog for reuse. It clears scale, the type and style lists, quantity, remarks,
	 * table rows and the owner/product/required quantity, and returns the Add button and table to
	 * their add-mode state. Submit calls it before dispose.
	 */
	public final void reset() {
		scale = 0;
        typeBox.setItems((ArrayList) null);
        styleBox.setItems((ArrayList) null);
        qtyField.setText("0.00");
		addButton.setText("Add");
		// rows can be null before any row has been added or set, so clearing is guarded.
		if (itemModel.rows != null) itemModel.clearRows();
        remarksField.setText("");
        (this).submitButton.setEnabled(true);
        requestKey = "";
        specTable.setEnabled(true);
        ownerId = 0;
        productId = 0;
        reqQty = BigDecimal.ZERO;
    }

     /**
      * Builds the "batchNo, Qty: q" label for the batch whose trimmed id string equals the given
      * id. A later match overwrites an earlier one. It returns an empty string when batches is
      * null or nothing matches. For example, id 17 against a batch with id " 17", number B4 and
      * quantity 12 gives "B4, Qty: " followed by 12 rounded to scale. Exceptions are printed and
      * an empty or partial result is returned.
      */
     private String describeItem(Long itemMasterId, Vector batches) {
		String name = "";
		try {
			if (batches != null) {
				Iterator itt = batches.iterator();
				while (itt.hasNext()) {
					StockBatch b = (StockBatch) itt.next();
					if (b != null && b.getBatchId().trim().equals(
							itemMasterId.toString().trim())) {
						name = b.getBatchNo() + ", Qty: "
								+ qtyFormatter.round(scale, b.getQuantity()).toString();
					}
				}
			}
        } catch (Exception e) {
			e.printStackTrace();

		}

		return name;
	}

	/**
	 * Only transType "IssueItem" changes state: it sets scale from the ItemStock found by the
	 * item's unit id. Any other type, a missing item or stock, or an exception leaves scale at its
	 * previous value.
	 */
	private void loadItemDetails(long itemId, String transType) {
		try {
			ItemMaster im = messageHub.getItemMasterById(itemId);
			if (im != null) {
				ItemStock is = messageHub.getItemStockById(im.getUnitId());
				if (is != null) {
					if (!transType.trim().equals("IssueItem")) {
						if (transType.trim().equals("OrderItem")) {
						}
					} else {
						scale = is.getScale();
						is.getUnit();
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends nothing while the name lookup is empty. The request carries requestKey, the item id
	 * and the type and style ids, so the batch list depends on the current type and style.
	 * showBatchNos fills the batch lookup from a BatchNosMessage.
	 */
	private void requestBatchNos(long itemid) {
		if (nameBox.getText().length() != 0) {
			BatchNosMessage bnm = new BatchNosMessage();
			bnm.setItemId(itemid);
			bnm.setRequestKey(this.requestKey);
			bnm.setRequestType("BatchNosForSpecify");
			// An empty type or style box is sent as "General". This assumes findTypeByName and
			// findStyleByName return a non-null entry for that name.
			bnm.setTypeId(messageHub.findTypeByName(typeBox.getText()
					.length() != 0 ? typeBox.getText() : "General").getId());
			bnm.setStyleId(messageHub.findStyleByName(styleBox.getText()
					.length() != 0 ? styleBox.getText() : "General").getId());
			bnm.setModuleName("PRD");
			messageHub.sendMessage(bnm);
		}
	}

    /**
     * Collapses the job input list to one entry per item name and fills the name lookup. The first
     * relation seen for a name is kept and later ones add their quantity into it, so the caller's
     * relation objects are changed. For example, two relations for the same item with quantities 5
     * and 3 leave one entry with 8. The required quantity, owner and product are stored for
     * allocation lookups.
     */
    public final void loadItems(Vector joborderList, BigDecimal reqQty,
                                long custLedgerId, long transId, String transactionType) {
        Hashtable hitems;
        ArrayList items = new ArrayList();
        specifiedItems = new Vector();
        hitems = new Hashtable();
        for (int i = 0; i < joborderList.size(); i++) {
            JobInputRelation jir;
            jir = (JobInputRelation) joborderList.elementAt(i);
            String itemName = messageHub.getItemMasterById(jir.getItemId()).getName();

            // The name is added to items and the relation to specifiedItems together, which keeps
            // their indices aligned for batchBoxActionPerformed.
            if (itemName != null && hitems.get(itemName) == null) {
                hitems.put(itemName, jir);
                items.add(messageHub.getItemMasterById(jir.getItemId()).getName());
                specifiedItems.add(jir);
            } else {
                // Same item listed again: merge its quantity into the first entry
                JobInputRelation jr;
                BigDecimal qty;
                jr = (JobInputRelation) hitems.get(itemName);
                qty = com.as.client.asui.common.NumberFormatter.toDecimal(jr.getQuantity());
                qty = qty.add(com.as.client.asui.common.NumberFormatter
                        .toDecimal(jir.getQuantity()));
                jr.setQuantity(qty);

            }
        }
        nameBox.setItems(items);
        this.reqQty = reqQty;
        this.ownerId = custLedgerId;
        this.productId = transId;

        // The panel title is rebuilt to show the transaction type and required quantity.
        itemsPanel.setBorder(BorderFactory.createTitledBorder(null,
                "Specification of Item " + transactionType + " for Qty " +
                        reqQty, 0, 0, new Font("Tahoma", 1, 12), new Color(0, 0,
                153)));
    }
    /**
     * Stores the batch list before filling the batch lookup so index-based lookups in the handlers
     * match the displayed entries. Opening quantity and id are kept for opening stock checks.
     */
    public final void showBatchNos(com.as.common.messages.BatchNosMessage b) {
		batches = b.getBatches();
        batchBox.setItems(this.getBatchBalances(b));
        balanceQty = qtyFormatter.round(AppContext.getInstance().getQtyScale(), b
				.getOpeningQty());
		openingBatchId = b.getOpeningBatchId();
	}

    /**
     * Entry 0 is always "Opening Stock" plus the rounded opening quantity. Each batch then adds
     * "batchNo, Qty: q", followed by a space and the description when one is present, trimmed. For
     * example, batch B7 with quantity 4 and description "red" gives "B7, Qty: " plus 4 rounded to
     * scale, then " red".
     */
    private ArrayList getBatchBalances(com.as.common.messages.BatchNosMessage b) {
        ArrayList bcodeList = new ArrayList();
		StockBatch stb; 
		String bcode;

        bcodeList.add("Opening Stock " +
                qtyFormatter.round(scale, b.getOpeningQty()).toString());
        	
		Iterator bNosIter;
		if (b.getBatches() != null)
        	for (bNosIter = b.getBatches().iterator(); bNosIter.hasNext(); ) {
			bcode = "";
			stb = (StockBatch) bNosIter.next();
			bcode += (stb.getBatchNo() + ", Qty: " + qtyFormatter
					.round(this.scale, stb.getQuantity()));
			bcode = (bcode + ((stb.getDescription() == null) ? "" : (" " + stb
					.getDescription())));
            bcodeList.add(bcode.trim());
		}
		
        return bcodeList;
	}

	/**
	 * Writes the form into the table. In Add mode it creates a new CostItem; in Modify mode it
	 * edits the row at selectedRow in place. Both paths then clear the name, type, style, quantity
	 * and batch list.
	 */
	final void addOrModifyItem() {
		CostItem ci;
		// Checked before either path, so even a modified row cannot be pointed at an empty opening
		// stock.
		if (batchBox.getText().trim().startsWith("Opening Stock")
                && balanceQty.compareTo(BigDecimal.ZERO) == 0) {
            Dialogs.showError(parent, "Balance quantity is zero\n Entry cannot be added");
            return;
		}
		
		if (addButton.getText().trim().equals("Add")) {
			// add new item					
			if (itemModel != null && itemModel.rows != null && itemModel.rows.size() > 0) {
					// Duplicate check: an opening stock entry clashes with any row holding
					// openingBatchId with type "O", and a regular batch clashes with a row holding
					// batchId with type "P". The same batch under a different item name still
					// counts as a duplicate.
					for (Iterator itt = itemModel.rows.iterator(); itt
                            .hasNext(); ) {
						CostItem icheck = (CostItem) itt.next();
                        if (batchBox.getText().trim().startsWith("Opening Stock")) {
							if (icheck.getBatchId() == openingBatchId
									&& icheck.getBatchType().equals("O")) {
                                Dialogs.showMessage(parent, "This batch already specified.");
								return;
							}
                        } else if (icheck.getBatchId() == this.batchId
								&& icheck.getBatchType().equals("P")) {
                            Dialogs.showMessage(parent, "This batch already specified.");
							return;
						}
					}
			}
			ci = new CostItem();
        	ci.setItemName(nameBox.getText().trim());
        	ci.setRemarks(remarksField.getText().trim());
			ci.setEntryType("O");
            ci.setBatchText(batchBox.getText());
            // With empty batch text, batch type and id are left unset on the new row.
            if (batchBox.getText().trim().length() != 0) {
                if (!batchBox.getText().trim().startsWith("Opening Stock")) {
					ci.setBatchType("P");
            		ci.setBatchId(this.batchId);
				} else {
					ci.setBatchType("O");
            		ci.setBatchId(openingBatchId);
				}
			}
            // The typed quantity is rounded to the item's scale; for example "2.456" at scale 2 is
            // stored rounded to two places.
            ci.setQuantity(qtyFormatter.roundText(this.scale, qtyField.getText()));
            // An empty type is stored as id 0, which tableMouseClicked shows back as "General";
            // style follows the same rule.
            if (typeBox.getText().length() != 0) {
                ci.setTypeId(messageHub.getTypeIdByName(typeBox.getText()));
            } else {
        		ci.setTypeId(0L);
    }
            if (styleBox.getText().length() != 0) {
                ci.setStyleId(messageHub.getStyleIdByName(styleBox.getText()));
            } else {
        		ci.setStyleId(0L);
			}
        	ci.setItemId(this.itemId);
        	ci.setDetails(null);
        	ci.setSelected(false);
			itemModel.addRow(ci);
			
			// The model is set again after addRow so the table reflects the new row.
			specTable.setModel(itemModel);            
        } else if (addButton.getText().equalsIgnoreCase("Modify")) {
			// modify item
			ci = (CostItem) itemModel.getRow(this.selectedRow);
            ci.setItemName(nameBox.getText().trim());
        	ci.setRemarks(remarksField.getText().trim());
			ci.setEntryType("O");
            if (batchBox.getText().trim().length() != 0) {
                if (!batchBox.getText().trim().startsWith("Opening Stock")) {
                    ci.setBatchId(this.batchId);
					ci.setBatchType("P");
				} else {
					ci.setBatchType("O");
                    ci.setBatchId(openingBatchId);
				}
			}
            ci.setQuantity(qtyFormatter.roundText(this.scale, qtyField
					.getText().trim()));
            if (typeBox.getText().trim().length() != 0) {
                ci.setTypeId(messageHub.getTypeIdByName(typeBox.getText()));
			} else {
        		ci.setTypeId(0L);
			}
            if (styleBox.getText().trim().length() != 0) {
                ci.setStyleId(messageHub.getStyleIdByName(styleBox.getText()));
			} else {
        		ci.setStyleId(0L);
			}
        	ci.setItemId(this.itemId);
        	ci.setDetails(null);
        	ci.setSelected(false);
            // Passing null to fireTableChanged redraws the whole table.
            itemModel.fireTableChanged(null);
			// Returning to Add mode and re-enabling the table ends the edit started by a double
			// click.
			addButton.setText("Add");
			specTable.setEnabled(true);
        }
		// Remarks are not cleared here, so the next entry keeps the previous remarks text.
		batchBox.setEditable(true);
		nameBox.setText("");
		typeBox.setText("");
		styleBox.setText("");
		qtyField.setText("");
		// Clearing the batch list means a fresh name selection must request batches again before
		// Add can pass.
		batchBox.setItems((ArrayList) null);
	}

	/**
	 * A failed style creation leaves the dialog unchanged.
	 */
	public final void StyleCreatedFailed(final com.as.common.messages.StyleMessage m1) {

	}

	/**
	 * Reloads the full style name list from AppContext, which is not filtered by the chosen type
	 * as typeBoxActionPerformed does.
	 */
	public final void StyleCreatedSuccessfully(final com.as.common.messages.StyleMessage m1) {
        styleBox.setItems(AppContext.getInstance().getStyleNames());

	}

	/**
	 * After a style deletion the style lookup is reloaded from AppContext in the same way.
	 */
	public final void StyleDeletedSuccessfully(final com.as.common.messages.StyleDeleteMessage m1) {
        styleBox.setItems(AppContext.getInstance().getStyleNames());
	}

    /**
     * A failed style deletion leaves the dialog unchanged.
     */
    public final void StyleDeletedfailed(final com.as.common.messages.StyleDeleteMessage m1) {

	}

    /**
     * A failed type creation leaves the dialog unchanged.
     */
    public final void TypeCreatedFailed(final com.as.common.messages.TypeMessage m1) {

	}

    /**
     * Reloads every type name from AppContext, replacing any item-specific type list built in
     * nameBoxActionPerformed.
     */
    public final void TypeCreatedSuccessfully(final com.as.common.messages.TypeMessage m1) {
        typeBox.setItems(AppContext.getInstance().getTypeNames());
	}

    /**
     * After a type deletion the type lookup is reloaded from AppContext.
     */
    public final void TypeDeletedSuccessfully(final com.as.common.messages.TypeDeleteMessage m1) {
        typeBox.setItems(AppContext.getInstance().getTypeNames());

	}

    /**
     * A failed type deletion leaves the dialog unchanged.
     */
    public final void TypeDeletedfailed(final com.as.common.messages.TypeDeleteMessage m1) {

	}

	/**
	 * Item state changes are received but do not change the dialog.
	 */
	@Override
	public final void itemStateChanged(ItemEvent ie) {
	}
    /**
     * Loads existing rows, for instance a previous specification, as a shallow Vector clone. Rows
     * are shared objects, so edits in the table change the caller's CostItems. A null or empty
     * list leaves the current rows in place.
     */
    public final void setItems(Vector itemList) {
        if (itemList != null && itemList.size() > 0) {
            itemModel.rows = (Vector) itemList.clone();
            itemModel.fireTableChanged(null);
        }
    }

    /**
     * Refuses while a row is being modified. Otherwise, with at least one row, it gives the parent
     * a clone of the rows, asks it to refresh, then resets and disposes the dialog in that order.
     * With no rows it shows an error and returns focus to the name lookup.
     */
    static void submitActionPerformed(SpecifyItemsDialog dialog, ActionEvent event) {
        if (dialog.addButton.getText().trim().equals("Modify")) {
            Dialogs.showMessage(dialog, "Please enter the modified Input values");
            dialog.addButton.requestFocus();
            return;
        }
        Vector rows = dialog.itemModel.rows;
        if (rows != null && rows.size() != 0) {
            dialog.parent.specifiedItems = (Vector) dialog.itemModel.rows.clone();
            dialog.parent.refreshSpecifiedItems();
            dialog.reset();
            dialog.dispose();
            return;
        }
        Dialogs.showError(dialog.parent, "There is no specifyed items");
        dialog.nameBox.requestFocus();
        dialog.nameBox.textField.selectAll();
    }

    /**
     * Closes only when Dialogs.confirm returns 0. The close runs later on the event thread through
     * invokeLater, after the confirm handling finishes.
     */
    static void cancelActionPerformed(SpecifyItemsDialog dialog, ActionEvent event) {
        int option = Dialogs.confirm(dialog, "Do you want to close this Form ", "cancel");
        if (option == 0) {
            SwingUtilities.invokeLater(new CloseDialogTask(dialog));
        }
    }

    /**
     * In Add mode it removes the selected table row when the table has rows. In Modify mode it
     * refuses, so the row being edited cannot vanish under selectedRow. Any exception shows a
     * generic warning.
     */
    static void deleteActionPerformed(SpecifyItemsDialog dialog, ActionEvent event) {
        try {
            if (!dialog.addButton.getText().trim().equals("Modify")) {
                if (dialog.specTable.getRowCount() != 0) {
                    dialog.selectedRow = dialog.specTable.getSelectedRow();
                    dialog.itemModel.removeRow(dialog.selectedRow);
                }
                return;
            }
            Dialogs.showWarning(dialog, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception e) {
            Dialogs.showWarning(dialog, "The Delete operation Cannot be performed");
        }
    }

    /**
     * Validates in this order before calling addOrModifyItem: item exists, quantity is non-zero,
     * the max stock level (warning only), a batch is chosen, quantity does not exceed the batch's
     * available quantity, the batch is in the batch list, and the type and style exist. Each
     * failure shows a message, focuses the field and stops. Any exception, including one from a
     * null item lookup, shows "Error in data entry."
     */
    static void addActionPerformed(SpecifyItemsDialog dialog, ActionEvent event) {
        try {
            ItemMaster item = dialog.messageHub.getItemMasterByName(dialog.nameBox.getText());
            dialog.itemId = item.getId();
            if (dialog.itemId == 0L) {
                Dialogs.showError(dialog.parent, "Item does not Exist");
                dialog.nameBox.requestFocus();
                dialog.nameBox.textField.selectAll();
                return;
            }
            BigDecimal qty = com.as.client.asui.common.NumberFormatter.parseDecimal(dialog.qtyField.getText().trim());
            if (qty.compareTo(new BigDecimal(0)) == 0) {
                Dialogs.showError(dialog.parent, "Req Qty cannot be zero");
                dialog.qtyField.requestFocus();
                return;
            }
            // compareTo == 1 means greater. For example, max level 100, stock 90 and quantity 15
            // give 105 > 100, so a warning is shown but the add goes on. A null or zero max level
            // skips the check.
            if (item.getMaxLevel() != null && item.getMaxLevel().compareTo(new BigDecimal(0)) == 1
                    && item.getStock().add(qty).compareTo(item.getMaxLevel()) == 1) {
                Dialogs.showMessage(dialog, "This addition will increase the stock from maximum level.");
            }
            if (dialog.batchBox.getText().trim().length() == 0) {
                Dialogs.showError(dialog.parent, "Please Select Batch number");
                dialog.batchBox.requestFocus();
                return;
            }
            // the batch list starts with the opening stock entry, so batch entries are shifted by one
            BigDecimal available = dialog.batchBox.getText().trim().startsWith("Opening Stock")
                    ? dialog.qtyFormatter.round(dialog.scale, dialog.balanceQty)
                    : dialog.qtyFormatter.round(dialog.scale,
                    ((StockBatch) dialog.batches.elementAt(dialog.batchBox.getSelectedIndex() - 1)).getQuantity());
            // Both sides are rounded to the item scale first. A request for 15 against a batch
            // holding 12 is refused; equal amounts pass.
            if (dialog.qtyFormatter.roundText(dialog.scale, dialog.qtyField.getText()).compareTo(available) == 1) {
                Dialogs.showError(dialog.parent, "Issue qty cannot be greater than available qty");
                return;
            }
            if (dialog.batchBox.getText().trim().length() != 0 && dialog.batches != null
                    && !dialog.batchBox.getText().trim().startsWith("Opening Stock")) {
                boolean found = false;
                for (StockBatch batch : (Vector<StockBatch>) dialog.batches) {
                    // Batch ids are strings and are parsed to compare with batchId, which
                    // batchBoxActionPerformed set when the batch was chosen.
                    if (batch != null && Integer.parseInt(batch.getBatchId()) == dialog.batchId) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Dialogs.showError(dialog.parent, "Selected Batch number does not exist");
                    dialog.batchBox.requestFocus();
                    return;
                }
            }
            // Empty type or style text is allowed and is stored as id 0 by addOrModifyItem.
            if (dialog.typeBox.getText().length() != 0) {
                if (!AppContext.getInstance().typeExists(dialog.typeBox.getText().trim())) {
                    Dialogs.showError(dialog.parent, "Type does not exist");
                    dialog.typeBox.requestFocus();
                    dialog.typeBox.textField.selectAll();
                    return;
                }
            }
            if (dialog.styleBox.getText().length() != 0) {
                if (!AppContext.getInstance().styleExists(dialog.styleBox.getText().trim())) {
                    Dialogs.showError(dialog.parent, "Style does not exist");
                    dialog.styleBox.requestFocus();
                    dialog.styleBox.textField.selectAll();
                    return;
                }
            }
            dialog.addOrModifyItem();
        } catch (Exception e) {
            Dialogs.showError(dialog.parent, "Error in data entry.");
            dialog.styleBox.requestFocus();
            dialog.styleBox.textField.selectAll();
        }
    }

    /**
     * Selecting all on entry lets the user type over the current value.
     */
    static void qtyFocusGained(SpecifyItemsDialog dialog, FocusEvent event) {
        dialog.qtyField.selectAll();
    }

    /**
     * Reformats the typed quantity to the current scale on leaving the field; for example "3"
     * becomes 3 rounded to scale.
     */
    static void qtyFocusLost(SpecifyItemsDialog dialog, FocusEvent event) {
        dialog.qtyField.setText(dialog.qtyFormatter.round(dialog.scale,
                com.as.client.asui.common.NumberFormatter.parseDecimal(dialog.qtyField.getText().trim())).toString());
    }

    /**
     * A double click with button 1 loads the clicked row back into the form: name, item id and
     * scale, batch text, type and style. It then locks the table and switches the Add button to
     * Modify. Any other click only records the selected row for delete.
     */
    static void tableMouseClicked(SpecifyItemsDialog dialog, MouseEvent event) {
        try {
            if (event.getClickCount() == 2 && event.getButton() == 1) {
                dialog.selectedRow = ((JTable) event.getSource()).getSelectedRow();
                CostItem item = (CostItem) dialog.itemModel.getRow(dialog.selectedRow);
                dialog.nameBox.setText(item.getItemName().trim());
                dialog.itemId = item.getItemId();
                dialog.loadItemDetails(dialog.itemId, "IssueItem");
                // A non-zero stock batch id is shown with describeItem's label from the current
                // batch list. Zero shows the opening stock text with the current balance.
                if (item.getStockBatchId() != 0L) {
                    dialog.batchId = item.getStockBatchId();
                    dialog.batchBox.setText(dialog.describeItem(Long.valueOf(item.getStockBatchId()), dialog.batches));
                } else {
                    dialog.batchBox.setText("Opening Stock "
                            + dialog.qtyFormatter.round(dialog.scale, dialog.balanceQty).toString());
                }
                // Id 0 for type or style is displayed as "General", matching how addOrModifyItem
                // stores an empty box.
                if (item.getTypeId() != 0L) {
                    dialog.typeBox.setText(dialog.messageHub.getTypeById(item.getTypeId()).getName());
                } else {
                    dialog.typeBox.setText("General");
                }
                if (item.getStyleId() != 0L) {
                    dialog.styleBox.setText(dialog.messageHub.getStyleById(item.getStyleId()).getName());
                } else {
                    dialog.styleBox.setText("General");
                }
                // Disabling the table keeps selectedRow fixed until Modify completes; submit and
                // delete also refuse while in Modify mode.
                dialog.specTable.setEnabled(false);
                dialog.addButton.setText("Modify");
                return;
            }
            dialog.selectedRow = ((JTable) event.getSource()).getSelectedRow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void remarksFocusGained(SpecifyItemsDialog dialog, FocusEvent event) {
        dialog.remarksField.selectAll();
    }

    /**
     * Acts only on events from the name lookup. For a known item it builds the distinct type names
     * from its type/style pairs, loads the scale and reformats any quantity. It then clears the
     * batch and style lists and requests batches. Type and style text are set to "General" even
     * when the name matches no item.
     */
    static void nameBoxActionPerformed(SpecifyItemsDialog dialog, ActionEvent event) {
        if (event.getSource() == dialog.nameBox) {
            try {
                if (dialog.nameBox.getText().length() != 0) {
                    ItemMaster item = dialog.messageHub.getItemMasterByName(dialog.nameBox.getText());
                    if (item != null) {
                        dialog.itemId = item.getId();
                        dialog.itemList = item.getTypeStyles();
                        ArrayList types = new ArrayList();
                        // Several pairs can share a type, so the list check keeps each type name
                        // once.
                        for (int i = 0; i < dialog.itemList.size(); i++) {
                            ItemTypeStyle typeStyle = (ItemTypeStyle) dialog.itemList.elementAt(i);
                            String typeName = dialog.messageHub.getTypeById(typeStyle.getTypeId()).getName();
                            if (!types.contains(typeName)) {
                                types.add(typeName);
                            }
                        }
                        dialog.typeBox.setItems(types);
                        dialog.loadItemDetails(item.getId(), "IssueItem");
                        if (dialog.qtyField.getText().length() != 0) {
                            dialog.qtyField.setText(dialog.qtyFormatter.roundText(dialog.scale,
                                    dialog.qtyField.getText().trim()).toString());
                        }
                        // Old batches belong to the previous item, so they are cleared before the
                        // new request.
                        dialog.batchBox.setItems((ArrayList) null);
                        dialog.styleBox.setItems((ArrayList) null);
                        dialog.requestBatchNos(dialog.itemId);
                    }
                    dialog.typeBox.setText("General");
                    dialog.styleBox.setText("General");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the chosen batch entry to batchId: regular entries use batches[index - 1] and opening
     * stock uses openingBatchId. Failures reset batchId to 0 and clear the text. It then asks
     * calculateAllocations for the current owner, product, type, style and required quantity. It
     * prefills the quantity from the allocation for the selected name's item and process.
     */
    static void batchBoxActionPerformed(SpecifyItemsDialog dialog, ActionEvent event) {
        if (event.getSource() == dialog.batchBox) {
            try {
                if (!dialog.batchBox.getText().trim().startsWith("Opening")) {
                    int index = dialog.batchBox.getSelectedIndex();
                    StockBatch batch = (StockBatch) dialog.batches.elementAt(index - 1);
                    if (batch != null) {
                        dialog.batchId = Integer.parseInt(batch.getBatchId());
                    }
                } else if (dialog.batchBox.getText().trim().startsWith("Opening")) {
                    dialog.batchId = dialog.openingBatchId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                dialog.batchId = 0L;
                dialog.batchBox.setText("");
            }
            Vector relations = new Vector();
            relations.addAll(dialog.messageHub.calculateAllocations(dialog.ownerId, dialog.productId,
                    dialog.messageHub.getTypeIdByName(dialog.typeBox.getText()),
                    dialog.messageHub.getStyleIdByName(dialog.styleBox.getText()), dialog.reqQty));
            Vector relationsCopy = (Vector) relations.clone();
            for (int i = 0; i < relationsCopy.size(); i++) {
                JobInputRelation relation = (JobInputRelation) relationsCopy.elementAt(i);
                boolean matches = false;
                // The name lookup's selected index picks the relation from specifiedItems, relying
                // on loadItems keeping both in the same order.
                JobInputRelation selected = (JobInputRelation) dialog.specifiedItems.get(dialog.nameBox.getSelectedIndex());
                if (relation.getItemId() == selected.getItemId() && selected.getProcessId() == relation.getProcessId()) {
                    matches = true;
                }
                // When more than one allocation matches, the last one sets the quantity. The
                // balance is shown as an absolute value; for example -3.5 shows as 3.5, rounded to
                // the item's decimal places.
                if (matches) {
                    dialog.qtyField.setText(dialog.qtyFormatter.roundDouble(
                            dialog.messageHub.getItemDecimalPlaces(relation.getItemId()),
                            Double.valueOf(relation.getBalanceQty())).abs().toString());
                }
            }
        }
    }

    /**
     * A real type (not empty or "General") narrows the style list to styles paired with that type
     * in itemList and resets the style text to "General". Otherwise the style lookup just gets
     * "General" as its default item.
     */
    static void typeBoxActionPerformed(SpecifyItemsDialog dialog, ActionEvent event) {
        if (!dialog.typeBox.getText().trim().equals("") && !dialog.typeBox.getText().trim().equals("General")) {
            ArrayList styles = new ArrayList();
            for (int i = 0; i < dialog.itemList.size(); i++) {
                ItemTypeStyle typeStyle = (ItemTypeStyle) dialog.itemList.elementAt(i);
                if (typeStyle.getTypeId() == dialog.messageHub.getTypeIdByName(dialog.typeBox.getText())) {
                    styles.add(dialog.messageHub.getStyleById(typeStyle.getStyleId()).getName());
                }
            }
            dialog.styleBox.setItems(styles);
            dialog.styleBox.setText("General");
            return;
        }
        dialog.styleBox.setDefaultItem("General");
    }

    /**
     * Acts only on events from the style lookup. A style other than "General" needs a type other
     * than "General", and empty text in either box is rejected the same way. A valid pair clears
     * the batch, sets quantity to "0.00" and requests batches again, since the batch request
     * carries the type and style ids.
     */
    static void styleBoxActionPerformed(SpecifyItemsDialog dialog, ActionEvent event) {
        if (event.getSource() == dialog.styleBox) {
            String type = dialog.typeBox.getText();
            String style = dialog.styleBox.getText();
            if (!type.equals("") && !style.equals("")) {
                if (type.equals("General") && !style.equals("General")) {
                    dialog.styleBox.setText("General");
                    Dialogs.showMessage(dialog, "Select Type first against Style");
                    dialog.typeBox.requestFocus();
                    return;
                }
                dialog.batchBox.setText("");
                dialog.qtyField.setText("0.00");
                dialog.requestBatchNos(dialog.itemId);
                return;
            }
            dialog.styleBox.setText("General");
            Dialogs.showMessage(dialog, "Select Type first against Style");
            dialog.typeBox.requestFocus();
        }
    }
}
