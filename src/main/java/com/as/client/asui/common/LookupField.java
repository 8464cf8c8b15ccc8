package com.as.client.asui.common;

import com.as.interfaces.ComboSource;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.accessibility.Accessible;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.ComboPopup;

/**
 * An editable combo box for picking a name from a list: typing opens the list on the first entry
 * that starts with (or else contains) the typed text, Enter or a click takes the entry, and a text
 * that matches an entry when the field loses focus selects that entry. Entries may be names or
 * records (shown by their text); the text getters give the field's text, getSelected the chosen
 * entry. Selection and action listeners hear only the user's choices, not changes made by code. A list
 * loaded with its "All" flag set falls back to its "All" entry when reset; setStrict makes a text
 * that matches no entry be cleared.
 */
public class LookupField extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;

    /** The field the text is typed into (one component under three names). */
    public final JTextField textField;
    public final JTextField editor;
    public final JTextField field;
    /** The button that opens the list (one component under two names). */
    public final JButton listButton;
    public final JButton button;

    private final List<ActionListener> selectionListeners = new ArrayList<>();
    private ComboSource source;
    private String defaultText = "";
    private boolean strict;
    private boolean adjusting;
    private boolean firePending;

    public LookupField() {
        setEditable(true);
        // The editor is installed before its text field is read, so textField, editor and field
        // are the one component that shows and edits the text.
        BasicComboBoxEditor comboEditor = new BasicComboBoxEditor();
        setEditor(comboEditor);
        textField = (JTextField) comboEditor.getEditorComponent();
        editor = textField;
        field = textField;
        // Looks among the children the look and feel installed. See findListButton for a look and
        // feel that installs none.
        listButton = findListButton();
        button = listButton;

        addActionListener(e -> {
            // Changes made by code (adjusting) notify nobody. Several action events within one
            // event-loop turn are merged into one deferred fireSelection call.
            if (!adjusting && !firePending) {
                firePending = true;
                SwingUtilities.invokeLater(this::fireSelection);
            }
        });
        textField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                JList<?> list = popupList();
                // Enter takes the highlighted entry only while the list is open and an entry is
                // highlighted. typed() clears the highlight when the text matches nothing, so a
                // stale entry is not taken.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && isPopupVisible() && list != null
                        && list.getSelectedValue() != null) {
                    setSelectedItem(list.getSelectedValue());
                    setPopupVisible(false);
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
                int key = e.getKeyCode();
                // Only Backspace, Delete and printable characters run the search. Arrows, Enter
                // and Tab do not, so moving through the open list keeps its highlight.
                if (key == KeyEvent.VK_BACK_SPACE || key == KeyEvent.VK_DELETE
                        || (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar()))) {
                    typed();
                }
            }
        });
        textField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commitText();
            }
        });
    }

    /** A lookup over the given names or records, for a field of the owner window. */
    public LookupField(Window owner, Object items) {
        this();
        load(items, false);
    }

    // ------------------------------------------------------------------ loading

    /**
     * Replaces the entries, keeping the text; an empty list empties the field too. withAll marks
     * a list whose "All" entry is the text reset() restores.
     */
    private void load(Object items, boolean withAll) {
        // The text is read before setModel, which changes the selection, so it can be put back
        // afterwards. An empty list clears it instead.
        String text = getText();
        adjusting = true;
        try {
            DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<>();
            for (Object item : toList(items)) {
                model.addElement(item);
            }
            setModel(model);
            // Loading without the flag keeps the previous default. Loading with the flag but no
            // "All" entry makes the default "".
            defaultText = withAll ? findAll(model) : defaultText;
            select(model.getSize() > 0 ? text : "");
        } finally {
            adjusting = false;
        }
    }

    private static String findAll(DefaultComboBoxModel<Object> model) {
        for (int i = 0; i < model.getSize(); i++) {
            // Matched trimmed and ignoring case, but the entry's text is returned as it stands, so
            // reset() shows it exactly.
            if (String.valueOf(model.getElementAt(i)).trim().equalsIgnoreCase("All")) {
                return String.valueOf(model.getElementAt(i));
            }
        }
        return "";
    }

    private static List<?> toList(Object items) {
        if (items == null) {
            return new ArrayList<>();
        }
        if (items instanceof Collection) {
            // The entries are copied when read, so the model is fixed at load time.
            return new ArrayList<>((Collection<?>) items);
        }
        if (items instanceof Object[]) {
            return Arrays.asList((Object[]) items);
        }
        if (items instanceof String) {
            // one name alone is a list of that one entry
            return Arrays.asList(items);
        }
        if (items instanceof ComboSource) {
            // Read with false, so only the source's own withAll adds "All".
            return toList(((ComboSource) items).getItems(false));
        }
        if (items instanceof Map) {
            // a table of records by name offers its names, in order
            return new ArrayList<>(new TreeSet<>(((Map<?, ?>) items).keySet()));
        }
        // Any other type is refused rather than shown as a single entry.
        throw new IllegalArgumentException("Not a list of entries: " + items.getClass().getName());
    }

    public void setItems(Object items) {
        load(items, false);
    }

    public void setItems(Object items, boolean withAll) {
        load(items, withAll);
    }

    public void setItems(boolean withAll, Object items) {
        load(items, withAll);
    }

    public void setChoices(Object items) {
        load(items, false);
    }

    public void setChoices(boolean withAll, Object items) {
        load(items, withAll);
    }

    public void loadItems(boolean withAll, Object items) {
        load(items, withAll);
    }

    public void loadItems(Object items, boolean withAll) {
        load(items, withAll);
    }

    public void loadEntries(boolean withAll, Object items) {
        load(items, withAll);
    }

    public void loadList(boolean withAll, Object items) {
        load(items, withAll);
    }

    public void reloadItems(boolean withAll, Object items) {
        load(items, withAll);
    }

    public void reloadItems(Object items) {
        load(items, false);
    }

    public void setValues(boolean withAll, Object items) {
        load(items, withAll);
    }

    public void updateItems(Object items) {
        load(items, false);
    }

    public void setList(Object items) {
        load(items, false);
    }

    public void loadSource(Object items) {
        load(items, false);
    }

    /** The entries the lookup offers (a list of names or a prepared list). */
    public void setFilter(Object items) {
        load(items, false);
    }

    /** The choices of a group field. */
    public void setOptions(Object items) {
        load(items, false);
    }

    /** Takes the entries from a source that reload() reads again; null empties the list. */
    public void setSource(ComboSource comboSource) {
        // A null source empties the list and the text, and reload() then does nothing.
        this.source = comboSource;
        load(comboSource, false);
    }

    public ComboSource getSource() {
        return source;
    }

    /** Reads the entries of the source again, keeping the text. */
    public void reload() {
        if (source != null) {
            load(source, false);
        }
    }

    /** Offers only the given name, and selects it. */
    public void setSingleItem(String name) {
        // Loading keeps the old text, which may name nothing in the new list, so the name is set
        // afterwards.
        load(new Object[] { name }, false);
        setText(name);
    }

    // ------------------------------------------------------------------ text and selection

    /** The text in the field ("" when empty). */
    public String getText() {
        // An editable field may hold text that names no entry. A non-editable one shows only the
        // selected entry.
        if (isEditable()) {
            return textField.getText();
        }
        Object item = getSelectedItem();
        return item == null ? "" : item.toString();
    }

    public String getValue() {
        return getText();
    }

    public String getSelectedText() {
        return getText();
    }

    public String getSelectedValue() {
        return getText();
    }

    public String getSelectedName() {
        return getText();
    }

    public String getDisplayText() {
        return getText();
    }

    public String getSelection() {
        return getText();
    }

    /** Shows the text and selects the entry it names, without notifying the selection listeners. */
    public void setText(String text) {
        // adjusting is reset in finally, so an exception cannot leave the field permanently
        // silent.
        adjusting = true;
        try {
            select(text);
        } finally {
            adjusting = false;
        }
    }

    public void setValue(String text) {
        setText(text);
    }

    public void setSelectedText(String text) {
        setText(text);
    }

    public void setSelectedValue(String text) {
        setText(text);
    }

    public void setSelectedName(String text) {
        setText(text);
    }

    public void selectText(String text) {
        setText(text);
    }

    public void selectItem(String text) {
        setText(text);
    }

    public void setItem(String text) {
        setText(text);
    }

    /** Shows the text now and makes it the text reset() restores. */
    public void setDefaultItem(String text) {
        // A null text is kept as "", so reset() then empties the field.
        defaultText = text == null ? "" : text;
        setText(text);
    }

    /** Selects the entry at the index without notifying the selection listeners. */
    public void selectIndex(int index) {
        adjusting = true;
        try {
            // -1 clears the selection. An index below -1 or past the last entry makes JComboBox
            // throw IllegalArgumentException.
            setSelectedIndex(index);
        } finally {
            adjusting = false;
        }
    }

    public int getSelectionIndex() {
        return getSelectedIndex();
    }

    /** The chosen entry, or null when the text names none. */
    public Object getSelected() {
        int index = getSelectedIndex();
        // Text that names no entry gives null here, while getText still returns it.
        return index < 0 ? null : getItemAt(index);
    }

    public Object getSelectedObject() {
        return getSelected();
    }

    /** Empties the field. */
    public void clear() {
        setText("");
    }

    public void clearSelection() {
        clear();
    }

    public void resetSelection() {
        clear();
    }

    /** Puts back the default text ("All" for lists loaded with it, or the default item). */
    public void reset() {
        setText(defaultText);
    }

    /** Closes the open list. */
    public void close() {
        setPopupVisible(false);
    }

    /** When strict, a text that names no entry is cleared when the field loses focus. */
    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public void setHint(String hint) {
        textField.setToolTipText(hint);
    }

    public void setVisibleRowCount(int rows) {
        setMaximumRowCount(rows);
    }

    public void setVisibleRows(int rows) {
        setMaximumRowCount(rows);
    }

    public void setLookupEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setInputEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setFieldEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** Hears the entries the user chooses. */
    public void addSelectionListener(ActionListener listener) {
        selectionListeners.add(listener);
    }

    public void addChangeListener(ActionListener listener) {
        addSelectionListener(listener);
    }

    @Override
    public void requestFocus() {
        // Focus goes to the text field so typing works at once, and leaving that field runs
        // commitText.
        if (isEditable()) {
            textField.requestFocus();
        } else {
            super.requestFocus();
        }
    }

    @Override
    public boolean requestFocusInWindow() {
        return isEditable() ? textField.requestFocusInWindow() : super.requestFocusInWindow();
    }

    // ------------------------------------------------------------------ internals

    /** Selects the entry whose text equals the text (ignoring case), or keeps the text as typed. */
    private void select(String text) {
        String wanted = text == null ? "" : text;
        int index = indexOf(wanted);
        if (index >= 0) {
            // Matched ignoring case and surrounding spaces. With an entry "Red", "red " selects
            // "Red", and the field shows the entry's text.
            setSelectedIndex(index);
        } else {
            // An editable combo box accepts an item outside its list. Empty text selects null, so
            // getSelected returns null.
            setSelectedItem(wanted.isEmpty() ? null : wanted);
            textField.setText(wanted);
        }
    }

    private int indexOf(String text) {
        String wanted = text.trim();
        for (int i = 0; i < getItemCount(); i++) {
            if (String.valueOf(getItemAt(i)).trim().equalsIgnoreCase(wanted)) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the list on the first entry that starts with, or else contains, the typed text. */
    private void typed() {
        SwingUtilities.invokeLater(() -> {
            // Deferred so the search and the popup changes run after the key event has been
            // handled.
            String typedText = textField.getText().trim().toLowerCase();
            // no entry stays highlighted for Enter to take unless the text matches one
            JList<?> list = popupList();
            if (list != null) {
                list.clearSelection();
            }
            // A hidden field never opens its list.
            if (typedText.isEmpty() || !isShowing()) {
                return;
            }
            int match = -1;
            // Prefix matches win over contains matches: with "Blue Cotton" and "Cotton", typing
            // "cot" picks "Cotton". Entries are compared untrimmed, so " Cotton" is found only by
            // the second pass.
            for (int pass = 0; pass < 2 && match < 0; pass++) {
                for (int i = 0; i < getItemCount() && match < 0; i++) {
                    String entry = String.valueOf(getItemAt(i)).toLowerCase();
                    if (pass == 0 ? entry.startsWith(typedText) : entry.contains(typedText)) {
                        match = i;
                    }
                }
            }
            if (match >= 0) {
                if (!isPopupVisible()) {
                    setPopupVisible(true);
                }
                if (list != null) {
                    list.setSelectedIndex(match);
                    list.ensureIndexIsVisible(match);
                }
            }
        });
    }

    private JList<?> popupList() {
        // Relies on the look and feel giving the popup as accessible child 0. Otherwise this is
        // null, and callers leave the list highlight alone.
        Accessible child = getUI().getAccessibleChild(this, 0);
        return child instanceof ComboPopup ? ((ComboPopup) child).getList() : null;
    }

    /** On leaving the field, a text that names an entry selects it; in strict mode other text is cleared. */
    private void commitText() {
        String text = textField.getText();
        int index = indexOf(text);
        // Only a changed index is set, so leaving a field whose entry is already selected fires no
        // second selection. A selection made here counts as the user's choice and notifies the
        // listeners.
        if (index >= 0 && index != getSelectedIndex()) {
            setSelectedIndex(index);
        } else if (index < 0 && strict && !text.trim().isEmpty()) {
            clear();
        }
    }

    /** Action listeners too hear only the user's choices: loading entries or setting the text by code fires none. */
    @Override
    protected void fireActionEvent() {
        // Suppresses JComboBox's own action events during changes made by code. This covers
        // ordinary action listeners and the one that schedules fireSelection.
        if (!adjusting) {
            super.fireActionEvent();
        }
    }

    private void fireSelection() {
        // Reset before notifying, so a choice a listener makes schedules a new notification.
        // Listeners are walked over a copy, so one may add another.
        firePending = false;
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "selection");
        for (ActionListener listener : new ArrayList<>(selectionListeners)) {
            listener.actionPerformed(event);
        }
    }

    private JButton findListButton() {
        for (Component child : getComponents()) {
            if (child instanceof JButton) {
                return (JButton) child;
            }
        }
        // When the look and feel puts no JButton in the combo box, a separate button that toggles
        // the list is made. It is not added to this component, so it shows only where a caller
        // places it.
        JButton opener = new JButton();
        opener.addActionListener(e -> setPopupVisible(!isPopupVisible()));
        return opener;
    }
}
