/*
 * Hosts a WorkOrdersPanel in a scrollable window-system component and turns work-order responses
 * into dialogs and panel state. The window registers as a client-update listener under "workorder"
 * when opened. When it closes, the work-order listener and the update registration under that key
 * are both removed and the panel is reset. setWorkOrderResponse branches on the response id to
 * show an error, a confirmation, an info or a warning. Successful style and type creation or
 * deletion refresh the panel, while their failures are ignored. Issue-slip data and new-record
 * responses are forwarded to the panel.
 */
package com.garlebex.production;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.NewRecordResponse;
import com.as.common.messages.AvailableOrdersMessage;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.StyleDeleteMessage;
import com.as.common.messages.StyleMessage;
import com.as.common.messages.TypeDeleteMessage;
import com.as.common.messages.TypeMessage;
import com.as.common.messages.WorkOrderResponseMessage;
import com.as.interfaces.ClientUpdateListener;

/**
 * Top component hosting the work orders panel.
 */
public final class WorkOrdersTopComponent extends TopComponent implements ClientUpdateListener {

    private static WorkOrdersTopComponent instance;
    /**
     * Initialized before the constructor body runs, so the panel already exists when it is set
     * into the scroll pane.
     */
    private MessageHub eventHub = MessageHub.getInstance();
    private WorkOrdersPanel panel = new WorkOrdersPanel(eventHub,this);
    private JScrollPane scrollPane;

    /**
     * GroupLayout lets the scroll pane grow in both directions from a preferred size of 400 by
     * 300.
     */
    private WorkOrdersTopComponent() {
        scrollPane = new JScrollPane();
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
        scrollPane.setViewportView(panel);
        setName(NbBundle.getMessage(WorkOrdersTopComponent.class, "CTL_WorkOrdersTopComponent"));
        setToolTipText(NbBundle.getMessage(WorkOrdersTopComponent.class, "HINT_WorkOrdersTopComponent"));
        
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized WorkOrdersTopComponent getDefault() {
        // Unlike the slip windows, instance is never cleared on close, so getDefault keeps
        // returning the same component and panel.
        if (instance == null) {
            instance = new WorkOrdersTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the WorkOrdersTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized WorkOrdersTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("WorkOrdersTopComponent");
        if (win == null) {
            Logger.getLogger(WorkOrdersTopComponent.class.getName()).warning(
                    "Cannot find WorkOrdersTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof WorkOrdersTopComponent) {
            return (WorkOrdersTopComponent) win;
        }
        Logger.getLogger(WorkOrdersTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'WorkOrdersTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    	    // Registers for client updates under "workorder"; componentClosed removes
    	    // registrations under the same key through AppContext.
    	    eventHub.addClientUpdateListener("workorder", this);
    }

    @Override
    public void componentClosed() {
    	// Both AppContext registrations under "workorder" are removed before the panel is reset.
    	AppContext.getInstance().unregisterWorkOrderListener("workorder");
    			AppContext.getInstance().unregisterWorkOrderUpdates("workorder");
    			
    	panel.reset();
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new WorkOrdersSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "WorkOrdersTopComponent";
    }

	/**
	 * Available-order details are accepted but not used.
	 */
	public void setAvblOrdersDetails(AvailableOrdersMessage aom) {
	}

	public void setWorkOrderResponse(WorkOrderResponseMessage wm) {
	
		// Responses for other clients are ignored. Ids 448 and 436 show an error, 447 asks for
		// confirmation, 435 shows info, and any other id falls through to a warning.
		if(!wm.isOriginalClient()) return;
		
		if (wm.getResponse_id() == 448) {
			Dialogs.showError(this, "work order creation failed ");
			panel.resetSubmit();
			return;
		}		
		
		if (wm.getResponse_id() == 447) {	
				// A confirm result of 0 resets the panel and closes the window; any other value
				// re-enables submit and resets the panel, leaving the window open.
				int intValue = Dialogs.confirm((Component) this, (Object) ("work order creation sucess against order no: "+wm.getOrderNumber()+"\n Do you want to close this from "), "Success");
				if(intValue !=0){ 
					panel.resetSubmit();
					panel.reset();
				}else{
					panel.reset();
					this.close();
				}  
				return;
		}
		
	   if (wm.getResponse_id() == 435) {
		   Dialogs.showInfo(this, "stock order updated succesfull: ");
           // After a stock order update the submit button is re-enabled and the panel reset; the
           // failure branches re-enable submit without resetting.
           panel.resetSubmit();
           panel.reset();
           return;
       }
		
		if (wm.getResponse_id() == 436) {
		Dialogs.showError(this, "stock order updation failed ");
		panel.resetSubmit();
		return;
		}   
		else { 
			// The warning text is "error code " plus the id, a space and a newline, then the fail
			// message if non-null; for example, id 500 with message "X" gives "error code 500
			// \nX". The dialog parent here is getParent() rather than this component.
			String lastMessage = "";
			String msg2 = "";
			String msg1 = "error code "+wm.getResponse_id()+" \n";
            if(wm.getFailMessage() != null){
           msg2 = wm.getFailMessage();
            }
            lastMessage = msg1.concat(msg2);
			Dialogs.showWarning(getParent(), lastMessage);
			panel.resetSubmit(); 
		}
		
	}

	/**
	 * Only true has an effect, re-enabling submit; false leaves the button as it is.
	 */
	public void setSubmitButton(boolean b) {
		if(b) panel.resetSubmit();
	}

	public void StyleCreatedFailed(StyleMessage sm) { 
	}

	public void StyleCreatedSuccessfully(StyleMessage sm) {
		// Style and type successes both refresh the panel so it reflects the changed lists.
		panel.refresh(); 
		
	}

	public void StyleDeletedSuccessfully(StyleDeleteMessage sdm) {
		panel.refresh(); 
		
	}

	public void StyleDeletedfailed(StyleDeleteMessage sdm) {
	}

	public void TypeCreatedFailed(TypeMessage tm) {
	}

	public void TypeCreatedSuccessfully(TypeMessage tm) {
		panel.refresh(); 
		
	}

	public void TypeDeletedSuccessfully(TypeDeleteMessage tdm) {
		panel.refresh(); 
		
	}

	public void TypeDeletedfailed(TypeDeleteMessage tdm) {
	}
	
	public WorkOrdersPanel getPanel(){
		return panel;
	}

	
	public void setIssueSlipInfo(BatchNosMessage info){
		// Batch numbers and their info are loaded before the issue slip.
		panel.loadBatchNos(info.getBatchNos(), info.getBatchInfo());
		panel.loadIssueSlip(info.getIssueSlip());
		
	}

	public void AddNew_Response(NewRecordResponse response) {
		// The new-record response goes straight to the panel without the origin check used for
		// work-order responses.
		panel.handleNewRecord(response);
	}
   
    
}
