/*
 * NetBeans window-system component that shows a WorkOrderPanel in a scroll pane. One shared
 * instance is reached through getDefault, or through findInstance, which prefers the copy the
 * window manager holds. The setResponse, setDetailResponse and EnablePrintButton methods pass
 * incoming messages and button state on to the panel. setWorkOrderResponse turns a deletion
 * response id into a message dialog.
 */
package com.garlebex.production;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.common.messages.EcMessage;
import com.as.common.messages.WorkOrderResponseMessage;

public final class Work_Order_Detail_TopComponent extends TopComponent {

    /**
     * Created lazily by getDefault and kept for the life of the application.
     */
    private static Work_Order_Detail_TopComponent instance;
    private static final String PREFERRED_ID = "Work_order_detail_TopComponent";
    private WorkOrderPanel Panel;
    private MessageHub connection;
    private JScrollPane scrollPane;

    private Work_Order_Detail_TopComponent() {
        connection = MessageHub.getInstance();
        Panel = new WorkOrderPanel(connection, this);
        scrollPane = new javax.swing.JScrollPane();
        setLayout(new java.awt.BorderLayout());
        add(scrollPane, java.awt.BorderLayout.CENTER);

        // A second scroll pane is added to CENTER; BorderLayout lays out only the latest CENTER
        // component, so this one, which holds the panel, is the one displayed.
        scrollPane = new JScrollPane();
        scrollPane.setViewportView(Panel);

        add(scrollPane, BorderLayout.CENTER);
        setName(NbBundle.getMessage(Work_Order_Detail_TopComponent.class, "CTL_Work_order_detail_TopComponent"));
        setToolTipText(NbBundle.getMessage(Work_Order_Detail_TopComponent.class, "HINT_Work_order_detail_TopComponent"));
    }

    /**
     * Gets the default instance, creating it on first use.
     * To obtain the instance registered in the window system, use {@link #findInstance}.
     */
    public synchronized static Work_Order_Detail_TopComponent getDefault() {
        // The method is synchronized, so concurrent first calls create one instance only.
        if (instance == null) {
            instance = new Work_Order_Detail_TopComponent();
        }
        return instance;
    }

    /**
     * Obtain the Work_order_detail_TopComponent instance from the window system,
     * falling back to {@link #getDefault}.
     */
    public synchronized static Work_Order_Detail_TopComponent findInstance() {
        // The window manager is asked by PREFERRED_ID. A missing component or one of another class
        // logs a warning and falls back to getDefault.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            ErrorManager.getDefault().log(
                    ErrorManager.WARNING,
                    "Cannot find Work_order_detail_ component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof Work_Order_Detail_TopComponent) {
            return (Work_Order_Detail_TopComponent) win;
        }
        ErrorManager.getDefault().log(
                ErrorManager.WARNING,
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Saved by the window system only while it is open.
        return TopComponent.PERSISTENCE_ONLY_OPENED;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        // Serialization writes a helper object in place of this component.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    public void setResponse(EcMessage message) {
        Panel.showWorkOrder(message);

    }

    public void setDetailResponse(EcMessage message) {
        Panel.printReport(message);

    }

    public void setWorkOrderResponse(WorkOrderResponseMessage response) {

        // Id 538 is treated as a successful deletion and removes the row from the panel; 539 is
        // reported as a failed deletion, and any other id is shown with its number.
        if (response.getResponse_id() == 538) {
            com.as.client.asui.common.Dialogs.showInfo(this, "Work Order Deleted Sucess ");
            Panel.removeRow(response);

        } else if (response.getResponse_id() == 539) {
            com.as.client.asui.common.Dialogs.showError(this, "Work Order Deletion Failed ");
        } else {
            com.as.client.asui.common.Dialogs.showError(this, "error code " + response.getResponse_id());
        }
    }

    public void EnablePrintButton(boolean bvalue) {
        // Passes the flag to the panel, which enables or disables its buttons.
        Panel.setButtonsEnabled(bvalue);

    }
}
