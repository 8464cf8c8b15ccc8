package com.as.client.asui.common;

import com.as.common.messages.ItemRecord;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.regex.Pattern;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * Checks and reads form fields: a required text field or lookup that is empty, or a phone number
 * or e-mail address that is malformed, gets a warning naming the field and the focus; numbers
 * are read from and written to text fields.
 */
public class FieldValidator {

    /**
     * An optional "+", a digit, then 4 to 19 digits, blanks, brackets or hyphens, and the whole
     * text must match. "98765 43210" passes; "1234" and "12ab5" fail.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9][0-9 ()-]{4,19}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** The trimmed text of a lookup, text field or combo box; "" for anything else. */
    private static String text(Object field) {
        String text = null;
        if (field instanceof LookupField) {
            text = ((LookupField) field).getText();
        } else if (field instanceof JTextComponent) {
            text = ((JTextComponent) field).getText();
        } else if (field instanceof JComboBox && ((JComboBox) field).getSelectedItem() != null) {
            text = ((JComboBox) field).getSelectedItem().toString();
        }
        // A text component returning null, or a combo box with nothing selected, reads as "".
        return text == null ? "" : text.trim();
    }

    /**
     * Always returns false, so callers can write "ok || reject(...)" and return the result. A
     * field that is not a Component gets the warning over the main window and no focus.
     */
    private static boolean reject(Object field, String message) {
        Component component = field instanceof Component ? (Component) field : null;
        Dialogs.showWarning(component, message);
        if (component != null) {
            component.requestFocus();
        }
        return false;
    }

    // ---------------------------------------------------------------- required fields

    /** True when the field has text; otherwise warns that the named field is empty. */
    public static boolean validate(Object field, String label) {
        // Text of blanks only counts as empty, since it is trimmed.
        return !text(field).isEmpty() || reject(field, label.trim() + " cannot be left empty.");
    }

    public static boolean checkRequired(Object field, String label) {
        return validate(field, label);
    }

    public static boolean checkSelected(Object field, String label) {
        return validate(field, label);
    }

    public static boolean isFilled(Object field, String label) {
        return validate(field, label);
    }

    public static boolean requireSelection(Object field, String label) {
        return validate(field, label);
    }

    public static boolean validateLookup(Object field, String label) {
        return validate(field, label);
    }

    public static boolean validateRequired(Object field, String label) {
        return validate(field, label);
    }

    public static boolean validateSelection(Object field, String label) {
        return validate(field, label);
    }

    public boolean isValid(Object field, String label) {
        return validate(field, label);
    }

    /**
     * Checks a field by kind: "name" must not be empty, "phone" must be a phone number and
     * "email" must be empty or an e-mail address. The label names the field in the warning.
     */
    public boolean validate(Object field, String kind, String label) {
        String value = text(field);
        // kind must not be null, because switching on a null String throws NullPointerException.
        switch (kind) {
            case "phone":
                // A phone number is required, since an empty field fails the pattern.
                return PHONE.matcher(value).matches() || reject(field, "Enter valid " + label + " number.");
            case "email":
                return value.isEmpty() || EMAIL.matcher(value).matches() || reject(field, "Enter valid email address.");
            default:
                // Any other kind is required and is named in the message: label "Customer" with
                // kind "name" gives "Customer name cannot be left empty."
                return !value.isEmpty() || reject(field, label + " " + kind + " cannot be left empty.");
        }
    }

    public boolean checkName(Object field, String kind, String label) {
        return validate(field, kind, label);
    }

    public boolean checkRequired(Object field, String kind, String label) {
        return validate(field, kind, label);
    }

    public boolean validateRequired(Object field, String kind, String label) {
        return validate(field, kind, label);
    }

    /**
     * True when another record of the prototype's kind in the list has the name (ignoring case
     * and surrounding blanks). While modifying, the record's own original name does not count.
     */
    public static boolean isDuplicateName(String name, Collection<?> records, ItemRecord prototype, boolean modifying,
            String originalName) {
        if (name == null || records == null) {
            return false;
        }
        // An unchanged name while modifying is accepted without looking at the list, even if
        // another record shares it.
        if (modifying && originalName != null && originalName.trim().equalsIgnoreCase(name.trim())) {
            return false;
        }
        for (Object record : records) {
            // Only records that are instances of the prototype's class and have a name are
            // compared. prototype must not be null.
            if (prototype.getClass().isInstance(record) && ((ItemRecord) record).getName() != null
                    && ((ItemRecord) record).getName().trim().equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }

    /** True when a rate is given without a positive quantity, or either is negative. */
    public static boolean isInvalidPair(Object rateField, Object quantityField) {
        BigDecimal rate = NumberFormatter.parseDecimal(text(rateField));
        BigDecimal quantity = NumberFormatter.parseDecimal(text(quantityField));
        // Blank or malformed text reads as 0. Rate 10 with quantity 0 is invalid, rate 0 with
        // quantity 0 or 5 is valid, and quantity -1 is invalid.
        return rate.signum() < 0 || quantity.signum() < 0 || (rate.signum() > 0 && quantity.signum() == 0);
    }

    public static boolean isInvalidRate(Object rateField, Object quantityField) {
        return isInvalidPair(rateField, quantityField);
    }

    // ---------------------------------------------------------------- reading fields

    /** The field's trimmed text. */
    public static String textOf(Object field) {
        return text(field);
    }

    public static String readText(Object field) {
        return text(field);
    }

    public static String lookupText(Object field) {
        return text(field);
    }

    /** Same as {@link #textOf}. */
    public static String validate(Object field) {
        return text(field);
    }

    /** The field's number; blank or malformed text gives 0. */
    public static BigDecimal decimalOf(Object field) {
        return NumberFormatter.parseDecimal(text(field));
    }

    public static BigDecimal getDecimal(Object field) {
        return decimalOf(field);
    }

    public static BigDecimal toDecimal(Object field) {
        return decimalOf(field);
    }

    public static BigDecimal readNumber(Object field) {
        return decimalOf(field);
    }

    /** The field's whole number; blank or malformed text gives 0. */
    public static Long longOf(Object field) {
        // The fraction is dropped toward zero: 12.9 gives 12 and -3.7 gives -3. Values beyond the
        // long range keep only their low 64 bits.
        return Long.valueOf(decimalOf(field).longValue());
    }

    public static Long getLong(Object field) {
        return longOf(field);
    }

    public static Long toLong(Object field) {
        return longOf(field);
    }

    public static Long readWholeNumber(Object field) {
        return longOf(field);
    }

    // ---------------------------------------------------------------- filling fields

    /** Shows the value in the field; null shows nothing, decimals are shown in plain notation. */
    public static void fill(Object field, Object value) {
        // Plain notation shows 1E+3 as "1000". Combo boxes and other components are left
        // unchanged.
        String text = value == null ? "" : value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
        if (field instanceof LookupField) {
            ((LookupField) field).setText(text);
        } else if (field instanceof JTextComponent) {
            ((JTextComponent) field).setText(text);
        }
    }

    public static void setFieldText(Object field, Object value) {
        fill(field, value);
    }

    public static void setValue(Object field, Object value) {
        fill(field, value);
    }

    public static void setDecimal(Object field, BigDecimal value) {
        fill(field, value);
    }

    public static void showDecimal(Object field, BigDecimal value) {
        fill(field, value);
    }

    public static void showLong(Object field, Long value) {
        fill(field, value);
    }
}
