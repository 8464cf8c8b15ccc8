/*
 * Hosts an OrderSlipPanel in a scroll pane inside a singleton window. It forwards incoming
 * order-slip data, opening stock, batches and order and issue lists to that panel. While the
 * window is open, it is registered on the shared MessageHub under the key "OrderSlip" as a menu
 * handler and a delete listener. That registration lets it react to process-master creation and
 * product deletion by refreshing the panel's processes. Creation and modification results show a
 * message and re-enable the panel's issue control. Closing clears the form and reloads the lists,
 * because the same instance is reused.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.WorkOrderMessage;
import com.as.interfaces.DeleteListener;

public final class OrderSlipTopComponent extends TopComponent implements DeleteListener, ProductionMenuListener {

    /**
     * Created lazily by getDefault and never reset in this class, so one panel serves every
     * opening of the window.
     */
    private static OrderSlipTopComponent defaultInstance;
    private MessageHub session = null;
    private OrderSlipPanel orderPanel;
    private JScrollPane scrollPane;

    /**
     * Use OrderSlipTopComponent.getDefault() to obtain the default
     * instance of this class. Deserialization routines also use this method.
     */

    private OrderSlipTopComponent() {
        session = MessageHub.getInstance();
        // The panel receives this window alongside the hub. The viewport is set only after
        // initComponents has created the scroll pane.
        orderPanel = new OrderSlipPanel(session, this);
        initComponents();
        scrollPane.setViewportView(orderPanel);
        setName(NbBundle.getMessage(OrderSlipTopComponent.class, "CTL_OrderSlipTopComponent"));
        setToolTipText(org.openide.util.NbBundle.getMessage(OrderSlipTopComponent.class, "HINT_OrderSlipTopComponent"));
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized OrderSlipTopComponent getDefault() {
        if (defaultInstance == null) {
            // Synchronized creation keeps a single instance even with concurrent callers.
            defaultInstance = new OrderSlipTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the OrderSlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized OrderSlipTopComponent findInstance() {
        // The lookup ID matches preferredID; when nothing is found or the match has another type,
        // the singleton from getDefault is returned.
        TopComponent win = WindowManager.getDefault().findTopComponent("OrderSlipTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find OrderSlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof OrderSlipTopComponent) {
            return (OrderSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'OrderSlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Registration happens on every open under the same "OrderSlip" key that componentClosed
        // uses to remove the menu handler.
        session.addMenuHandler("OrderSlip", this);
        session.addDeleteListener("OrderSlip", this);
    }

    @Override
    public void componentClosed() {
        // The frame registration and menu handler are dropped first. The form is then cleared and
        // its lists reloaded, so the retained instance reopens in a fresh state.
        AppContext.getInstance().unRegisterFrame("OrderSlip");
        session.removeMenuHandler("OrderSlip");
        orderPanel.clearForm();
        orderPanel.refreshLists();
    }

    /**
     * Replaces this in object stream.
     */

    public Object writeReplace() {
        return new OrderSlipSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "OrderSlipTopComponent";
    }

    public void setItemOpTranId(long itemOpTranId) {
        orderPanel.setOpeningStockId(itemOpTranId);
    }

    public void setBal_qty(BigDecimal balanceQty) {
        orderPanel.setOpeningStock(balanceQty);
    }

    public void setBatch_info(Vector batchInfo) {
        orderPanel.setBatches(batchInfo);
    }

    public void setOrderSlipData(WorkOrderMessage orderSlipData) {
        orderPanel.loadSlip(orderSlipData);
    }

    /**
     * Both lists are loaded from the ids given here, the issue list first and then the order list.
     */
    public void setOrderAndIssueData(long orderId, long issueListId) {
        orderPanel.loadIssueLists(issueListId);
        orderPanel.loadOrderLists(orderId);
    }

    public void orderEnteredSuccessfully() {
        Dialogs.showMessage(this, "Order Slip created successfully");
        // After creation the form is cleared for the next slip and the issue control is enabled
        // again.
        orderPanel.clearForm();
        orderPanel.setIssueEnabled(true);
    }

    public void orderModifiedSuccessfully() {
        Dialogs.showMessage(this, "Order Slip modified successfully");
        orderPanel.clearForm();
        orderPanel.setIssueEnabled(true);
    }

    public void orderEnteredFailed(WorkOrderMessage slip) {
        // The response id is shown in the message; for example, an id of 5 shows "Error code 5"
        // followed by the failure line. The form is left filled so the entry can be corrected and
        // resent.
        Dialogs.showMessage(this, "Error code " + slip.getResponse_id() + "\n Order Slip creation failed");
        orderPanel.setIssueEnabled(true);
    }

    @Override
    public void process_Master_created_successfully(ItemRecord itemRecord) {
        // A new process master can change what the panel offers, so its process list is reloaded;
        // the failure callback below takes no action.
        orderPanel.refreshProcesses();
    }

    @Override
    public void process_Master_created_failed(ItemRecord itemRecord) {
    }

    @Override
    public void prd_deleted_sucessfully(Boolean response, String message, long id) {
        // After a successful deletion the process list is reloaded so the deleted entry no longer
        // appears.
        orderPanel.refreshProcesses();
    }

    @Override
    public void prd_deleted_failed(Boolean response, String message, int errorcode, long id) {
    }
}
