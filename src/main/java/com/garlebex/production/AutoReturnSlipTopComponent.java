package com.garlebex.production;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.Dialogs;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.ReportRequest;
import com.as.productionprint.SlipPrinter;

/**
 * Top component hosting the auto return slip form (MainWindow), which returns the lots of a
 * worker to store in bulk.
 */
public final class AutoReturnSlipTopComponent extends TopComponent {

    /**
     * The shared instance is cleared in componentClosed, so reopening builds a fresh MainWindow.
     */
    private static AutoReturnSlipTopComponent instance;
    private MainWindow slipPanel = null;
    private JScrollPane scrollPane;

    private AutoReturnSlipTopComponent() {
        // The form names this window itself ("Auto Return Slip").
        slipPanel = new MainWindow(MessageHub.getInstance(), this);
        scrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        scrollPane.setViewportView(slipPanel);
        // Only the tooltip comes from the bundle. A missing key makes NbBundle throw during
        // construction.
        setToolTipText(NbBundle.getMessage(AutoReturnSlipTopComponent.class, "HINT_AutoReturnSlipTopComponent"));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized AutoReturnSlipTopComponent getDefault() {
        if (instance == null) {
            instance = new AutoReturnSlipTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the AutoReturnSlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized AutoReturnSlipTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("AutoReturnSlipTopComponent");
        // Without a registered component for this ID, the warning is logged and the shared
        // instance is used.
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find AutoReturnSlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof AutoReturnSlipTopComponent) {
            return (AutoReturnSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'AutoReturnSlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Not saved when the application exits, so the window never reopens with earlier lots.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Loads the departments and items and binds the (empty) rows.
        slipPanel.reload();
    }

    @Override
    public void componentClosed() {
        // Closing drops the shared instance, so lots loaded into this form are lost on reopen.
        instance = null;
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new AutoReturnSlipSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "AutoReturnSlipTopComponent";
    }

    /** Lots of the chosen worker ("AutoWorkerReturn") or worker and item ("AutoReturnSlip"). */
    public void setResponse(ReportRequest response) {
        slipPanel.loadLots(response);
    }

    /**
     * The saved return slips come back in the response; the user may print them at once.
     */
    public void loadResponse(LotActionMessage response) {
        // A reply with no saved slips ends here without a prompt.
        if (response.getItems() == null || response.getItems().isEmpty()) return;
        // Printing runs only when showConfirm returns 0.
        if (Dialogs.showConfirm(this, "Do you want to print the Return Slips", "Print") == 0) {
            SlipPrinter printer = new SlipPrinter();
            // "N" marks return slips; the quality slip window passes "Q" to the same printer.
            printer.setSlipType("N");
            printer.print(response);
        }
    }

    public void clear() {
        slipPanel.reset();
    }

    public void setCheckedButton(boolean enabled) {
        slipPanel.setCheckedEnabled(enabled);
    }
}
