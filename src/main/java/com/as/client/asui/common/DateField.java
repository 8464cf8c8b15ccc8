package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * A date entry field: a text field in the application's date pattern (today when created) and a
 * button that opens a month calendar to pick a day from. getDate gives null while the text is not
 * a valid date.
 */
public class DateField extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The text field (one component under three names). */
    public final JFormattedTextField editor = new JFormattedTextField();
    public final JFormattedTextField textField = editor;
    public final JFormattedTextField editorField = editor;
    /** Opens the calendar. */
    public final JButton pickerButton = new JButton("...");

    private final SimpleDateFormat format;

    /** A field in the application's date pattern. */
    public DateField() {
        this(AppContext.getInstance().getDateFormat());
    }

    /** A field in the given date pattern, e.g. "dd/MM/yyyy". */
    public DateField(String pattern) {
        super(new BorderLayout());
        format = new SimpleDateFormat(pattern);
        // Strict parsing makes an impossible date such as 31/02 give null instead of rolling into
        // March.
        format.setLenient(false);
        // The width follows the pattern, e.g. "dd/MM/yyyy" gives 10 columns.
        editor.setColumns(pattern.length());
        pickerButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
        pickerButton.addActionListener(e -> showCalendar());
        add(editor, BorderLayout.CENTER);
        add(pickerButton, BorderLayout.EAST);
        setDate(new Date());
    }

    /** The date in the field, or null when the text is not a date in the pattern. */
    public Date getDate() {
        try {
            return format.parse(editor.getText().trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public Date getValue() {
        return getDate();
    }

    public Date getSelectedDate() {
        return getDate();
    }

    /** Shows the date; null empties the field. */
    public void setDate(Date date) {
        editor.setText(date == null ? "" : format.format(date));
    }

    public void setSelectedDate(Date date) {
        setDate(date);
    }

    public void setDefaultDate(Date date) {
        setDate(date);
    }

    public String getDateText() {
        return editor.getText().trim();
    }

    public void setDateText(String text) {
        editor.setText(text);
    }

    /** Whether the date can be typed or picked. */
    public void setDateEditable(boolean editable) {
        editor.setEditable(editable);
        // The button works only while the field is both enabled and editable, and each setter
        // checks the other state.
        pickerButton.setEnabled(editable && isEnabled());
    }

    public void setEditable(boolean editable) {
        setDateEditable(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editor.setEnabled(enabled);
        pickerButton.setEnabled(enabled && editor.isEditable());
    }

    @Override
    public void requestFocus() {
        editor.requestFocus();
    }

    /**
     * The date moved by amount units: "D" days, "M" months, "Y" years (first letter, any case).
     * For example addToDate(31 March, -1, "M") is 28 or 29 February.
     */
    public static Date addToDate(Date date, int amount, String unit) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Only the first letter counts, so "days" or "Month" work too. An empty unit throws
        // StringIndexOutOfBoundsException.
        switch (Character.toUpperCase(unit.trim().charAt(0))) {
            case 'D':
                cal.add(Calendar.DAY_OF_MONTH, amount);
                break;
            case 'M':
                cal.add(Calendar.MONTH, amount);
                break;
            case 'Y':
                cal.add(Calendar.YEAR, amount);
                break;
            default:
                throw new IllegalArgumentException("Unknown date unit: " + unit);
        }
        return cal.getTime();
    }

    public static Date shiftDate(Date date, int amount, String unit) {
        return addToDate(date, amount, unit);
    }

    /** Opens a month calendar under the field, on the field's month (or this month). */
    private void showCalendar() {
        Calendar month = Calendar.getInstance();
        if (getDate() != null) {
            month.setTime(getDate());
        }
        // fillMonth reads the weekday of month as the weekday of the 1st, so month must sit on day
        // 1.
        month.set(Calendar.DAY_OF_MONTH, 1);
        JPopupMenu popup = new JPopupMenu();
        JPanel body = new JPanel(new BorderLayout());
        fillMonth(popup, body, month);
        popup.add(body);
        popup.show(editor, 0, editor.getHeight());
    }

    private void fillMonth(JPopupMenu popup, JPanel body, Calendar month) {
        // Month navigation redraws into the same popup, so the previous grid is cleared first.
        body.removeAll();
        JButton previous = new JButton("<");
        JButton next = new JButton(">");
        JLabel title = new JLabel(new SimpleDateFormat("MMMM yyyy").format(month.getTime()), SwingConstants.CENTER);
        previous.addActionListener(e -> {
            month.add(Calendar.MONTH, -1);
            fillMonth(popup, body, month);
        });
        next.addActionListener(e -> {
            month.add(Calendar.MONTH, 1);
            fillMonth(popup, body, month);
        });
        JPanel header = new JPanel(new BorderLayout());
        header.add(previous, BorderLayout.WEST);
        header.add(title, BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);

        JPanel days = new JPanel(new GridLayout(0, 7, 1, 1));
        // Works on a copy because month is shared with the previous and next listeners, and
        // changing it here would move the shown month.
        Calendar day = (Calendar) month.clone();
        for (int i = 0; i < 7; i++) {
            day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek() + i);
            days.add(new JLabel(new SimpleDateFormat("EE").format(day.getTime()), SwingConstants.CENTER));
        }
        day = (Calendar) month.clone();
        // Leading empty cells put the 1st under its weekday. For example, with weeks starting
        // Sunday (1) and the 1st on a Wednesday (4), (4 - 1 + 7) % 7 = 3 blanks. With weeks
        // starting Monday (2) and the 1st on a Sunday (1), adding 7 keeps the result non-negative:
        // (1 - 2 + 7) % 7 = 6.
        int blanks = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            days.add(new JLabel());
        }
        int length = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= length; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            // Taken inside the loop because day keeps changing, so each button keeps its own date.
            Date picked = day.getTime();
            JButton dayButton = new JButton(Integer.toString(d));
            dayButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
            dayButton.addActionListener(e -> {
                setDate(picked);
                popup.setVisible(false);
                editor.requestFocus();
            });
            days.add(dayButton);
        }
        body.add(header, BorderLayout.NORTH);
        body.add(days, BorderLayout.CENTER);
        body.revalidate();
        // The grid can need from four to six week rows, so the popup is resized for each month.
        popup.pack();
    }
}
