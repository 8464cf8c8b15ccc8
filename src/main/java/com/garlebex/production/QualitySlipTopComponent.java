/*
 * Hosts the quality slip form, a QualitySlipPanel, in a NetBeans window, passes barcode and lot
 * data to it, and turns slip-created replies into dialogs. The constructor registers this object
 * with the MessageHub as a renderer under "QualitySlipTopComponent". Closing sets the singleton
 * field to null, so the next getDefault call builds a fresh window and panel. The slip listener is
 * added by addQualitySlipListener and removed by each handled reply, success or failure, so it
 * stays active only between a submit and its answer. Replies are filtered twice: only those for
 * the original client and only slip type "Q" are acted on.
 */
package com.garlebex.production;

import java.util.Vector;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LotInfoListMessage;
import com.as.common.messages.LotRecord;
import com.as.interfaces.SlipCreatedListener;
import com.as.interfaces.cellRenderer.BarcodeTarget;

public final class QualitySlipTopComponent extends TopComponent implements BarcodeTarget, SlipCreatedListener {

    private static QualitySlipTopComponent instance;
    /**
     * One constant shared by findInstance, preferredID and the renderer and listener keys, so the
     * lookup and the registrations always agree.
     */
    public static final String PREFERRED_ID = "QualitySlipTopComponent";
    private QualitySlipPanel view = null;
    private MessageHub messageBus = null;
    private String message = "";

    private QualitySlipTopComponent() {
        this.messageBus = MessageHub.getInstance();
        view = new QualitySlipPanel(messageBus, this);
        initComponents();
        setName(NbBundle.getMessage(QualitySlipTopComponent.class, "CTL_QualitySlipTopComponent"));
        setToolTipText(NbBundle.getMessage(QualitySlipTopComponent.class, "HINT_QualitySlipTopComponent"));
        scrollPane.setViewportView(view);
        // Runs once per instance; because closing nulls the singleton, each new instance registers
        // again under the same key.
        messageBus.putRenderer("QualitySlipTopComponent",this);
    }

    /** Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized QualitySlipTopComponent getDefault() {
        if (instance == null) {
            instance = new QualitySlipTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the QualitySlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized QualitySlipTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find QualitySlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof QualitySlipTopComponent) {
            return (QualitySlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the '" + PREFERRED_ID + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Never saved with the window layout, so a restart builds the window again through
        // getDefault.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Focus goes to the barcode field on open and again on every activation.
        view.focusBarcode();
    }

    @Override
    public void componentClosed() {
        // The panel is reset with false and cleared before the singleton field is dropped, so a
        // later getDefault starts from a new empty panel.
        view.saveOrReset(false);
        view.clearFields();
        instance = null;
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new QualitySlipTopComponentResolver();
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    @Override
    public void setBarcodeDataVector(Vector checkPassItems) {
        // Hands the raw vector to the panel as the check-pass items, without copying or checking
        // it.
        view.setCheckPassItems(checkPassItems);
    }

    @Override
    public void addQualitySlipListener() {
        messageBus.addSlipCreatedListener("QualitySlipTopComponent", this);
    }

    public void removeQualitySlipListener() {
        AppContext.getInstance().removeSlipCreatedListener("QualitySlipTopComponent");
    }

    @Override
    protected void componentDeactivated() {
        // Leaving the window clears the panel's fields, so values typed and not yet submitted are
        // lost on a focus change.
        view.clearFields();
    }

    @Override
    protected void componentActivated() {
        view.focusBarcode();
    }

    /**
     * Three entry points take a LotInfoListMessage: this one loads a slip, the next opens the slip
     * dialog, and setInitialItems_info loads a slip for editing.
     */
    public void setItems_info(LotInfoListMessage lotsList) {
        view.loadSlip(lotsList);
    }

    public void setBarcodeInfo(LotInfoListMessage lotInfoListMessage) {
        view.showSlipDialog(lotInfoListMessage);
    }

    public void setInitialItems_info(LotInfoListMessage lilm) {
        view.loadSlipForEdit(lilm);
    }

