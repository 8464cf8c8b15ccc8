/*
 * Wraps a SlipEntryPanel in a scrollable window-system component for return slips and reacts to
 * slip-created results delivered through the message hub. The window registers with the hub under
 * "ReturnSlip" when opened and unregisters when closed. The slip-created listener is attached
 * separately through addReturnSlipListener and detached again once a success or failure result is
 * handled. Only results from this client with status "N" are processed. On success the form is
 * cleared, and for admin users the cached slip items become barcode items for the attach dialog.
 * Lots, batches and items passed in by callers go to the panel, and lots and batches are also kept
 * here.
 */
package com.garlebex.production;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.DetailConverter;
import com.as.client.asui.common.Dialogs;
import com.as.common.BarcodeItem;
import com.as.common.BatchItem;
import com.as.common.CostItem;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.DocumentRecord;
import com.as.common.messages.LotRecord;
import com.as.interfaces.ClientListener;
import com.as.interfaces.SlipCreatedListener;

/**
 * Top component hosting the return slip entry panel.
 */
public final class ReturnSlipTopComponent extends TopComponent implements ClientListener, SlipCreatedListener {

    private MessageHub eventHub = null;
    private SlipEntryPanel slipPanel = null;
    /**
     * Filled lazily by getDefault and set back to null in componentClosed, so the next getDefault
     * after a close builds a new component with a new panel.
     */
    private static ReturnSlipTopComponent instance;
    private String key;
    private Vector Lots_info;
    private Vector Batch_info;
    private String statusMessage = "";
    private JScrollPane scrollPane;

