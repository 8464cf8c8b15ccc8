/*
 * A Swing panel that lets a user allocate a production batch's issued input lines to its output
 * items and sends the allocation back as a save message. loadData receives a MaterialClearRequest,
 * rewrites its input lines in place and fills the output and consumption tables.
 * outputTableMouseClicked, on a left double-click, calls loadInputs to list the input lines for
 * that output, and inputTableMouseClicked picks the matching relation from the detail records that
 * loadInputs fetched. consumeBalanceActionPerformed tops up and prices the selected line,
 * confirmActionPerformed rechecks per-item balances, and saveActionPerformed validates
 * per-transaction totals before sending. These handlers share inputRows, the selection fields and
 * the table models; save, confirm and consume-balance read inputRows or consumptionRows without a
 * null check, so loadData must run first.
 */
package com.garlebex.production;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.ConsumptionLine;
import com.as.common.DetailRecord;
import com.as.common.InputBalance;
import com.as.common.JobInputRelation;
import com.as.common.OutputItem;
import com.as.common.messages.MaterialClearRequest;
import com.as.common.messages.ItemMaster;
import com.as.interfaces.LabelTexts;

public final class ConsumptionPanel extends JPanel{

    /**
     * The owning dialog, which cancelActionPerformed disposes once the user confirms closing.
     */
    javax.swing.JDialog dialog = null;
    /**
     * Service used for id and name lookups of types and styles, for item masters and detail
     * records, and for sending the save message.
     */
    MessageHub service = null;
    /**
     * Each of the three models is built with a reference to this panel and installed on its table
     * in initComponents; loadData and loadInputs later replace or refill their rows.
     */
    ProductionInputTableModel inputModel = new ProductionInputTableModel(this);
    ProductionConsumptionTableModel consumptionModel = new ProductionConsumptionTableModel(this);
    ProductionOutputTableModel outputModel = new ProductionOutputTableModel(this);
   /**
    * Set from the application's financial year id when the components are built.
    */
   int headerId ;
   /**
    * Document id from setDocId, stamped on the save message and on every line it carries.
    */
   long docId;
    /**
     * Output id of the last double-clicked output row; consumeBalanceActionPerformed and the
     * reload after it use it to show the same input list again.
     */
    long selectedOutputId = 0L;
    /**
     * Batch id and reference id of the last listed input line with a positive adjustment id, set
     * by loadInputs; the batch id goes to unadjusted lines in consume-balance, and the reference
     * id is passed to collectItemLines.
     */
    long selectedBatchId = 0L;
    private long selectedId = 0L;
    /**
     * These hold the type name and style name of the chosen output's grade and quality ids;
     * loadInputs turns them back into ids for matching.
     */
    String selectedOutputName = null;
    String selectedUnitName = null;
    /**
     * ConsumptionLine objects from loadData; the handlers read and edit these same objects, and
     * save builds its outgoing lines from them.
     */
    Vector inputRows = null;
    /**
     * InputBalance entries per input item, grade and quality; confirmActionPerformed rewrites
     * their consumed and balance values.
     */
    Vector consumptionRows = null;
    private Vector<OutputItem> outputItems = new Vector<OutputItem>();
   /**
    * Detail records for the current output from collectItemLines; inputTableMouseClicked searches
    * their relations.
    */
   Vector<DetailRecord> childRows = null;
    /**
     * Relation matched by the last input-row click; consume-balance takes its id and rate to price
     * the selected line.
     */
    JobInputRelation selectedEntry = null;
    NumberFormatter utils;
    JTable inputTable;
    private JTable consumptionTable;
    JTable outputTable;
    private JButton cancelButton;
    private JButton confirmButton;
    private JButton consumeBalanceButton;
    JButton saveButton;
    private JLabel consumptionLabel;
    private JPanel chartPanel;
    private JScrollPane inputScroll;
    private JScrollPane consumptionScroll;
    private JScrollPane outputScroll;
    private JSplitPane splitPane;
    /**
     * Read-only field showing the total quantity of the clicked input row; confirm clears it.
     */
    JTextField adjustIdField;
    private JLabel titleLabel;

    /**
     * Stores the service and owning dialog and takes the number formatter from the AppContext
     * singleton before building the widgets, so every field used by the handlers is set once
     * construction returns.
     */
    public ConsumptionPanel(MessageHub messageHub, javax.swing.JDialog dialog) {
        @SuppressWarnings("unused")
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        this.service = messageHub;
        this.dialog = dialog;
      this.utils = AppContext.getInstance().getNumberFormatter();
        initComponents();
    }

