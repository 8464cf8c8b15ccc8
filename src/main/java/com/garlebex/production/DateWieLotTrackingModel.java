/*
 * Turns a report reply into a lot-by-job grid for a shared report table: each row is a lot, each
 * extra column a job, and each cell a formatted date from the reply. onMessage takes a
 * ReportRequest, pairs every lot record with the job name looked up through the controller, stores
 * the pair in grouping and hands the lot rows to the table. getColumnNames and getValueAt both
 * read grouping, so headers and cells follow the latest reply. refreshTable resends the stored
 * request, and its reply rebuilds everything through onMessage.
 */
package com.garlebex.production;

import com.as.client.asui.common.ReportTablePanel;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.lib.collections.RowColumnTable;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class DateWieLotTrackingModel implements ReportView {

    private final MessageHub controller;
    private final ReportTablePanel panel;
    /**
     * Kept so refreshTable can resend it; it stays null until the first ReportRequest arrives, and
     * refreshing does nothing before then.
     */
    private com.as.common.messages.ReportRequest lastMessage = null;
    private String reportTitle;
    private Vector rows;
    private com.as.client.asui.common.NumberFormatter translator = null;
    /**
     * Lot rows against job-name columns with formatted dates as cells; replaced by a fresh table
     * on every reply.
     */
    private RowColumnTable<LotTrackingRow, String, String> grouping = new RowColumnTable<>();

    /**
     * Registers itself as the table's report view, hides the panel's add button and takes the
     * shared number formatter used for the dates.
     */
    public DateWieLotTrackingModel(MessageHub controller, com.as.client.asui.common.ReportTablePanel panel) {
        this.controller = controller;
        this.panel = panel;
        translator = com.as.client.asui.common.AppContext.getInstance().getNumberFormatter();
        panel.getTable().setReportView(this);
        reportTitle = "Date Wie Lot Tracking ";
        panel.getAddButton().setVisible(false);
    }

    @Override
    public void onIndexChanged(int id) {
    }

    @Override
    public void onFlagChanged(Boolean run) {
    }

    @Override
    public void resetView() {
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        return null;
    }

    @Override
    public void onMessage(com.as.common.Message message) {
        if (message instanceof com.as.common.messages.ReportRequest) {

            lastMessage = (com.as.common.messages.ReportRequest) message;

            Vector DayWiseLotList = lastMessage.getLotDetails();

            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }

            grouping = new RowColumnTable();
            for (int i = 0; i < DayWiseLotList.size(); i++) {
                com.as.common.messages.LotDetailRecord LotDetail = (com.as.common.messages.LotDetailRecord) DayWiseLotList.elementAt(i);

                LotTrackingRow lt = new LotTrackingRow(this, LotDetail.getLotNo(), LotDetail.getLotName(), LotDetail.getArtNo());
                // When the controller has no job for the id, the date is stored under a column
                // whose key is an empty string.
                com.as.common.messages.JobCreatedMessage m = controller.getItemById(LotDetail.getJobId());

                // column key is the job name, cell value the formatted date
                grouping.put(lt, m == null ? "" : m.getName(), translator.format(LotDetail.getDate()));

            }
            // Rows are the keys of grouping's row map; LotTrackingRow compares equal on lot
            // number, name and art number, which lets records of one lot share a row key across
            // job columns.
            rows = new Vector(grouping.rowMap().keySet());
            panel.getTable().setRows(rows);

        }
    }

    @Override
    public boolean showTotalForColumn(int columnNumber) {
        if (columnNumber == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        String[] headers = new String[]{"Sr No.", "Art No", "Lot Name", "Lot No Client"};
        // The LinkedHashSet keeps the four fixed headers first, then each job name in the order
        // first met across rows, dropping repeats.
        LinkedHashSet<String> allHeaders = new LinkedHashSet<>(Arrays.asList(headers));
        grouping.rowValues().stream()
                .flatMap(map -> map.keySet().stream())
                .forEach(s -> allHeaders.add(s));
        headers = allHeaders.toArray(new String[0]);
        return headers;
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return getColumnNames().length;
    }

    @Override
    public Class getcolumnClass(int col) {
        Class[] classes = new Class[]{SerialNumberRenderer.class, String.class, String.class, Long.class};

        final int baseColumns = 3;

        // Columns 0 to 3 take their class from the array; any higher index is a job column and is
        // text, e.g. col 5 gives String.
        if (baseColumns < col) {
            return String.class;
        }
        return classes[col];

    }

    @Override
    public Object getValueAt(int row, int col) {
        // An index outside rows yields an empty string instead of throwing.
        if (row < 0 || row >= rows.size()) {
            return "";
        }
        LotTrackingRow lot = (LotTrackingRow) rows.elementAt(row);

        switch (col) {
            case 0:
                return Integer.valueOf(row + 1);
            case 1:
                return lot.artNo;
            case 2:
                return lot.lotName;
            case 3:
                return lot.lotNo;
            default:
                // Columns past 3 map back to a job name through the header list, rebuilt on every
                // call, and read that lot's cell for the job.
                return grouping.get(lot, getColumnNames()[col]);
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent evt) {
    }

    @Override
    public void setTableAttributes() {

    }

    @Override
    public void refreshTable() {
        // Refreshing resends the last report request, and its reply rebuilds the rows through
        // onMessage.
        if (lastMessage == null) {
            return;
        }
        controller.sendMessage(lastMessage);
    }

    @Override
    public String getReportTitle() {
        return reportTitle;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }

    @Override
    public String getParentName() {
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {

    }

}
