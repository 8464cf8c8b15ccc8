/*
 * Shows the job-rate master panel in a NetBeans window as a lazily created singleton. The
 * component forwards hub events to the panel: item updates reload the item combo, type and style
 * creations refresh their combos, and their deletions refresh the matching item lists. Opening
 * registers job and client-update listeners under the key "JobRate". Closing resets the form,
 * re-enables Add and removes both registrations.
 */
package com.garlebex.production;

import java.util.logging.Logger;

import javax.swing.JScrollPane;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.StyleDeleteMessage;
import com.as.common.messages.StyleMessage;
import com.as.common.messages.TypeDeleteMessage;
import com.as.common.messages.TypeMessage;
import com.as.interfaces.ClientUpdateListener;
import com.as.interfaces.JobListener;

final public class JobRate_MasterTopComponent extends TopComponent implements JobListener, ClientUpdateListener {

    private static JobRate_MasterTopComponent defaultInstance;
    /**
     * Field initializers run in declaration order, so messageBus is set before the panel below is
     * built with it.
     */
    private MessageHub messageBus = MessageHub.getInstance();
    private JobRateMasterPanel panel = new JobRateMasterPanel(messageBus, this);
    private JScrollPane scrollPane = new javax.swing.JScrollPane();

    private JobRate_MasterTopComponent() {

        // GroupLayout stretches the scroll pane in both directions, with a preferred size of 400
        // by 300 and room to grow up to Short.MAX_VALUE.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        this.scrollPane.setViewportView(this.panel);

        setName(NbBundle.getMessage(JobRate_MasterTopComponent.class, "CTL_JobRate_MasterTopComponent"));
        setToolTipText(NbBundle.getMessage(JobRate_MasterTopComponent.class, "HINT_JobRate_MasterTopComponent"));

    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized JobRate_MasterTopComponent getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new JobRate_MasterTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the JobRate_MasterTopComponent instance. Never call {@link #getDefault}
     * directly!
     */
    public static synchronized JobRate_MasterTopComponent findInstance() {
        // The ID must match preferredID(); a missing window or one of another type logs a warning
        // through java.util.logging and falls back to getDefault.
        TopComponent win = WindowManager.getDefault().findTopComponent("JobRate_MasterTopComponent");
        if (win == null) {
            Logger.getLogger(JobRate_MasterTopComponent.class.getName()).warning(
                    "Cannot find JobRate_MasterTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof JobRate_MasterTopComponent) {
            return (JobRate_MasterTopComponent) win;
        }
        Logger.getLogger(JobRate_MasterTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'JobRate_MasterTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Both registrations use the key "JobRate", which componentClosed uses to remove them.
        messageBus.addJobListener("JobRate", this);
        messageBus.addClientUpdateListener("JobRate", this);
    }

    @Override
    public void componentClosed() {
        // defaultInstance is not cleared here, so getDefault keeps returning this instance; the
        // form is reset and Add re-enabled before the same instance is shown again.
        this.panel.resetForm();
        this.panel.setAddEnabled(true);

        AppContext pAppContext = AppContext.getInstance();
        // The job listener is removed through AppContext by key alone, while the client update
        // listener is removed from the hub by key and instance.
        pAppContext.removeRateListener("JobRate");

        messageBus.removeClientUpdateListener("JobRate", this);

    }

    public Object writeReplace() {
        return new JobRateMasterResolveHandle();
    }

    @Override
    protected String preferredID() {
        return "JobRate_MasterTopComponent";
    }

    public void itemUpdateList(ItemMaster itemMaster) {
       // The ItemMaster argument is not read; any item update reloads the whole item combo.
       this.panel.reloadItemCombo();
    }

    public void setTableInfo() {
        this.panel.reloadRows();
    }

    public void Clear() {
        this.panel.resetForm();
    }

    public void EnableAddBtn(boolean pEnable) {
        this.panel.setAddEnabled(pEnable);
    }

    public void EnableDeleteBtn(boolean pEnable) {
    }

    public void TypeCreatedSuccessfully(TypeMessage message) {
        // Creations refresh the matching combo box, while deletions further down refresh the
        // matching item lists; the failure callbacks do nothing.
        this.panel.refreshTypeCombo();
    }

    public void TypeCreatedFailed(TypeMessage typeMessage) {
    }

    public void TypeDeletedSuccessfully(TypeDeleteMessage typeDeleteMessage) {
        this.panel.refreshTypeItems();
    }

    public void TypeDeletedfailed(TypeDeleteMessage typeDeleteMessage) {
    }

    public void StyleCreatedSuccessfully(StyleMessage message) {
        this.panel.refreshStyleCombo();
    }

    public void StyleCreatedFailed(StyleMessage styleMessage) {
    }

    public void StyleDeletedSuccessfully(StyleDeleteMessage styleDeleteMessage) {
        this.panel.refreshStyleItems();
    }

    public void StyleDeletedfailed(StyleDeleteMessage styleDeleteMessage) {
    }
}
