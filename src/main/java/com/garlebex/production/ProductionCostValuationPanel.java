/*
 * Shows production cost details for cleared batches in a read-only table and lets the user print
 * it, close it, or ask for consumption details and job rates for the selected rows. Acting as its
 * own table model, the panel supplies column names, types and formatted cell values from a vector
 * of ConsumptionDetail rows. Rows arrive through setCostRows, and refreshTable rebuilds the last
 * request given to setRequest, so setRequest must be called first. The button and popup listeners
 * call back into this panel and read its table, formatter and owner fields when they fire.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentBinder;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.ConsumptionDetail;
import com.as.common.messages.EcMessage;
import com.as.interfaces.CloseAware;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

public final class ProductionCostValuationPanel extends JPanel implements ReportTableModel, CloseAware {
    /**
     * Window that holds this panel; confirmClose closes it, and the popup listeners use it as the
     * parent of their messages.
     */
    ProductionCostValuationTopComponent topComponent = null;
    /**
     * Sends requests and looks up item counts and items by id for the quantity and job columns.
     */
    MessageHub owner = null;
    NumberFormatter formatter;
    private String title;
    /**
     * Private copy of the last vector passed to setCostRows, and null until that call.
     */
    private Vector rows;
    /**
     * Last request passed to setRequest; refreshTable reuses its date range, filter and scope.
     */
    private EcMessage request;
    private JMenuItem consumptionMenuItem;
    private JMenuItem jobRateMenuItem;
    private JButton closeButton;
    private JButton printButton;
    DataTable table;

    /**
     * Builds the Print and Close buttons, lays them out beneath the table, registers this panel as
     * the table's model and adds the two popup items whose listeners read this panel's fields at
     * event time.
     */
    public ProductionCostValuationPanel(ProductionCostValuationTopComponent topComponent, MessageHub owner) {
        this.printButton = new JButton();
        this.closeButton = new JButton();
        this.table = new DataTable();
        this.setBorder(BorderFactory.createTitledBorder(null, "Production Cost Valuation", 0, 0, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        this.printButton.setText("Print");
        this.printButton.addActionListener(new PrintListener(this));
        this.closeButton.setText("Close");
        this.closeButton.addActionListener(new CloseListener(this));
        GroupLayout layout;
        this.setLayout(layout = new GroupLayout(this));
        // In the size triples, -1 and -2 are GroupLayout's DEFAULT_SIZE and PREFERRED_SIZE and
        // 32767 is Short.MAX_VALUE, so the table and the gap before the buttons stretch with the
        // panel.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createSequentialGroup().addContainerGap(-1, 32767).addComponent(this.printButton).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.closeButton).addGap(20, 20, 20)).addGroup(layout.createSequentialGroup().addGap(11, 11, 11).addComponent(this.table, -2, 488, 32767).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.table, -1, 176, 32767).addGap(6, 6, 6).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.closeButton).addComponent(this.printButton)).addContainerGap()));
        this.owner = owner;
        this.topComponent = topComponent;
        this.formatter = AppContext.getInstance().getNumberFormatter();
        this.table.setTableModel((ReportTableModel) this);
        new ComponentBinder(this, this.closeButton, this.printButton);
        this.consumptionMenuItem = new JMenuItem();
        this.consumptionMenuItem.setText("Show Consumption Details");
        this.consumptionMenuItem.addActionListener(new ConsumptionDetailsListener(this));
        this.table.getPopupMenu().add(this.consumptionMenuItem);
        this.jobRateMenuItem = new JMenuItem();
        this.jobRateMenuItem.setText("Display Job Rate");
        this.jobRateMenuItem.addActionListener(new JobRateListener(this));
        this.table.getPopupMenu().add(this.jobRateMenuItem);
    }

    public final void confirmClose(ActionEvent event) {
        int result;
        // The form closes only when the dialog returns 0; any other result leaves it open.
        if ((result = Dialogs.showConfirmDialog((Component) this.getParent(), (Object) "Do you want to close this form", "Cancel")) == 0) {
            this.topComponent.close();
        }

    }

    public final void printReport(ActionEvent event) {
        // The header comes from the application's print settings, and JTable fills the footer's
        // {0} with the page number, so page 3 prints "- 3 -".
        MessageFormat header = new MessageFormat(AppContext.getInstance().getPrintSettings().getHeaderText());
        MessageFormat footer = new MessageFormat("- {0} -");
        try {
            this.table.getTable().print(JTable.PrintMode.FIT_WIDTH, header, footer);
        } catch (PrinterException e) {
            // A printing failure is only written to standard error, and the user sees no message.
            e.printStackTrace();
        }
    }

    public final boolean showTotalForColumn(int column) {
        // Totals are requested for the serial number column and the cost and quantity columns 5 to
        // 10, but not for the text columns.
        return column == 0 || column == 5 || column == 6 || column == 7 || column == 8 || column == 9 || column == 10;
    }

    public final String[] getColumnNames() {
        // The first 12 names line up with getValueAt's columns 0 to 11 and with the count from
        // getVisibleColumnCount.
        return new String[]{"S.No.", "Lot [Batch No]", com.as.interfaces.LabelTexts.getItemLabel(), com.as.interfaces.LabelTexts.getFirstAttributeLabel(), com.as.interfaces.LabelTexts.getSecondAttributeLabel(), "Stnd. M/Cost", "Actual M/cost", "Job Rate", "Total L/Cost", "Prime Cost", "Quantity", "Job", "All"};
    }

    public final Vector getTableData() {
        return this.rows;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public final int getVisibleColumnCount() {
        return 12;
    }

    public final Class getcolumnClass(int columnIndex) {
        // Column 0 reports its renderer class rather than a value type, and an index outside 0 to
        // 11 throws ArrayIndexOutOfBoundsException.
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class}[columnIndex];
    }

    public final Object getValueAt(int rowIndex, int columnIndex) {
        // A row index outside the data and an unknown column both give an empty string instead of
        // an exception.
        if (rowIndex >= 0 && rowIndex < this.rows.size()) {
            ConsumptionDetail row = (ConsumptionDetail) this.rows.elementAt(rowIndex);
            switch (columnIndex) {
                case 0:
                    // Serial numbers are 1-based model positions, so row index 0 shows 1.
                    return rowIndex + 1;
                case 1:
                    return AppContext.getInstance().getNumberFormatter().formatLotNumber(row.getLotNo(), row.getLotId(), row.getBatchId(), row.getBatchNo());
                case 2:
                    return AppContext.getInstance().getNumberFormatter().getItemName(row.getItemId(), 0L, 0L);
                case 3:
                    return NumberFormatter.formatFirstAttribute(row.getFirstAttributeId(), true);
                case 4:
                    return NumberFormatter.formatSecondAttribute(row.getSecondAttributeId(), true);
                case 5:
                    BigDecimal amt = row.getStandardMaterialCost();
                    return AdcNumberFormatter.getDefault().setAmount(amt);
                case 6:
                    amt = row.getActualMaterialCost();
                    return AdcNumberFormatter.getDefault().setAmount(amt);
                case 7:
                    amt = row.getJobRate();
                    return AdcNumberFormatter.getDefault().setAmount(amt);
                case 8:
                    amt = row.getTotalLabourCost();
                    return AdcNumberFormatter.getDefault().setAmount(amt);
                case 9:
                    // prime cost = labour cost + actual material cost
                    amt = NumberFormatter.zeroIfNull(row.getTotalLabourCost()).add(NumberFormatter.zeroIfNull(row.getActualMaterialCost()));
                    // For example, a labour cost of 120.50 and an actual material cost of 80.00
                    // give a prime cost of 200.50.
                    return AdcNumberFormatter.getDefault().setAmount(amt);
                case 10:
                    // The quantity is formatted with the count the owner returns for this row's
                    // item id.
                    return this.formatter.formatQuantity(this.owner.getCountById(row.getItemId()), NumberFormatter.zeroIfNull(row.getQuantity()));
                case 11:
                    // A job id of 0 or less means no job and gives an empty cell; otherwise the
                    // owner's item lookup supplies the job name.
                    return row.getJobId() > 0L ? this.owner.getItemById(row.getJobId()).getName() : "";
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    public final void setTableAttributes() {
        this.table.setColumnWidth(0, 45, 45);
    }

    public final void refreshTable() {
        // A new message is built rather than resending the stored one: it copies only the dates,
        // filter and scope and sets action code CS. Without an earlier setRequest call, the
        // request field is null here.
        EcMessage newRequest = new EcMessage();
        newRequest.setFromDate(this.request.getFromDate());
        newRequest.setToDate(this.request.getToDate());
        newRequest.setFilter(this.request.getFilter());
        newRequest.setScope(this.request.getScope());
        newRequest.setModuleName("PRD");
        newRequest.setActionCode("CS");
        this.owner.sendMessage(newRequest);
    }

    public final String getReportTitle() {
        return this.title;
    }

    public final void setCostRows(Vector vector) {
        // The clone keeps later changes to the caller's vector out of the table, but Vector.clone
        // is shallow, so the ConsumptionDetail objects are still shared.
        this.rows = (Vector) vector.clone();
        // The title and border text stay the same whatever rows are supplied.
        this.title = "Cost Details of all the batches cleared by all Departments ";
        this.setBorder(MessageHub.createTitledBorder(this.title));
        this.table.setData(this.rows);
    }

    public final void setRequest(EcMessage request) {
        this.request = request;
    }

    public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public final String getParentName() {
        return this.getClass().getName();
    }

    public final void getAddBtnAction() {
    }
}
