/*
 * Builds a panel with a form of item, quantity, rate and profit fields above a scrolling table.
 * The constructor creates every component and lays out the top form and the bottom table in their
 * own GroupLayouts, then stacks both panels in this one. The table first gets an editable
 * five-column model, which the constructor's last step replaces with the read-only summary model
 * held in tableModel.
 */
package com.garlebex.production;

import java.awt.Dimension;

import com.as.client.asui.common.LookupField;
import com.as.interfaces.MnemonicLabel;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public final class ProductionTablePanel extends JPanel
{
	  /**
	   * Built during field initialization, before the constructor body runs, so it gets a panel
	   * whose components do not exist yet; the model's constructor keeps no reference to it.
	   */
	  private ExpenseSummaryTableModel tableModel= new ExpenseSummaryTableModel(this);
	  private JTable table;
	  private LookupField itemSelector;
	  private JLabel itemLabel;
	  private JLabel rateTypeLabel;
	  private JLabel qtyLabel;
	  private JLabel payQtyLabel;
	  private JLabel jobRateLabel;
	  private JLabel profitLabel;
	  private JPanel topPanel;
	  private JPanel bottomPanel;
	  private JScrollPane tableScroll;
	  private JTextField jobRateField;
	  private JTextField payQtyField;
	  /**
	   * Lands in the top-right row, level with the item selector, because the vertical layout
	   * places the profit pair beside the three left-hand rows.
	   */
	  private JTextField profitField;
	  private JTextField qtyField;
	  private JTextField rateTypeField;

	   public ProductionTablePanel(BatchExpenseInfoTopComponent component)
	   {
	      topPanel = new JPanel();
	      itemLabel = new MnemonicLabel(1);
	      profitField = new JTextField();
	      rateTypeLabel = new JLabel();
	      qtyLabel = new JLabel();
	      qtyField = new JTextField();
	      payQtyLabel = new JLabel();
	      payQtyField = new JTextField();
	      jobRateLabel = new JLabel();
	      jobRateField = new JTextField();
	      profitLabel = new JLabel();
	      rateTypeField = new JTextField();
	      itemSelector = new LookupField();
	      bottomPanel = new JPanel();
	      tableScroll = new JScrollPane();
	      table = new JTable();

	      itemLabel.setText("Item");
	      rateTypeLabel.setText("Rate Type");

	      qtyLabel.setText("Qty");
	      payQtyLabel.setText("Pay Qty");
	      jobRateLabel.setText("Job Rate");
	      // GroupLayout overrides most of these sizes: the horizontal group asks for a preferred
	      // width of 56 and no maximum, and the vertical group fixes the height at 24, so only the
	      // 24-pixel minimum width still applies.
	      jobRateLabel.setMaximumSize(new Dimension(24,14));
	      jobRateLabel.setMinimumSize(new Dimension(24,14));
	      jobRateLabel.setPreferredSize(new Dimension(24,14));

	      profitLabel.setText("Profit");
	      // The listener gets this panel, but its actionPerformed body is empty, so picking an
	      // item triggers nothing here.
	      itemSelector.addActionListener(new BatchExpenseItemListener(this));

	      GroupLayout topPanelLayout = new GroupLayout(topPanel);
	      topPanel.setLayout(topPanelLayout);
	      // Horizontally the form has four columns: left labels, left fields, right labels, right
	      // fields. The label columns are non-resizable parallel groups, so their labels stretch
	      // to the widest preferred width. The gap between the two halves prefers 83 and absorbs
	      // any extra width, and the right labels sit directly against their fields.
	      topPanelLayout.setHorizontalGroup(
	         topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
	            topPanelLayout.createSequentialGroup().addContainerGap().addGroup(
	               topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(
	                  jobRateLabel, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE).addComponent(qtyLabel, GroupLayout.DEFAULT_SIZE,
	                  GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(itemLabel, GroupLayout.DEFAULT_SIZE,
	                  GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(
	                  LayoutStyle.ComponentPlacement.RELATED).addGroup(
	               topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
	                  topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(
	                     jobRateField, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE).addComponent(
	                     qtyField)).addComponent(itemSelector, GroupLayout.PREFERRED_SIZE, 153,
	                  GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 83, Short.MAX_VALUE).addGroup(
	               topPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(
	                  rateTypeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
	                  payQtyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
	                  profitLabel, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)).addGap(0, 0,
	                  0).addGroup(
	               topPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(
	                  profitField).addComponent(payQtyField).addComponent(rateTypeField, GroupLayout.DEFAULT_SIZE, 163,
	                  Short.MAX_VALUE)).addContainerGap()));

	      // Vertically the left half has three rows: Item with the selector, Qty with Pay Qty,
	      // then Job Rate with Rate Type 5 pixels lower. The profit pair is a separate group in
	      // parallel with these rows, so it lines up with the first row. The growable container
	      // gap at the bottom takes any extra height.
	      topPanelLayout.setVerticalGroup(
	         topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
	            topPanelLayout.createSequentialGroup().addContainerGap().addGroup(
	               topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
	                  topPanelLayout.createSequentialGroup().addGroup(
	                     topPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(
	                        itemLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(
	                        itemSelector, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
	                     LayoutStyle.ComponentPlacement.RELATED).addGroup(
	                     topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
	                        qtyLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).addComponent(
	                        qtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
	                        payQtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
	                        payQtyLabel, GroupLayout.PREFERRED_SIZE, 23,
	                        GroupLayout.PREFERRED_SIZE)).addGap(5, 5, 5).addGroup(
	                     topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
	                        jobRateLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).addComponent(
	                        jobRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
	                        rateTypeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
	                        rateTypeLabel, GroupLayout.PREFERRED_SIZE, 22,
	                        GroupLayout.PREFERRED_SIZE))).addGroup(
	                  topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
	                     profitField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
	                     profitLabel, GroupLayout.PREFERRED_SIZE, 23,
	                     GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE,
	                  Short.MAX_VALUE)));

	      // This model has seven empty rows and allows edits only in Quantity and Remarks, but the
	      // table shows it only until setModel swaps in tableModel at the end of the constructor.
	      table.setModel(
	         new EditableExpenseTableModel(this,
	            new Object[][]{
	               {null, null, null, null, null},
	               {null, null, null, null, null},
	               {null, null, null, null, null},
	               {null, null, null, null, null},
	               {null, null, null, null, null},
	               {null, null, null, null, null},
	               {null, null, null, null, null}},
	            new String[]{"Item", "Type", "Style", "Quantity", "Remarks"}));
	      // The listener is registered on the JTable itself, so it stays attached after the model
	      // swap below.
	      table.addMouseListener(new ProductionTableMouseListener(this));
	      tableScroll.setViewportView(table);

	      GroupLayout bottomPanelLayout = new GroupLayout(bottomPanel);
	      bottomPanel.setLayout(bottomPanelLayout);
	      // The 0 to 529 gap sets the bottom panel's preferred width. The scroll pane fills that
	      // width less 1 pixel on the left and 2 on the right, and can shrink to 0.
	      bottomPanelLayout.setHorizontalGroup(
	         bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(
	            0, 529, Short.MAX_VALUE).addGroup(
	            bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
	               bottomPanelLayout.createSequentialGroup().addGap(1, 1, 1).addComponent(
	                  tableScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addGap(
	                  2, 2, 2))));

	      // The 0 to 131 gap sets the preferred height. Between container gaps, the scroll pane
	      // prefers 105 and grows with the panel.
	      bottomPanelLayout.setVerticalGroup(
	         bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(
	            0, 131, Short.MAX_VALUE).addGroup(
	            bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,
	               bottomPanelLayout.createSequentialGroup().addContainerGap().addComponent(
	                  tableScroll, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE).addContainerGap())));

	      GroupLayout mainLayout = new GroupLayout(this);
	      this.setLayout(mainLayout);
	      // The top panel spans the full width, while the bottom panel keeps a fixed 10-pixel gap
	      // on its right.
	      mainLayout.setHorizontalGroup(
	         mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
	            topPanel,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
	            mainLayout.createSequentialGroup().addComponent(bottomPanel, GroupLayout.DEFAULT_SIZE,
	               GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(10, 10, 10)));

	      // The top panel is held at its preferred height, so any extra height goes to the bottom
	      // panel and its table.
	      mainLayout.setVerticalGroup(
	         mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
	            mainLayout.createSequentialGroup().addComponent(topPanel, GroupLayout.PREFERRED_SIZE,
	               GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
	               bottomPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

	      // Names and count are set before setModel because JTable builds its columns from the
	      // model when the model is installed. The four names line up with the model's four column
	      // classes.
	      String tableColumnNames[] = {"Name", "Amount", "Percent", "Description"};
	      tableModel.setColumnNames(tableColumnNames);
	      tableModel.setColumnCount(4);
	      // Replaces the editable model, so the table shows these four columns and, since this
	      // model reports no rows, an empty body.
	      table.setModel(tableModel);
	   }
}
