package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.Message;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.productionprint.ReportViewPrint;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Base of the report views that show the rows of one kind of reply as they come. It binds the view
 * to the panel's table, keeps the last reply (the refresh button sends it again, as the server
 * answers a request with the same object filled in), offers "Print" as the report type, draws
 * date columns in the session's format and totals the serial and amount columns. A subclass names
 * the reply class, says where the reply's rows are and gives the columns.
 */
abstract class ReplyReportView<M extends Message> implements ReportView {

    protected final MessageHub service;
    protected final ReportTablePanel view;
    protected final NumberFormatter formatter;
    protected String reportTitle;
    private final Class<M> replyClass;
    private M reply;
    /**
     * Starts as an empty vector, and every later assignment is non-null, so getRows never returns
     * null.
     */
    private Vector rows = new Vector();

    ReplyReportView(MessageHub service, ReportTablePanel view, Class<M> replyClass, String reportTitle) {
        this.service = service;
        this.view = view;
        this.replyClass = replyClass;
        this.reportTitle = reportTitle;
        // Fetched once, so a formatter replaced in AppContext later is not picked up.
        this.formatter = AppContext.getInstance().getNumberFormatter();
        // The add button stays hidden for every subclass, and getAddBtnAction throws if it is ever
        // invoked.
        this.view.getAddButton().setVisible(false);
        this.view.getTable().setReportView(this);
    }

    /** The rows of the reply; null stands for none. */
    protected abstract Vector rowsOf(M reply);

    /** The last reply shown, null before the first. */
    protected final M getReply() {
        return reply;
    }

    /** Messages of another class are not for this report and leave the table as it is. */
    public final void onMessage(Message message) {
        if (replyClass.isInstance(message)) {
            // Each matching reply replaces the stored one even when it has no rows, so refresh
            // resends the latest.
            reply = replyClass.cast(message);
            Vector replyRows = rowsOf(reply);
            // A null from rowsOf becomes an empty vector, so the table and printing always get a
            // list.
            rows = replyRows != null ? replyRows : new Vector();
            view.setBorder(MessageHub.createTitledBorder(reportTitle));
            view.getTable().setRows(rows);
        }
    }

    public final Vector getRows() {
        return rows;
    }

    public ComboBoxModel getComboBoxModel() {
        return new DefaultComboBoxModel(new String[]{"Print"});
    }

    /** Index 0, "Print", opens the report's rows, with their totals, in the print viewer. */
    public void onIndexChanged(int index) {
        if (index == 0) {
            ReportViewPrint.print(this);
        }
    }

    /** These reports do not show the option check box, so it never changes. */
    public void onFlagChanged(Boolean flag) {
        throw new UnsupportedOperationException("No option in " + reportTitle);
    }

    /** The window has closed: its rows are let go. */
    public void resetView() {
        reply = null;
        rows = new Vector();
    }

    /** Sends the last reply again as the request for fresh rows. */
    public void refreshTable() {
        if (reply != null) {
            // Nothing is sent before the first reply or after resetView.
            service.sendMessage(reply);
        }
    }

    public final int getVisibleColumnCount() {
        return getColumnNames().length;
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    /** The serial column counts the rows; every amount or quantity column is summed. */
    public boolean showTotalForColumn(int column) {
        // Classes must match exactly, so a BigDecimal subclass is not totaled; date columns below
        // also accept subclasses.
        Class columnClass = getcolumnClass(column);
        return columnClass == SerialNumberRenderer.class || columnClass == BigDecimal.class;
    }

    public void setTableAttributes() {
        // Runs up to getColumnNames().length, so getcolumnClass must cover every named column.
        for (int i = 0; i < getVisibleColumnCount(); i++) {
            if (Date.class.isAssignableFrom(getcolumnClass(i))) {
                view.getTable().setColumnRenderer(i, new DateCellRenderer());
            }
        }
    }

    /** Cells are read-only, so the table never writes one back. */
    public final void setValueAt(Object value, int row, int column) {
        throw new UnsupportedOperationException("Read-only report " + reportTitle);
    }

    public void tableMouseClickedAction(MouseEvent event) {
        // A click only selects the row, which the table does itself; these reports open nothing
        // from a row.
    }

    /** The add button is hidden, so it has no action. */
    public final void getAddBtnAction() {
        throw new UnsupportedOperationException("No add action in " + reportTitle);
    }

    public final String getReportTitle() {
        return reportTitle;
    }

    public final String getParentName() {
        // Gives the concrete subclass name, so each report type reports a different parent.
        return getClass().getName();
    }
}
