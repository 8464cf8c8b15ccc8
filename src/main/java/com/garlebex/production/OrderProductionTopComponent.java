/*
 * Wraps a production slip panel in a NetBeans window as a lazily created singleton. It registers
 * no listeners and is never saved by the window system. Code in the same package reaches the panel
 * through getPanel.
 */
package com.garlebex.production;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

final public class OrderProductionTopComponent extends TopComponent {

    /**
     * Created in the constructor with the shared hub and exposed to the package through getPanel.
     */
    private ProductionSlipPanel panel;
    private MessageHub messageBus = MessageHub.getInstance();
    /**
     * Never cleared in this class, so after the first getDefault every call returns the same
     * component and panel.
     */
    private static OrderProductionTopComponent defaultInstance;

    private OrderProductionTopComponent() {
        panel = new ProductionSlipPanel(messageBus, this);

        // The scroll pane is local, so afterwards only the panel inside it is reachable, through
        // getPanel.
        JScrollPane scrollPane = new javax.swing.JScrollPane();
        scrollPane.setViewportView(panel);
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The layout holds the scroll pane with the panel, with a preferred size of 400 by 300.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, 0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, 0, 300, Short.MAX_VALUE)
        );

        setName(NbBundle.getMessage(OrderProductionTopComponent.class, "CTL_OrderProductionTopComponent")); // NOI18N
        setToolTipText(NbBundle.getMessage(OrderProductionTopComponent.class, "HINT_OrderProductionTopComponent")); // NOI18N

    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized OrderProductionTopComponent getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new OrderProductionTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the OrderProductionTopComponent instance. Never call
     * {@link #getDefault} directly!
     */
    public static synchronized OrderProductionTopComponent findInstance() {
        // The ID must match preferredID(); a missing window or one of another type logs a warning
        // and falls back to getDefault.
        TopComponent win = WindowManager.getDefault().findTopComponent("OrderProductionTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find OrderProduction component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof OrderProductionTopComponent) {
            return (OrderProductionTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'OrderProductionTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    ProductionSlipPanel getPanel() {
        return panel;
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    /**
     * Nothing is registered on open, so there is nothing to remove on close.
     */
    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Replaces this object in the stream.
     */
    public Object writeReplace() {
        // Java serialization writes a SingletonSerialProxy in place of this component, so the
        // panel is not written to the stream.
        return new SingletonSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "OrderProductionTopComponent";
    }
}
