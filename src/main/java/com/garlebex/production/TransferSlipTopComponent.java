/*
 * Wraps a SlipEntryPanel in a scrollable window-system component for transfer slips and reports
 * the outcome of slip creation. The window registers with the hub under "TransferSlip" while it is
 * open. The slip-created listener is attached on demand through addTransferSlipListener and
 * removed after either outcome. Only results from this client with status "T" are processed.
 * Success resets the panel and shows the batch number, and failure maps known error codes to
 * messages and re-enables submit. Entered fields are also cleared whenever the window loses
 * activation.
 */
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
import com.as.common.BatchItem;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.LotRecord;
import com.as.interfaces.ClientListener;
import com.as.interfaces.SlipCreatedListener;

/**
 * Top component hosting the transfer slip entry panel.
 */
public final class TransferSlipTopComponent extends TopComponent implements ClientListener, SlipCreatedListener {

    private MessageHub eventHub = null;
    private SlipEntryPanel slipPanel = null;
    /**
     * Filled lazily by getDefault and cleared in componentClosed, so a reopened window gets a new
     * component and panel.
     */
    private static TransferSlipTopComponent instance;
    private Vector Lots_info;
    private Vector Batch_info;
    private String statusMessage = "";
    private String key;
    private JScrollPane scrollPane;

    /**
     * The panel shares the hub and gets this component as owner; it sits in a center-filling
     * scroll pane, and the bundle supplies the title and tooltip.
     */
    private TransferSlipTopComponent() {
        eventHub = MessageHub.getInstance();
    	slipPanel = new SlipEntryPanel(eventHub, this);
        scrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        add(scrollPane, java.awt.BorderLayout.CENTER);
        scrollPane.setViewportView(slipPanel);

        setName(NbBundle.getMessage(TransferSlipTopComponent.class, "CTL_TransferSlipTopComponent"));
        setToolTipText(NbBundle.getMessage(TransferSlipTopComponent.class, "HINT_TransferSlipTopComponent"));
    }

