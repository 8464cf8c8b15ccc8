package com.as.client.asui.common;

import java.awt.Component;
import javax.swing.JOptionPane;

/**
 * The client's message boxes: information, warning, error and yes/no questions, shown over the
 * component the caller passes, or over the main window when that is null.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * Every box goes through here, so a null parent means the main window everywhere. If that is
     * null too, JOptionPane falls back to its own default frame.
     */
    private static Component owner(Component parent) {
        return parent != null ? parent : AppContext.getInstance().getMainFrame();
    }

    /**
     * The message may be anything JOptionPane accepts, such as a String or a Component shown as
     * the body. The call blocks until the box is closed, since these dialogs are modal.
     */
    private static void show(Component parent, Object message, String title, int type) {
        JOptionPane.showMessageDialog(owner(parent), message, title, type);
    }

    /** Asks a yes/no question; returns JOptionPane.YES_OPTION (0) for yes. */
    public static int confirm(Component parent, Object message, String title) {
        // Closing the box without choosing returns JOptionPane.CLOSED_OPTION (-1), so callers
        // compare with YES_OPTION rather than test for NO_OPTION.
        return JOptionPane.showConfirmDialog(owner(parent), message, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
    }

    /** Same as {@link #confirm}. */
    public static int showConfirm(Component parent, Object message, String title) {
        return confirm(parent, message, title);
    }

    /** Same as {@link #confirm}. */
    public static int showConfirmDialog(Component parent, Object message, String title) {
        return confirm(parent, message, title);
    }

    /** Same as {@link #confirm}. */
    public static int showConfirmation(Component parent, Object message, String title) {
        return confirm(parent, message, title);
    }

    public static void showMessage(Component parent, Object message) {
        show(parent, message, "Message", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showTitledMessage(Component parent, Object message, String title) {
        show(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showInfo(Component parent, Object message) {
        show(parent, message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    /** Same as {@link #showInfo}. */
    public static void showInformation(Component parent, Object message) {
        showInfo(parent, message);
    }

    /** Same as {@link #showInfo}. */
    public static void showNotice(Component parent, Object message) {
        showInfo(parent, message);
    }

    public static void showSuccess(Component parent, Object message) {
        show(parent, message, "Success", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showWarning(Component parent, Object message) {
        show(parent, message, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    /** Same as {@link #showWarning}. */
    public static void showAlert(Component parent, Object message) {
        showWarning(parent, message);
    }

    /** Same as {@link #showWarning}. */
    public static void showValidationError(Component parent, Object message) {
        showWarning(parent, message);
    }

    public static void showError(Component parent, Object message) {
        show(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /** Same as {@link #showError}. */
    public static void showFailure(Component parent, Object message) {
        showError(parent, message);
    }
}
