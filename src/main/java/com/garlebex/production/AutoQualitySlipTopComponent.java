package com.garlebex.production;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.Dialogs;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.LotInfoRequest;
import com.as.common.messages.ReportRequest;
import com.as.productionprint.SlipPrinter;

/**
 * Top component hosting the auto quality slip panel, which check-passes the lots of a worker or
 * of one lot in bulk.
 */
public final class AutoQualitySlipTopComponent extends TopComponent {

    /**
     * The shared instance is cleared in componentClosed, so the next getDefault builds a fresh
     * panel.
     */
    private static AutoQualitySlipTopComponent instance;
    private AutoQualitySlipPanel slipPanel = null;
    private JScrollPane scrollPane;

    private AutoQualitySlipTopComponent() {
        slipPanel = new AutoQualitySlipPanel(MessageHub.getInstance(), this);
        scrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        scrollPane.setViewportView(slipPanel);
        // Title and tooltip come from the package bundle. A missing key makes NbBundle throw, so
        // the component cannot be created.
        setName(NbBundle.getMessage(AutoQualitySlipTopComponent.class, "CTL_AutoQualitySlipTopComponent"));
        setToolTipText(NbBundle.getMessage(AutoQualitySlipTopComponent.class, "HINT_AutoQualitySlipTopComponent"));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized AutoQualitySlipTopComponent getDefault() {
        if (instance == null) {
            instance = new AutoQualitySlipTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the AutoQualitySlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized AutoQualitySlipTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("AutoQualitySlipTopComponent");
        // Without a registered component for this ID, the warning is logged and the shared
        // instance is used.
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find AutoQualitySlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof AutoQualitySlipTopComponent) {
            return (AutoQualitySlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'AutoQualitySlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Not saved when the application exits, so the window never comes back with earlier lots.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Loads the departments and binds the (empty) rows before anything else touches them.
        slipPanel.refreshRows();
    }

    @Override
    public void componentClosed() {
        // Closing drops the shared instance, so reopening creates a new component and panel and
        // the loaded lots are gone.
        instance = null;
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new AutoQualitySlipSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "AutoQualitySlipTopComponent";
    }

    /** Lots of the chosen worker or lot ("AutoQualitySlip" / "AutoQualitySlip_lot" reports). */
    public void setResponse(ReportRequest response) {
        slipPanel.loadLots(response);
    }

    /** Lots of the department ("LInfo_AUTO_QUALITY"), offered in the worker/lot list. */
    public void setLotInfoDetail(LotInfoRequest response) {
        slipPanel.handleLotResult(response);
    }

    /** Quality jobs that may follow ("JobsForAutoQuality"). */
    public void setLotInfoResponse(BatchPositionMessage response) {
        slipPanel.handleJobsResponse(response);
    }

    /**
     * The saved quality slips come back in the response; the user may print them at once.
     */
    public void loadResponse(LotActionMessage response) {
        // A reply with no saved slips ends here without a prompt.
        if (response.getItems() == null || response.getItems().isEmpty()) return;
        // Printing runs only when showConfirm returns 0.
        if (Dialogs.showConfirm(this, "Do you want to print the Quality Slips", "Print") == 0) {
            SlipPrinter printer = new SlipPrinter();
            // "Q" marks quality slips; the return slip window passes "N" to the same printer.
            printer.setSlipType("Q");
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
