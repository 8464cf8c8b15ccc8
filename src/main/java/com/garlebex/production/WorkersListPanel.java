/*
 * Supplies a read-only workers report to a ReportTablePanel and serves as its table's model. The
 * constructor binds the model, hides the toolbar, sets the title and loads the workers.
 * refreshTable repeats the load, and onIndexChanged prints the table's current rows when action 0
 * arrives. Each load resolves department names through the controller before handing the list to
 * the table.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.common.Message;
import com.as.common.messages.CostRecord;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.productionprint.WorkersListPrint;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class WorkersListPanel implements com.as.interfaces.UiFiles.ReportView {

	private MessageHub controller;

	private Vector workers;

	private String title;

	private com.as.client.asui.common.ReportTablePanel view = null;

	public WorkersListPanel(MessageHub controller,
			com.as.client.asui.common.ReportTablePanel reportTablePanel) {
		this.controller = controller;
		view = reportTablePanel;

		view.getTable().setModel(this);

		view.getToolbar().setVisible(false);

		title = "Workers List";
		loadWorkers();
	}

	/**
	 * Rebuilds the list from AppContext's workers and writes a department name onto each record. A
	 * positive department id gets the controller's batch record name; any other id gets
	 * Collection.
	 */
	private void loadWorkers() {
		Vector data = AppContext.getInstance().getWorkers();
		workers = new Vector();
		for (int i = 0; i < data.size(); i++) {
			CostRecord obj = (CostRecord) data.elementAt(i);
			if (obj.getDepartmentId() > 0) {
				// got Department Details
				obj.setDepartmentName(controller.getBatchRecordById(obj.getDepartmentId()).getName());
			} else {
				obj.setDepartmentName("Collection");
			}
			workers.add(obj);
		}

		view.getTable().setData(workers);
	}

	/* Prints the list when action 0 is requested */
	public final void onIndexChanged(int action) {
		if (action == 0) {
			new WorkersListPrint(view.getTable().getRows());
		}
	}

	public final ComboBoxModel getComboBoxModel() {
		return null;
	}

	public final void onMessage(Message message) {
	}

	/**
	 * Only the serial column, index 0, is flagged for totals.
	 */
	public final boolean showTotalForColumn(int col) {
		if (col == 0) {
			return true;
		}
		return false;
	}

	public final String[] getColumnNames() {
		String columns[] = { "Sr.", "Worker", "Department", "Contact",
				"Wages" };
		return columns;
	}

	public final Vector getRows() {
		return workers;
	}

	public final boolean isCellEditable(int row, int col) {
		return false;
	}

	public final int getVisibleColumnCount() {
		return 5;
	}

	/**
	 * Indexes outside 0 to 4 throw ArrayIndexOutOfBoundsException.
	 */
	public final Class getcolumnClass(int i) {
		Class col[] = { SerialNumberRenderer.class, String.class,
				String.class, String.class, BigDecimal.class };
		return col[i];
	}

	/**
	 * The serial column counts from 1, so row 0 shows 1, and wages go through the default
	 * AdcNumberFormatter. A row outside the list makes elementAt throw.
	 */
	public final Object getValueAt(int row, int col) {
		CostRecord obj = (CostRecord) workers.elementAt(row);
		switch (col) {
		case 0:
			return row + 1;
		case 1:
			return obj.getName();
		case 2:
			return obj.getDepartmentName();
		case 3:
			return obj.getContact();
		case 4:
			AppContext.getInstance().getFormatter();
			return AdcNumberFormatter.getDefault().setAmount(obj.getWages());
		}
		return "";
	}

	public final void setValueAt(Object value, int row, int col) {
	}

	public final void tableMouseClickedAction(MouseEvent evt) {
	}

	public final void setTableAttributes() {
	}

	public final void refreshTable() {
		loadWorkers();
	}

	public final String getReportTitle() {
		return title;
	}

	public final String getParentName() {
		return getClass().getName();
	}

	public final void onFlagChanged(Boolean adminFlag) {
	}

	public final void resetView() {
	}

	public final void getAddBtnAction() {
	}
}
