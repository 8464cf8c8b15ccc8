/*
 * Drives a single shared report options dialog for the production module. getInstance creates the
 * controller, which builds and shows the dialog at once. open(type) then sets up the dialog for
 * one of four report types and remembers the type, and submit reads the dialog fields, builds a
 * request message for that type and sends it through MessageHub. submit relies on the type stored
 * by open. With no type, or one it does not know, submit does nothing, and clearInstance drops the
 * controller so that the next getInstance builds a new dialog.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.ReportListener;

import java.util.ArrayList;

public final class ReportController implements ReportListener {

    /**
     * Returns the shared controller, creating it (and showing its dialog) on first use.
     */
    public static ReportController getInstance() {
        // The controller is created only on the first call; later calls return the same one until
        // clearInstance sets the field back to null.
        if (instance == null) {
            instance = new ReportController(MessageHub.getInstance());
        }
        return instance;
    }

    /**
     * Building the controller also shows the dialog, so the first getInstance call is what makes
     * it appear.
     */
    private ReportController(MessageHub connection) {
        validator = new FieldValidator();

        this.connection = connection;

        dialog = new ReportOptionsDialog(this);

        dialog.setLocation(ComponentUtil.centeredLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    /**
     * Only the static reference is cleared; the dialog of the old controller is not closed here.
     */
    public void clearInstance() {
        instance = null;
    }

    public void dispose() {
    }

    /**
     * The same dialog is reused for every report type, so the shared controls are first reset to
     * their defaults (lookup and period panel visible, generic labels, period start date); each
     * branch then changes only what differs, and an unknown type keeps these defaults.
     */
    public void open(String type) {

        // Stored for submit, which picks its branch by this value.
        reportType = type;

        dialog.requestFocus();
        dialog.getLookup().textField.requestFocus();

        dialog.getPeriodPanel().setVisible(true);
        dialog.getLookup().setVisible(true);

        dialog.getFromLabel().setText("Selection");
        dialog.getTitleLabel().setText("Select Period for <");

        dialog.getDateField().setDate(AppContext.getInstance().getCurrentPeriod().getStartDate());

        if (type.trim().equals("WA")) {
            // Worker labels come from the connection and "Store" is appended and preselected; on
            // submit, "Store" maps to store id 0.
            ArrayList items = connection.getLabels(0L);
            items.add("Store");
            dialog.getLookup().setItems(items);
            dialog.getLookup().setSelectedItem("Store");

            dialog.setTitle("Worker Account");
            dialog.getTitleLabel().setText(dialog.getTitleLabel().getText() + "Worker Account>");
            dialog.getFromLabel().setText("Worker");
            dialog.getPeriodPanel().setVisible(false);

            // The dialog is set to the size of its size source and then packed, so it fits the
            // controls still visible after hiding panels.
            dialog.setSize(dialog.getSizeSource().getSize());
            dialog.pack();

        } else if (type.trim().equals("LSR")) {
            // The lot sold report needs only dates; the lookup, its label and the period panel are
            // hidden, and the date field is set to today.
            dialog.getLookup().setVisible(false);
            dialog.getDateField().setSelectedDate(new java.util.Date());
            dialog.getFromLabel().setVisible(false);
            dialog.getPeriodPanel().setVisible(false);
            dialog.setTitle("Lot Sold Report");
            dialog.getTitleLabel().setText(dialog.getTitleLabel().getText() + "Lot Sold Report>");
            dialog.setSize(dialog.getSizeSource().getSize());
            dialog.pack();

        } else if (type.trim().equals("UMR")) {
            // Set up like the lot sold report: only dates, with the date field on today.
            dialog.getLookup().setVisible(false);
            dialog.getDateField().setSelectedDate(new java.util.Date());
            dialog.getFromLabel().setVisible(false);
            dialog.getPeriodPanel().setVisible(false);

            dialog.setTitle("Units Movement Report");
            dialog.getTitleLabel().setText(dialog.getTitleLabel().getText() + "Units Movement Report>");

            dialog.setSize(dialog.getSizeSource().getSize());
            dialog.pack();
        } else if (type.trim().equals("TS")) {
            // Departments plus "Store" and "All" are offered, with "All" preselected.
            dialog.getFromLabel().setText("From Dep.");
            ArrayList<String> items;
            items = ReferenceLists.getInstance().getDepartments();
            // A null department list becomes an empty one, so "Store" and "All" are still offered.
            if (items == null) {
                items = new ArrayList<String>();
            }


            items.add("Store");
            items.add("All");

            dialog.getLookup().setItems(items);
            dialog.getLookup().setSelectedItem("All");
            dialog.setTitle("Transfer Slip");
            dialog.getTitleLabel().setText(dialog.getTitleLabel().getText() + "Transfer Slip>");
            dialog.getPeriodPanel().setVisible(false);
            dialog.setSize(dialog.getSizeSource().getSize());
            dialog.pack();
        }

    }

    /**
     * Each branch checks its inputs, builds the message, sends it and closes the dialog. A failed
     * check returns early and leaves the dialog open for correction.
     */
    public void submit() {
        if (reportType != null && reportType.trim().equals("WA")) {
            if (!FieldValidator.validate(dialog.getLookup(), "Worker")) {
                return;
            }
            EcMessage msg = new EcMessage();
            // A selection other than "Store" is looked up as a worker by the typed text, and that
            // worker's id is sent as the store id.
            if (!dialog.getLookup().getSelectedItem().equals("Store")) {
                msg.setStoreId(connection.getWorkerByName(dialog.getLookup().getText()).getId());
            } else {
                msg.setStoreId(0L);
            }

            msg.setReportType("WA");
            msg.setModuleName("PRD");
            msg.setFromDate(ComponentUtil.toDate(dialog.getDateField().getDate()));
            msg.setToDate(ComponentUtil.toDate(dialog.getToDateField().getDate()));

            connection.sendMessage(msg);
            dialog.close();

        } else if (reportType != null && reportType.trim().equals("TS")) {

            if (!FieldValidator.validate(dialog.getLookup(), "From Department")) {
                return;
            }
            EcMessage msg = new EcMessage();
            // NodeFilter is initialized just before it resolves the typed department name to an
            // id.
            NodeFilter.init();
            msg.setFromDepartmentId(NodeFilter.idOf(dialog.getLookup().getText()));

            msg.setReportType("Transfer_Slip");
            msg.setModuleName("PRD");
            msg.setFromDate(ComponentUtil.toDate(dialog.getDateField().getDate()));
            msg.setToDate(ComponentUtil.toDate(dialog.getToDateField().getDate()));

            connection.sendMessage(msg);
            dialog.close();

        } else if (reportType != null && reportType.trim().equals("LSR")) {
            NumberFormatter cal = AppContext.getInstance().getNumberFormatter();
            // The gap between the two dates is capped: a count of 7 passes, 8 shows the warning
            // and keeps the dialog open.
            long days = cal.daysBetween(dialog.getDateField().getDate(), dialog.getToDateField().getDate());
            if (days > 7) {
                Dialogs.showWarning(dialog, "Date range allowed for seven days only.");
                return;
            }
            ReportRequest msg = new ReportRequest();

            msg.setFromDate(ComponentUtil.toDate(dialog.getDateField().getDate()));
            msg.setToDate(ComponentUtil.toDate(dialog.getToDateField().getDate()));
            msg.setReportType("LSR");
            msg.setModuleName("PRD");
            connection.sendMessage(msg);
            dialog.close();

        } else if (reportType != null && reportType.trim().equals("UMR")) {
            // No checks are made for this report; the two dates are sent as they are.
            ReportRequest msg = new ReportRequest();

            msg.setFromDate(ComponentUtil.toDate(dialog.getDateField().getDate()));
            msg.setToDate(ComponentUtil.toDate(dialog.getToDateField().getDate()));
            msg.setReportType("UMR");
            msg.setModuleName("PRD");
            connection.sendMessage(msg);
            dialog.close();
        }

    }

    private ReportOptionsDialog dialog;

    private MessageHub connection;
    private FieldValidator validator;
    /**
     * Set by open and read by submit; it stays null until open is first called.
     */
    private String reportType;
    private static ReportController instance;
}
