/*
 * Hosts a QualitySlipPanel in a dialog over the main frame and reacts to the outcome of quality
 * slip submissions. The dialog is handed to the hub under the key "QualitySlipDialog".
 * addQualitySlipListener registers it for slip callbacks under that key, and unregisterSlipDialog
 * passes the key to AppContext after each success or failure. Both callbacks ignore records that
 * are not from this client or whose slip type is not "Q". Success clears the panel, offers
 * printing and resets it; failure turns the error code into a message and re-enables issuing. A
 * popup item on the item table hands the selected rows to RenameDialogController.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.DataTable;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LotInfoListMessage;
import com.as.common.messages.LotRecord;
import com.as.interfaces.cellRenderer.BarcodeTarget;
import com.as.interfaces.SlipCreatedListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;

public final class QualitySlipMemoDialog extends JDialog implements BarcodeTarget , SlipCreatedListener {

    private QualitySlipPanel memoPanel = null;
    private MessageHub controller = null;
    /**
     * Holds the latest success or failure text; each callback overwrites it before showing it.
     */
    private String message = "";
    private DataTable table;

    /**
     * Captured once in the constructor and used as the parent for the popup's messages.
     */
    private Container parentContainer;

    public QualitySlipMemoDialog(MessageHub controller) {
        super(AppContext.getInstance().getMainFrame());
        this.controller = controller;
        memoPanel = new QualitySlipPanel(this.controller , this);
        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the window disposes the dialog.
        setDefaultCloseOperation(2);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add((Component) memoPanel, BorderLayout.NORTH);
        pack();
        setTitle("Quality Check Memo");
        // Hands this dialog to the hub under "QualitySlipDialog", the same key that
        // addQualitySlipListener and unregisterSlipDialog use.
        controller.putRenderer("QualitySlipDialog", this);

        table = memoPanel.getItemTable();
        parentContainer = getParent();

        // applyRateListener is declared below the constructor, but instance field initializers run
        // before the constructor body, so it is already set here.
        EventRegistry.getInstance().addMenuItems(696, table.getPopupMenu(), applyRateListener);

    }

    public void setItems(Vector vector) {
        memoPanel.loadRows(vector, true);
    }

    @Override
    public void addQualitySlipListener() {
        // Uses "QualitySlipDialog", the key that unregisterSlipDialog later passes to
        // AppContext.removeListener.
        controller.addSlipCreatedListener((Object) "QualitySlipDialog", (SlipCreatedListener) this);
    }

    private void unregisterSlipDialog() {
        AppContext.getInstance().removeListener("QualitySlipDialog");
    }

    public void showDetails(LotInfoListMessage message) {
        memoPanel.loadSlipForEdit(message);
    }

    /**
     * Steps run in this order: clear the fields, drop the listener key, ask about printing (a
     * return of 0 prints), then re-enable the department field and reset the panel.
     */
    @Override
    public void Slip_Created_Successfully(LotRecord record) {
        // Trimming lets a padded slip type such as "Q " still match.
        if (record.isOriginalClient() && record.getSlipType().trim().equals("Q")) {
            memoPanel.clearFields();
            unregisterSlipDialog();
            message = "Quality Slip checked sucessfully against Batch number: " + record.getBatchNumber();

            int confirm = Dialogs.showConfirm(this, message + "\nDo you want to print Quality Slip ",
                    "Success");
            if (confirm == 0) {
                QualitySlipPanel.printSlip(record);
            }
            memoPanel.enableDepartmentField();
            memoPanel.saveOrReset(true);
        }
    }

    @Override
    public void Slip_Created_Failed(LotRecord record) {

        if (record.isOriginalClient() && record.getSlipType().trim().equals("Q")) {
            // Known codes get fixed texts. Codes 170, 210 and 213 add the item name when
            // getItemMasterById finds it. Any other code shows the record's fail message, or a
            // generic text when that message is null or empty.
            switch (record.getErrorCode()) {
                case 188:
                    message = "Quality Slip checked failed\nItem does not match between From-To batch";
                    break;
                case 191:
                    message = "Quality Slip checked failed\nDue to Process is not exist";
                    break;
                case 192:
                    message = "Quality Slip checked failed\nDue to Machine is not exist";
                    break;
                case 193:
                    message = "Quality Slip checked failed\nDue to Worker is not exist";
                    break;
                case 190:
                    message = "Quality Slip checked failed\nDue Job rate cannot be extracted";
                    break;
                case 170:

                    ItemMaster itemMaster = controller.getItemMasterById(record.getItemId());
                    if (itemMaster != null) {
                        message = "Quality Slip checked failed\nDue to not enough  stock of " + itemMaster.getName();
                    } else {
                        message = "Quality Slip checked failed\nDue to stock is not enough";
                    }
                    break;
                case 172:

                    message = "Quality Slip checked failed\nStock cannot be updated";
                    break;
                case 210:
                    ItemMaster item = controller.getItemMasterById(record.getItemId());
                    if (item != null) {
                        message = "Quality Slip checked failed\nDue to" + item.getName() + " item not found";
                    } else {
                        message = "Quality Slip checked failed\nDue to Item not found";
                    }
                    break;
                case 213:
                    ItemMaster it = controller.getItemMasterById(record.getItemId());

                    if (it != null) {
                        message = "Quality Slip checked failed\nDue to transaction rate not found of " + it.getName() + " item";
                    } else {
                        message = "Quality Slip checked failed\nDue to transaction rate not found";
                    }
                    break;
                default:
                    if (record.getFailMessage() != null && !record.getFailMessage().isEmpty()) {
                        message = record.getFailMessage();
                    } else {
                        message = "Quality Slip cannot be checked successfully";
                    }
                    break;
            }
            // Shown with a null parent instead of this dialog; afterwards the key is removed and
            // issuing is enabled again so the slip can be tried again.
            Dialogs.showError(null, message);
            unregisterSlipDialog();
            refreshSlipView(true);
        }
    }

    public void refreshSlipView(boolean boo) {
        memoPanel.setIssueEnabled(true);
    }

    public void onJobsLoaded(final BatchPositionMessage message) {
        memoPanel.onJobsLoaded(message);
    }

    @Override
    public void disposeParent() {
        super.dispose();
    }

    @Override
    public void setBarcodeDataVector(Vector vec) {
    }

    /**
     * Reacts only to the "Apply Job Rate & Qty." item. It needs a selected row and job-rate
     * changes allowed in the settings, and each failing check shows its own message. All selected
     * items, not only the first, go to RenameDialogController in "CJRAQ" mode.
     */
    private final ActionListener applyRateListener = actionEvent -> {
        JMenuItem menuItem;
        if (actionEvent.getSource() instanceof JMenuItem && (menuItem = (JMenuItem) actionEvent.getSource()).getText().equalsIgnoreCase("Apply Job Rate & Qty.")) {
            if (table.getSelectedRow() < 0) {
                Dialogs.showMessage(parentContainer, "Please Select a Row First");
                return;
            }
            if (!AppContext.getInstance().getJobRateSettings().isJobRateChangeAllowed()) {
                Dialogs.showMessage(parentContainer, "Please change Your job rate settings");
                return;
            }
            Vector items = table.getSelectedItems();
            // Guards against an empty selection vector even after the selected-row check.
            if (items.size() > 0) {
                RenameDialogController instance = RenameDialogController.getInstance();
                instance.setSelectedItems(items);
                instance.configureFor("CJRAQ");
            }
        }
    };


    /** Redraws the check-pass quantities of the given rows. */
    public void refresh(Vector v) {
        memoPanel.refreshCheckPassQty(v);
    }
}
