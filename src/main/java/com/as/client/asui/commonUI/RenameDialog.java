/*
 * A small entry dialog built on FormDialogBase, with three labelled text rows and, in row 3, a
 * list panel that stays hidden until it has items. The controller uses the getters to relabel or
 * hide rows, uses setItems to fill the list, and can call enableNumericInput to limit the first
 * field to decimal input. Several getters return the same component under another name. OK calls
 * listener.submit without closing. Any dispose reaches listener.clearInstance through the base's
 * windowClosed handler.
 */
package com.as.client.asui.commonUI;

import com.as.interfaces.EditorListener;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Dialog for entering a new name or value: up to three labelled fields (the controller relabels
 * and hides them per action) and a list of the items the change applies to. OK calls the
 * listener's submit; closing calls its clearInstance.
 */
public class RenameDialog extends FormDialogBase {

    private static final long serialVersionUID = 1L;

    private final EditorListener listener;
    private final JLabel firstLabel = new JLabel("Name");
    private final JTextField firstField = new JTextField(20);
    private final JLabel secondLabel = new JLabel("Value");
    private final JTextField secondField = new JTextField(20);
    private final JLabel extraLabel = new JLabel("Remarks");
    private final JTextField extraField = new JTextField(20);
    private final JPanel secondaryPanel = new JPanel(new BorderLayout(2, 2));
    private final JLabel secondaryLabel = new JLabel("Applies to");
    /**
     * The list model behind the JList; elements keep the order and duplicates that setItems gives
     * them.
     */
    private final DefaultListModel<Object> items = new DefaultListModel<>();

    public RenameDialog(EditorListener listener) {
        this.listener = listener;
        row(0, firstLabel, firstField, 1);
        row(1, secondLabel, secondField, 1);
        row(2, extraLabel, extraField, 1);
        JList<Object> itemList = new JList<>(items);
        itemList.setVisibleRowCount(4);
        secondaryPanel.add(secondaryLabel, BorderLayout.NORTH);
        secondaryPanel.add(new JScrollPane(itemList), BorderLayout.CENTER);
        // The panel starts hidden, and setItems shows it only when the list is non-empty.
        secondaryPanel.setVisible(false);
        // With a null label the panel takes only column 1, lined up under the fields.
        row(3, null, secondaryPanel, 1);
        pack();
    }

    @Override
    protected void submit() {
        listener.submit();
    }

    @Override
    protected void closed() {
        listener.clearInstance();
    }

    public void closeDialog() {
        // This does the same as dismiss(): both dispose, so both end in listener.clearInstance.
        dispose();
    }

    public void dismiss() {
        dispose();
    }

    /** Lists the items the change applies to; null or an empty vector hides the list. */
    public void setItems(Vector list) {
        // Clearing first makes each call replace the list instead of adding to it.
        items.clear();
        if (list != null) {
            // Elements are added as given, without conversion; the list shows each through its
            // toString.
            list.forEach(items::addElement);
        }
        secondaryPanel.setVisible(!items.isEmpty());
    }

    /** From now on the first field takes only a decimal number (digits and one point). */
    public void enableNumericInput() {
        ((AbstractDocument) firstField.getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                    throws BadLocationException {
                // Insertions are routed through replace with a zero length, so typing and pasting
                // go through the same check.
                replace(fb, offset, 0, text, attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {
                // The check works on the text as it would be after the edit. For example, with
                // "12", typing "." at offset 2 gives "12." and is accepted, but typing "." into
                // "12.5" gives "12.5." and is refused.
                String current = fb.getDocument().getText(0, fb.getDocument().getLength());
                String result = current.substring(0, offset) + (text == null ? "" : text)
                        + current.substring(offset + length);
                // An empty result also matches, so the field can be cleared. A lone "." matches
                // too.
                if (result.matches("\\d*\\.?\\d*")) {
                    // A refused edit is dropped silently and the document stays as it was. Text
                    // already in the field before the filter was set is not checked.
                    fb.replace(offset, length, text, attrs);
                }
            }
        });
    }

    public JTextField getFirstField() {
        return firstField;
    }

    public JTextField getInputField() {
        return firstField;
    }

    public JLabel getFirstLabel() {
        return firstLabel;
    }

    public JLabel getPromptLabel() {
        return firstLabel;
    }

    public JTextField getSecondField() {
        return secondField;
    }

    public JLabel getSecondLabel() {
        return secondLabel;
    }

    public JTextField getExtraField() {
        return extraField;
    }

    public JLabel getExtraLabel() {
        return extraLabel;
    }

    public JPanel getSecondaryPanel() {
        return secondaryPanel;
    }

    public JLabel getSecondaryLabel() {
        return secondaryLabel;
    }
}
