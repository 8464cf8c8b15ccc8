/*
 * Shows work order detail records in a DataTable and serves as that table's model, so the table
 * reads columns and cells back through this class. showWorkOrder stores its message as workOrder
 * and loads the details through setRows, which inserts blank rows between dates. refreshTable and
 * the details request read workOrder, so showWorkOrder must run first. The details request fills
 * entriesById, which printReport needs. removeRow regroups the rows after a deletion.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.Dialogs;
import com.as.common.NewRecordResponse;
import com.as.common.messages.EcMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.WorkOrderResponseMessage;
import com.as.interfaces.LabelTexts;
import com.as.productionprint.WorkOrderDetailPrint;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.LayoutStyle;

public final class WorkOrderPanel extends JPanel implements
		com.as.interfaces.UiFiles.ReportTableModel {
	/**
	 * Used for outgoing requests, for the admin check in deleteSelected and for item batch type
	 * lookups in getValueAt.
	 */
	MessageHub controller;
	private Work_Order_Detail_TopComponent topComponent;
	/**
	 * Details keyed by id; null until the Print Details listener fills it, and printReport reads
	 * it.
	 */
	Hashtable<Long, NewRecordResponse> entriesById = null;
	/**
	 * Menu shown by tableMouseClickedAction; the constructor puts Delete and Add New on the
	 * table's own popup menu instead.
	 */
	private JPopupMenu popupMenu = new JPopupMenu();
	private JMenuItem deleteItem;
	private JMenuItem addNewItem;
	/**
	 * Last message given to showWorkOrder; refreshTable reuses its filters and the details request
	 * reuses its date range.
	 */
	EcMessage workOrder;
	private String reportTitle;
	/**
	 * Display rows, blank separator rows included; null until setRows first runs, and indexed
	 * directly by the table's selected row.
	 */
	private Vector rows;
	private JButton cancelButton;
	private JButton printButton;
	JButton printDetailsButton;
	private JPanel buttonPanel;
	DataTable table;

	/**
	 * Builds the titled panel, its buttons and layout. It then makes this panel the table's model
	 * and adds the Delete and Add New popup items, each routed back to a method here.
	 */
	public WorkOrderPanel(MessageHub controller,
			Work_Order_Detail_TopComponent topComponent) {
		this.controller = controller;
		this.topComponent = topComponent;

		buttonPanel = new JPanel();
		cancelButton = new JButton();
		printButton = new JButton();
		printDetailsButton = new JButton();
		table = new DataTable();

		buttonPanel.setBorder(BorderFactory.createTitledBorder(null,
				"Work Order Detail", 0, 0, new Font("Tahoma", 1, 14),
				new Color(0, 0, 153)));

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new CancelActionListener4(this));
		printButton.setText("Print");
		printButton.addActionListener(new PrintActionListener2(this));
		printDetailsButton.setText("Print Details");
		printDetailsButton.addActionListener(new PrintDetailsActionListener(this));

		GroupLayout layout = new GroupLayout(buttonPanel);
		buttonPanel.setLayout(layout);
		// The table spans the full width and can grow; the buttons sit right-aligned beneath it,
		// with Print Details pushed left by a stretchable gap of preferred width 225.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(table, -1, 471, 32767)
						.addContainerGap())
				.addGroup(GroupLayout.Alignment.TRAILING, layout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(printDetailsButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 225, 32767)
						.addComponent(printButton)
						.addGap(18, 18, 18)
						.addComponent(cancelButton)
						.addGap(19, 19, 19)));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(table, -1, 206, 32767)
						.addGap(18, 18, 18)
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(cancelButton)
								.addComponent(printButton)
								.addComponent(printDetailsButton))
						.addContainerGap()));

		GroupLayout mainLayout = new GroupLayout(this);
		setLayout(mainLayout);
		mainLayout.setHorizontalGroup(mainLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(buttonPanel, -1, -1, 32767));
		mainLayout.setVerticalGroup(mainLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(mainLayout.createSequentialGroup()
						.addComponent(buttonPanel, -1, -1, 32767)
						.addContainerGap()));

		table.setModel(this);
		deleteItem = new JMenuItem("Delete");
		addNewItem = new JMenuItem("Add New");
		table.getPopupMenu().add(deleteItem);
		deleteItem.addActionListener(new DeleteActionListener2(this));
		table.getPopupMenu().add(addNewItem);
		addNewItem.addActionListener(new AddNewActionListener(this));
	}

	/**
	 * Rebuilds rows from the given records, skipping nulls and adding a blank record whenever a
	 * record's date differs from the previous one. Example: dates A, A, B give rows A, A, blank,
	 * B. A null argument leaves rows empty and the table untouched. An exception, for instance
	 * from a null date, is printed and also leaves the table untouched.
	 */
	private void setRows(Vector rows) {
		this.rows = new Vector();
		if (rows != null) {
			try {
				// The first non-null record overwrites today's date before any comparison, so no
				// separator ever comes before the first row.
				Date date = ComponentUtil.stripTime(Calendar.getInstance().getTime());
				boolean date_set = false;
				for (NewRecordResponse ord : (Vector<NewRecordResponse>) rows) {
					if (ord != null) {
						if (!date_set) {
							date = ord.getDate();
							date_set = true;
						}
						// an empty row separates entries of different dates
						if (date.compareTo(ord.getDate()) != 0) {
							date = ord.getDate();
							this.rows.add(new NewRecordResponse());
						}
						this.rows.add(ord);
					}
				}
				table.setData(this.rows);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Closes the owning top component only on a yes answer; any other answer leaves the form open.
	 */
	public final void confirmClose() {
		int answer = Dialogs.confirm(this.getParent(),
				"Do you want to close this form", "Cancel");
		if (answer == JOptionPane.YES_OPTION) {
			this.topComponent.close();
		}
	}

	/**
	 * Titles the panel with the message's date range, loads its details, then keeps the message
	 * for refreshTable and the details request.
	 */
	public final void showWorkOrder(EcMessage message) {
		reportTitle = ("Work order details from : "
				+ AppContext.getInstance().getFormatter().formatDate(message.getFromDate())
				+ " to "
				+ AppContext.getInstance().getFormatter().formatDate(message.getToDate()));

		buttonPanel.setBorder(MessageHub.createTitledBorder(reportTitle));

		setRows(message.getDetails());
		workOrder = message;
	}

	/**
	 * Formats and prints the details returned for a details request. The in-place sort by order
	 * number puts each order's details next to each other, which the orderNo tracking below relies
	 * on. Every detail's order number must have an entry in entriesById; otherwise rec is null and
	 * formatting fails.
	 */
	public final void printReport(EcMessage message) {
		Collections.sort(message.getDetails(), new AscendingRowComparator(this, true));

		// Re-enables the button that the Print Details listener disabled when it sent the request.
		printDetailsButton.setEnabled(true);

		reportTitle = ("Work order details from : "
				+ AppContext.getInstance().getFormatter().formatDate(message.getFromDate())
				+ " to "
				+ AppContext.getInstance().getFormatter().formatDate(message.getToDate()));

		buttonPanel.setBorder(MessageHub.createTitledBorder(reportTitle));

		Vector data = new Vector();

		// Order number of the previous detail; starting at 0, the first detail gets full
		// quantities unless its own order number is 0.
		long orderNo = 0;
		for (int i = 0; i < message.getDetails().size(); i++) {
			NewRecordResponse obj = (NewRecordResponse) message.getDetails().elementAt(i);
			NewRecordResponse rec = entriesById.get(obj.getOrderNo());
			obj.setOrderInfo(AppContext.getInstance().getFormatter().formatDate(rec.getDate())
					+ " {  Order no- "
					+ rec.getOrderNo() + " } "
					+ ((rec.getArtNo() != null) ? ("[ Art No- "
							+ rec.getArtNo().trim() + " ]") : ""));
			// Quantities are floored to three decimals, so 12.34567 prints as 12.345.
			obj.setQtyInfo(((rec.getItemId() > 0) ? AppContext.getInstance().getFormatter()
					.formatItem(rec.getItemId(), rec.getVariant(), rec.getSize())
					: "")
					+ " O/Qty ( "
					+ rec.getOrderQty().setScale(3, BigDecimal.ROUND_FLOOR)
					+ " )  B/Qty ( "
					+ rec.getCompletedQty().setScale(3, BigDecimal.ROUND_FLOOR) + " )");
			// Only the first detail of each order carries its quantities; later details of the
			// same order get zero. Example: order numbers 7, 7, 9 give full, zero, full.
			if (orderNo != obj.getOrderNo()) {
				obj.setPrintOrderQty(rec.getOrderQty().setScale(3, BigDecimal.ROUND_FLOOR));
				obj.setPrintCompletedQty(rec.getCompletedQty().setScale(3, BigDecimal.ROUND_FLOOR));
			} else {
				obj.setPrintOrderQty(BigDecimal.ZERO);
				obj.setPrintCompletedQty(BigDecimal.ZERO);
			}
			obj.setItemInfo(AppContext.getInstance().getFormatter()
					.formatItemDetail(obj.getItemId(), obj.getVariant(),
							obj.getSize(), true, true)
					+ ((rec.getArtNo() != null) ? (" { Art No-"
							+ rec.getArtNo() + " }") : "")
					+ ((obj.getRemarks() != null) ? (" "
							+ obj.getRemarks() + " ") : ""));

			data.add(obj);
			orderNo = obj.getOrderNo();
		}

		WorkOrderDetailPrint print = new WorkOrderDetailPrint(reportTitle);
		print.print(data);
	}

	/**
	 * Sends a delete request for the selected row once admin rights and a selection are confirmed.
	 * The table is not changed here; removeRow takes the row out.
	 */
	public final void deleteSelected() {
		if (!controller.isAdmin()) {
			Dialogs.showError(AppContext.getInstance().getMainFrame(),
					"Deletion not allowed");
			return;
		}
		if (table.getSelectedRow() < 0) {
			Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
					"Please select a row.");
			return;
		}

		LotActionMessage message = new LotActionMessage();
		message.setRecordId(((NewRecordResponse) rows.elementAt(table
				.getSelectedRow())).getId());
		message.setAction("WOT");
		message.setModuleName("PRD");

		this.controller.sendMessage(message);
	}

	/**
	 * Passes the selected row to WorkOrdersTopComponent's AddNew_Response, opens that component if
	 * it is closed, then activates it. In both branches the row is passed before opening.
	 */
	public final void addNew() {
		if (table.getSelectedRow() < 0) {
			Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
					"Please select a row.");
			return;
		}
		WorkOrdersTopComponent tc = WorkOrdersTopComponent.findInstance();

		final NewRecordResponse obj = (NewRecordResponse) rows
				.elementAt(table.getSelectedRow());
		if (tc.isOpened()) {
			tc.AddNew_Response(obj);
			tc.requestActive();
		} else {
			tc.AddNew_Response(obj);
			tc.open();
			tc.requestActive();
		}
	}

	/**
	 * Removes the first row whose id matches the message's record id, keeps only rows with a
	 * non-null date, and regroups them through setRows so the separators fit the remaining dates.
	 * A null message changes nothing.
	 */
	public final void removeRow(WorkOrderResponseMessage message) {
		if (message != null) {
			for (int i = 0; rows.size() > i; i++) {
				NewRecordResponse obj = (NewRecordResponse) rows.elementAt(i);
				if (message.getRecordId() == obj.getId()) {
					rows.remove(i);
					break;
				}
			}
			Vector entries = new Vector();
			for (Object row : rows) {
				if (((NewRecordResponse) row).getDate() != null) {
					entries.add(row);
				}
			}
			setRows(entries);
		}
	}

	public final void setButtonsEnabled(boolean enabled) {
		printButton.setEnabled(enabled);
		printDetailsButton.setEnabled(enabled);
	}

	public final void getAddBtnAction() {
	}

	/**
	 * Only the Qty and C Qty columns, indexes 4 and 5, are flagged for totals.
	 */
	public final boolean showTotalForColumn(int n) {
		if (n == 4 || n == 5) {
			return true;
		}
		return false;
	}

	/**
	 * Seven names, while getVisibleColumnCount reports six and getcolumnClass covers indexes 0 to
	 * 5, so All lies past the visible columns.
	 */
	public final String[] getColumnNames() {
		String[] columns = { "Date", "Order No.", "Art No",
				LabelTexts.getItemLabel(), "Qty", "C Qty", "All" };
		return columns;
	}

	public final Vector getRows() {
		return rows;
	}

	public final boolean isCellEditable(int row, int col) {
		return false;
	}

	public final int getVisibleColumnCount() {
		return 6;
	}

	public final Class getcolumnClass(int col) {
		Class[] cls = { String.class, Long.class,
				String.class, String.class, BigDecimal.class,
				BigDecimal.class };
		return cls[col];
	}

	/**
	 * Returns an empty string for a row outside rows or for a column past 5. Quantities are
	 * formatted with the item's batch type from the controller, or 0 when the item id is not
	 * positive. Order numbers of 0 or below show blank.
	 */
	public final Object getValueAt(int row, int col) {
		if (row >= 0 && row < rows.size()) {
			int batchType = 0;
			NewRecordResponse ord = (NewRecordResponse) rows.elementAt(row);
			if (ord.getItemId() > 0) {
				batchType = controller.getCountById(ord.getItemId());
			}

			switch (col) {
			case 0:
				return ((ord.getDate() == null) ? "" : AppContext.getInstance().getFormatter()
						.formatDate(ord.getDate()));
			case 1:
				return ((ord.getOrderNo() <= 0) ? ""
						: Long.valueOf(ord.getOrderNo()));
			case 2:
				return ((ord.getArtNo() == null) ? "" : ord.getArtNo().trim());
			case 3:
				return AppContext.getInstance().getFormatter().formatItem(ord.getItemId(),
						ord.getVariant(), ord.getSize());
			case 4:
				if (ord.getOrderQty() != null) {
					return AppContext.getInstance().getFormatter()
							.formatQuantity(batchType, ord.getOrderQty());
				}
				// falls through to the completed quantity
			case 5:
				return ((ord.getCompletedQty() == null) ? "" : AppContext.getInstance().getFormatter()
						.formatQuantity(batchType, ord.getCompletedQty()));
			}
		}

		return "";
	}

	public final void setValueAt(Object obj, int row, int col) {
	}

	/**
	 * Reacts only to a single click of button 3, the right button, and needs a selected row
	 * because that index goes straight into rows. The popup appears only when both quantities are
	 * present. Delete is enabled only when they are equal by compareTo, so 5.0 and 5.000 match.
	 */
	public final void tableMouseClickedAction(MouseEvent evt) {
		if (evt.getClickCount() != 1 || evt.getButton() != 3) {
			return;
		}
		NewRecordResponse ord = (NewRecordResponse) rows.elementAt(table.getSelectedRow());
		if (ord.getCompletedQty() != null && ord.getOrderQty() != null) {
			if (ord.getCompletedQty().compareTo(ord.getOrderQty()) == 0) {
				deleteItem.setEnabled(true);
				popupMenu.show((JComponent) evt.getSource(), evt.getX(), evt.getY());
			} else {
				deleteItem.setEnabled(false);
				popupMenu.show((JComponent) evt.getSource(), evt.getX(), evt.getY());
			}
		}
	}

	public final void setTableAttributes() {
	}

	/**
	 * Resends a request with the last shown work order's filters and dates; workOrder is read
	 * without a null check, so showWorkOrder must have run.
	 */
	public final void refreshTable() {
		EcMessage data = new EcMessage();
		data.setModuleName("PRD");

		data.setFromOrderNo(workOrder.getFromOrderNo());
		data.setToOrderNo(workOrder.getToOrderNo());
		data.setStatus(workOrder.getStatus());
		data.setCategoryId(workOrder.getCategoryId());
		data.setRequestType(workOrder.getRequestType());
		data.setFromDate(workOrder.getFromDate());
		data.setToDate(workOrder.getToDate());

		controller.sendMessage(data);
	}

	public final String getReportTitle() {
		return reportTitle;
	}

	public final String getParentName() {
		return getClass().getName();
	}
}
