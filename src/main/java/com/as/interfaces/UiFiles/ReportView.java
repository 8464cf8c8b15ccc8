package com.as.interfaces.UiFiles;

import com.as.common.Message;

import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * A report shown in a report panel: besides filling the panel's table it supplies the choices of
 * the panel's tool bar (the report types, null when it offers none) and reacts to the tool bar's
 * action button, its check box, the server's replies and the closing of its window.
 */
public interface ReportView extends ReportTableModel {

    /** The rows the report shows. */
    Vector getRows();

    /**
     * The report types for the tool bar, or null when the report offers no choice of type.
     */
    ComboBoxModel getComboBoxModel();

    /** The tool bar's action button was pressed with the choice at this index. */
    void onIndexChanged(int index);

    /** The tool bar's check box was set or cleared. */
    void onFlagChanged(Boolean flag);

    /** The report's window has closed. */
    void resetView();

    /** A reply from the server for this report. */
    void onMessage(Message message);
}