    /**
     * The panel gets the same hub and this component as its owner, sits in a scroll pane filling
     * the center, and the title and tooltip come from the package resource bundle.
     */
    private ReturnSlipTopComponent() {
        eventHub = MessageHub.getInstance();
    	slipPanel = new SlipEntryPanel(eventHub, this);
        scrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        scrollPane.setViewportView(slipPanel);
        setName(NbBundle.getMessage(ReturnSlipTopComponent.class, "CTL_ReturnSlipTopComponent"));
        setToolTipText(NbBundle.getMessage(ReturnSlipTopComponent.class, "HINT_ReturnSlipTopComponent"));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only, i.e. deserialization routines; otherwise you could get a non-deserialized instance. To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized ReturnSlipTopComponent getDefault() {
        if (instance == null) {
            instance = new ReturnSlipTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the ReturnSlipTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized ReturnSlipTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("ReturnSlipTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find ReturnSlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof ReturnSlipTopComponent) {
            return (ReturnSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'ReturnSlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
		// The key "ReturnSlip" must match the one unregistered in componentClosed, or the old
		// registration stays behind after closing.
		eventHub.registerListener("ReturnSlip", this);
    }

    @Override
    public void componentClosed() {
            // The panel is reset and cleared before the singleton is dropped, so a reopened window
            // does not show the previous entry.
            slipPanel.reset();
            slipPanel.clearFields();
            eventHub.unregisterListener("ReturnSlip");
            instance = null;
    }

    @Override
    public Object writeReplace() {
        return new ReturnSlipSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "ReturnSlipTopComponent";
    }

    @Override
    public void componentActivated() {
    	slipPanel.focusDate();
    }

    public String getKey() {
        return key;
    }

    /**
     * The key is also passed to the panel as its slip type, so changing it changes what the panel
     * offers.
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
     * Not called from componentOpened; the slip-created listener is attached on demand and the
     * result handlers below detach it again.
     */
    public void addReturnSlipListener(){
    	eventHub.addSlipCreatedListener("ReturnSlip", this);
    }
    
    public void removeReturnSlipListener(){
    	AppContext.getInstance().unregisterSlipListener("ReturnSlip");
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
		// Results from other clients, and results whose trimmed status is not "N", are ignored; a
		// null status would throw here.
		if(!lotRecord.isOriginalClient()) return;
		
		if(!lotRecord.getStatus().trim().equals("N")) return;
			
		// The panel is reset and cleared, then its departments are reloaded into the empty form.
		slipPanel.reset();
		slipPanel.clearFields();
		// the cleared form gets its department lists back, the fixed "Store" among them
		slipPanel.reloadDepartments();
		// After detaching, further slip results do not reach this component until
		// addReturnSlipListener is called again.
		removeReturnSlipListener();
		
		statusMessage = "Return Slip created sucessfully";
        Dialogs.showInfo(instance, statusMessage);
        
		//If Admin then generate barcode from slip
        
        DocumentRecord doc = null;
        
		// Takes the first AppContext document of type "PR"; if there is none, doc stays null and
		// barcode generation is skipped below.
		Iterator iterator = AppContext.getInstance().getDocuments().iterator();
		while (iterator.hasNext()) {
			DocumentRecord d = (DocumentRecord) iterator.next();
			if("PR".equals(d.getDocumentType())){
				doc = d;
				break;
			}
		}

        // The cache key joins the CURR_TIME extra, lot number and slip number with "#"; for
        // example values "T1", 45 and 9 give "T1#45#9".
        String key = lotRecord.getExtra().get("CURR_TIME") + "#" +
        lotRecord.getLotNumber() + "#" +
        lotRecord.getSlipNumber();

        Vector<CostItem> slipItems = BatchSlipCache.getInstance().getSlipItems(key);
        // The cache entry is removed before the admin check, so it is discarded even when no
        // barcode dialog opens.
        BatchSlipCache.getInstance().removeSlipItems(key);

        // Barcodes need all three: an admin user, a "PR" document, and cached items for this slip.
        if (!AppContext.getInstance().getUser().isAdmin() || doc == null || slipItems == null) {
            return;
        }

        Vector<BarcodeItem> batchItems = new Vector<BarcodeItem>();
        for (CostItem c : slipItems) {
            BarcodeItem barcodeItem;
            c.setItemCode(c.getItemCode());
            c.setUnit(c.getUnit());
            // Each cost item is converted by DetailConverter and marked with print type "P" before
            // it is collected.
            barcodeItem = DetailConverter.toBarcodeItem(c);
            barcodeItem.setPrintType("P");
            batchItems.add(barcodeItem);
        }

        ProductionAttachDialog dlg = ProductionAttachDialog.getInstance();
        dlg.setSelectedItems(batchItems);
        // With more than one item the dialog opens as "Generate_Multiple_Barcode"; with one item,
        // or with none, it opens as "Generate Barcode".
        dlg.open((batchItems.size() > 1) ? "Generate_Multiple_Barcode" : "Generate Barcode");
	}

	@Override
    public void Slip_Created_Failed(LotRecord lotRecord) {

        // Uses the same origin and status "N" filter as the success handler.
        if (false == lotRecord.isOriginalClient()) return;

        if (!lotRecord.getStatus().trim().equals("N")) return;

        // The listed codes get a fixed message ending with the code; for example 170 gives the
        // stock-not-enough text. Any other code shows the result's fail message if it is
        // non-empty, otherwise a generic line with the code.
        switch(lotRecord.getErrorCode()){
			case 210 :
				statusMessage = "Return Slip creation failed\nDue to Item not found\nError Code : "+lotRecord.getErrorCode();
				break;
			case 211 :
				statusMessage = "Return Slip creation failed\nDue to batch number not found\nError Code : "+lotRecord.getErrorCode();
				break;
			case 170 : 
				statusMessage = "Return Slip creataion failed\nDue to stock is not enough\nError Code : "+lotRecord.getErrorCode();
				break;
		case 172 : 
			statusMessage = "Return Slip creataion failed\nStock cannot be updated\nError Code : "+lotRecord.getErrorCode();
			break;
		case 206 : 
			statusMessage = "Return Slip creataion failed\n Same batch transfer is useless\nError Code : "+lotRecord.getErrorCode();
			break;
		case 201 :
			statusMessage = "Return Slip creataion failed\nInvalid Batch Number\nError Code : "+lotRecord.getErrorCode();
			break;
		case 188 :
			statusMessage = "Return Slip creataion failed\nItem does not match between From-To batch\nError Code : "+lotRecord.getErrorCode();
			break;		
			default :
				if (lotRecord.getFailMessage() != null && !lotRecord.getFailMessage().isEmpty()) {
                    statusMessage = lotRecord.getFailMessage();
                } else {
                    statusMessage = "Return Slip cannot be created." + "\nError Code : " + lotRecord.getErrorCode();
                }
				break;
        }

        // After the error the listener is detached and submit is re-enabled, so the user can
        // correct the slip and submit again.
        Dialogs.showError(instance, statusMessage);
        removeReturnSlipListener();
        slipPanel.setSubmitEnabled(true);
        
    }

	@Override
	public void createDeptGroupSucessfull(DeptGroupMessage gm) {
		
		// A new department group reloads the panel's department lists, while a deleted department
		// only calls refresh.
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

	/**
	 * Passes a batch register entry to the panel to fill in the slip.
	 */
	public void setSlipFromBatchRegister(BatchItem b){
		slipPanel.setSlipData(b);
	}
	
	public void setFrAndToCombDatalist(String slipType){
		slipPanel.changeSlipType(slipType);
	}
	
}
