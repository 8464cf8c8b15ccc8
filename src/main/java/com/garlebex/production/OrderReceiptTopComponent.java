/*
 * Shows a ReceiptSlipPanel in a scroll pane inside a window and reports the outcome of entering a
 * receipt for a work order. The window is a lazily built singleton: findInstance asks the window
 * manager for the component under this ID and falls back to getDefault. The panel is created once
 * in the constructor with the shared MessageHub and this window. A work order reaches the panel
 * through setReceiptdetail. A successful entry closes the window, and closing resets the panel. A
 * failed entry shows a message chosen by error code and re-enables the panel's received control.
 */
package com.garlebex.production;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.Dialogs;
import com.as.common.messages.LotRecord;
import com.as.common.messages.WorkOrderMessage;

public final class OrderReceiptTopComponent extends TopComponent {

    /**
     * Created on the first getDefault call and never cleared in this class, so the same window and
     * panel are reused each time the window is opened.
     */
    private static OrderReceiptTopComponent defaultInstance;
    private ReceiptSlipPanel controller = null;
    private MessageHub session = null;
    private JScrollPane scrollPane;

    /**
     * Use OrderReceiptTopComponent.getDefault() to obtain the default
     * instance of this class. Deserialization routines also use this method.
     */
    private OrderReceiptTopComponent() {
        session = MessageHub.getInstance();
        // The panel gets this window as well as the shared hub. It is built before initComponents
        // but can only be shown once the scroll pane exists.
        controller = new ReceiptSlipPanel(session, this);
        initComponents();
        // scrollPane is null until initComponents runs, so this line must come after that call.
        scrollPane.setViewportView(controller);
        setName(NbBundle.getMessage(OrderReceiptTopComponent.class, "CTL_OrderReceiptTopComponent"));
        setToolTipText(NbBundle.getMessage(OrderReceiptTopComponent.class, "HINT_OrderReceiptTopComponent"));
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The scroll pane fills the window, with a preferred size of 400 by 300 and no upper limit
        // in either direction.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized OrderReceiptTopComponent getDefault() {
        // The method is synchronized, so two threads calling at once cannot each build a separate
        // window.
        if (defaultInstance == null) {
            defaultInstance = new OrderReceiptTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the OrderReceiptTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized OrderReceiptTopComponent findInstance() {
        // The ID must match preferredID; a null result means the window system has no component
        // registered under it.
        TopComponent win = WindowManager.getDefault().findTopComponent("OrderReceiptTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find OrderReceipt component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof OrderReceiptTopComponent) {
            return (OrderReceiptTopComponent) win;
        }
        // Some other component type holds this ID, so the singleton is returned instead of it.
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'OrderReceiptTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    public int getPersistenceType() {
        // The window system does not save this window between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
        // The singleton outlives closing, so the panel is reset here to make the next opening
        // start empty.
        controller.reset();
    }

    /**
     * Replaces this in object stream.
     */
    public Object writeReplace() {
        // When the window is written to an object stream, a small proxy is written in its place
        // rather than this component and its panel.
        return new OrderReceiptSerialProxy();
    }

    @Override
    protected String preferredID() {
        // Must stay equal to the ID string looked up in findInstance.
        return "OrderReceiptTopComponent";
    }

    public void setReceiptdetail(WorkOrderMessage receiptDetail)
    {
        controller.loadOrder(receiptDetail);
    }

    public void receiptEnteredSuccessfully() {
        Dialogs.showMessage(this, "Reciept entered succesfully");
        // Closing after the message runs componentClosed, which clears the panel for the next
        // receipt.
        this.close();
    }

    public void receiptEntranceFailed(LotRecord lotRecord) {
        // The error code is compared against a fixed set of values, and the first match picks the
        // message. For example, 170 reports insufficient stock. Code 323 and any code not listed
        // both fall through to the same generic text.
        if(lotRecord.getErrorCode() == 323){
            Dialogs.showMessage(this, "Receipt creation failed ");
        }
        else if(lotRecord.getErrorCode() == 283){
            Dialogs.showMessage(this, "Receipt creation failed due to material information cannot be updated");
        }
        else if(lotRecord.getErrorCode() == 212){
            Dialogs.showMessage(this, "Receipt creation failed due Data against batch not found ");
        }
        else if(lotRecord.getErrorCode() == 260){
            Dialogs.showMessage(this, "Receipt creation failed due Input/Output relation not found");
        }
        else if(lotRecord.getErrorCode() == 296){
            Dialogs.showMessage(this, "Receipt creation failed due to job rate is not updated ");
        }
        else if(lotRecord.getErrorCode() == 277){
            Dialogs.showMessage(this, "Receipt creation failed as required quantity is not sufficient ");
        }
        else if(lotRecord.getErrorCode() == 267){
            Dialogs.showMessage(this, "Receipt creation failed due to job rate not found");
        }
        else if(lotRecord.getErrorCode() == 34){
            Dialogs.showMessage(this, "Receipt creation failed transaction cannot be completed ");
        }
        else if(lotRecord.getErrorCode() == 170){
            Dialogs.showMessage(this, "Receipt creation failed because stock not enough ");
        }
        else if(lotRecord.getErrorCode() == 297){
            Dialogs.showMessage(this, "Receipt creation failed due to material rate is not updated ");
        }
        else if(lotRecord.getErrorCode() == 203){
            Dialogs.showMessage(this, "Receipt creation failed due to input stock is not enough");
        }
        else {
            Dialogs.showMessage(this, "Receipt creation failed ");
        }
        // Runs after every failure message, so the user can try the receipt again; the success
        // path closes the window instead.
        controller.enableReceived(true);
    }
}
