/*
 * Hosts a SlipEntryPanel in a NetBeans window for rejection slips and turns slip-created and
 * department-group replies into dialogs or panel reloads. While open, the window is registered
 * with the MessageHub as a client listener under "RejectionSlip"; the slip listener under that key
 * is added by addRejectionSlipListener and removed by each handled rejection reply. Callers pass
 * the slip type with setKey and data with setLots_info, setBatch_info and setItemsInfo; the first
 * two keep their vectors in fields that the getters return and forward them with a key, while
 * setItemsInfo only forwards. Closing resets the panel, unregisters the listener and clears the
 * singleton field.
 */
package com.garlebex.production;

import java.util.Vector;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.LotRecord;
import com.as.interfaces.ClientListener;
import com.as.interfaces.SlipCreatedListener;

/**
 * Acts both as a client listener for department-group events and as a slip listener for
 * slip-created replies.
 */
public final class RejectionSlipTopComponent extends TopComponent implements ClientListener, SlipCreatedListener {

    private MessageHub messageBus = null;
    private SlipEntryPanel view = null;
    /**
     * Set lazily by getDefault and cleared in componentClosed, so each open after a close gets a
     * new window and panel.
     */
    private static RejectionSlipTopComponent instance;

    private RejectionSlipTopComponent() {
        messageBus = MessageHub.getInstance();
        view = new SlipEntryPanel(messageBus, this);
        // The viewport can be set only after initComponents has created scrollPane.
        initComponents();
        scrollPane.setViewportView(view);
        setName(NbBundle.getMessage(RejectionSlipTopComponent.class, "CTL_RejectionSlipTopComponent"));
        setToolTipText(NbBundle.getMessage(RejectionSlipTopComponent.class, "HINT_RejectionSlipTopComponent"));
    }

    /** Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized RejectionSlipTopComponent getDefault() {
        if (instance == null) {
            instance = new RejectionSlipTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the RejectionSlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized RejectionSlipTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("RejectionSlipTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find RejectionSlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof RejectionSlipTopComponent) {
            return (RejectionSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'RejectionSlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Registered on every open and unregistered under the same key on close, so department
        // events reach the window only while it is shown.
        messageBus.registerListener("RejectionSlip",this);
    }

    @Override
    public void componentClosed() {
        // The panel is reset and cleared before the singleton is dropped.
        view.reset();
        view.clearFields();
        messageBus.unregisterListener("RejectionSlip");
        instance=null;
    }

    public Object writeReplace() {
        // Serialization writes a proxy object in place of the window.
        return new RejectionSlipProxy();
    }

    @Override
    protected String preferredID() {
        return "RejectionSlipTopComponent";
    }
    /**
     * Slip type last passed to setKey, null until then; setting it also pushes it to the panel.
     */
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
        view.setSlipType(key);
    }
    private Vector lots_info;
    private Vector batch_info;

    public Vector getLots_info() {
        return lots_info;
    }

    /**
     * The vector is kept for getLots_info and handed to the panel as departments along with the
     * key.
     */
    public void setLots_info(Vector lots_info, String key) {
        this.lots_info = lots_info;
        view.setDepartments(lots_info, key);
    }

    public Vector getBatch_info() {
        return batch_info;
    }

    public void addRejectionSlipListener() {
       // Must be called before a submit, since the reply handlers below act only while this
       // registration exists.
       messageBus.addSlipCreatedListener("RejectionSlip",this);
    }
   
     public void removeRejectionSlipListener() {
        AppContext.getInstance().removeSlipCreatedListener("RejectionSlip");
    }
     /**
      * Text for the next dialog; each handler sets it just before showing it.
      */
     private String message = "";
    public void setBatch_info(Vector batch_info,String key) {
       
        this.batch_info = batch_info;

        view.setBatches(batch_info, key);
    }

    public void setItemsInfo(Vector itemsInfo) {
        this.view.setItems(itemsInfo);

    }

    @Override
    public void Slip_Created_Successfully(LotRecord lR) {
        if (lR.isOriginalClient()) {
             // Only rejection slips, type "R" after trimming, are handled; getSlipType must not
             // return null.
             if (lR.getSlipType().trim().equals("R")) {
                 // The panel is reset and cleared and the listener removed before the info dialog,
                 // which names the target batch number.
                 view.reset();
                 view.clearFields();
                 removeRejectionSlipListener();
                 message = "Rejection Slip created sucessfully against Batch number: " + lR.getToBatchNumber();
                 Dialogs.showInfo(instance, message);
             }
        }
    }

    @Override
    public void Slip_Created_Failed(LotRecord lT) {
        if (lT.isOriginalClient()) {
            if (lT.getSlipType().trim().equals("R")) {
                // Each listed code picks a fixed text, e.g. 206 reports a transfer into the same
                // batch; an unlisted code uses the reply's own failure text when it is non-empty,
                // else a generic line.
                switch (lT.getErrorCode()) {
                    case 201:
                        message = "Rejection Slip creataion failed\nInvalid Batch Number";
                        break;
                    case 170:
                        message = "Rejection Slip creataion failed\nDue to stock is not enough";
                        break;
                    case 206:
                        message = "Rejection Slip creataion failed\n Same batch transfer is useless";
                        break;

                    case 188:
                        message = "Rejection Slip creataion failed\nItem does not match between From-To batch";
                        break;
                    case 172:
                        message = "Rejection Slip creataion failed\nStock cannot be updated";
                        break;
                    case 210:
                        message = "Rejection Slip creation failed\nDue to Item not found";
                        break;

                    case 211:
                        message = "Rejection Slip creation failed\nDue to batch number not found";
                        break;
                    default:
                        if (lT.getFailMessage()!=null&&!lT.getFailMessage().isEmpty()) {
                            message = lT.getFailMessage();
                        } else {
                            message = "Rejection Slip cannot be created successfully";
                        }
                }
                Dialogs.showError(instance, message);
                removeRejectionSlipListener();
                // Submit is re-enabled after the error so the slip can be sent again.
                view.setSubmitEnabled(true);
            }
        }

    }

    @Override
    public void createDeptGroupSucessfull(DeptGroupMessage response) {
        // A new department group reloads the panel's departments; the failure callback below does
        // nothing.
        view.reloadDepartments();
    }

    @Override
    public void createDeptGroupFailed(DeptGroupMessage response) {
        
    }

    @Override
    public void DepartmentDeletedSucessfully(DepartmentDeletedMessage response) {
       // A deleted department makes the panel refresh instead of only reloading its departments.
       view.refresh();
       
    }

    public void modifyDeptSucessfull(DeptGroupMessage response) {
       // A modified group reloads the departments the same way a created one does.
       view.reloadDepartments();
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

        // The scroll pane sits in the centre of a BorderLayout and fills the window.
        setLayout(new java.awt.BorderLayout());

        add(scrollPane, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

   
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane scrollPane;
    // End of variables declaration//GEN-END:variables


}
