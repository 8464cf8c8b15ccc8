/*
 * Shows a WageRegisterDetailPanel in the centre of a window through a scroll pane. setTableInfo
 * passes table rows to the panel, and setDateId passes the register ids and date range for the
 * report period. The window follows the same singleton lookup as the other windows. Here, however,
 * closing it discards the singleton, so the next getDefault call builds a new window and panel.
 */
package com.garlebex.production;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class PrdWageRegisterTopComponent extends TopComponent {

    private static PrdWageRegisterTopComponent defaultInstance;
    private WageRegisterDetailPanel wageRegisterPanel = null;
    private MessageHub session = null;
    private JScrollPane scrollPane;

    /**
     * Use PrdWageRegisterTopComponent.getDefault() to obtain the default
     * instance of this class. Deserialization routines also use this method.
     */
    private PrdWageRegisterTopComponent() {
        session = MessageHub.getInstance();
        // The panel is built with the shared hub and this window. It is placed in the scroll pane
        // only after initComponents creates the pane.
        wageRegisterPanel = new WageRegisterDetailPanel(session, this);
        initComponents();
        scrollPane.setViewportView(wageRegisterPanel);
        setName(NbBundle.getMessage(PrdWageRegisterTopComponent.class, "CTL_PrdWageRegisterTopComponent"));
        setToolTipText(NbBundle.getMessage(PrdWageRegisterTopComponent.class, "HINT_PrdWageRegisterTopComponent"));
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        // Making the scroll pane a focus-cycle root that provides the traversal policy keeps Tab
        // navigation cycling within the panel's fields.
        scrollPane.setFocusCycleRoot(true);
        scrollPane.setFocusTraversalPolicyProvider(true);
        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized PrdWageRegisterTopComponent getDefault() {
        if (defaultInstance == null) {
            // Reached on the first call and again after componentClosed has cleared the field.
            defaultInstance = new PrdWageRegisterTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the PrdWageRegisterTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized PrdWageRegisterTopComponent findInstance() {
        // When the window manager has no component of this type under the ID, a warning is logged
        // and getDefault supplies the instance.
        TopComponent win = WindowManager.getDefault().findTopComponent("PrdWageRegisterTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find PrdWageRegister component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof PrdWageRegisterTopComponent) {
            return (PrdWageRegisterTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'PrdWageRegisterTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
        // Clearing the field means the closed window and its panel are not reused by getDefault;
        // the next call constructs new ones with empty data.
        defaultInstance = null;
    }

    /**
     * Replaces this in object stream.
     */

    public Object writeReplace() {
        return new WageRegisterSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "PrdWageRegisterTopComponent";
    }

    public void setTableInfo(Vector form) {
        // The rows go straight to the panel, which fills its table from them.
        wageRegisterPanel.loadRows(form);
    }

    public void setDateId(long jobWorkRegisterId, long wageRegisterId, Date fromDate, Date toDate) {
        // Both register ids and the from and to dates are handed to the panel together as one
        // report period.
        wageRegisterPanel.setReportPeriod(jobWorkRegisterId, wageRegisterId,fromDate,toDate);
    }

    public void setKey(String key) {
    }
}
