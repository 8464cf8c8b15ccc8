/*
 * Builds the expense detail form. It has a lookup field of expense account names, three state
 * radios that enable either the fixed or the variable amount field, Add and Submit buttons, and a
 * table of added expense behaviours. The panel holds the state its listener classes share, reached
 * directly through package-private fields. The focus listeners write the two BigDecimal amounts,
 * the item listeners toggle the radios and amount fields, and the Add listener reads all of these
 * and appends to the table model. The constructor creates expenseField before calling
 * initComponents, because the layout built there places that component.
 */
package com.garlebex.production;

import com.as.client.asui.common.LongArrayUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public final class ExpenseDetailPanel extends JPanel 
{
    private MessageHub context;
    /**
     * The owning window. It is passed to the lookup field and used as the dialog parent when the
     * Add listener reports a duplicate expense.
     */
    ParentWindow2 window;
    /**
     * Created in the constructor from the filtered account names. The Add listener resolves an
     * account from its trimmed text.
     */
    com.as.client.asui.common.LookupField expenseField =  null;
    /**
     * The last fixed amount parsed when its field lost focus. It starts at 0.00, which the Add
     * listener treats as not entered.
     */
    BigDecimal fixedAmount = new BigDecimal("0.00");
    /**
     * The last variable amount parsed when its field lost focus. Like fixedAmount, 0.00 counts as
     * not entered.
     */
    BigDecimal variableAmount = new BigDecimal("0.00");
    /**
     * Holds the rows appended by the Add listener. It replaces the placeholder model that
     * initComponents puts on the table.
     */
    ExpenseTableModel2 tableModel = new ExpenseTableModel2();
    private long selectedExpenseId = 0;
    public ExpenseDetailPanel(MessageHub context, ParentWindow2 termsFrame)
    {
        this.context = context;
        this.window = termsFrame;
        // Created before initComponents because the layout built there adds this component to the
        // form.
        expenseField =  new com.as.client.asui.common.LookupField(termsFrame, getExpenseIds());
        initComponents();
        // Both amount fields start disabled and show 0.00, matching the initial BigDecimal values.
        // Selecting a state radio later enables one of them.
        fixedTextField.setEnabled(false);
        fixedTextField.setText("0.00");
        variableTextField.setText("0.00");
        variableTextField.setEnabled(false);
        // Eight headings are supplied, but setColumnCount leaves the model reporting three
        // columns, so only Expense, Expense Type and Percentage appear.
        String [] headings1 = {"Expense", "Expense Type", "Percentage", "Ledger Id", "","","",""};
        tableModel.setColumnNames(headings1);
        tableModel.setColumnCount(3);
        // Swaps out the four-row placeholder model set in initComponents.
        table.setModel(tableModel);
    }

    /**
     * Collects, in the context's order, the names of accounts whose type id is 74. It returns an
     * empty list when the application context has no account vector, so the lookup field then
     * offers no names.
     */
    private ArrayList getExpenseIds()
    {
        ArrayList al = new ArrayList();
        Vector v = com.as.client.asui.common.AppContext.getInstance().getAccounts();
        if (v != null)
        {
            for(int i=0; i<v.size(); i++)
            {
                com.as.common.messages.AccountMessage am = (com.as.common.messages.AccountMessage)v.elementAt(i);
                long typeId = am.getTypeId();
                // With a one-element array, this is an equality test on the type id.
                if (LongArrayUtils.contains(typeId, new long[] {74L}))
                    al.add(am.getName());
            }
        }
        return al;
    }

    /**
     * Creates every child component, attaches listener objects that each receive this panel, and
     * lays out the form with GroupLayout. The component fields it assigns are declared after the
     * method.
     */
    private void initComponents()
    {
        formPanel = new JPanel();
        titleLabel = new JLabel();
        tableScrollPane = new JScrollPane();
        table = new JTable();
        submitButton = new JButton();
        expenseLabel = new JLabel();
        fixedPerLabel = new JLabel();
        fixedTextField = new JTextField();
        variablePerLabel = new JLabel();
        variableTextField = new JTextField();
        fixedRadio = new JRadioButton();
        variableRadio = new JRadioButton();
        semiVariableRadio = new JRadioButton();
        addButton = new JButton();

        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Expense Detail ");


        // A four-by-four placeholder model with null cells. The constructor replaces it with
        // tableModel once this method returns.
        table.setModel(new DefaultTableModel(new Object [][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String [] { "Title 1", "Title 2", "Title 3", "Title 4"}));
        // Each listener is given this panel so it can reach the package-private components and
        // amounts directly.
        table.addMouseListener(new ExpenseTableMouseListener(this));
        tableScrollPane.setViewportView(table);

        submitButton.setText("Submit");
        submitButton.addActionListener(new SubmitActionListener3(this));

        expenseLabel.setText("Expense");

        fixedPerLabel.setText("Fixed per");

        // The fixed amount is parsed into fixedAmount only when this field loses focus, not on
        // each keystroke.
        fixedTextField.addFocusListener(new FixedAmountFocusListener(this));

        variablePerLabel.setText("Variable per");

        // Likewise, variableAmount changes only when this field loses focus.
        variableTextField.addFocusListener(new VariableAmountFocusListener(this));

        fixedRadio.setText("Fixed");
        fixedRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        fixedRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The radios are not in a ButtonGroup. Each item listener clears the other two radios when
        // its own becomes selected, so exclusivity depends on these three listeners.
        fixedRadio.addItemListener(new FixedItemListener(this));

        variableRadio.setText("Variable");
        variableRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        variableRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        variableRadio.addItemListener(new VariableItemListener(this));

        semiVariableRadio.setText("Semi-Variable");
        semiVariableRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        semiVariableRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        semiVariableRadio.addItemListener(new SemiVariableItemListener(this));

        addButton.setText("Add");
        addButton.addActionListener(new AddActionListener2(this));

        // Horizontal positions are fixed gaps rather than alignments. For example, 236 pixels
        // precede the semi-variable radio, and 257 and 276 precede the Submit and Add buttons.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(titleLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(fixedRadio, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addGap(55, 55, 55)
                .addComponent(variableRadio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(226, 226, 226))
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(236, 236, 236)
                .addComponent(semiVariableRadio)
                .addGap(84, 84, 84))
            .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addGap(257, 257, 257)
                .addComponent(submitButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(79, 79, 79))
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addGap(276, 276, 276)
                .addComponent(addButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(74, 74, 74))
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, formPanelLayout.createSequentialGroup()
                        .addComponent(expenseLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(13, 13, 13)
                        .addComponent(expenseField, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, formPanelLayout.createSequentialGroup()
                        .addComponent(fixedPerLabel, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fixedTextField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                        .addGap(15, 15, 15)
                        .addComponent(variablePerLabel, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(variableTextField, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(66, Short.MAX_VALUE))
        );
        // Top to bottom the rows are: title, expense label and lookup, the radio row, the amount
        // row, Add, then a stretchable gap, the table at 137 pixels high, and Submit.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(expenseLabel)
                    .addComponent(expenseField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(19, 19, 19)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fixedRadio)
                    .addComponent(variableRadio)
                    .addComponent(semiVariableRadio))
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fixedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(variablePerLabel)
                    .addComponent(fixedPerLabel)
                    .addComponent(variableTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(submitButton)
                .addContainerGap())
        );

        // The outer layout holds only formPanel, at a preferred width of 351 and its own preferred
        // height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }

    /**
     * Assigned in initComponents. The fields without private are read or changed by the listener
     * classes in this package.
     */
    private JButton addButton;
    private JButton submitButton;
    private JLabel expenseLabel;
    private JLabel fixedPerLabel;
    private JLabel variablePerLabel;
    private JPanel formPanel;
    private JScrollPane tableScrollPane;
    private JLabel titleLabel;
    /**
     * Toggled by the item listeners and checked by the Add listener to confirm that one state is
     * chosen.
     */
    JRadioButton fixedRadio;
    JRadioButton semiVariableRadio;
    JRadioButton variableRadio;
    JTextField fixedTextField;
    JTextField variableTextField;
    JTable table;
}