    public final void setDocId(long docId) {
        this.docId = docId;
    }

    /**
     * Replaces the placeholder title text set in initComponents.
     */
    public final void setBatchName(String batchName) {
        this.titleLabel.setText("Outputwise Input consumption details for " + batchName);
    }

    /**
     * Every input line is rewritten in place before any output is chosen, so later filtering,
     * confirming and saving see normalized quantities, defaulted rates and the source text.
     */
    public final void loadData(MaterialClearRequest message) {
       this.inputRows = message.getInputLines();
       this.consumptionRows = message.getConsumptionLines();
       this.outputItems = message.getOutputItems();
        for (int i = 0; i < this.inputRows.size(); ++i) {
            ConsumptionLine line = (ConsumptionLine)this.inputRows.elementAt(i);
            new ConsumptionLine();
            // the quantities are normalized in place on the loaded line
            ConsumptionLine row = line;
            Object issuedQty = line.getInQty();
            BigDecimal issuedRound = this.utils.normalize((BigDecimal)issuedQty);
            line.setInQty(issuedRound);
            Object consumedQty = line.getConsumedQty();
            // The && pair binds before ||, so a null consumption, or a zero one with no adjustment
            // reference, defaults to the issued quantity: in-qty 12.5 with consumed 0.00 and no
            // reference becomes consumed 12.5, while a zero with a reference stays zero.
            if (line.getConsumedQty() == null || line.getConsumedQty().compareTo(new BigDecimal("0.00")) == 0 && line.getAdjustmentRef() == null) {
                consumedQty = line.getInQty();
                BigDecimal consumedQtyRound = this.utils.normalize((BigDecimal)consumedQty);
                row.setConsumedQty(consumedQtyRound);
            } else {
                consumedQty = line.getConsumedQty();
                BigDecimal consumedQtyRound = this.utils.normalize((BigDecimal)consumedQty);
                row.setConsumedQty(consumedQtyRound);
            }
            Object wasteQty = line.getAbnormalRate();
            // compareTo returning 1 means strictly positive, so a null or 0.00 abnormal rate falls
            // back to the line's default rate; the disallow rate below follows the same rule with
            // the same default rate.
            if (line.getAbnormalRate() != null && line.getAbnormalRate().compareTo(new BigDecimal("0.00")) == 1) {
                wasteQty = line.getAbnormalRate();
                BigDecimal wasteQtyRound = this.utils.normalize((BigDecimal)wasteQty);
                row.setAbnormalRate(wasteQtyRound);
            } else {
                wasteQty = line.getDefaultRate();
                BigDecimal wasteQtyRound = this.utils.normalize((BigDecimal)wasteQty);
                row.setAbnormalRate(wasteQtyRound);
            }
            Object disallowedQty = line.getDisallowedQty();
            BigDecimal disallowedQtyRound = this.utils.normalize((BigDecimal)disallowedQty);
            row.setDisallowedQty(disallowedQtyRound);
            Object absLossQty = line.getDisallowRate();
            if (line.getDisallowRate() != null && line.getDisallowRate().compareTo(new BigDecimal("0.00")) == 1) {
                absLossQty = line.getDisallowRate();
                BigDecimal absLossQtyRound = this.utils.normalize((BigDecimal)absLossQty);
                row.setDisallowRate(absLossQtyRound);
            } else {
                absLossQty = line.getDefaultRate();
                BigDecimal absLossQtyRound = this.utils.normalize((BigDecimal)absLossQty);
                row.setDisallowRate(absLossQtyRound);
            }
            // Source type "O", after trimming, is shown as opening stock; any other or missing
            // type shows the source name with its reference in brackets, as in "name [ ref ]".
            if (line.getSourceType() != null) {
                if (!line.getSourceType().trim().equals("O")) {
                    row.setIssuedFrom(String.valueOf(String.valueOf(line.getIssuedFromName())) + " [ " + line.getIssuedFromRef() + " ]");
                } else {
                    row.setIssuedFrom("Opening Stock");
                }
            } else {
                row.setIssuedFrom(String.valueOf(String.valueOf(line.getIssuedFromName())) + " [ " + line.getIssuedFromRef() + " ]");
            }
            // The row index records the line's position in inputRows, which survives when
            // loadInputs filters lines into the input grid.
            row.setRowIndex(i);
        }
        // Only the consumption and output tables are filled here; the input grid is filled by
        // loadInputs once an output is chosen.
        if (this.consumptionRows != null) {
          this.consumptionModel.rows = this.consumptionRows;
            this.consumptionTable.setModel(this.consumptionModel);
        }
        if (this.outputItems != null) {
          this.outputModel.rows = this.outputItems;
            this.outputTable.setModel(this.outputModel);
        }
    }

