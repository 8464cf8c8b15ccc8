/*
 * Shows the details of one job in a scrollable panel and reloads that job whenever a job is
 * created, deleted, modified or renamed. setJobId stores the id and reloads at once. Each event
 * handler ignores its arguments and reloads using the stored JobId. Opening registers delete and
 * create listeners with the MessageHub, and closing removes them through AppContext and drops the
 * singleton.
 */
package com.garlebex.production;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.JobCreatedMessage;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.JobCreateListener;

final public class JobItemTopComponent extends TopComponent
        implements JobCreateListener, DeleteListener, DepartmentDeleteListener {

    private MessageHub messageBus;
    private JobItemDetailPanel contentPanel = null;
    /**
     * Lazily created by getDefault and cleared in componentClosed, so the next getDefault builds a
     * new component.
     */
    private static JobItemTopComponent defaultInstance;
    private JScrollPane scrollPane = new javax.swing.JScrollPane();
    /**
     * The job the panel shows. It is null until setJobId is called, and every reload below reads
     * it rather than any id carried by the event.
     */
    public Long JobId; 

    public JobItemTopComponent() {
        setLayout(new java.awt.BorderLayout());

        // The scroll pane is its own focus cycle root and supplies the traversal policy, so
        // keyboard focus moves among the panel's fields and wraps within the pane.
        scrollPane.setFocusCycleRoot(true);
        scrollPane.setFocusTraversalPolicyProvider(true);
        add(scrollPane, BorderLayout.CENTER);

        messageBus = MessageHub.getInstance();
        // The hub is fetched first because the panel is built with it.
        contentPanel = new JobItemDetailPanel(messageBus, this);

        scrollPane.setViewportView(contentPanel);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        setName(NbBundle.getMessage(JobItemTopComponent.class, "CTL_JobItemTopComponent")); // NOI18N
        setToolTipText(NbBundle.getMessage(JobItemTopComponent.class, "HINT_JobItemTopComponent")); // NOI18N
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized JobItemTopComponent getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new JobItemTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the JobItemTopComponent instance. Never call {@link #getDefault}
     * directly!
     */
    public static synchronized JobItemTopComponent findInstance() {
        // The ID must match preferredID(); a missing window or one of another type logs a warning
        // and falls back to getDefault.
        TopComponent win = WindowManager.getDefault().findTopComponent("JobItemTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find JobItem component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof JobItemTopComponent) {
            return (JobItemTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'JobItemTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // These two keys are the ones componentClosed passes to AppContext when the window closes.
        messageBus.addDeleteListener("JobItemTopComponent_JobDeleted", this);
        messageBus.addJobCreateListener("JobItemTopComponent_JobCreated", this);
    }

    @Override
    public void componentClosed() {
        AppContext pAppContext = AppContext.getInstance();
        pAppContext.removeListener("JobItemTopComponent_JobDeleted");

        AppContext tAppContext = AppContext.getInstance();
        tAppContext.removeCreateListener("JobItemTopComponent_JobCreated");

        defaultInstance = null;
    }

    /**
     * Replaces this object in the stream.
     */
    public Object writeReplace() {
        return new SingletonResolver();
    }

    @Override
    protected String preferredID() {
        return "JobItemTopComponent";
    }

    public void setForTableInfo() {
    }

    public void setTableInfo(long jobId) {
        // The jobId argument is not used; the stored JobId is loaded, so callers must set it
        // through setJobId first.
        this.contentPanel.loadJob(this.getJobId());
    }

    public void setKey(String key) {
    }

    @Override
    public void job_created_sucessfully(JobCreatedMessage jobCreatedMessage) {
        // Any job creation reloads the current job; the message contents are not read.
        this.contentPanel.loadJob(this.getJobId());
    }

    @Override
    public void job_created_failed(JobCreatedMessage jobCreatedMessage) {
    }

    @Override
    public void prd_deleted_sucessfully(Boolean isMaster, String name, long id) {
        this.contentPanel.loadJob(this.getJobId());
    }

    @Override
    public void prd_deleted_failed(Boolean isMaster, String name, int failCode, long id) {
    }

    @Override
    public void prd_modify_sucessfully(Boolean isMaster, String oldName, long id, String newName, long newId) {
        this.contentPanel.loadJob(this.getJobId());
    }

    @Override
    public void prd_modify_failed(Boolean isMaster, String name, int failCode, long id) {
    }

    /**
     * An extra overload that no listener interface requires here; it also reloads the current job.
     */
    public void prd_modify_sucessfully(String callPrototype, long id, String newName, long newid) {

        this.contentPanel.loadJob(this.getJobId());
    }

    @Override
    public void prd_renamed_sucessfully(Boolean isMaster, String oldName, long id, String newName, long newId) {
        this.contentPanel.loadJob(this.getJobId());
    }

    @Override
    public void prd_renamed_failed(Boolean isMaster, String name, int failCode, long id) {
    }

    public Long getJobId() {
        return JobId;
    }

    public void setJobId(Long JobId) {
        // The id is stored before setTableInfo is called, because setTableInfo loads from the
        // field, not from its argument.
        this.JobId = JobId;
        this.setTableInfo(this.getJobId());
    }
}
