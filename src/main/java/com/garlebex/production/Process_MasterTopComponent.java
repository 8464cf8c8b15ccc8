/*
 * Hosts the process master form, a ProcessMasterPanel, in a NetBeans window and turns replies that
 * arrive through the shared MessageHub into dialogs and form resets. The window is a lazily built
 * singleton: findInstance asks the window manager first and falls back to getDefault. Opening the
 * window reloads the panel's lookups and registers this object under the key "ProcessMaster" for
 * job-create, delete and callback messages. Closing clears the form and removes the production
 * listener and the callback under that key. The create and modify listeners are added separately
 * through addProcessMasterListener and addPrdModifyListener, and the modify handlers and the
 * create-failure handler remove their listener once they have handled a reply.
 */
package com.garlebex.production;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.JobCreateListener;

/**
 * Implements five listener interfaces so that one instance can be handed to the hub under the same
 * key for each kind of reply.
 */
public final class Process_MasterTopComponent extends TopComponent implements JobCreateListener, DeleteListener, DepartmentDeleteListener, ProductionMenuListener, MessageListener {

    /**
     * Backing field for getDefault; nothing in this class resets it, so the same window object is
     * reused after it closes.
     */
    private static Process_MasterTopComponent instance;
    /**
     * Panel built with the hub and this window as its arguments; the handlers below drive it
     * through clearForm, reloadLookups and setSubmitEnabled.
     */
    private ProcessMasterPanel view = null;
    private MessageHub messageBus = null;
    /**
     * Text for the next dialog; each handler overwrites it before showing it, so no value carries
     * over from one reply to the next.
     */
    private String message = "";

