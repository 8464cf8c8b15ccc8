/*
 * Fills a report table with order slip rows. A ReportRequest reaches onMessage, and loadRequest
 * builds a new OrderSlipRecord for each incoming record, field by field, into rows. It then hands
 * rows to the panel's table, which reads cells through getValueAt and the column methods. The
 * constructor registers this view with that table. refreshTable reloads from the last request
 * kept. A left double-click on a row opens that record in the order slip window.
 */
package com.garlebex.production;

import java.awt.event.MouseEvent;
import java.sql.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.Message;
import com.as.common.messages.OrderSlipRecord;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;

public final class OrderSlipReportView implements ReportView {
	/**
	 * Null until the first request that has records; after that the same Vector is cleared and
	 * refilled on each load.
	 */
	private Vector rows;
	/**
	 * Holds the last request received, even one with no records, so refreshTable can rebuild from
	 * it.
	 */
	private ReportRequest request;
	private MessageHub handler;
	private ReportTablePanel panel;
	/**
	 * Returned by getReportTitle; nothing in this class changes it.
	 */
	private String reportTitle = "";

	public OrderSlipReportView(MessageHub handler, ReportTablePanel panel) {
		this.handler = handler;
		this.panel = panel;
		MessageHub _handler = this.handler;
		AppContext.getInstance().getItemCache();
		this.panel.getTable().setReportView(this);
	}

	@Override
	public final void onIndexChanged(int i) {

	}

	@Override
	public final void onFlagChanged(Boolean b) {

	}

	@Override
	public final void resetView() {

	}

	@Override
	public final ComboBoxModel getComboBoxModel() {
		return null;
	}

	@Override
	public final void onMessage(Message m) {
		// Only ReportRequest messages are handled; any other message is ignored.
		if ((m instanceof ReportRequest)) {
			loadRequest((ReportRequest) m);
		}
	}

	private void loadRequest(ReportRequest req) {
		this.request = req;

		// A missing or empty record list returns here, before rows is touched, so rows keeps
		// whatever the previous request loaded.
		if ((req.getRecords() == null) || (req.getRecords().isEmpty())) {
			return;
		}

		Vector l = req.getRecords();
		// rows is cleared rather than replaced, so the Vector given to the table earlier is
		// refilled in place.
		if (this.rows == null)
			this.rows = new Vector();
		else {
			this.rows.clear();
		}
		if (l == null)
			return;
		for (int index = 0; index < l.size(); index++) {
			OrderSlipRecord source = (OrderSlipRecord) l.elementAt(index);

			OrderSlipRecord repRecord = new OrderSlipRecord();
			repRecord.setSerialNo(source.getSerialNo());
			repRecord.setRefOrderNo(source.getRefOrderNo());
			repRecord.setRemarks(source.getRemarks());
			repRecord.setProcess(source.getProcess());
			repRecord.setOutInfo(source.getOutInfo());

			repRecord.setDate(source.getDate());
			repRecord.setOrderName(source.getOrderName());
			repRecord.setInputInfo(source.getInputInfo());
			repRecord.setProcessId(source.getProcessId());
			// the order slip window opens the row as the slip it stands for
			repRecord.setSlipId(source.getSlipId());
			repRecord.setOrderNo(source.getOrderNo());
			repRecord.setOrderLines(source.getOrderLines());
			repRecord.setIssueLines(source.getIssueLines());

			repRecord.setDate(source.getDate());

			this.rows.add(repRecord);
		}

		this.panel.getTable().setRows(this.rows);
	}

	@Override
	public final boolean showTotalForColumn(int column) {
		return false;
	}

	@Override
	public final String[] getColumnNames() {
		// Ten headers, in the same order as the cases in getValueAt: index 0 is the serial number
		// and index 9 is the out info.
		String headers[] = { "S/No.", "Date", "Order Number", "Process", "Order Name ", "Ref. Order no.", "inputinfo",
				"process id", "remarks", "Out Info" };
		return headers;
	}

	@Override
	public final Vector getRows() {
		return this.rows;
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int colIndex) {
		return false;
	}

	@Override
	public final int getVisibleColumnCount() {
		// Fixed at 5; in getColumnNames order these are the first five headers, S/No. through
		// Order Name.
		return 5;
	}

	@Override
	public final Class getcolumnClass(int column) {
		Class[] classes = { Object.class, Date.class, Long.class, String.class, String.class, String.class,
				Vector.class, Long.class, String.class, Vector.class, Long.class, String.class };
		// Indexed by column, so column 1 yields Date.class, matching the date that getValueAt
		// returns for that column.
		return classes[column];
	}

	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		// A row index out of range gives an empty string instead of an exception; for example,
		// rowIndex 3 with two rows returns "".
		if ((rowIndex < 0) || (rowIndex >= this.rows.size())) {
			return "";
		}
		OrderSlipRecord repRecord = (OrderSlipRecord) this.rows.elementAt(rowIndex);

		switch (columnIndex) {
		case 0:
			return repRecord.getSerialNo();
		case 1:
			return repRecord.getDate();
		case 2:
			return repRecord.getOrderNo();
		case 3:
			return repRecord.getProcess();
		case 4:
			return repRecord.getOrderName();
		case 5:
			return repRecord.getRefOrderNo();
		case 6:
			return repRecord.getInputInfo();
		case 7:
			return repRecord.getProcessId();
		case 8:
			return repRecord.getRemarks();
		case 9:
			return repRecord.getOutInfo();
		}

		// Column indexes outside 0 to 9 also fall through to an empty string.
		return "";
	}

	@Override
	public final void tableMouseClickedAction(MouseEvent me) {
		// Only a left-button double-click goes on: button 1 with a click count of exactly 2.
		if ((me.getButton() != 1) || (me.getClickCount() != 2)) {
			return;
		}

		int row = this.panel.getTable().getSelectedRow();
		// When nothing is selected, the selected row is -1 and the click is ignored.
		if (row == -1) {
			return;
		}

		// The selected table index is used directly as an index into rows.
		OrderSlipRecord repRecord = (OrderSlipRecord) this.rows.elementAt(row);
		OrderSlipTopComponent iframe = OrderSlipTopComponent.findInstance();
		// An open window only receives the new data and focus. A closed one receives the data
		// before open, so it opens already showing this row.
		if (iframe.isOpened()) {
			iframe.setOrderSlipData(repRecord);
			iframe.requestFocus();
			iframe.requestActive();
		} else {
			iframe.setOrderSlipData(repRecord);
			iframe.open();
			iframe.requestActive();
		}
	}

	@Override
	public final void setTableAttributes() {
		// Only column 1, the date column, gets a custom renderer.
		this.panel.getTable().setColumnRenderer(1, new DateCellRenderer());
	}

	@Override
	public final void refreshTable() {
		// Before any request has arrived there is nothing to reload.
		if (this.request == null) {
			return;
		}
		loadRequest(this.request);
	}

	@Override
	public final String getReportTitle() {
		return this.reportTitle;
	}

	@Override
	public final void setValueAt(Object aValue, int rowIndex, int colIndex) {

	}

	@Override
	public final String getParentName() {
		return getClass().getName();
	}

	@Override
	public final void getAddBtnAction() {

	}
}
