package com.garlebex.production;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component hosting the batch expense panel (ProductionTablePanel).
 */
public final class BatchExpenseInfoTopComponent extends TopComponent {

    /**
     * Cleared by componentClosed, so the next getDefault call builds a fresh component with a new
     * panel.
     */
    private static BatchExpenseInfoTopComponent instance;
    private ProductionTablePanel expensePanel = null;
    private JScrollPane scrollPane;

    private BatchExpenseInfoTopComponent() {
        expensePanel = new ProductionTablePanel(this);
        scrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        scrollPane.setViewportView(expensePanel);
        setName(NbBundle.getMessage(BatchExpenseInfoTopComponent.class, "CTL_BatchExpenseInfoTopComponent"));
        setToolTipText(NbBundle.getMessage(BatchExpenseInfoTopComponent.class, "HINT_BatchExpenseInfoTopComponent"));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized BatchExpenseInfoTopComponent getDefault() {
        if (instance == null) {
            instance = new BatchExpenseInfoTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the BatchExpenseInfoTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized BatchExpenseInfoTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("BatchExpenseInfoTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find BatchExpenseInfo component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof BatchExpenseInfoTopComponent) {
            return (BatchExpenseInfoTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'BatchExpenseInfoTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system does not keep this component between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentClosed() {
        // Only the cached field is dropped; findInstance still returns a component the window
        // system knows under this ID.
        instance = null;
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new BatchExpenseInfoResolver();
    }

    @Override
    protected String preferredID() {
        // Must match the ID findInstance looks up; if they differ, findInstance logs a warning and
        // falls back to getDefault.
        return "BatchExpenseInfoTopComponent";
    }
}
