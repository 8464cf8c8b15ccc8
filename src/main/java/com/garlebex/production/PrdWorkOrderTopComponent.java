/*
 * Hosts a PrdWorkOrderPanel in a scroll pane inside a singleton window titled "Work Order". While
 * the window is open, it is registered on the shared MessageHub under the key "workorder" as a
 * menu handler. Work order data arrives through setResponse and is loaded into the panel. A new
 * process master of one process type refreshes the panel's processes. Submission results show a
 * dialog; on success the panel is also reset and its submit control enabled again. Closing removes
 * the handler and resets the panel, because the instance is kept for the next opening.
 */
package com.garlebex.production;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.Dialogs;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.ProductionInfo;
import com.as.common.messages.WorkOrderMessage;
import com.as.common.messages.ReportRequest;

public final class PrdWorkOrderTopComponent extends TopComponent implements ProductionMenuListener {

    private static PrdWorkOrderTopComponent defaultInstance;
    private MessageHub session;
    private PrdWorkOrderPanel workOrderPanel = null;
    private JScrollPane scrollPane;

    /**
     * Use PrdWorkOrderTopComponent.getDefault() to obtain the default
     * instance of this class. Deserialization routines also use this method.
     */
    private PrdWorkOrderTopComponent() {
        session = MessageHub.getInstance();
        // The panel receives the hub and this window before the scroll pane exists, so it is
        // placed in the viewport only after initComponents.
        workOrderPanel = new PrdWorkOrderPanel(session, this);
        initComponents();
        scrollPane.setViewportView(workOrderPanel);
        // The title is a fixed string rather than a bundle lookup like the other windows use.
        setName("Work Order");
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized PrdWorkOrderTopComponent getDefault() {
        if (defaultInstance == null) {
            // Created once and kept for the life of the class, because no method here clears it.
            defaultInstance = new PrdWorkOrderTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the PrdWorkOrderTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized PrdWorkOrderTopComponent findInstance() {
        // The ID must match preferredID; a missing or differently typed match falls back to
        // getDefault.
        TopComponent win = WindowManager.getDefault().findTopComponent("PrdWorkOrderTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find IssueSlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof PrdWorkOrderTopComponent) {
            return (PrdWorkOrderTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'PrdWorkOrderTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Registered on each open under the "workorder" key that componentClosed removes.
        session.addMenuHandler("workorder", this);
    }

    public void setOptionalIssueData(ProductionInfo data) {
    }
    @Override
    public void componentClosed() {
        // Removing the handler stops menu callbacks to the closed window. Resetting the panel
        // empties the retained instance.
        session.removeMenuHandler("workorder");
        workOrderPanel.reset();
    }

    protected void componentDeactivated() {
    }

    protected void componentActivated() {
    }

    /**
     * Replaces this in object stream.
     */

    public Object writeReplace() {
        return new WorkOrderSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "PrdWorkOrderTopComponent";
    }

    protected void setResponse(ReportRequest report) {
    }

    public void setResponse(WorkOrderMessage orderData) {
        // Loads the received work order into the panel for display and editing.
        workOrderPanel.loadWorkOrder(orderData);
    }

    public void process_Master_created_successfully(ItemRecord processRecord) {
        // Only a process record with type 164 triggers a refresh; records of every other type are
        // ignored.
        if (processRecord.getProcessType() == 164) {
            workOrderPanel.refreshProcesses();
        }
    }

    public void process_Master_created_failed(ItemRecord processRecord) {
    }

    public void workOrderEnteredSuccessfully() {
        // The dialog is owned by the parent container. The panel is then reset and submit
        // re-enabled, ready for the next work order.
        Dialogs.showSuccess(getParent(), "Work order Submission Success");
        workOrderPanel.reset();
        workOrderPanel.enableSubmit();
    }

    public void workOrderEnteredFailed() {
        // Only the error is shown; the panel keeps its entries and this method does not call
        // enableSubmit.
        Dialogs.showError(getParent(), "Work Order Submission Failed");
    }
}
