/*
 * Hosts a ShiftSlipPanel in a scrollable window-system component and reports the results of shift
 * slip creation. The slip-created listener is attached under "ShiftSlip" as soon as the window
 * opens and is removed through AppContext when it closes, so no per-submit registration is needed.
 * Results are handled only if they came from this client and carry status "S". Success clears the
 * form and shows the batch number, and failure shows the server message or the error code. Lots,
 * batches, stock items and batch-register records from callers are forwarded to panel methods, and
 * lots and batches are also kept in fields.
 */
package com.garlebex.production;

import java.util.Vector;

import javax.swing.GroupLayout;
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
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.ClientListener;
import com.as.interfaces.SlipCreatedListener;

/**
 * Top component hosting the shift slip panel.
 */
public final class ShiftSlipTopComponent extends TopComponent implements ClientListener, SlipCreatedListener{

    /**
     * Filled lazily by getDefault and cleared in componentClosed, so reopening after a close
     * builds a new component and panel.
     */
    private static ShiftSlipTopComponent instance;
	private MessageHub eventHub = null;
	private ShiftSlipPanel slipPanel = null;
	private String statusMessage ="";
	private Vector Lots_info;
    private Vector Batch_info;
    private JScrollPane scrollPane;
    
    private ShiftSlipTopComponent() {
    	eventHub = MessageHub.getInstance();
    	slipPanel = new ShiftSlipPanel(this);
        scrollPane = new JScrollPane();
        // GroupLayout lets the scroll pane stretch in both directions from a preferred size of 400
        // by 300.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        scrollPane.setViewportView(slipPanel);        
        setName(NbBundle.getMessage(ShiftSlipTopComponent.class, "CTL_ShiftSlipTopComponent"));
        setToolTipText(NbBundle.getMessage(ShiftSlipTopComponent.class, "HINT_ShiftSlipTopComponent"));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized ShiftSlipTopComponent getDefault() {
        if (instance == null) {
            instance = new ShiftSlipTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the ShiftSlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized ShiftSlipTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("ShiftSlipTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find ShiftSlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof ShiftSlipTopComponent) {
            return (ShiftSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'ShiftSlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Attached for the whole time the window is open, unlike the return and transfer windows,
        // which attach per submit.
        eventHub.addSlipCreatedListener("ShiftSlip", this); 
    }

    @Override
    public void componentClosed() {
        // The form is cleared, the singleton dropped, and the "ShiftSlip" key from componentOpened
        // unregistered.
        slipPanel.clearForm();
        instance = null;
        AppContext.getInstance().unregisterSlipListener("ShiftSlip");
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new ShiftSlipSerialProxy();
    }
    
    @Override
    public void componentActivated() {
    	slipPanel.focusDateField();
    }
    
    /**
     * Always returns null; this component keeps no slip key.
     */
    public String getKey() {
        return null;
    }
    
    @Override
    protected String preferredID() {
        return "ShiftSlipTopComponent";
    }


	@Override
	public void Slip_Created_Successfully(LotRecord lotRecord) {
		// Results from other clients, and results whose trimmed status is not "S", are skipped; a
		// null status would throw.
		if(!lotRecord.isOriginalClient()) return;
		
		if(!lotRecord.getStatus().trim().equals("S")) return;
			
		// The form is cleared before and after the info dialog, and submit is re-enabled between
		// the two clears. The listener stays registered, so the next submit needs no re-attach.
		slipPanel.clearForm();
		
		statusMessage ="Shift Slip created sucessfully against Batch number: "+lotRecord.getBatchNumber();
        Dialogs.showInfo(instance, statusMessage);
        slipPanel.setSubmitEnabled(true);
        slipPanel.clearForm();
	}

	@Override
	public void Slip_Created_Failed(LotRecord lotRecord) {

	        // Status is checked against the one-element list {"S"} without trimming, and this
	        // check runs before the origin check.
	        if (!ArrayUtils.contains(lotRecord.getStatus(), new String[] {"S"})) return;
	        
	        if (false == lotRecord.isOriginalClient()) return;
	        
	        String failMessage;
	        // A non-empty fail message is shown as is. Otherwise the text is "Error code:" plus
	        // the code, plus the fail message when it is non-null; at that point it can only be
	        // empty. For example, code 5 with a null message gives "Error code:5".
	        if (lotRecord.getFailMessage() != null && !lotRecord.getFailMessage().isEmpty()) {
	            failMessage = lotRecord.getFailMessage();
	        } else {
	            failMessage = "Error code:" + lotRecord.getErrorCode();
	            failMessage += lotRecord.getFailMessage() != null ? lotRecord.getFailMessage() : "";
	        }

	        Dialogs.showError(instance, failMessage);
	        // Submit is re-enabled so the user can retry; the form is left as it was, and the
	        // listener stays registered.
	        slipPanel.setSubmitEnabled(true);	
	}

	/**
	 * Department events are ignored here, because this panel reloads departments only through
	 * refreshDepartments.
	 */
	@Override
	public void createDeptGroupSucessfull(DeptGroupMessage gm) {
		//do nothing
		
	}

	@Override
	public void createDeptGroupFailed(DeptGroupMessage gm) {
		// do nothing
		
	}

	@Override
	public void DepartmentDeletedSucessfully(DepartmentDeletedMessage dm) {
		//do nothing
		
	}

	public void modifyDeptSucessfull(DeptGroupMessage gm) {
		//do nothing
		
	}

	
	public Vector getLots_info() {
        return Lots_info;
    }

    /**
     * The lot vector is kept and also loaded into the panel under the given slip type;
     * setBatch_info does the same for batches.
     */
    public void setLots_info(Vector lots_inf,String slipType) {
        this.Lots_info = lots_inf;
       slipPanel.loadLotItems(lots_inf,slipType);
    }

    public Vector getBatch_info() {
        return Batch_info;
    }

    public void setBatch_info(Vector batch_inf,String slipType) {
        this.Batch_info = batch_inf;
        slipPanel.populateBatches(batch_inf,slipType);
    }

    /**
     * Stock item rows go to the panel only and are not kept here.
     */
    public void setItemsInfo(Vector items) {
    	slipPanel.loadStockRows(items);    	
    }
    
    public void setFrAndToCombDatalist(String slipType){
    	slipPanel.refreshDepartments(slipType);
    }

   
    public void setSlipFromBatchRegister(BatchItem b){
		slipPanel.applyBatchRecord(b);
	}
}
