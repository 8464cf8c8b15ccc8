package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Vector;

/**
 * Window and row helpers of the client: placing dialogs in the middle of the screen, copying and
 * ordering table rows, colour codes for legends, failure messages and the day dates sent to the
 * server.
 */
public final class ComponentUtil {

    private static final ComponentUtil INSTANCE = new ComponentUtil();

    private ComponentUtil() {
    }

    public static ComponentUtil getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- placing windows

    /** The top-left point that centres a window of the given size on the screen. */
    public static Point getCenteredLocation(Dimension size) {
        Point center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
        // Clamped at 0 so that a window larger than the screen keeps its top-left corner on it.
        // Example: centre (960, 540) and size 2000×600 give (0, 240).
        return new Point(Math.max(0, center.x - size.width / 2), Math.max(0, center.y - size.height / 2));
    }

    public static Point center(Dimension size) {
        return getCenteredLocation(size);
    }

    public static Point centerLocation(Dimension size) {
        return getCenteredLocation(size);
    }

    public static Point centerOn(Dimension size) {
        return getCenteredLocation(size);
    }

    public static Point centerOnScreen(Dimension size) {
        return getCenteredLocation(size);
    }

    public static Point centeredLocation(Dimension size) {
        return getCenteredLocation(size);
    }

    public static Point centeredPoint(Dimension size) {
        return getCenteredLocation(size);
    }

    public static Point getDialogLocation(Dimension size) {
        return getCenteredLocation(size);
    }

    /** Sizes the window to its contents before it is placed and shown. */
    public static void prepare(Window window) {
        window.pack();
    }

    /** Puts the main window's cursor back to the normal arrow after a wait. */
    public static void resetCursor() {
        AppContext.getInstance().getMainFrame().setCursor(Cursor.getDefaultCursor());
    }

    // ---------------------------------------------------------------- messages

    /** The message followed by the server's failure text, if any. */
    public static String joinMessage(String message, Object failure) {
        // Joined with no separator, so the message carries its own ": " or space. A null part
        // counts as empty text.
        return (message == null ? "" : message) + (failure == null ? "" : failure.toString());
    }

    public static String formatFailure(String message, Object failure) {
        return joinMessage(message, failure);
    }

    /** Shows the message and the server's failure text as an error over the main window. */
    public static void showFailure(String message, Object failure) {
        Dialogs.showError(null, joinMessage(message, failure));
    }

    // ---------------------------------------------------------------- colours

    /** A colour as HTML text, e.g. "#ff0000". */
    public static String toHtmlColor(Color color) {
        // Two lower-case hex digits per channel; alpha is dropped.
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    public static String toColorCode(Color color) {
        return toHtmlColor(color);
    }

    public static String toColorString(Color color) {
        return toHtmlColor(color);
    }

    public static String toColorValue(Color color) {
        return toHtmlColor(color);
    }

    // ---------------------------------------------------------------- rows

    /**
     * A full copy of a record or of a list of records, made through serialization, so changes to
     * the copy do not reach the rows shown in a table; null when it cannot be copied.
     */
    public static <T> T copy(T value) {
        // The value and everything it reaches must be Serializable. Otherwise the copy is null, as
        // for any read or write failure.
        return deepCopy(value);
    }

    public static <T> T copyRows(T rows) {
        return deepCopy(rows);
    }

    public static <T> T copyMessage(T message) {
        return deepCopy(message);
    }

    /** A new vector holding the same row objects; null gives an empty vector. */
    public static Vector copyOf(Collection<?> rows) {
        return rows == null ? new Vector() : new Vector(rows);
    }

    /** A copy of the list of the same kind (Vector or ArrayList); null stays null. */
    @SuppressWarnings("unchecked")
    public static <T extends Collection<?>> T copyList(T rows) {
        if (rows == null) {
            return null;
        }
        // Any collection other than a Vector comes back as an ArrayList.
        return (T) (rows instanceof Vector ? new Vector(rows) : new ArrayList(rows));
    }

    /** The rows, an array or a single value as a new vector; null gives an empty vector. */
    public static Vector toVector(Object rows) {
        Vector vector = new Vector();
        if (rows instanceof Collection) {
            vector.addAll((Collection<?>) rows);
        } else if (rows != null && rows.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(rows); i++) {
                vector.add(Array.get(rows, i));
            }
        } else if (rows != null) {
            vector.add(rows);
        }
        return vector;
    }

    /** The selected rows without nulls and without the same row twice, in selection order. */
    public static Vector consolidateRows(Collection<?> rows) {
        Vector vector = new Vector();
        if (rows != null) {
            // LinkedHashSet drops rows that are equal by equals, not only the same object, and
            // keeps the first one's place.
            for (Object row : new LinkedHashSet<Object>(rows)) {
                if (row != null) {
                    vector.add(row);
                }
            }
        }
        return vector;
    }

    /** Orders the rows in place by their natural order; rows that are not Comparable keep theirs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void prepareList(Vector rows) {
        if (rows != null) {
            // Null rows and rows that are not Comparable compare as equal to anything. Vector.sort
            // is stable, so rows that compare as equal keep their order.
            rows.sort((Comparator) (a, b) -> a instanceof Comparable && b != null ? ((Comparable) a).compareTo(b) : 0);
        }
    }

    /** A copy of the rows in their natural order. */
    public static Vector sortRows(Vector rows) {
        Vector sorted = copyOf(rows);
        prepareList(sorted);
        return sorted;
    }

    /** Same as {@link #copy}. */
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T record) {
        if (record == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(record);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            // Failure gives null rather than an exception, so callers must handle null.
            return null;
        }
    }

    /** The quantity a new requirement sheet starts with. */
    public static BigDecimal defaultQuantity() {
        return BigDecimal.ONE;
    }

    // ---------------------------------------------------------------- dates

    /** Sets the date to the start of its day, in place. */
    public static void normalizeDate(Date date) {
        // Changes the caller's object, so every holder of this Date sees the new time.
        date.setTime(stripTime(date).getTime());
    }

    /** The start of the date's day. */
    public static Date stripTime(Date date) {
        // Uses midnight in the JVM's default time zone. For example, 14:35:20.250 becomes
        // 00:00:00.000 of the same local day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The day of a date or date text as sent to the server (see NumberFormatter.toServerDate). */
    public static java.sql.Date toSqlDate(Object date) {
        return NumberFormatter.toServerDate(date);
    }

    public static java.sql.Date toDate(Object date) {
        return NumberFormatter.toServerDate(date);
    }

    public static java.sql.Date toDbDate(Object date) {
        return NumberFormatter.toServerDate(date);
    }

    public static java.sql.Date toReportDate(Object date) {
        return NumberFormatter.toServerDate(date);
    }

    public static java.sql.Date convertDate(Object date) {
        return NumberFormatter.toServerDate(date);
    }
}