    private Process_MasterTopComponent() {
        this.messageBus = MessageHub.getInstance();
        // The panel is created before initComponents, but it can only be placed once
        // initComponents has created scrollPane, so the viewport call must stay after it.
        view = new ProcessMasterPanel(messageBus, this);
        initComponents();
        scrollPane.setViewportView(view);
        setName(NbBundle.getMessage(Process_MasterTopComponent.class, "CTL_Process_MasterTopComponent"));
        setToolTipText(NbBundle.getMessage(Process_MasterTopComponent.class, "HINT_Process_MasterTopComponent"));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized Process_MasterTopComponent getDefault() {
        // Runs under the class lock, so two threads asking at once still get the same single
        // instance.
        if (instance == null) {
            instance = new Process_MasterTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the Process_MasterTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized Process_MasterTopComponent findInstance() {
        // Looks up the same ID that preferredID returns; both a missing window and a foreign
        // component of that ID fall back to getDefault after logging a warning.
        TopComponent win = WindowManager.getDefault().findTopComponent("Process_MasterTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find Process_Master component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof Process_MasterTopComponent) {
            return (Process_MasterTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'Process_MasterTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window is never saved with the layout, so after a restart it is rebuilt through
        // getDefault instead of being restored.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Lookups are refreshed on every open, then three registrations are made under
        // "ProcessMaster", the key later used to remove them.
        view.reloadLookups();
        messageBus.addJobCreateListener("ProcessMaster", this);
        messageBus.addDeleteListener("ProcessMaster", this);
        messageBus.addCallback("ProcessMaster", this);

    }

    @Override
    public void componentClosed() {
        // Clearing on close lets the reused singleton reopen with an empty form.
        view.clearForm();
        view.clearFieldSelections();
        AppContext.getInstance().removeProductionListener("ProcessMaster");
        messageBus.removeCallback("ProcessMaster");
    }

    @Override
    protected void componentDeactivated() {
        // Losing focus clears only the field selections and leaves entered values in place.
        view.clearFieldSelections();
       
    }

    @Override
    public Object writeReplace() {
         // During serialization the window is replaced by a resolver object instead of being
         // written itself.
         return new ProcessMasterSingletonResolver();  
    }

    @Override
    protected String preferredID() {
        return "Process_MasterTopComponent";
    }

    @Override
    public void prd_modify_sucessfully(Boolean client, String name, long authId, String networkpacket, long uidForResp) {

        // On success the form is cleared, the modify listener is removed before the window closes,
        // and the same dialog text is shown first.
        view.clearForm();
        message = "Process modify successfully";
        Dialogs.showInfo(this, message);
        removePrdModifyListener();
        this.close();
    }

    @Override
    public void prd_modify_failed(Boolean client, String name, int status, long uidForResp) {
        // Only a response id of 176 is handled; any other id is ignored and leaves the modify
        // listener registered.
        if (uidForResp == 176L) {
            // The status picks the dialog text, e.g. 220 gives the "process not found" message;
            // any unlisted status gets the generic text.
            switch (status) {
                case 219:
                    message = "Process cannot be updated \n Due to duplicate process name";
                    break;
                case 220:
                    message = "Process cannot be updated \n Due to process not found";
                    break;
                case 222:
                    message = "Process cannot be updated \n Due to transaction found against job";
                    break;
                default:
                    message = "Process cannot be updated";
            }
            // Submit is re-enabled so the user can correct the form and send the change again.
            view.setSubmitEnabled(true);
            Dialogs.showError(this, message);
            removePrdModifyListener();
        }
    }

    @Override
    public void QualityChkCreatedSucessfully(JobCreatedMessage jobCreatedMessage) {
        // A new quality check may change what the lookups offer, so they are reloaded; the failure
        // callback below does nothing.
        view.reloadLookups();
    }

    @Override
    public void QualityChkCreateFailed(JobCreatedMessage jobCreatedMessage) {
    }

    public void addProcessMasterListener() {
        messageBus.addMenuHandler("ProcessMaster", this);
    }

    public void removeProcessMasterListener() {
        messageBus.removeMenuHandler("ProcessMaster");
    }

    /**
     * Registration goes through the hub, while removePrdModifyListener removes it through
     * AppContext under the same key.
     */
    public void addPrdModifyListener() {
        messageBus.addDepartmentDeleteListener("ProcessMaster", this);
    }

    public void removePrdModifyListener() {
        AppContext.getInstance().removeDepartmentDeleteListener("ProcessMaster");
    }

    @Override
    public void process_Master_created_successfully(ItemRecord itemRecord) {
        // Only replies marked as coming from the original client open a dialog; all others are
        // ignored.
        if (itemRecord.isOriginalClient()) {
            int choice = Dialogs.showConfirm(this.getParent(), "Process created sucessfully against ID :" + itemRecord.getId()
                    + "\n" + "Do you want to close this Form ", "Success");
            // A result of 0 closes the window; 1 re-enables submit and clears the form for another
            // entry; any other result leaves the form as it is.
            if (choice == 0) {
                if (view != null) {
                    this.close();
                }
            } else if (choice == 1) {
                if (view != null) {
                    view.setSubmitEnabled(true);
                    view.clearForm();
                }
            }
        }
    }

    @Override
    public void process_Master_created_failed(ItemRecord itemRecord) {
        if (itemRecord.isOriginalClient()) {
            // Error code 163 gets the duplicate text, every other code the generic one.
            if (itemRecord.getErrorCode() == 163) {
                message = "Duplicate Process cannot be created";
            } else {
                message = "Process cannot be created.";
            }
            Dialogs.showError(this, message);
            view.setSubmitEnabled(true);
            removeProcessMasterListener();
        }

    }

    @Override
    public void job_created_sucessfully(JobCreatedMessage jobCreatedMessage) {
        view.reloadLookups();
    }

    @Override
    public void job_created_failed(JobCreatedMessage jobCreatedMessage) {
    }

    @Override
    public void prd_deleted_sucessfully(Boolean client, String jobName, long uid) {
        // Only a delete reply with id 169 makes the panel check the job name again.
        if (uid == 169L) {
            view.validateJobName();
        }
    }

    @Override
    public void prd_deleted_failed(Boolean client, String jobName, int errId, long uid) {
    }

    public void setModificationInfo(boolean client, ItemRecord itemRecord) {
        // Fills the form from an existing record so it can be edited, passing the client flag
        // through unchanged.
        view.populateForm(client, itemRecord);
    }

    @Override
    public void prd_renamed_sucessfully(Boolean client, String jobName, long authId, String networkpacket, long uidForResp) {
    }

    @Override
    public void prd_renamed_failed(Boolean client, String jobName, int errId, long uidForResp) {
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

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane fills both directions, with a preferred size of 400 by 300 and no upper
        // limit, so it grows with the window.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane scrollPane;
    // End of variables declaration//GEN-END:variables
}
