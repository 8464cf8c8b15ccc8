package com.garlebex.production;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.LotRecord;
import com.as.interfaces.SlipCreatedListener;

/**
 * Top component hosting the conversion slip panel.
 */
public final class ConversionSlipTopComponent extends TopComponent implements SlipCreatedListener {

    /**
     * Shared by getDefault and findInstance; once componentClosed clears it, the next call builds
     * a fresh component.
     */
    private static ConversionSlipTopComponent instance;
    private MessageHub eventHub = null;
    private ConversionSlipPanel slipPanel = null;
    private JScrollPane scrollPane;

    private ConversionSlipTopComponent() {
        eventHub = MessageHub.getInstance();
        slipPanel = new ConversionSlipPanel(eventHub, this);
        // The panel names its lot and batch requests "ConversionSlip", the key the hub routes the
        // replies back here by.
        slipPanel.setFormName("ConversionSlip");
        scrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        scrollPane.setViewportView(slipPanel);
        setName(NbBundle.getMessage(ConversionSlipTopComponent.class, "CTL_ConversionSlipTopComponent"));
        setToolTipText(NbBundle.getMessage(ConversionSlipTopComponent.class, "HINT_ConversionSlipTopComponent"));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized ConversionSlipTopComponent getDefault() {
        // Built lazily under the class lock, so concurrent first calls share one component.
        if (instance == null) {
            instance = new ConversionSlipTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the ConversionSlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized ConversionSlipTopComponent findInstance() {
        // Searches by the ID that preferredID returns; the two strings must stay equal, or every
        // call logs a warning and falls back to getDefault.
        TopComponent win = WindowManager.getDefault().findTopComponent("ConversionSlipTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find ConversionSlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        // A component of another type registered under this ID falls through to the warning below.
        if (win instanceof ConversionSlipTopComponent) {
            return (ConversionSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'ConversionSlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system never persists this component, so a restart always starts with an
        // empty form.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Slip results are only received while the window is open.
        AppContext.getInstance().addSlipCreatedListener("ConversionSlip", this);
    }

    @Override
    public void componentClosed() {
        // Must use the same "ConversionSlip" key as componentOpened for the registration to be
        // removed.
        AppContext.getInstance().removeSlipCreatedListener("ConversionSlip");
        // The next getDefault builds a new component with an empty form.
        instance = null;
    }

    @Override
    public void componentActivated() {
        // Runs on every activation, not only the first, so returning to this window always
        // requests focus for the date field.
        slipPanel.focusDateFieldRequest();
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new ConversionSlipSerialProxy();
    }

    @Override
    protected String preferredID() {
        // Must match the ID that findInstance looks up.
        return "ConversionSlipTopComponent";
    }

    /**
     * Called by the hub after this client's conversion slip was saved.
     */
    public void clear() {
        slipPanel.clearForm();
    }

    public void setLots_info(Vector lots, String slipType) {
        slipPanel.setFromDepartments(lots, slipType);
    }

    public void setBatch_info(Vector batches, String slipType) {
        slipPanel.setFromItems(batches, slipType);
    }

    public void setItemsInfo(Vector items) {
        slipPanel.showItems(items);
    }

    /**
     * Only a "C" slip sent from this client shows a dialog; every other result is ignored.
     */
    @Override
    public void Slip_Created_Successfully(LotRecord lotRecord) {
        // The hub clears the form itself for a "C" slip; only the confirmation is shown here.
        if (!lotRecord.isOriginalClient() || !"C".equals(lotRecord.getSlipType().trim())) return;
        // The batch number is appended as returned; a null one prints as "null".
        Dialogs.showInfo(this, "Conversion Slip created sucessfully against Batch number: " + lotRecord.getBatchNumber());
    }

    /**
     * Failures from other clients or of other slip types are ignored, as is a null slip type,
     * which is checked before trim.
     */
    @Override
    public void Slip_Created_Failed(LotRecord lotRecord) {
        if (!lotRecord.isOriginalClient() || lotRecord.getSlipType() == null || !"C".equals(lotRecord.getSlipType().trim())) return;
        String failMessage;
        // A null or empty fail message falls back to the error code text.
        if (lotRecord.getFailMessage() != null && !lotRecord.getFailMessage().isEmpty()) {
            failMessage = lotRecord.getFailMessage();
        } else {
            failMessage = "Conversion Slip cannot be created.\nError Code : " + lotRecord.getErrorCode();
        }
        Dialogs.showError(this, failMessage);
        // Submit stays disabled from the send until here, so the user can correct and resend.
        slipPanel.setSubmitEnabled(true);
    }
}