    /**
     * Creates the single instance on first call; callers should go through findInstance so that a
     * window-system copy is preferred.
     */
    public static synchronized TransferSlipTopComponent getDefault() {
        if (instance == null) {
            instance = new TransferSlipTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the TransferSlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized TransferSlipTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("TransferSlipTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find Transfer Slip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof TransferSlipTopComponent) {
            return (TransferSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'TransferSlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * Fields are cleared each time another window becomes active, so unsubmitted input is lost on
     * switching away.
     */
    @Override
    protected void componentDeactivated() {
    	slipPanel.clearFields();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
		// "TransferSlip" must match the key unregistered in componentClosed.
		eventHub.registerListener("TransferSlip", this);
    }

    @Override
    public void componentClosed() {
            // The panel is reset and cleared, the hub registration removed, and the singleton
            // dropped, in that order.
            slipPanel.reset();
            slipPanel.clearFields();
            eventHub.unregisterListener("TransferSlip");
            instance = null;
    }

    @Override
    public void componentActivated() {
        slipPanel.focusDate();
    }

    @Override
    public Object writeReplace() {
    	return new TransferSlipSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "TransferSlipTopComponent";
    }

    
    public String getKey() {
        return key;
    }

    /**
     * The key is also the panel's slip type, so setting it switches the panel's mode.
     */
    public void setKey(String key) {
        this.key = key;
        slipPanel.setSlipType(key);
    }

    public Vector getLots_info() {
        return Lots_info;
    }

    public void setLots_info(Vector lots_inf,String slipType) {
        this.Lots_info = lots_inf;
        slipPanel.setDepartments(lots_inf,slipType);
    }

    public Vector getBatch_info() {
        return Batch_info;
    }

    /**
     * Attaches the slip-created listener under "TransferSlip"; both result handlers remove it, so
     * it must be attached again before each submit whose result should be shown.
     */
    public void addTransferSlipListener(){
    	eventHub.addSlipCreatedListener("TransferSlip", this);
    }
    
    public void removeTransferSlipListener(){
    	AppContext.getInstance().unregisterSlipListener("TransferSlip");
    }
    
    public void setBatch_info(Vector batch_inf,String slipType) {
        this.Batch_info = batch_inf;
        slipPanel.setBatches(batch_inf,slipType);
    }

    public void setItemsInfo(Vector items) {
    	slipPanel.setItems(items);    	
    }

    @Override
	public void Slip_Created_Successfully(LotRecord lotRecord) {
		// Skips results from other clients and results whose trimmed status is not "T"; a null
		// status would throw.
		if(!lotRecord.isOriginalClient()) return;
		
		if(!lotRecord.getStatus().trim().equals("T")) return;
			
		// The form is emptied and the listener detached before the dialog appears.
		slipPanel.reset();
		slipPanel.clearFields();
		removeTransferSlipListener();
		
		statusMessage = "Transfer Slip created sucessfully against Batch number: "+lotRecord.getBatchNumber();
        Dialogs.showInfo(instance, statusMessage);

	}

        @Override
    public void Slip_Created_Failed(LotRecord lotRecord) {

        if (!lotRecord.isOriginalClient()) {
            return;
        }
        if (!lotRecord.getStatus().trim().equals("T")) {
            return;
        }
        // Code 34 is handled here in addition to the codes the return slip window maps. Each
        // mapped code gets a fixed line plus the code; for example 206 gives the same-batch text.
        // Unmapped codes use a non-empty fail message or a generic line.
        switch (lotRecord.getErrorCode()) {
            case 34:
                statusMessage = "Transfer Slip creation failed\nDue to transaction not completed\nError Code : " + lotRecord.getErrorCode();
                break;
            case 210:
                statusMessage = "Transfer Slip creation failed\nDue to Item not found\nError Code : " + lotRecord.getErrorCode();
                break;
            case 211:
                statusMessage = "Transfer Slip creation failed\nDue to batch number not found\nError Code : " + lotRecord.getErrorCode();
                break;
            case 170:
                statusMessage = "Transfer Slip creation failed\nDue to stock is not enough\nError Code : " + lotRecord.getErrorCode();
                break;
            case 172:
                statusMessage = "Transfer Slip creation failed\nStock cannot be updated\nError Code : " + lotRecord.getErrorCode();
                break;
            case 206:
                statusMessage = "Transfer Slip creation failed\n Same batch transfer is useless\nError Code : " + lotRecord.getErrorCode();
                break;
            case 201:
                statusMessage = "Transfer Slip creation failed\nInvalid Batch Number\nError Code : " + lotRecord.getErrorCode();
                break;
            case 188:
                statusMessage = "Transfer Slip creation failed\nItem does not match between From-To batch\nError Code : " + lotRecord.getErrorCode();
                break;
            default:
                if (lotRecord.getFailMessage() != null && !lotRecord.getFailMessage().isEmpty()) {
                    statusMessage = lotRecord.getFailMessage();
                } else {
                    statusMessage = "Transfer Slip cannot be created." + "\nError Code : " + lotRecord.getErrorCode();
                }
                break;
        }

            // Detaching and re-enabling submit lets the user attach again and resubmit after
            // fixing the input.
            Dialogs.showError(instance, statusMessage);
            removeTransferSlipListener();	
            slipPanel.setSubmitEnabled(true);
       
    }

    @Override
	public void createDeptGroupSucessfull(DeptGroupMessage gm) {
		
		// New or modified department groups reload the panel's lists, while a deleted department
		// only triggers refresh.
		slipPanel.reloadDepartments();
	}

	@Override
	public void createDeptGroupFailed(DeptGroupMessage gm) {
	}

	@Override
	public void DepartmentDeletedSucessfully(DepartmentDeletedMessage dm) {
		
		slipPanel.refresh();
	}
	
	public void modifyDeptSucessfull(DeptGroupMessage gm) {
		
		slipPanel.reloadDepartments();
	}
    public void setSlipFromBatchRegister(BatchItem b){
		slipPanel.setSlipData(b);
	}

    
    /**
     * Passes the slip type to the panel's changeSlipType for the from and to lists.
     */
    public void setFrAndToCombDatalist(String slipType){
    	slipPanel.changeSlipType(slipType);
    }
    
    /**
     * Lets callers switch the panel's submit button directly, without going through a slip result.
     */
    public void setSubmitEnable(boolean bool){
    	slipPanel.setSubmitEnabled(bool);
    }
}
