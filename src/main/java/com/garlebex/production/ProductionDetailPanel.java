/*
 * Shows either production entries for the worker named in a ReportRequest or the wage items of a
 * BatchItem in a report table, and lets the user change job rates, edit disallow rates, print or
 * submit wages. The mode is chosen by messageKey: the keys DWPW, WAGES_SOA, DISALLOW_SOA, DWPWR
 * and DWPWSD show ProductionEntry rows, DBW shows WageItem rows, and every table callback below
 * branches on it the same way. onMessage stores the incoming message, sets the key and calls
 * rebuildRows, which fills the rows vector that getValueAt, setValueAt and the submit path all
 * read. With no key set, most callbacks return null, false or an empty string.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.client.asui.common.StockQuantities;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.WageItem;
import com.as.common.messages.ToolTipItem;
import com.as.common.messages.ProductionEntry;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.WagesSubmission;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.ColorCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.utilities.TextFieldUtils;
import com.as.productionprint.ProductionReport;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;

public final class ProductionDetailPanel implements ReportView, CellColorProvider {

    /**
     * Source of lookups for names of processes, machines, jobs, items, types, styles and workers,
     * and the channel through which refresh requests and wage submissions are sent.
     */
    private MessageHub model = null;
    private final ReportTablePanel view;
    private NumberFormatter rateFormatter;
    private String reportTitle;
    /**
     * Current table rows: ProductionEntry objects in the production modes, WageItem objects in DBW
     * mode; null until the first rebuildRows call.
     */
    private Vector rows;
    /**
     * Last ReportRequest received; it is resent on refresh, supplies the worker for column 15 and
     * is passed to ProductionReport when printing.
     */
    private ReportRequest detailMessage;
    /**
     * Last BatchItem received; DBW rows and the wage submission are built from it.
     */
    private BatchItem dataMessage;
    /**
     * Created once here and only attached to the table popup menu by tableMouseClickedAction.
     */
    private final JMenuItem changeRateItem;
    /**
     * Mode selector read by nearly every method; it comes from the request type of a ReportRequest
     * or the message key of a BatchItem.
     */
    private String messageKey;

    public ProductionDetailPanel(MessageHub model, ReportTablePanel view) {
        this.view = view;
        this.model = model;
        rateFormatter =AppContext.getInstance().getNumberFormatter();
        reportTitle = AppContext.getInstance().getCurrentView().getTitle();

        // When this box is selected, rebuildRows leaves generated production entries out of the
        // rows.
        view.getFilterCheckBox().setVisible(true);
        view.getFilterCheckBox().setText("Remove Generated");
        view.getTable().setDataProvider((ReportTableModel) this);
        view.getTable().setReportActions((CellColorProvider) this);

        // The handler runs against the rows selected when the menu item is chosen, not the row
        // that was clicked to show the menu.
        changeRateItem = new JMenuItem("Change Job Rate");
        changeRateItem.addActionListener(event -> {
            ProductionDetailPanel panel = this;
            if (view.getTable().getSelectedRow() < 0) {
                Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select a row first.");
                return;
            }
            // The first selected row sets the rate and rate quantity that every other selected row
            // must match; later rows count a null as zero, but the first row's values are taken as
            // they are.
            BigDecimal rate = BigDecimal.ZERO;
            BigDecimal quantity = BigDecimal.ZERO;
            Vector selectedRows = view.getTable().getSelectedRows();
            Vector changeable = new Vector();
            // For example, rows at rate 12 per 100 and 12 per 100 pass, while adding a row at 15
            // per 100 shows the warning and returns before any dialog opens.
            for (int index = 0; index < selectedRows.size(); index++) {
                ProductionEntry item = (ProductionEntry) selectedRows.elementAt(index);
                if (index == 0) {
                    rate = item.getJobRate();
                    quantity = item.getRateQuantity();
                } else if (NumberFormatter.compare(rate, NumberFormatter.orZero(item.getJobRate())) != 0
                        || NumberFormatter.compare(quantity, NumberFormatter.orZero(item.getRateQuantity())) != 0) {
                    Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Multiple Rate Types not allowed.");
                    return;
                }
                // Generated rows still take part in the match check above but are never passed to
                // the dialog for change.
                if (!item.isGenerated()) {
                    changeable.add(item);
                }
            }
            // If every selected row is generated, nothing opens and no message is shown.
            if (!changeable.isEmpty()) {
                RateQuantityDialog dialog = panel.model.getHelper().getPrintWindow(true);
                dialog.loadAmounts(changeable, rate, quantity);
                // The dialog is told to work in rate-quantity change mode and is given the key of
                // the last detail request.
                dialog.setMode("RQChange");
                dialog.setMsgKey(panel.detailMessage.getMsg_key());
                dialog.setTitle("Rate Quantity Dialog:www.ledgerapp.example");
                dialog.setVisible(true);
                // The dialog is shown before it is centred, so it can briefly appear at its
                // default position.
                dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
            }
        });
    }

    /**
     * Stores the batch and takes the mode from its message key; rows are rebuilt only for DBW, so
     * any other key leaves the previous rows in the table.
     */
    private void handleNotice(BatchItem item) {
        dataMessage = item;
        messageKey = item.getMsg_key();
        if (messageKey != null && messageKey.equals("DBW")) {
            rebuildRows(item.getWageItems());
        }
    }

    /**
     * Recieves the data Message and then fires the Event for
     * setting the table
     */
    public final void onMessage(Message message) {
        // A ReportRequest replaces the stored request and switches the mode to its request type
        // before the rows are rebuilt.
        if (message instanceof ReportRequest) {
            detailMessage = (ReportRequest) message;
            messageKey = detailMessage.getRequestType();
            ReportRequest request = detailMessage;
            ProductionDetailPanel panel = this;
            detailMessage = request;
            // For the production keys the title becomes Production Detail of followed by the
            // worker name looked up from the request's worker id.
            if (panel.messageKey != null
                    && (panel.messageKey.equals("DWPW") || panel.messageKey.trim().equals("WAGES_SOA")
                    || panel.messageKey.trim().equals("DISALLOW_SOA") || panel.messageKey.equals("DWPWR")
                    || panel.messageKey.equals("DWPWSD"))) {
                StringBuilder builder = new StringBuilder("Production Detail of  ");
                NameLookup.getInstance();
                panel.reportTitle = builder.append(NameLookup.getWorkerName(request.getWorkerId(), null)).toString();
            } else if (panel.messageKey != null
                    && (panel.messageKey.equals("WAGES_SOA") || panel.messageKey.trim().equals("DISALLOW_SOA"))) {
                panel.reportTitle = "Production Detail";
            }
            // Rows are rebuilt for any request type; with a key outside both mode groups,
            // rebuildRows only empties the existing rows.
            panel.rebuildRows(request.getEntries());
            // The border title is refreshed on every request, so it keeps the previous title when
            // the key matches neither branch above.
            panel.view.setBorder(MessageHub.createTitledBorder(panel.reportTitle));
        } else if (message instanceof BatchItem) {
            handleNotice((BatchItem) message);
        }

        // Runs for every message type, so even a message that changes no data resets the selector
        // and button to match the current key.
        String key = messageKey;
        ProductionDetailPanel panel = this;
        messageKey = key;
        if (key != null
                && (key.equals("DWPW") || panel.messageKey.trim().equals("WAGES_SOA")
                || panel.messageKey.trim().equals("DISALLOW_SOA") || key.equals("DWPWR") || key.equals("DWPWSD"))) {
            panel.view.getReportTypeSelector().setEnabled(true);
            panel.view.getActionButton().setText("Print");
        } else if (key != null && key.equals("DBW")) {
            panel.view.getReportTypeSelector().setEnabled(false);
            panel.view.getActionButton().setText("Submit");
        } else {
            panel.view.getReportTypeSelector().setEnabled(false);
            panel.view.getActionButton().setText("Print");
        }
    }

    /**
     * Sets the column for which Total is to be calculated
     */
    public final boolean showTotalForColumn(int column) {
        // Totals are shown for serial number, rate quantity, quantity and amount in the production
        // modes, and for serial number, quantity, amount and disallow amount in DBW mode; for
        // example, column 7 is totalled only in the production modes.
        if (messageKey != null
                && (messageKey.equals("DWPW") || messageKey.trim().equals("WAGES_SOA")
                || messageKey.trim().equals("DISALLOW_SOA") || messageKey.equals("DWPWR") || messageKey.equals("DWPWSD"))) {
            if (column == 0 || column == 8 || column == 7 || column == 9) {
                return true;
            }
        } else if (messageKey != null && messageKey.equals("DBW")) {
            if (column == 0 || column == 4 || column == 6 || column == 9) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the ColumnNames for the current messageKey
     */
    public final String[] getColumnNames() {
        // Returns 23 names for the production modes and 12 for DBW; the item and attribute
        // headings come from LabelTexts.
        if (messageKey != null
                && (messageKey.equals("DWPW") || messageKey.trim().equals("WAGES_SOA")
                || messageKey.trim().equals("DISALLOW_SOA") || messageKey.equals("DWPWR") || messageKey.equals("DWPWSD"))) {
            String[] names;
            return names = new String[]{"S.No", "Prod Date", "Clear Date", "Lot No.", "Lot Name", LabelTexts.itemLabel(),
                "J/Rate", "R/Qty", "Qty", "Amount", "Voucher", "Process", "Art No.", "Remarks", "Machine",
                "Worker name", "Master Remarks", "Job", LabelTexts.itemLabel() + " Desc",
                LabelTexts.itemLabel() + " Comment", LabelTexts.primaryAttributeLabel(), LabelTexts.secondaryAttributeLabel(),
                "Generation Date"};
        } else if (messageKey != null && messageKey.equals("DBW")) {
            String[] names;
            return names = new String[]{"S.No", LabelTexts.itemLabel(), LabelTexts.primaryAttributeLabel(),
                LabelTexts.secondaryAttributeLabel(), "Qty", "Rate", "Amount", "Remarks", "Disallow Rate", "Disallow Amount",
                "Worker Name", LabelTexts.itemLabel() + " Comment"};
        }
        // No names are returned while the key is null or outside both groups.
        return null;
    }

    /**
     * Returns teh rows for the tabel
     */
    public final Vector getRows() {
        return rows;
    }

    /**
     * Sets the editablity for the column depending on the
     * messageKey
     */
    public final boolean isCellEditable(int row, int column) {
        // Only the Disallow Rate column in DBW mode can be edited; setValueAt handles that edit.
        if (messageKey != null && messageKey.trim().equals("DBW") && column == 8) {
            return true;
        }
        return false;
    }

    /**
     * Sets the Visible Column(No's) depending on the messageKey
     *
     * @return noOfColumns
     */
    public final int getVisibleColumnCount() {
        // 23 visible columns for the production modes and 12 for DBW or any other key.
        int noOfColumns = 12;
        if (messageKey != null
                && (messageKey.equals("DWPW") || messageKey.trim().equals("WAGES_SOA")
                || messageKey.trim().equals("DISALLOW_SOA") || messageKey.equals("DWPWR") || messageKey.equals("DWPWSD"))) {
            noOfColumns = 23;
        } else if (messageKey != null && messageKey.equals("DBW")) {
            noOfColumns = 12;

        }
        return noOfColumns;
    }

    /**
     * Sets the column class for the table colmn depending on the
     * messageKey
     *
     * @return Class
     */
    public final Class getcolumnClass(int column) {
        // Each type is picked by indexing a fixed array with the column; an index past the end of
        // the array throws.
        Class columnClass = null;
        if (messageKey != null
                && (messageKey.equals("DWPW") || messageKey.trim().equals("WAGES_SOA")
                || messageKey.trim().equals("DISALLOW_SOA") || messageKey.equals("DWPWR") || messageKey.equals("DWPWSD"))) {
            Class[] classes;
            return (classes = new Class[]{SerialNumberRenderer.class, Date.class, Date.class, String.class,
                String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class,
                Long.class, Long.class, String.class, String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, String.class, String.class, String.class, Date.class})[column];
        } else if (messageKey != null && messageKey.equals("DBW")) {
            Class[] classes;
            return (classes = new Class[]{SerialNumberRenderer.class, String.class, String.class, String.class,
                BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class, BigDecimal.class,
                BigDecimal.class, String.class, String.class})[column];
        }
        return columnClass;
    }

    /**
     * Sets the column values for the table depending on the
     * messageKey
     *
     * @return Object
     */
    public final Object getValueAt(int row, int column) {
        // Rows outside the current vector return an empty string rather than throwing.
        if (row < 0 || row >= rows.size()) {
            return "";
        }
        Object value = "";
        WageItem wageItem;
        ProductionEntry item;
        if (messageKey != null
                && (messageKey.equals("DWPW") || messageKey.trim().equals("WAGES_SOA")
                || messageKey.trim().equals("DISALLOW_SOA") || messageKey.equals("DWPWR") || messageKey.equals("DWPWSD"))) {
            item = (ProductionEntry) rows.elementAt(row);
            switch (column) {
                case 0:
                    // The serial number is the row position plus one, so it follows row order
                    // rather than any stored value.
                    value = row + 1;

                    break;

                case 1:

                    value = item.getProductionDate();

                    break;

                case 2:

                    value = item.getClearDate();

                    break;

                case 3:
                    // The plain lot number is shown for DWPW, DWPWR and DWPWSD; the two statement
                    // keys get a lot string built from lot name, number, sequence and art number.
                    if (messageKey.equals("DWPW") || messageKey.equals("DWPWR")
                            || messageKey.equals("DWPWSD")) {
                        value = String.valueOf(item.getLotNo());
                    } else {
                        value = this.rateFormatter.formatLotNumber(item.getLotName(), Long.valueOf(item.getLotNo()), Long.valueOf(item.getLotSequence()), item.getArtNo());
                    }
                    break;

                case 4:

                    value = item.getLotName();

                    break;

                case 5:

                    value = AppContext.getInstance().getNumberFormatter().itemName(item.getItemId(), 0, 0);
                    break;
                case 6:
                    // The job rate is shown only when the entry has an item id above zero;
                    // otherwise the cell is blank.
                    if(item.getItemId() > 0){
                        BigDecimal num = item.getJobRate() ;
                        value = AdcNumberFormatter.getDefault().setAmount(num);
                    }else{
                        value = "";
                    }
                    break;

                case 7:

                    value = this.rateFormatter.formatQuantity(item.getItemId(), item.getRateQuantity());
                    break;

                case 8:

                    value = this.rateFormatter.formatQuantity(item.getItemId(), item.getQuantity());
                    break;

                case 9:
                    BigDecimal num = item.getAmount();
                    value = AdcNumberFormatter.getDefault().setAmount(num);
                    break;

                case 10:
                    // Shows Generated or Not Generated, the same flag the filter box and the
                    // change-rate action use.
                    if (item.isGenerated()) {
                        value = "Generated";
                    } else {
                        value = "Not Generated";
                    }
                    break;

                case 11:

                    value = model.getMessageById(item.getProcessId()).getName();
                    break;

                case 12:
                    value = item.getArtNo();

                    break;

                case 13:
                    if (item.getRemarks() != null) {
                        value = item.getRemarks();
                    } else {
                        value = "";
                    }
                    break;

                case 14:
                    if (item.getMachineId() > 0) {
                        value = model.getEntryById(item.getMachineId()).getName();
                    } else {
                        value = "";
                    }
                    break;

                case 15:
                    NameLookup.getInstance();
                    // Every row shows the worker from the stored request, not a value held on the
                    // entry.
                    value = NameLookup.getWorkerName(detailMessage.getWorkerId(), "");
                    break;

                case 16:
                    if (item.getMasterRemarks() == null) {
                        value = "";
                    } else {
                        value = item.getMasterRemarks();
                    }
                    break;

                case 17:
                    if (item.getJobId() > 0) {
                        value = model.findItem(item.getJobId()).getName();
                    } else {
                        value = "";
                    }
                    break;

                case 18:
                    if (item.getItemId() > 0) {
                        value = model.getItemMasterById(item.getItemId()).getDescription();
                    } else {
                        value = "";
                    }
                    break;

                case 19:
                    if (item.getItemId() > 0) {
                        value = NumberFormatter.itemComment(item.getItemId());
                    } else {
                        value = "";
                    }
                    break;

                case 20:
                    value = rateFormatter.primaryAttributeName(item.getPrimaryAttributeId(), true);

                    break;

                case 21:
                    value = rateFormatter.secondaryAttributeName(item.getSecondaryAttributeId(), true);

                    break;

                case 22:
                    value = item.getFy_from_date();

                    break;
            }
        } else if (messageKey != null && messageKey.equals("DBW")) {
            // In DBW mode the cells are built from WageItem rows and the stored batch.
            wageItem = (WageItem) rows.elementAt(row);
            switch (column) {
                case 0:
                    value = row + 1;
                    break;

                case 1:
                    value = this.model.getItemMasterById(wageItem.getItemId()).getName();
                    break;

                case 2:
                    value = model.getTypeById(wageItem.getPrimaryAttributeId()).getName();
                    break;

                case 3:
                    value = model.getStyleById(wageItem.getSecondaryAttributeId()).getName();
                    break;

                case 4:
                    value = rateFormatter.formatQuantityInUnit(model.getItemUnit(wageItem.getItemId()), wageItem.getQuantity());

                    break;

                case 5:
                    // The displayed rate is amount divided by quantity at two decimals, half-up;
                    // for example, 125 over 40 is 3.125, shown as 3.13. rebuildRows keeps only
                    // items with a positive quantity, so the divisor is not zero.
                    BigDecimal rate = NumberFormatter.orZero(wageItem.getAmount())
                            .divide(NumberFormatter.orZero(wageItem.getQuantity()), 2,
                                    BigDecimal.ROUND_HALF_UP);

                    value = AdcNumberFormatter.getDefault().setAmount(rate);
                    break;

                case 6:
                    BigDecimal amount = wageItem.getAmount();
                    value = AdcNumberFormatter.getDefault().setAmount(amount);
                    break;

                case 7:
                    if (wageItem.getRemarks() != null) {
                        value = wageItem.getRemarks();
                    } else {
                        value = "";
                    }
                    break;

                case 8:

                    // This is the editable column; its value comes from setValueAt or from
                    // rebuildRows.
                    BigDecimal disalowrate = wageItem.getDisallowRate();
                    value = AdcNumberFormatter.getDefault().setAmount(disalowrate);
                    break;

                case 9:
                    BigDecimal disalowAmount = wageItem.getDisallowAmount();
                    value = AdcNumberFormatter.getDefault().setAmount(disalowAmount);
                    break;

                case 10:
                    // The worker name comes from the batch, so it is the same on every row.
                    if (dataMessage.getWorkerId() > 0) {
                        value = model.getWorkerById(dataMessage.getWorkerId()).getName();
                    } else {
                        value = "";
                    }
                    break;

                case 11:
                    if (wageItem.getItemId() > 0) {
                        value = NumberFormatter.itemComment(wageItem.getItemId());
                    } else {
                        value = "";
                    }
                    break;

            }

        }

        return value;
    }

    public final void getAddBtnAction() {
    }

    /**
     * Adds the Change Job Rate item to the table popup menu
     */
    public final void tableMouseClickedAction(MouseEvent event) {
        // Acts only on a single left click in the DWPW, DWPWR and DWPWSD modes; the two statement
        // keys and DBW never get the change-rate item.
        if (messageKey != null
                && (messageKey.equals("DWPW") || messageKey.equals("DWPWR") || messageKey.equals("DWPWSD"))
                && event.getClickCount() == 1
                && event.getButton() == MouseEvent.BUTTON1) {
            // Reads the first selected row, so a click must have left at least one row selected.
            ProductionEntry item = (ProductionEntry) view.getTable().getSelectedRows().elementAt(0);
            if (messageKey.equals("DWPWSD")) {
                // In DWPWSD mode the item is offered to user type A or to users whose rights allow
                // job rate changes, whatever the row's generated state; for anyone else it is
                // hidden.
                if (AppContext.getInstance().getUserType().equals("A")) {
                    changeRateItem.setVisible(true);
                    // A Swing component has one parent, so adding the same item again moves it
                    // within the menu rather than duplicating it.
                    view.getTable().getPopupMenu().add(changeRateItem);
                } else if (AppContext.getInstance().getUserRights().canChangeJobRate()) {
                    changeRateItem.setVisible(true);
                    view.getTable().getPopupMenu().add(changeRateItem);
                } else {
                    changeRateItem.setVisible(false);
                }
            } else {
                ProductionEntry item1 = item;
                ProductionDetailPanel panel = this;
                // In DWPW and DWPWR the table's default menu is turned off, and the item is added
                // only when the clicked entry has not yet been generated.
                view.getTable().setDefaultMenuEnabled(false);
                if (!item1.isGenerated()) {
                    panel.view.getTable().getPopupMenu().add(panel.changeRateItem);
                }
            }

        }

    }

    /**
     * Sets the ToolTips for the Table Cells
     */
    public final void setTableAttributes() {
        // Columns 5 and 7 are drawn with a renderer that asks this object for cell colours through
        // getCellColor.
        view.getTable().setColumnRenderer(5, new ColorCellRenderer(this));
        view.getTable().setColumnRenderer(7, new ColorCellRenderer(this));
    }

    /**
     * Refreshes the Table
     */
    public final void refreshTable() {
        // Production modes resend the stored request through the model; DBW rebuilds its rows from
        // the stored batch without sending anything.
        if (messageKey != null
                && (messageKey.equals("DWPW") || messageKey.trim().equals("WAGES_SOA")
                || messageKey.trim().equals("DISALLOW_SOA") || messageKey.equals("DWPWR") || messageKey.equals("DWPWSD"))) {
            model.sendMessage(detailMessage);
        } else if (messageKey != null && messageKey.equals("DBW")) {
            handleNotice(dataMessage);
        }
    }

    /**
     * Returns the report Title
     */
    public final String getReportTitle() {
        return reportTitle;
    }

    /**
     * Sets the disallow rate and recomputes the disallow amount
     */
    public final void setValueAt(Object value, int row, int column) {
        // Only column 8 with a BigDecimal value is applied; the row is cast to WageItem, which
        // matches the DBW rows that make this column editable.
        if (column == 8) {
            if (value instanceof BigDecimal) {
                WageItem wageItem = (WageItem) rows.elementAt(row);
                wageItem.setDisallowRate((BigDecimal) value);
                // The disallow amount is rate times quantity with nulls as zero; for example, a
                // rate of 2.50 on quantity 40 gives 100.00.
                wageItem.setDisallowAmount(NumberFormatter.orZero(wageItem.getDisallowRate()).multiply(
                        NumberFormatter.orZero(wageItem.getQuantity())));
                // Rows are handed back to the table so the changed amounts and the disallow amount
                // total are redrawn.
                view.getTable().setRows(rows);
            }

        }
    }

    public final String getParentName() {
        return getClass().getName();
    }

    /**
     * Sets the Cell Color for Table Cell depending on Surplus and
     * Shortage
     *
     * @return Color
     */
    public final Color getCellColor(int row, int column) {

        // Colours apply only in DWPW mode; every other key gets white cells.
        if (messageKey != null && messageKey.equals("DWPW")) {
            // The row index is looked up in the displayed rows, which can differ from the rows
            // vector when the table shows them in another order or subset.
            ProductionEntry item = (ProductionEntry) view.getTable().getDisplayedRows().elementAt(row);
            if (column == 7) {
                // Column 7 is marked as excess when the entry's quantity is greater than the
                // payable quantity the validator returns for its process and category.
                BigDecimal qty = RateValidator.getInstance().toPayQty(item.getProcessId(), item.getCategoryId(), item.getQuantity());
                if (NumberFormatter.compare(item.getQuantity(), qty) == 1) {
                    ComponentUtil.getInstance();
                    TextFieldUtils.getInstance();
                    return TextFieldUtils.excessColor();
                }
            } else {
                // Any other rendered column compares the entry's job rate with the prescribed rate
                // the validator finds for this company and the entry's process, job, item,
                // attributes, variant, category and art number.
                RateValidator validator = RateValidator.getInstance();
                StockQuantities val = validator.getStockQuantities(AppContext.getInstance().getCompanyInfo().getCompanyId(), item.getProcessId(), item.getJobId(), item
                                .getItemId(), item.getPrimaryAttributeId(), item.getSecondaryAttributeId(), item.getVariantId(), item.getCategoryId(),
                        item.getArtNo());
                // A prescribed rate of zero means no rate is set, so the cell stays white instead
                // of being marked as excess.
                if (NumberFormatter.compare(val.getRate(),
                        BigDecimal.ZERO) == 0) {
                    return Color.white;
                }
                // A higher job rate is marked as excess and a lower one as shortfall; an equal
                // rate falls through to white.
                if (NumberFormatter.compare(item.getJobRate(), val.getRate()) > 0) {
                    ComponentUtil.getInstance();
                    TextFieldUtils.getInstance();
                    return TextFieldUtils.excessColor();
                } else if (NumberFormatter.compare(item.getJobRate(), val.getRate()) < 0) {
                    ComponentUtil.getInstance();
                    TextFieldUtils.getInstance();
                    return TextFieldUtils.shortfallColor();
                }
            }
        }

        return Color.white;
    }

    /**
     * Returns the tool tips describing the cell colours
     */
    public final Vector getToolTipForColor() {
        // Builds the colour legend: shortfall and excess for column 5 and excess for column 7,
        // matching the cases getCellColor can return.
        Vector tips = new Vector();
        ComponentUtil.getInstance();
        ComponentUtil.getInstance();
        TextFieldUtils.getInstance();
        tips.add(new ToolTipItem(5,
                ComponentUtil.toColorValue(TextFieldUtils.shortfallColor()),
                "Job Rate is less then prescribed Job Rate "));
        ComponentUtil.getInstance();
        ComponentUtil.getInstance();
        TextFieldUtils.getInstance();
        tips.add(new ToolTipItem(5,
                ComponentUtil.toColorValue(TextFieldUtils.excessColor()),
                "Job Rate is more then prescribed Job Rate "));
        ComponentUtil.getInstance();
        ComponentUtil.getInstance();
        TextFieldUtils.getInstance();
        tips.add(new ToolTipItem(7,
                ComponentUtil.toColorValue(TextFieldUtils.excessColor()),
                "Job Rate is more then prescribed Job Rate "));
        return tips;
    }

    /**
     * Re-build rows data by computing disallow fields
     */
    private void rebuildRows(Vector source) {
        // The same vector is cleared and reused in the production modes, so any other holder of
        // that reference sees the new contents.
        if (rows == null) {
            rows = new Vector();
        } else {
            rows.clear();
        }
        if (messageKey != null
                && (messageKey.trim().equals("DWPW") || messageKey.trim().equals("DWPWR")
                || messageKey.trim().equals("WAGES_SOA")
                || messageKey.trim().equals("DISALLOW_SOA")
                || messageKey.trim().equals("DWPWSD"))) {
            for (int index = 0; index < source.size(); index++) {
                ProductionEntry item = (ProductionEntry) source.elementAt(index);
                // A disallow rate is set only when job rate, rate quantity and quantity are all
                // above zero, which also keeps the divisor from being zero.
                if (NumberFormatter.orZero(item.getJobRate())
                        .doubleValue() > 0
                        && NumberFormatter.orZero(item.getRateQuantity()).doubleValue() > 0
                        && NumberFormatter.orZero(item.getQuantity()).doubleValue() > 0) {
                    // The disallow rate is quantity times job rate over rate quantity at four
                    // decimals, half-up; for example, 150 times 12 over 100 gives 18.0000.
                    BigDecimal disallowRate = NumberFormatter.orZero(item.getQuantity())
                            .multiply(
                                    NumberFormatter.orZero(item.getJobRate()))
                                .divide(
                                    NumberFormatter
                                    .orZero(item.getRateQuantity()), 4,
                                    BigDecimal.ROUND_HALF_UP);
                    item.setDisallowRate(disallowRate);
                }
                // Every entry gets its disallow rate first; the filter then drops generated
                // entries only while the Remove Generated box is selected.
                if (!view.getFilterCheckBox().isSelected() || !item.isGenerated()) {
                    rows.add(item);
                }
            }
            view.getTable().setRows(rows);
        } else if (messageKey != null && messageKey.trim().equals("DBW")) {
            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }

            WageItem wageItem;
            Vector filtered = new Vector();
            // This branch ignores the source argument and always reads the wage items of the
            // stored batch, so dataMessage must be set before it runs.
            for (int index = 0; index < dataMessage.getWageItems().size(); index++) {
                wageItem = (WageItem) dataMessage.getWageItems().elementAt(index);
                // Items with zero, negative or missing quantity are dropped, so no division by
                // zero can happen here or in getValueAt.
                if (NumberFormatter.compare(wageItem.getQuantity(), BigDecimal.ZERO) == 1) {
                    // The disallow rate starts at the unit rate and the amount is that rounded
                    // rate times quantity; for example, 125 over 40 gives 3.13, and 3.13 times 40
                    // gives 125.20, not the original 125.
                    BigDecimal rate = NumberFormatter.orZero(wageItem.getAmount())
                            .divide(NumberFormatter.orZero(wageItem.getQuantity()), 2,
                                    BigDecimal.ROUND_HALF_UP);
                    wageItem.setDisallowRate(rate);
                    BigDecimal disallowamount = NumberFormatter.orZero(
                            wageItem.getDisallowRate()).multiply(
                            NumberFormatter.orZero(wageItem.getQuantity()));
                    wageItem.setDisallowAmount(disallowamount);
                    filtered.add(wageItem);
                }
            }
            // rows is replaced by a new vector here, so the vector cleared above is no longer the
            // one held by this panel.
            rows = filtered;
            view.getTable().setRows(rows);
        }

    }

    /**
     * Preforms Action on the Print Opens the Report Frame if print
     * and then create the report stream depending on the requirement.
     */
    public final void onIndexChanged(int action) {
        // Action 0 prints in the production modes and submits wages in DBW mode; action 1 opens
        // the report in mode 1 for any key; any other action does nothing.
        if (action == 0) {
            if (messageKey != null
                    && (messageKey.trim().equals("DWPW") || messageKey
                    .trim().equals("WAGES_SOA")
                    || messageKey.trim().equals("DISALLOW_SOA") || messageKey.trim()
                    .equals("DWPWR") || messageKey.trim().equals("DWPWSD"))) {
                try {

                    // The report is built from the stored request and the selected rows only; an
                    // exception is printed and not reported to the user.
                    ProductionReport report = new ProductionReport(detailMessage,
                            view.getTable().getSelectedRows());
                    report.open();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else if (messageKey != null && messageKey.trim().equals("DBW")) {
                // The submission carries the batch id, the worker and that worker's account, and
                // the current rows, including any disallow rates edited through setValueAt.
                WagesSubmission dio = new WagesSubmission();
                dio.setBatchId(this.dataMessage.getBatchId());
                dio.setWorkerId(dataMessage.getWorkerId());
                dio.setWorkerAccount(model.getWorkerById(dataMessage
                        .getWorkerId()).getAccount());
                dio.setItems(this.rows);
                dio.setRequestType("DBW");
                this.model.sendMessage(dio);
            }

        } else if (action == 1) {
            // Unlike action 0, this path has no key check and no exception handling.
            ProductionReport report = new ProductionReport(detailMessage, view.getTable().getSelectedRows());
            report.setMode(1);
            report
                    .open();
        }
    }

    /**
     * Rebuilds the rows from the last detail message
     */
    public final void onFlagChanged(Boolean retainLayout) {
        // Used when the filter box changes; it rebuilds from the stored request, and nothing
        // happens if no request has arrived yet.
        if (detailMessage != null) {
            rebuildRows(detailMessage.getEntries());
        }
    }

    public final void resetView() {
    }

    /**
     * Sets the in the ReportType Drop down depending on the view
     * request
     *
     * @return Combomodel
     */
    public final ComboBoxModel getComboBoxModel() {
        // A new model with three fixed report types is built on every call.
        return new DefaultComboBoxModel(new String[]{"Summary", "ITS Summary",
            "Get Wages Generation Dates"});
    }
}
