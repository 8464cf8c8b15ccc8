/*
 * Builds a production balance report for a shared report table panel. onMessage stores the server
 * response, builds the title from its date range and calls rebuildRows, which derives per-lot
 * balances from the result rows and hands them to the table. The table then reads cells and column
 * metadata back through this view. The remove-zero checkbox and the report-type combo are read on
 * each rebuild, so rebuilding reapplies them from the stored response without a new request. A
 * popup menu item sends a follow-up batch material request for the selected lot.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.ConsumptionDetail;
import com.as.common.Message;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;

public final class ProductionBalanceReport implements ReportView {

    /**
     * Used to send requests and to look up process records by id.
     */
    private MessageHub context;
    /**
     * Starts null and is filled by rebuildRows; in summary mode it is replaced by a new vector
     * rather than cleared.
     */
    private Vector rows;
    private String reportTitleText;
    private ReportTablePanel panel = null;
    /**
     * Last EcMessage received; rebuildRows reads its result rows and refreshTable resends it.
     */
    private EcMessage parameters;
    private NumberFormatter formatter;
    /**
     * Only the "Batch Material" item, compared ignoring case, acts. It takes the ConsumptionDetail
     * in rows at the table's selected index and requests the PRD/BM report for that lot, from the
     * application start date to today, over the default nodes.
     */
    private final ActionListener menuListener = (event) -> {
        if (event.getSource() instanceof JMenuItem) {
            JMenuItem source = (JMenuItem) event.getSource();
            if (source.getText().equalsIgnoreCase("Batch Material")) {
                ConsumptionDetail selRow = (ConsumptionDetail) ProductionBalanceReport.this.rows
                        .elementAt(ProductionBalanceReport.this.panel.getTable()
                                .getSelectedRow());
                ReportRequest rreq = new ReportRequest();
                rreq.setLotId(selRow.getLotId());
                NodeFilter.getInstance();
                rreq.setNodes(NodeFilter.getDefaultNodes(null));
                AppContext.getInstance().getFormatter();
                rreq.setToDate(NumberFormatter.toServerDate(new Date()));
                AppContext.getInstance().getFormatter();
                rreq.setFromDate(NumberFormatter.toServerDate(AppContext
                        .getInstance().getStartDate()));
                rreq.setModuleName("PRD");
                rreq.setReportCode("BM");
                ProductionBalanceReport.this.context.sendMessage(rreq);
            }
        }
    };

    public ProductionBalanceReport(MessageHub context,
            ReportTablePanel panel) {
        this.context = context;
        this.panel = panel;
        // Registers this view with the table so the table pulls rows, cells and column metadata
        // from it.
        this.panel.getTable().setReportView(this);
        this.panel.getRemoveZeroCheckBox().setVisible(true);
        this.panel.getRemoveZeroCheckBox().setText("Remove Zero Balance");
        this.panel.getReportTypeLabel().setVisible(true);
        this.formatter = AppContext.getInstance().getFormatter();
        // Attaches menuListener to the table's popup menu under action id 694.
        EventRegistry.getInstance().registerMenuAction(694,
                this.panel.getTable().getPopupMenu(), this.menuListener);
    }

    private void rebuildRows() {
        if (this.rows == null) {
            this.rows = new Vector();
        } else {
            this.rows.clear();
        }
        if (this.parameters != null) {
            if (this.parameters.getResultRows() != null
                    && !this.parameters.getResultRows().isEmpty()) {
                Vector datums = ComponentUtil
                        .copyRows(this.parameters.getResultRows());
                ConsumptionDetail datum;
                for (int i = 0; i < datums.size(); i++) {
                    datum = (ConsumptionDetail) datums.elementAt(i);
                    // A null art number becomes "-", which also keeps the Hashtable used in
                    // summary mode from receiving a null key.
                    datum.setArtNo(datum.getArtNo() == null ? "-" : datum
                            .getArtNo());
                    // The process record's name is stored in the fail-message field, which is what
                    // the Process Name column shows.
                    com.as.common.messages.ItemRecord record = this.context
                            .getMessageById(datum.getProcessId());

                    if (record != null) {
                        datum.setFailMessage(record.getName());
                    }
                    // When set qty is above one, lot size is converted to sets: lot size 120 with
                    // set qty 4 becomes 30.000 (three decimals, rounded half up).
                    if (NumberFormatter.compare(
                            datum.getSetQty(),
                            BigDecimal.ONE) == 1) {
                        datum.setLotSize(NumberFormatter.nullToZero(datum.getLotSize()).divide(
                                datum.getSetQty(), 3,
                                RoundingMode.HALF_UP));
                    }
                    // Total balance is lot size minus production plus the formatter's round(0L, …)
                    // of balance qty, with a null lot size or production counted as zero. For
                    // example, 30 − 20 + 5 = 15, which equals the WIP qty column plus the balance
                    // column.
                    datum.setTotalBalance(NumberFormatter.nullToZero(datum.getLotSize())
                            .subtract(
                                    NumberFormatter.nullToZero(datum.getProduction()))
                            .add(this.formatter
                                    .round(0L, datum.getBalanceQty())));
                    // A row is kept if its total balance is positive, or in every case when the
                    // remove-zero checkbox is off. With the checkbox on, zero and negative totals
                    // drop out.
                    if (NumberFormatter.compare(
                            datum.getTotalBalance(),
                            BigDecimal.ZERO) == 1
                            || !this.panel.getRemoveZeroCheckBox().isSelected()) {
                        this.rows.add(datum);
                    }
                }
            }
            // Any combo index above 0, which is the "ArtNo Summary" entry, merges rows that share
            // an art number.
            if (this.panel.getReportTypeCombo().getSelectedIndex() > 0) {
                Hashtable tmpRows = new Hashtable();
                for (Message msg : (Vector<Message>) this.rows) {
                    com.as.common.ConsumptionDetail newDatum = (com.as.common.ConsumptionDetail) ComponentUtil
                            .copyMessage(msg);
                    com.as.common.ConsumptionDetail datum = (com.as.common.ConsumptionDetail) tmpRows
                            .get(newDatum.getArtNo());
                    // The first row seen for an art number becomes that group's entry. Later rows
                    // add their lot size, production, balance qty and total balance into it, while
                    // all other fields keep the first row's values.
                    if (datum == null) {
                        datum = newDatum;
                    } else {
                        datum.setLotSize(NumberFormatter.nullToZero(datum.getLotSize()).add(
                                NumberFormatter.nullToZero(newDatum.getLotSize())));
                        datum.setProduction(
                                NumberFormatter.nullToZero(datum.getProduction())
                                        .add(NumberFormatter.nullToZero(newDatum
                                                .getProduction())));
                        datum.setBalanceQty(
                                NumberFormatter.nullToZero(datum.getBalanceQty())
                                        .add(NumberFormatter.nullToZero(newDatum
                                                .getBalanceQty())));
                        datum.setTotalBalance(
                                NumberFormatter.nullToZero(datum.getTotalBalance())
                                        .add(NumberFormatter.nullToZero(newDatum
                                                .getTotalBalance())));
                    }

                    tmpRows.put(newDatum.getArtNo(), datum);
                }

                // Hashtable iteration order is unspecified, so summary rows do not keep the
                // detailed order.
                Vector rowz = new Vector();
                Enumeration rowElements = tmpRows.elements();
                while (rowElements.hasMoreElements()) {
                    rowz.add(rowElements.nextElement());
                }

                this.rows = rowz;
            }
        }
        // With no stored parameters the vector was just emptied or created, so the table is given
        // an empty list.
        this.panel.getTable().setRows(this.rows);
    }

    @Override
    public final void setTableAttributes() {
    }

    @Override
    public final void refreshTable() {
        // Only valid after onMessage has stored a request. The last request is resent with its
        // items cleared.
        if (this.parameters == null) {
            return;
        }
        this.parameters.setItems((Vector) null);
        this.context.sendMessage(this.parameters);
    }

    @Override
    public final String getReportTitle() {
        return this.reportTitleText;
    }

    @Override
    public final void getAddBtnAction() {
        // no op
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent event) {
        // no op
    }

    @Override
    public final ComboBoxModel getComboBoxModel() {
        return new DefaultComboBoxModel<String>(new String[] {"Detailed Data",
                "ArtNo Summary"});
    }

    @Override
    public final void onMessage(Message message) {
        if (message instanceof EcMessage) {
            // Only an EcMessage replaces the stored parameters and triggers a rebuild; the border
            // is reset for any message, using the last title built.
            this.parameters = (EcMessage) message;
            reportTitleText = "Production Balance Report { "
                    + (this.formatter.formatDate(this.parameters.getFromDate()) + " To "
                            + this.formatter.formatDate(this.parameters.getToDate())) + " }";
            rebuildRows();
        }
        this.panel.setBorder(MessageHub.createTitledBorder(reportTitleText));
    }

    @Override
    public final boolean showTotalForColumn(int columnIndex) {
        // Totals are shown for column 0 and for columns 4 to 10, Lot Size through Set Qty.
        if (columnIndex == 0 || (columnIndex > 3 && columnIndex < 11)) {
            return true;
        }
        return false;
    }

    @Override
    public final Vector getRows() {
        return this.rows;
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        // Matches the thirteen names in getColumnNames and the thirteen classes in getcolumnClass.
        return 13;
    }

    @Override
    public final String[] getColumnNames() {
        String[] columnNames = {"Sr.No.", "Lot No.", "Art No", "Lot Name",
                "Lot Size", "Production", "Sold Qty", "Bal.Qty", "WIP Qty", "Total Bal",
                "Set Qty", "Lot Tag", "Process Name"};
        return columnNames;
    }

    @Override
    public final Class getcolumnClass(int columnIndex) {
        Class columnClass[] = {SerialNumberRenderer.class, Long.class,
                String.class, String.class, BigDecimal.class, BigDecimal.class,
                BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, Long.class,
                String.class, String.class};
        return columnClass[columnIndex];
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        com.as.common.ConsumptionDetail rec = (com.as.common.ConsumptionDetail) this.rows
                .elementAt(rowIndex);
        switch (columnIndex) {
            case 0:
                // The serial number is the 1-based row position, not a stored field.
                return (rowIndex + 1);
            case 1:
                return (rec.getLotNo());
            case 2:
                return (rec.getArtNo());
            case 3:
                return (rec.getLotName());
            case 4:
                return (this.formatter.round(0L, rec.getLotSize()));
            case 5:
                return (this.formatter.round(0L, rec.getProduction()));
            case 6:
                // Sold qty is derived as production minus balance qty: production 20 with balance
                // 5 gives 15.
                return (this.formatter.round(0L,
                        NumberFormatter.nullToZero(rec.getProduction()).subtract(
                                NumberFormatter.nullToZero(rec.getBalanceQty()))));
            case 7:
                return (this.formatter.round(0L, rec.getBalanceQty()));
            case 8:
                // WIP qty is lot size minus production, e.g. 30 − 20 = 10; the lot size here is
                // already per set when set qty was above one.
                return (this.formatter.round(0L,
                        NumberFormatter.nullToZero(rec.getLotSize()).subtract(
                                NumberFormatter.nullToZero(rec.getProduction()))));
            case 9:
                return (this.formatter.round(0L, rec.getTotalBalance()));
            case 10:
                // A null set qty shows as 0, and any fraction is truncated by intValue.
                return (NumberFormatter.nullToZero(rec.getSetQty()).intValue());
            case 11:
                return (rec.getLotTag());
            case 12:
                return (rec.getFailMessage());
        }
        return ("");
    }

    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // no op
    }

    @Override
    public final void onIndexChanged(int rowIndex) {
        // Rebuilding from the stored parameters reapplies the current combo selection and checkbox
        // state without contacting the server.
        rebuildRows();
    }

    @Override
    public final void onFlagChanged(Boolean b) {
        rebuildRows();
    }

    @Override
    public final void resetView() {
        // no op
    }
}
