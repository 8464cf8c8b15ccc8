/*
 * Builds the quality check entry form: a name field, a department lookup, quantity, hours and rate
 * fields, max job rate and max rate quantity fields, and submit and cancel buttons, all laid out
 * with GroupLayout inside an inner panel. Per-field focus listeners normalize values by reading
 * this panel's package-private fields and its shared number formatter. The buttons and Ctrl
 * shortcuts route to the submit and cancel listeners. The owning dialog calls refreshDepartment,
 * reloadDepartment, clearForm and setSubmitEnabled in response to hub messages and window closing,
 * and clearForm undoes the dialog's client listener registration.
 */
package com.garlebex.production;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.interfaces.utilities.TextFieldUtils;

public class QualityChkMasterPanel
extends JPanel {
/**
 * Hub shared with the dialog; clearForm uses it to unregister the "QualityChkMaster" listener.
 */
MessageHub connection;
QualityChkMasterDialog dialog = null;
/**
 * Shared application number formatter; the hours, quantity and rate focus listeners parse through
 * it, so it must be set before any of those fields can lose focus.
 */
NumberFormatter formatter;
/**
 * Package-private so other classes in the package can reach the lookup; its inner text field is
 * configured at the end of the constructor.
 */
LookupField departmentSelector;
private JButton cancelButton;
private JButton submitButton;
private JLabel nameLabel;
private JLabel departmentLabel;
private JLabel qtyLabel;
private JLabel hoursLabel;
private JLabel rateLabel;
private JLabel maxRateLabel;
private JLabel rateLabel2;
private JLabel maxJobRateLabel;
private JLabel maxRateQtyLabel;
/**
 * Inner panel that holds every label, field and button; the outer layout positions only this one
 * panel.
 */
private JPanel layoutPanel;
/**
 * These fields are package-private because their focus listeners read and rewrite them through the
 * panel.
 */
JTextField hoursField;
JTextField maxJobRateField;
JTextField maxRateQtyField;
JTextField nameField;
JTextField qtyField;
JTextField rateField;
public QualityChkMasterPanel(MessageHub messageHub, QualityChkMasterDialog qualityChkMasterDialog) {
new Vector();
this.layoutPanel = new JPanel();
this.nameLabel = new JLabel();
this.departmentLabel = new JLabel();
this.qtyLabel = new JLabel();
this.hoursLabel = new JLabel();
this.rateLabel = new JLabel();
this.maxRateLabel = new JLabel();
this.qtyField = new JTextField();
this.hoursField = new JTextField();
this.rateField = new JTextField();
this.rateLabel2 = new JLabel();
this.nameField = new JTextField();
this.submitButton = new JButton();
this.cancelButton = new JButton();
this.departmentSelector = new LookupField();
this.maxJobRateLabel = new JLabel();
this.maxJobRateField = new JTextField();
this.maxRateQtyLabel = new JLabel();
this.maxRateQtyField = new JTextField();
// Label texts and initial field texts come from this class's NbBundle resource bundle, looked up
// by key.
this.nameLabel.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.jLabel1.text"));
this.departmentLabel.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.jLabel2.text"));
this.qtyLabel.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.jLabel3.text"));
this.hoursLabel.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.jLabel4.text"));
this.rateLabel.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.jLabel5.text"));
this.maxRateLabel.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.jLabel6.text"));
this.qtyField.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.txtQty.text"));
// Each input field gets its own focus listener, which holds this panel and edits the field through
// it.
this.qtyField.addFocusListener(new QtyFocusListener(this));
this.hoursField.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.txtHrs.text"));
this.hoursField.addFocusListener(new HoursFocusListener(this));
this.rateField.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.txtRate.text"));
this.rateField.addFocusListener(new RateFocusListener(this));
this.rateLabel2.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.jLabel7.text"));
this.nameField.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.txtQChkName.text"));
this.nameField.addFocusListener(new NameFocusListener(this));
this.submitButton.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.btnSubmit.text"));
this.submitButton.addActionListener(new QualityChkSubmitListener(this));
this.cancelButton.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.btnCancel.text"));
this.cancelButton.addActionListener(new QualityChkCancelListener(this));
// Department choices are reported through the lookup's selection listener, not through a focus
// listener.
this.departmentSelector.addSelectionListener(new DepartmentSelectListener(this));
this.maxJobRateLabel.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.jLabel8.text"));
this.maxJobRateField.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.txtMaxJobRate.text"));
this.maxJobRateField.addFocusListener(new MaxJobRateFocusListener(this));
this.maxRateQtyLabel.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.jLabel9.text"));
this.maxRateQtyField.setText(NbBundle.getMessage(QualityChkMasterPanel.class, "Quality_Check_Master_panel.txtMaxRateQty.text"));
this.maxRateQtyField.addFocusListener(new MaxRateQtyFocusListener(this));
GroupLayout groupLayout = new GroupLayout(this.layoutPanel);
this.layoutPanel.setLayout(groupLayout);
// Horizontal layout: a trailing-aligned column of name, department, quantity and max job rate
// labels, then the inputs. In these calls -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and
// 32767 is Short.MAX_VALUE. For example, the hours field is held at its preferred width of 58,
// while the rate field has a preferred width of 65 and can widen to fill the row.
groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addContainerGap().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.maxJobRateLabel, -1, -1, 32767).addComponent(this.qtyLabel, -1, -1, 32767).addComponent(this.nameLabel, GroupLayout.Alignment.LEADING).addComponent(this.departmentLabel, GroupLayout.Alignment.LEADING)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.submitButton, -1, -1, 32767).addComponent(this.qtyField)).addComponent(this.hoursLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addComponent(this.rateLabel2).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.hoursField, -2, 58, -2).addGap(13, 13, 13).addComponent(this.rateField, -1, 65, 32767)).addGroup(groupLayout.createSequentialGroup().addGap(10, 10, 10).addComponent(this.rateLabel).addGap(27, 27, 27).addComponent(this.maxRateLabel)))).addComponent(this.cancelButton))).addGroup(groupLayout.createSequentialGroup().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.departmentSelector, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(this.nameField, GroupLayout.Alignment.LEADING, -1, 224, 32767)).addGroup(groupLayout.createSequentialGroup().addComponent(this.maxJobRateField, -2, 73, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.maxRateQtyLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.maxRateQtyField, -2, 60, -2))).addGap(0, 0, 32767))).addContainerGap()));
// Vertical layout, top to bottom: the name row, the department row, the hours, rate and max rate
// heading labels, the quantity row with the hours and rate fields, the max job rate row, and then
// the buttons after an unrelated gap. The trailing container gap can stretch, so extra height
// collects below the buttons.
groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addContainerGap().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.nameLabel).addComponent(this.nameField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.departmentLabel).addComponent(this.departmentSelector, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.hoursLabel).addComponent(this.maxRateLabel).addComponent(this.rateLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.qtyLabel).addComponent(this.qtyField, -2, -1, -2).addComponent(this.rateLabel2).addComponent(this.hoursField, -2, -1, -2).addComponent(this.rateField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.maxJobRateLabel).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.maxJobRateField, -2, -1, -2).addComponent(this.maxRateQtyLabel).addComponent(this.maxRateQtyField, -2, -1, -2))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.submitButton).addComponent(this.cancelButton)).addContainerGap(-1, 32767)));
GroupLayout groupLayout2 = new GroupLayout(this);
this.setLayout(groupLayout2);
// The outer layout keeps the inner panel at its preferred size, and any extra height goes to the
// stretchable gap below it.
groupLayout2.setHorizontalGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.layoutPanel, -2, -1, -2));
groupLayout2.setVerticalGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout2.createSequentialGroup().addComponent(this.layoutPanel, -2, -1, -2).addContainerGap(-1, 32767)));
// References are stored after the components are built; the focus listeners read formatter only
// when an event fires, and by then it is set.
this.connection = messageHub;
this.dialog = qualityChkMasterDialog;
this.formatter = AppContext.getInstance().getNumberFormatter();
// Department names come from the shared ReferenceLists instance, the same source that
// refreshDepartment and reloadDepartment reread.
this.departmentSelector.setItems(ReferenceLists.getInstance().getDepartmentNames());
// Ctrl+S submits, Ctrl+W cancels
KeyStroke keyStroke = KeyStroke.getKeyStroke(83, 2);
QualityChkSubmitShortcutListener submitShortcutListener = new QualityChkSubmitShortcutListener(this);
// Condition 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so the shortcut fires from any component in
// the dialog, not only when the button has focus.
this.submitButton.registerKeyboardAction(submitShortcutListener, keyStroke, 2);
KeyStroke keyStroke2 = KeyStroke.getKeyStroke(87, 2);
QualityChkCancelShortcutListener cancelShortcutListener = new QualityChkCancelShortcutListener(this);
this.cancelButton.registerKeyboardAction(cancelShortcutListener, keyStroke2, 2);
boolean bl = true;
TextFieldUtils.configure(this.nameField, bl);
// The lookup's inner text field gets the same TextFieldUtils configuration as the name field.
JTextField jTextField = this.departmentSelector.textField;
TextFieldUtils.configure(jTextField, bl);
// Overrides the bundle text set earlier, so the quantity starts at 0.00, the same value clearForm
// restores.
this.qtyField.setText("0.00");
}
/**
 * Called by the dialog after a department group is created; it replaces the lookup's items with a
 * fresh read of the shared department names.
 */
public final void refreshDepartment() {
this.departmentSelector.setItems(ReferenceLists.getInstance().getDepartmentNames());
}
/**
 * Called by the dialog after a department is deleted; it does the same reread as
 * refreshDepartment, so a removed name drops out of the lookup.
 */
public final void reloadDepartment() {
this.departmentSelector.setItems(ReferenceLists.getInstance().getDepartmentNames());
}
/**
 * Only the name, department, quantity, hours and rate fields are reset; the max job rate and max
 * rate quantity fields keep their text.
 */
public final void clearForm() {
this.nameField.setText("");
this.departmentSelector.setValue("");
this.qtyField.setText("0.00");
this.hoursField.setText("");
this.rateField.setText("");
this.setSubmitEnabled(true);
// After this call the dialog no longer receives client listener events, whether the form was
// cleared by closing or after a successful create.
this.connection.unregisterListener((Object)"QualityChkMaster");
}
public final void setSubmitEnabled(boolean bl) {
this.submitButton.setEnabled(true);
}
}