    @Override
    public void Slip_Created_Successfully(LotRecord lotRecord) {
        if (lotRecord.isOriginalClient()) {
            // The slip type is trimmed before the compare, so a padded "Q" still matches;
            // getSlipType must not return null here.
            if (lotRecord.getSlipType().trim().equals("Q")) {
                // Fields are cleared and the listener removed before the dialog, so a second reply
                // arriving meanwhile is not handled by this window.
                view.clearFields();
                removeQualitySlipListener();
                message = "Quality Slip checked sucessfully against Batch number: " + lotRecord.getBatchNumber();
                int choice = Dialogs.showConfirm(this, message + "\n" + "Do you want to print Quality Slip ", "Success");
                // A result of 0 prints the slip through the panel's static printSlip; the
                // department field is re-enabled and saveOrReset(true) runs either way.
                if (choice == 0) {
                    QualitySlipPanel.printSlip(lotRecord);
                }
                view.enableDepartmentField();
                view.saveOrReset(true);
            }
        }
    }

    @Override
    public void Slip_Created_Failed(LotRecord lotRecord) {
        if (lotRecord.isOriginalClient()) {
            if (lotRecord.getSlipType().trim().equals("Q")) {
                // Codes 170, 210 and 213 look up the item by id to name it in the text and fall
                // back to a generic line when the lookup returns null; for example code 213 with a
                // known item named X reads "transaction rate not found of X item".
                switch (lotRecord.getErrorCode()) {
                    case 170:
                        ItemMaster itemRecord = messageBus.getItemMasterById(lotRecord.getItemId());
                        if (itemRecord != null) {
                            message = "Quality Slip checked failed\nDue to not enough  stock of " + itemRecord.getName();

                        } else {
                            message = "Quality Slip checked failed\nDue to stock is not enough";
                        }
                        break;
                    case 188://Item does not match between From-To batch
                        message = "Quality Slip checked failed\nItem does not match between From-To batch";
                        break;
                    case 172://strock cannot be updated
                        message = "Quality Slip checked failed\nStock cannot be updated";
                        break;
                    case 190:
                        message = "Quality Slip checked failed\nDue Job rate cannot be extracted";
                        break;

                    case 210:
                        ItemMaster itemMaster = messageBus.getItemMasterById(lotRecord.getItemId());
                        if (itemMaster != null) {
                            message = "Quality Slip checked failed\nDue to" + itemMaster.getName() + " item not found";
                        } else {
                            message = "Quality Slip checked failed\nDue to Item not found";
                        }
                        break;
                    case 213:
                        ItemMaster rateItem = messageBus.getItemMasterById(lotRecord.getItemId());
                        if (rateItem != null) {
                            message = "Quality Slip checked failed\nDue to transaction rate not found of " + rateItem.getName() + " item";
                        } else {
                            message = "Quality Slip checked failed\nDue to transaction rate not found";
                        }

                        break;
                    case 191:
                        message = "Quality Slip checked failed\nDue to Process is not exist";
                        break;
                    case 192:
                        message="Quality Slip checked failed\nDue to Machine is not exist";
                        break;
                    case 193:
                        message="Quality Slip checked failed\nDue to Worker is not exist";
                        break;
                    default:
                        // An unlisted code shows the reply's own failure text when it is
                        // non-empty, else a generic line.
                        if (lotRecord.getFailMessage()!=null&&!lotRecord.getFailMessage().isEmpty()) {
                            message = lotRecord.getFailMessage();
                        } else {
                            message = "Quality Slip cannot be checked successfully";
                        }
                }
                // The dialog is parented on the static instance field rather than on this.
                Dialogs.showError(instance, message);
                removeQualitySlipListener();
                // Re-enables the panel's issue button so the check can be sent again after the
                // error.
                setCheckedButton(true);
            }
        }

    }

    public void setFrAndToCombDatalist(String response) {
        // Only re-enables the department field on the panel.
        view.enableDepartmentField();

    }

    public void setBatch_info(Vector informations) {
        view.showBatches(informations);
    }

    public void handleGetLotInfo(BatchPositionMessage batchlotInfoMessage) {
        batchlotInfoMessage.getBatchId();
        // Only the lots of the reply reach the panel.
        view.showLots(batchlotInfoMessage.getLots());
    }

    public void setCheckedButton(boolean enable) {
        // Maps the checked button onto the panel's issue control.
        view.setIssueEnabled(enable);
    }

    public void setLotInfoResponse(BatchPositionMessage response) {
        view.onJobsLoaded(response);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollPane = new javax.swing.JScrollPane();

        setLayout(new java.awt.BorderLayout());

        // The scroll pane sits in the centre of a BorderLayout and takes all the space of the
        // window.
        add(scrollPane, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane scrollPane;
    // End of variables declaration//GEN-END:variables

    @Override
    public void disposeParent() {
        // Closes through TopComponent.close, which lets the window system call componentClosed and
        // so reset the panel and drop the singleton.
        super.close();
        
    }

   
}
