/*
 * Shows the receipt register panel, a ReceiptRegisterPanel, in a NetBeans window and hands report
 * responses to it through setResponse. The constructor builds the layout itself: a scroll pane in
 * the centre holding the panel. The window is a singleton whose field is cleared on close, so the
 * next getDefault call builds a new window and panel.
 */
package com.garlebex.production;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.common.messages.EcMessage;

public final class RecieptRegisterTopComponent extends TopComponent {
    private static RecieptRegisterTopComponent instance;
    private ReceiptRegisterPanel view=null;
     private MessageHub messageBus=null;
    private JScrollPane scrollPane;
    
    
    /**
     * Builds the panel before the scroll pane and sets it as the viewport only after the pane is
     * added to this window.
     */
    private RecieptRegisterTopComponent() {
        this.messageBus=MessageHub.getInstance();
        view=new ReceiptRegisterPanel(messageBus, this);
        
        scrollPane = new JScrollPane();
            setLayout(new BorderLayout());
       
       // Making the scroll pane a focus cycle root keeps Tab traversal cycling among the panel's
       // components instead of leaving the window.
       scrollPane.setFocusCycleRoot(true);
        scrollPane.setFocusTraversalPolicyProvider(true);
        add(scrollPane, BorderLayout.CENTER);
        scrollPane.setViewportView(view);
        
        setName(NbBundle.getMessage(RecieptRegisterTopComponent.class, "CTL_RecieptRegisterTopComponent"));
        setToolTipText(NbBundle.getMessage(RecieptRegisterTopComponent.class, "HINT_RecieptRegisterTopComponent"));
        
    }
    
    /** Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized RecieptRegisterTopComponent getDefault() {
        // Lazy creation under the class lock, so concurrent callers share one instance until a
        // close clears it.
        if (instance == null) {
            instance = new RecieptRegisterTopComponent();
        }
        return instance;
    }
    
    /**
     * Obtain the RecieptRegisterTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized RecieptRegisterTopComponent findInstance() {
        // Falls back to getDefault, after a warning, when the ID is missing or belongs to another
        // class.
        TopComponent win = WindowManager.getDefault().findTopComponent("RecieptRegisterTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find BatchReport component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof RecieptRegisterTopComponent) {
            return (RecieptRegisterTopComponent)win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'RecieptRegisterTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }
    
    @Override
    public int getPersistenceType() {
        // Not saved with the window layout; the window is rebuilt through getDefault after a
        // restart.
        return TopComponent.PERSISTENCE_NEVER;
    }
    
    @Override
    public void componentOpened() {
    }
    
    @Override
    public void componentClosed() {
        // Dropping the singleton makes the next open start with a fresh panel and no earlier
        // report data.
        instance=null;
    }
    
    /** replaces this in object stream */
     @Override
    public Object writeReplace() {
       // Serialization writes a resolver object in place of the window.
       return new RecieptRegisterResolver();
    }
    
    @Override
    protected String preferredID() {
        return "RecieptRegisterTopComponent";
    }

    public void setResponse(EcMessage response) {
        
        // The response goes to the panel unchanged; nothing here checks it for null.
        view.setReportData(response);
        
    }

}