    /**
     * Rebuilds the input grid for one output by clearing the model and adding the matching lines
     * from inputRows, then fetches the detail records needed by later input-row clicks; it does
     * nothing if loadData has not run.
     */
    final void loadInputs(long outputId, String gradeName, String qualityName) {
        if (this.inputRows != null) {
            try {
                ConsumptionLine line;
                if (this.inputModel.rows != null) {
                    this.inputModel.clearRows();
                }
                for (int i = 0; i < this.inputRows.size(); ++i) {
                    line = (ConsumptionLine)this.inputRows.elementAt(i);
                    // Because && binds before ||, a line with output id 0, not yet tied to any
                    // output, is always listed; any other line needs its output id and the ids
                    // resolved from the type and style names to all match.
                    if (line.getOutputId() == 0L || line.getOutputId() == outputId && line.getOutGradeId() == this.service.getTypeIdByName(gradeName) && line.getOutQualityId() == this.service.getStyleIdByName(qualityName)) {
                        new ConsumptionLine();
                        // row is the same object as line, so these writes change the entry in
                        // inputRows itself, and that object is what gets added to the grid.
                        ConsumptionLine row = line;
                        Object consumedQty = line.getConsumedQty();
                        // Same defaulting as in loadData: a zero consumption with no adjustment
                        // reference becomes the issued quantity, and non-positive rates fall back
                        // to the default rate; here the values are stored without normalizing.
                        if (this.utils.normalize((BigDecimal)consumedQty).compareTo(new BigDecimal("0.00")) == 0 && line.getAdjustmentRef() == null) {
                            consumedQty = line.getInQty();
                            row.setConsumedQty((BigDecimal)consumedQty);
                        } else {
                            consumedQty = line.getConsumedQty();
                            row.setConsumedQty((BigDecimal)consumedQty);
                        }
                        Object wasteQty = line.getAbnormalRate();
                        if (this.utils.normalize((BigDecimal)wasteQty).compareTo(new BigDecimal("0.00")) == 1) {
                            wasteQty = line.getAbnormalRate();
                            row.setAbnormalRate((BigDecimal)wasteQty);
                        } else {
                            wasteQty = line.getDefaultRate();
                            row.setAbnormalRate((BigDecimal)wasteQty);
                        }
                        Object disallowedQty = line.getDisallowedQty();
                        row.setDisallowedQty((BigDecimal)disallowedQty);
                        Object absLossQty = line.getDisallowRate();
                        if (this.utils.normalize((BigDecimal)absLossQty).compareTo(new BigDecimal("0.00")) == 1) {
                            absLossQty = line.getDisallowRate();
                            row.setDisallowRate((BigDecimal)absLossQty);
                        } else {
                            absLossQty = line.getDefaultRate();
                            row.setDisallowRate((BigDecimal)absLossQty);
                        }
                        if (line.getSourceType() != null) {
                            if (!line.getSourceType().trim().equals("O")) {
                                row.setIssuedFrom(String.valueOf(String.valueOf(line.getIssuedFromName())) + " [ " + line.getIssuedFromRef() + " ]");
                            } else {
                                row.setIssuedFrom("Opening Stock");
                            }
                        } else {
                            row.setIssuedFrom(String.valueOf(String.valueOf(line.getIssuedFromName())) + " [ " + line.getIssuedFromRef() + " ]");
                        }
                        row.setRowIndex(i);
                      this.inputModel.addRow(row);
                        // Only lines with a positive adjustment id update the batch and reference
                        // ids, and the last such line in list order wins; if there is none, the
                        // ids from an earlier call remain.
                        if (line.getAdjustmentId() <= 0L) continue;
                      this.selectedBatchId = line.getBatchId();
                      this.selectedId = line.getReferenceId();
                    }
                }
                // Detail records are fetched only when at least one line matched; otherwise
                // childRows keeps what the caller left, which the output click resets to an empty
                // vector.
                if (this.inputModel.rows.size() > 0) {
                  this.childRows = this.service.collectItemLines(this.selectedId);
                }
              this.inputTable.setModel(this.inputModel);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds every widget, wires the listeners and key bindings, and finally installs the panel's
     * own table models in place of the placeholder DefaultTableModels set on the three tables.
     */
    private void initComponents() {
    	this.chartPanel = new JPanel();
    	this.titleLabel = new JLabel();
    	this.inputScroll = new JScrollPane();
    	this.inputTable = new JTable();
    	this.cancelButton = new JButton();
    	this.saveButton = new JButton();
    	this.adjustIdField = new JTextField();
    	this.consumptionLabel = new JLabel();
    	this.splitPane = new JSplitPane();
    	this.consumptionScroll = new JScrollPane();
    	this.consumptionTable = new JTable();
    	this.outputScroll = new JScrollPane();
    	this.outputTable = new JTable();
    	this.confirmButton = new JButton();
    	this.consumeBalanceButton = new JButton();
        this.setNextFocusableComponent(this.chartPanel);
        // Title justification and position 0 are the border defaults, and font style 1 is bold.
        this.chartPanel.setBorder(BorderFactory.createTitledBorder(null, "Material Consumption Chart", 0, 0, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
      this.titleLabel.setFont(new Font("Tahoma", 1, 11));
      this.titleLabel.setHorizontalAlignment(0);
      this.titleLabel.setText("Outputwise Input consumption details for <batch>");
        this.inputTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null, null, null, null, null, null, null, null}, {null, null, null, null, null, null, null, null, null, null, null}}, new String[]{"Issued Item", "Issued from", "In-Qnty", "Consumption", "Waste Item", "Qnty", "Abnrm Loss Qnty", "Abnormal Loss", "Disallowed Qnty", "Disallow Rate", "Remarks"}));
        this.inputTable.addMouseListener(new InputTableMouseAdapter(this));
      this.inputScroll.setViewportView(this.inputTable);
      this.cancelButton.setText("Cancel");
      this.cancelButton.addActionListener(new CancelButtonListener(this));
      this.saveButton.setText("Save");
      this.saveButton.setNextFocusableComponent(this.cancelButton);
      this.saveButton.addActionListener(new ProductionFormActionListener(this));
      // Display only: the field is filled by input-row clicks and cleared by confirm.
      this.adjustIdField.setEditable(false);
      this.consumptionLabel.setFont(new Font("Tahoma", 1, 11));
      this.consumptionLabel.setText("Consumption Chart for the<item out> ");
      // A divider at 350 pixels keeps the output list on the left and the consumption chart on the
      // right.
      this.splitPane.setDividerLocation(350);
        this.consumptionTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}}, new String[]{"Input Item", "Qty In", "Consumed", "Balance"}));
      this.consumptionScroll.setViewportView(this.consumptionTable);
      this.splitPane.setRightComponent(this.consumptionScroll);
        this.outputTable.setModel(new DefaultTableModel(new Object[][]{{null, null}}, new String[]{"Output Item", "Out Qty"}));
      this.outputTable.addMouseListener(new ProductionFormClickListener(this));
      this.outputScroll.setViewportView(this.outputTable);
      this.splitPane.setLeftComponent(this.outputScroll);
      this.confirmButton.setText("Confirm Consumption");
      this.confirmButton.addActionListener(new ProductionFormActionListener2(this));
      this.consumeBalanceButton.setText("Consume Balance");
      this.consumeBalanceButton.addActionListener(new ProductionFormActionListener3(this));
        GroupLayout chartPanelLayout = new GroupLayout(this.chartPanel);
      this.chartPanel.setLayout(chartPanelLayout);
        // In GroupLayout, -1 stands for the default size and -2 for the preferred size, so a width
        // such as 186 for the field or 66 for Save is fixed by passing -2 as both minimum and
        // maximum.
        chartPanelLayout.setHorizontalGroup(chartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.titleLabel, -1, 709, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, chartPanelLayout.createSequentialGroup().addComponent(this.adjustIdField, -2, 186, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.consumeBalanceButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 226, Short.MAX_VALUE).addComponent(this.saveButton, -2, 66, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton).addGap(37, 37, 37)).addGroup(chartPanelLayout.createSequentialGroup().addComponent(this.splitPane, -1, 699, Short.MAX_VALUE).addContainerGap()).addGroup(chartPanelLayout.createSequentialGroup().addComponent(this.consumptionLabel, -1, 307, Short.MAX_VALUE).addGap(257, 257, 257).addComponent(this.confirmButton).addContainerGap()).addGroup(chartPanelLayout.createSequentialGroup().addComponent(this.inputScroll, -1, 699, Short.MAX_VALUE).addContainerGap()));
        chartPanelLayout.setVerticalGroup(chartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(chartPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.splitPane, -2, 208, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(chartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.consumptionLabel).addComponent(this.confirmButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.inputScroll, -1, 149, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(chartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(chartPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton).addComponent(this.saveButton)).addGroup(chartPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.adjustIdField, -2, -1, -2).addComponent(this.consumeBalanceButton))).addContainerGap()));
        GroupLayout formPanelLayout = new GroupLayout(this);
        this.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.chartPanel, -1, -1, Short.MAX_VALUE).addContainerGap()));
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.chartPanel, -1, -1, Short.MAX_VALUE).addContainerGap()));
        this.setSaveEnabled(true);
        // The item-related headers take their wording from LabelTexts.getItemLabel, so they follow
        // the configured item label.
        String[] columnNames = new String[]{"In " + LabelTexts.getItemLabel(), "Output", "Adjust Id", "Consumption", "Waste " + LabelTexts.getItemLabel(), "Qty", "Ab Loss Qty", "Ab Loss Rate", "Disallow Qty", "Disallow Rate", "Remarks", "Return Qty", "tran_id", "batch_no", "in_" + LabelTexts.getItemLabel() + "Id", "out_" + LabelTexts.getItemLabel() + "Id", "waste_id", "agTranId", "AdjustMentId", "Total Qty", "Issued from", "In-Qty"};
      this.inputModel.setColumnNames(columnNames);
      this.inputModel.setExtendedColumnCount(14);
      this.headerId = AppContext.getInstance().getFinancialYearId();
      this.inputTable.setModel(this.inputModel);
      this.consumptionModel.setColumnCount(4);
      this.consumptionTable.setModel(this.consumptionModel);
      this.outputModel.setColumnCount(2);
      this.outputTable.setModel(this.outputModel);
        // Ctrl+S saves, Ctrl+W cancels
        KeyStroke vkS = KeyStroke.getKeyStroke(83, 2);
        SaveKeyAction aAction = new SaveKeyAction(this);
        // Condition 2 is WHEN_IN_FOCUSED_WINDOW, so the shortcut fires from any component in the
        // window, not only when the button has focus.
        this.saveButton.registerKeyboardAction(aAction, vkS, 2);     
      
      	KeyStroke vkTAB1 = KeyStroke.getKeyStroke(87, 2);
        ConsumptionCancelKeyAction tebAction1 = new ConsumptionCancelKeyAction(this);
       this.cancelButton.registerKeyboardAction(tebAction1, vkTAB1, 2);
    }
  
    public final void setSaveEnabled(boolean enabled) {
        this.saveButton.setEnabled(true);
    }

    /**
     * Runs in two passes: it validates rates and quantity balance for each transaction and stops
     * at the first problem with a message, and only if every transaction passes does it build and
     * send the save request.
     */
    static void saveActionPerformed(ConsumptionPanel panel, ActionEvent evt) {
        // Distinct transaction ids in first-seen order; List.contains compares the boxed Long
        // values by equality.
        ArrayList<Long> batchIds = new ArrayList<Long>();
        for (int i = 0; i < panel.inputRows.size(); ++i) {
            ConsumptionLine se = (ConsumptionLine)panel.inputRows.elementAt(i);
            if (batchIds.contains(se.getTranId())) continue;
            batchIds.add(se.getTranId());
        }
        for (int i = 0; i < batchIds.size(); ++i) {
            long id = ((Long)batchIds.get(i)).longValue();
            // All sums start at zero with scale 2; wasteQty never changes and serves as the zero
            // for the comparisons, which compareTo makes independent of scale.
            BigDecimal consumption = new BigDecimal("0.00");
            BigDecimal coProduct = new BigDecimal("0.00");
            BigDecimal byProduct = new BigDecimal("0.00");
            BigDecimal wasteQty = new BigDecimal("0.00");
            String itemName = null;
            // Scans every line, but only lines of the current transaction contribute to the sums.
            // The rate checks above apply to every line, and a failed check stops the save.
            for (int j = 0; j < panel.inputRows.size(); ++j) {
                ConsumptionLine se = (ConsumptionLine)panel.inputRows.elementAt(j);
                // A nonzero abnormal quantity needs a positive abnormal rate, and within that case
                // a positive disallowed quantity needs a positive disallow rate; the first failing
                // line shows its message and nothing is sent.
                if (se.getAbnormalQty() != null && se.getAbnormalQty().compareTo(wasteQty) != 0) {
                    if (se.getAbnormalRate() == null || se.getAbnormalRate().compareTo(wasteQty) == 0 || se.getAbnormalRate().compareTo(wasteQty) == -1) {
                        Dialogs.showMessage(panel, "Abnormal rate should be added for the abnormal Waste Qty");
                        return;
                    }
                    if (se.getDisallowedQty() != null && se.getDisallowedQty().compareTo(wasteQty) != 0 && se.getDisallowedQty().compareTo(wasteQty) != -1 && (se.getDisallowRate() == null || se.getDisallowRate().compareTo(wasteQty) == 0 || se.getDisallowRate().compareTo(wasteQty) == -1)) {
                        Dialogs.showMessage(panel, "Disallow rate should be added for the Disallow Waste Qty");
                        return;
                    }
                }
                // Lines of other transactions stop here, after the rate checks.
                if (id != se.getTranId()) continue;
                ItemMaster itemMaster = panel.service.getItemMasterById(se.getItemId());
                // The item name is the plain name when either the grade or quality id is 0, and
                // otherwise the name with the type and style names in brackets; the last line of
                // the transaction supplies it for the message.
                itemName = se.getInGradeId() == 0L || se.getInQualityId() == 0L ? itemMaster.getName() : String.valueOf(String.valueOf(itemMaster.getName())) + " [ " + panel.service.getTypeById(se.getInGradeId()).getName() + " " + panel.service.getStyleById(se.getInQualityId()).getName() + " ]";
                if (se.getAbnormalQty() != null) {
                    consumption = consumption.add(se.getAbnormalQty());
                }
                if (se.getDisallowedQty() != null) {
                    consumption = consumption.add(se.getDisallowedQty());
                }
                // Return and total quantities are overwritten, not summed, so they come from the
                // transaction's last line.
                if (se.getReturnQty() != null) {
                    byProduct = se.getReturnQty();
                }
                if (se.getConsumedQty() != null) {
                    consumption = consumption.add(se.getConsumedQty());
                }
                coProduct = se.getTotalQty();
            }
            // Example: a total of 100 and a return of 5 give 105; lines consumed 60 and 40 plus
            // abnormal 5 also give 105, so the check passes, while 60 and 35 give 100 and the
            // message reports 5.
            BigDecimal product = coProduct.add(byProduct);
            if (consumption.compareTo(product) == 0) continue;
            BigDecimal m = product.subtract(consumption);
            Dialogs.showMessage(panel, String.valueOf(String.valueOf(itemName)) + " allocation difers from input with " + m + " Qty.");
            return;
        }
        // The outgoing lines are new objects that copy only the fields being saved; a null return
        // quantity is sent as 0.00, and every line gets the panel's docId.
        Vector<ConsumptionLine> rows = new Vector<ConsumptionLine>();
        for (int i = 0; i < panel.inputRows.size(); ++i) {
            ConsumptionLine record = new ConsumptionLine();
            ConsumptionLine se = (ConsumptionLine)panel.inputRows.elementAt(i);
           record.setAbnormalQty(se.getAbnormalQty());
            record.setDisallowedQty(se.getDisallowedQty());
           record.setConsumedQty(se.getConsumedQty());
            if (se.getReturnQty() == null) {
                record.setReturnQty(new BigDecimal("0.00"));
            } else {
                record.setReturnQty(se.getReturnQty());
            }
            record.setAmount(se.getAmount());
           record.setTranId(se.getTranId());
            record.setBatchId(se.getBatchId());
           record.setAbnormalRate(se.getAbnormalRate());
            record.setDisallowRate(se.getDisallowRate());
            record.setItemId(se.getItemId());
            record.setDocId(panel.docId);
            record.setInQty(se.getInQty());
           record.setAdjustmentId(se.getAdjustmentId());
            record.setInGradeId(se.getInGradeId());
            record.setInQualityId(se.getInQualityId());
            record.setOutputId(se.getOutputId());
            record.setOutGradeId(se.getOutGradeId());
            record.setOutQualityId(se.getOutQualityId());
            record.setRelationId(se.getRelationId());
           rows.add(record);
        }
        MaterialClearRequest message = new MaterialClearRequest();
       message.setLines(rows);
        message.setDocId(panel.docId);
        message.setActionCode("MAI");
        message.setModuleName("PRD");
        panel.service.sendMessage(message);
        // Save is disabled after sending; confirmActionPerformed turns it back on.
        panel.saveButton.setEnabled(false);
    }

    static void cancelActionPerformed(ConsumptionPanel panel, ActionEvent evt) {
        // Only a result of 0 from Dialogs.confirm disposes the owning dialog; any other answer
        // leaves the form open.
        int index = Dialogs.confirm((Component)panel.getParent(), (Object)"Do you want to close this form", "Cancel");
        if (index == 0) {
            panel.dialog.dispose();
        }
    }

    /**
     * Records the clicked input line's total in the read-only field and picks, from the detail
     * records loaded for the current output, the relation whose item, grade and quality match that
     * line.
     */
    static void inputTableMouseClicked(ConsumptionPanel panel, MouseEvent evt) {
        try {
            int row = panel.inputTable.getSelectedRow();
            ConsumptionLine se = (ConsumptionLine)panel.inputModel.rows.elementAt(row);
            panel.adjustIdField.setText(se.getTotalQty().toString());
            long itemId = se.getItemId();
            // The grade and quality ids are turned into names and back into ids before comparing,
            // so relations are matched through the service's name lookups.
            String gradeName = panel.service.getTypeById(se.getInGradeId()).getName();
            String qualityName = panel.service.getStyleById(se.getInQualityId()).getName();
            JobInputRelation relation = new JobInputRelation();
            // The last matching relation wins; with no match, selectedEntry becomes a fresh
            // JobInputRelation, and an exception, such as childRows still being null, leaves the
            // previous selection in place.
            for (int i = 0; i < panel.childRows.size(); ++i) {
                DetailRecord det = panel.childRows.elementAt(i);
                Vector relations = det.getRelations();
                for (int j = 0; j < relations.size(); ++j) {
                    JobInputRelation inputDetail = (JobInputRelation)relations.elementAt(j);
                    if (inputDetail.getItemId() != itemId || inputDetail.getGradeId() != panel.service.getTypeIdByName(gradeName) || inputDetail.getQualityId() != panel.service.getStyleIdByName(qualityName)) continue;
                    relation = inputDetail;
                }
            }
            panel.selectedEntry = relation;
        }
        catch (Exception ex) {
            // clicks without a valid selection are ignored
        }
    }

    static void outputTableMouseClicked(ConsumptionPanel panel, MouseEvent evt) {
        // Button 1 is the left mouse button; single clicks and other buttons do nothing.
        if (evt.getClickCount() == 2 && evt.getButton() == 1) {
            try {
                // childRows is reset first, so if loadInputs finds no lines, the previous output's
                // detail records are not reused.
                panel.childRows = new Vector<DetailRecord>();
                int row = panel.outputTable.getSelectedRow();
                OutputItem item = (OutputItem)panel.outputModel.rows.elementAt(row);
                panel.selectedOutputId = item.getOutputId();
                // The type and style names are kept for the reload after consume-balance;
                // loadInputs resolves them back to ids.
                panel.selectedOutputName = panel.service.getTypeById(item.getGradeId()).getName();
                panel.selectedUnitName = panel.service.getStyleById(item.getQualityId()).getName();
                panel.loadInputs(panel.selectedOutputId, panel.selectedOutputName, panel.selectedUnitName);
            }
            catch (Exception ex) {
                // clicks without a valid selection are ignored
            }
        }
    }

    /**
     * Recomputes each item balance from all input lines and writes the result into the
     * InputBalance entries, refusing when any item would go negative; with no balances it does
     * nothing at all.
     */
    static void confirmActionPerformed(ConsumptionPanel panel, ActionEvent evt) {
        if (panel.consumptionRows.size() > 0) {
            for (int i = 0; i < panel.consumptionRows.size(); ++i) {
                InputBalance balance = (InputBalance)panel.consumptionRows.elementAt(i);
                BigDecimal consumed = BigDecimal.ZERO;
                for (int j = 0; j < panel.inputRows.size(); ++j) {
                    ConsumptionLine line = (ConsumptionLine)panel.inputRows.elementAt(j);
                    // Lines are matched to a balance by item, grade and quality across all
                    // outputs, not only the output shown in the grid.
                    if (line.getItemId() == balance.getItemId() && line.getInGradeId() == balance.getGradeId() && line.getInQualityId() == balance.getQualityId()) {
                        // Per line it adds the consumption (in-qty when unset), disallowed and
                        // abnormal quantities and the absolute return: in-qty 50 with one line
                        // consuming 30, abnormal 2 and return -3 gives 35 consumed and a balance
                        // of 15.
                        consumed = consumed.add(NumberFormatter.normalize(line.getConsumedQty() != null ? line.getConsumedQty() : line.getInQty()))
                                .add(NumberFormatter.normalize(line.getDisallowedQty()))
                                .add(NumberFormatter.normalize(line.getAbnormalQty()))
                                .add(NumberFormatter.normalize(line.getReturnQty()).abs());
                    }
                }
                BigDecimal remaining = balance.getInQty().subtract(consumed);
                InputBalance checked;
                // A remaining quantity of zero is accepted; a negative one stops at that balance,
                // leaving earlier balances already updated but the table not refreshed.
                if (NumberFormatter.compare(remaining, BigDecimal.ZERO) != -1) {
                    balance.setBalance(remaining);
                    balance.setConsumed(consumed);
                    checked = balance;
                } else {
                    Dialogs.showError(panel, "Consumption cannot be more than the total input quantity");
                    checked = null;
                }
                if (checked == null) {
                    return;
                }
            }
            // Once every balance passes, the consumption table is redrawn and the input grid and
            // field are cleared; the lines themselves stay in inputRows for saving.
            panel.consumptionModel.rows = panel.consumptionRows;
            panel.consumptionModel.fireTableDataChanged();
            panel.inputModel.clearRows();
            panel.adjustIdField.setText("");
            panel.setSaveEnabled(true);
        }
    }

    /**
     * Adds the unallocated rest of a transaction's total to the single selected input line, prices
     * it from the selected relation, ties an unadjusted line to the chosen output and then reloads
     * the grid.
     */
    static void consumeBalanceActionPerformed(ConsumptionPanel panel, ActionEvent evt) {
        if (panel.inputTable.getSelectedRowCount() == 1) {
            ConsumptionLine selected = (ConsumptionLine)panel.inputModel.rows.elementAt(panel.inputTable.getSelectedRow());
            // Starting consumption of the selected line, taken as zero when unset.
            BigDecimal consumedQty = selected.getConsumedQty() != null ? selected.getConsumedQty() : BigDecimal.ZERO;
            long tranId = selected.getTranId();
            BigDecimal allocated = new BigDecimal("0.00");
            BigDecimal totalQty = new BigDecimal("0.00");
            BigDecimal returnQty = new BigDecimal("0.00");
            // Over every line of the selected line's transaction, including the selected line,
            // allocated sums the abnormal, disallowed and consumed quantities (normalized in-qty
            // when consumed is unset); return and total come from the last such line.
            for (int i = 0; i < panel.inputRows.size(); ++i) {
                ConsumptionLine line = (ConsumptionLine)panel.inputRows.elementAt(i);
                if (tranId == line.getTranId()) {
                    BigDecimal partial = allocated.add(line.getAbnormalQty() != null ? line.getAbnormalQty() : BigDecimal.ZERO)
                            .add(line.getDisallowedQty() != null ? line.getDisallowedQty() : BigDecimal.ZERO);
                    returnQty = line.getReturnQty() != null ? line.getReturnQty() : BigDecimal.ZERO;
                    allocated = partial.add(line.getConsumedQty() != null ? line.getConsumedQty() : NumberFormatter.normalize(line.getInQty()));
                    totalQty = line.getTotalQty();
                }
            }
            // the unallocated part of the input is added to the selected line
            BigDecimal available = totalQty.add(returnQty);
            // Example: total 100 with no return; the selected line consumed 40 and another line
            // consumed 50 with abnormal 5, so allocated is 95 and 5 is added, giving 45; if
            // allocated exceeds available, the difference is negative and the line's consumption
            // drops.
            selected.setConsumedQty(consumedQty.add(allocated.compareTo(available) != 0 ? available.subtract(allocated) : BigDecimal.ZERO));
            // Pricing happens only when an input click matched a relation with a positive id.
            if (panel.selectedEntry != null && panel.selectedEntry.getId() > 0L) {
                BigDecimal rate;
                // The relation's own rate is used when NumberFormatter.compare ranks it above
                // null, otherwise the standard rate; a consumption of 45 at rate 2.50 gives an
                // amount of 112.50.
                if (NumberFormatter.compare(panel.selectedEntry.getRate(), null) == 1) {
                    rate = NumberFormatter.normalize(panel.selectedEntry.getRate());
                } else {
                    rate = NumberFormatter.normalize(panel.selectedEntry.getStandardRate());
                }
                // The amount is computed from the consumed quantity after the top-up above.
                selected.setAmount(selected.getConsumedQty().multiply(NumberFormatter.normalize(rate)));
                selected.setRelationId(panel.selectedEntry.getId());
            }
            // a line not yet adjusted is linked to the selected output
            if (selected.getAdjustmentId() == 0L) {
                selected.setBatchId(panel.selectedBatchId);
                selected.setOutputId(panel.selectedOutputId);
                selected.setOutGradeId(panel.service.getTypeIdByName(panel.selectedOutputName));
                selected.setOutQualityId(panel.service.getStyleIdByName(panel.selectedUnitName));
            }
            panel.inputRows.elementAt(selected.getRowIndex());
            // The reload rebuilds the grid from inputRows for the same output and reapplies the
            // loadInputs defaults, so a consumption brought down to zero with no adjustment
            // reference shows as the full in-qty again.
            panel.loadInputs(panel.selectedOutputId, panel.selectedOutputName, panel.selectedUnitName);
        }
    }
}
