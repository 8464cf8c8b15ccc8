/*
 * Dialog that hosts a JobWorkerPanel for creating and editing job workers and passes server
 * notifications on to that panel. On construction it registers itself with the MessageHub under
 * the single key "JobWorker" for many callback kinds. Each callback then maps to a panel action:
 * creation events refresh lists, deletion events revalidate the current selection, and job-worker
 * results reset the form or report errors. Creation results are acted on only when the record says
 * it came from this client. The dialog closes through JobWorkerCloseListener, after a confirmed
 * successful creation, or after a matching successful modification.
 */
package com.garlebex.production;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.interfaces.ClientListener;
import com.as.interfaces.ClientUpdateListener;
import com.as.interfaces.JobWorkerListener;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DepartmentListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.JobListener;
import com.as.common.messages.ClientDeleteMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.StyleDeleteMessage;
import com.as.common.messages.StyleMessage;
import com.as.common.messages.TypeDeleteMessage;
import com.as.common.messages.TypeMessage;

/**
 * One instance implements every listener interface, so the same object is passed for each
 * registration in the constructor.
 */
@SuppressWarnings({"rawtypes"})
public final class JobWorkerMasterDialog extends JDialog implements DepartmentListener, JobListener,ClientListener,JobCreateListener,DeleteListener,DepartmentDeleteListener,ClientUpdateListener,JobWorkerListener,MessageListener
{
      // Package-private so that JobWorkerCloseListener can reset the panel during its teardown.
      JobWorkerPanel   contentPanel = null;
    // Set inside the constructor's panel-creation expression; the close listener also uses it to
    // unregister.
    MessageHub connection = null;
    // Shared buffer for the text of the most recent confirm, error or info dialog.
    private String message = "";

    public JobWorkerMasterDialog(MessageHub messagehub)
    {
        super(AppContext.getInstance().getMainFrame());
        // The assignment inside the argument stores the hub before the panel is built, so
        // connection is non-null for every registration below.
        contentPanel = new JobWorkerPanel(connection=messagehub,this);
        // Window closing does nothing by itself; JobWorkerCloseListener decides whether to
        // dispose.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        addWindowListener(new JobWorkerCloseListener(this));
        // The first pack sizes the default 400x300 layout; after setContentPane swaps in the
        // panel, the second pack resizes the dialog to the panel.
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(groupLayout);
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
        );
        pack();
        setContentPane(contentPanel);
        setTitle("Job-Worker Master : www.ledgerhub.example");
        pack();
        // Every registration uses the key "JobWorker", the same key the teardown paths pass to
        // remove them.
        connection.registerListener("JobWorker", this);
        connection.addClientUpdateListener("JobWorker", this);
        connection.addCallback("JobWorker", this);
        connection.addDepartmentListener("JobWorker", this);
        connection.addJobListener("JobWorker", this);
        connection.addJobCreateListener("JobWorker", this);
        connection.addDeleteListener("JobWorker", this);
        connection.addCallback("JobWorker", this);
        connection.addDepartmentDeleteListener("JobWorker", this);
    }
    
    // Despite its name, this passes the string to the panel's loadWorker and shows no status
    // itself.
    public final void showStatus(String s)
    {
           contentPanel.loadWorker(s);
    

    }
    
    
    
    // Adds the form listener to the application context; both job-worker result handlers remove it
    // again.
    public final void registerListeners()
    {
        AppContext.getInstance().registerFormListener("JobWorker", this);
    }

    private void unregisterListeners()
    {
        AppContext.getInstance().removeFormListener("JobWorker");
    }
    
    @Override
    public final void job_worker_created_sucessfully(CostRecord costrecord)
    {
        // Other clients' creations are ignored, so only the window that submitted the record shows
        // a dialog.
        if(costrecord.isOriginalClient())
        {
            contentPanel.reset();
            unregisterListeners();
            message = "Job Worker created sucessfully \n Do you want to close the form ";
            int choice = Dialogs.showConfirm(this, message, "confirm");
            // Any answer other than 1 runs the full teardown and closes the form; 1 keeps it open
            // and moves focus to the name field for another entry.
            if(choice != 1)
            {
                // Same removal sequence as JobWorkerCloseListener, so both close paths leave no
                // "JobWorker" registration behind.
                contentPanel.reset();
                AppContext.getInstance().removeDepartmentListener("JobWorker");
                AppContext.getInstance().removeTypeListener("JobWorker");
                AppContext.getInstance().removeStyleListener("JobWorker");
                AppContext.getInstance().removeClientListener("JobWorker");
                AppContext.getInstance().removeJobListener("JobWorker");
                connection.unregisterListener("JobWorker");
                AppContext.getInstance().removeProductListener("JobWorker");
                connection.removeCallback("JobWorker");
                AppContext.getInstance().removeFormListener("JobWorker");
                AppContext.getInstance().removeItemListener("JobWorker");
                dispose();
            }
            else
            {
                contentPanel.focusName();
            }
        }
    }

    @Override
    public final void job_worker_created_failed(CostRecord costrecord)
    {    
        if(costrecord.isOriginalClient())
        {
            // The response id picks the text: 157 gives the duplicate message, 194 the
            // department-not-found message, and any other id the generic failure text.
            switch(costrecord.getResponse_id())
            {
            case 157:
                message =  (new StringBuilder()).append("Duplicate job worker cannot be created").toString();
                break;

            case 194:
                message =  (new StringBuilder()).append("Job worker cannot be created \n Due to department not found").toString();
                break;

            default:
                message =  (new StringBuilder()).append("Job Worker creation failed").toString();
                break;
            }
            Dialogs.showError(this, message);
            // Re-enables submit so the user can correct the input and try again.
            contentPanel.setSubmitEnabled(true);
            unregisterListeners();
        }
    }

    @Override
    public final void createDeptGroupSucessfull(DeptGroupMessage deptgroupmessage)
    {
        // A new department group reloads the panel's department data.
        contentPanel.refreshDepartment();

    }

    @Override
    public final void createDeptGroupFailed(DeptGroupMessage deptgroupmessage)
    {
    }

    @Override
    public final void DepartmentDeletedSucessfully(DepartmentDeletedMessage departmentdeletedmessage)
    {
        // After a department deletion the panel rechecks its department choice.
        contentPanel.validateDepartment();
    }

    // Type and style events follow one pattern: creation refreshes the panel's list, deletion
    // revalidates the current selection, and failures are ignored.
    public final void TypeCreatedSuccessfully(TypeMessage typemessage)
    {
        contentPanel.refreshType();

    }

    public final void TypeCreatedFailed(TypeMessage typemessage)
    {
    }

    public final void TypeDeletedSuccessfully(TypeDeleteMessage typedeletemessage)
    {
        contentPanel.validateType();
    }

    public final void TypeDeletedfailed(TypeDeleteMessage typedeletemessage)
    {
    }

       public final void StyleCreatedSuccessfully(StyleMessage stylemessage)
       {
           contentPanel.refreshStyle();
              
       }

       public final void StyleCreatedFailed(StyleMessage stylemessage)
       {
       }

       public final void StyleDeletedSuccessfully(StyleDeleteMessage styledeletemessage)
       {
            contentPanel.validateStyle();
       }

       public final void StyleDeletedfailed(StyleDeleteMessage styledeletemessage)
       {
       }

       // A client deletion makes the panel reload its item data.
       public final void clientdeleteupdatereceived(ClientDeleteMessage clientdeletemessage)
       {
           contentPanel.refreshItemAgain();
       }

       @Override
       public final void job_created_sucessfully(JobCreatedMessage jobcreatedmessage)
       {
           // Job creation and quality-check creation both make the panel revalidate its job
           // selection.
           contentPanel.validateJobSelection();
     
       }

       @Override
       public final void job_created_failed(JobCreatedMessage jobcreatedmessage)
       {
       }

       @Override
       public final void prd_deleted_sucessfully(Boolean boolean1, String s, long l)
       {
           // Only deletions whose l value is 169 or 166 make the panel revalidate the job; every
           // other deletion is ignored.
           if(l == 169L || l == 166L)
               contentPanel.validateJob();
             
       }

       @Override
       public final void prd_deleted_failed(Boolean boolean1, String s, int i, long l)
       {
       }

       @Override
       public final void QualityChkCreatedSucessfully(JobCreatedMessage jobcreatedmessage)
       {
         contentPanel.validateJobSelection();
       }

       @Override
       public final void QualityChkCreateFailed(JobCreatedMessage jobcreatedmessage)
       {
       }

       // Fills the panel for editing, using the given rows and the id l.
       public final void refreshItemList(Vector vector, long l)
       {
               contentPanel.loadWorkerForEdit(vector,l);
       }

       @Override
       public final void prd_renamed_sucessfully(Boolean boolean1, String s, long l, String s1, long l1) {
              

       }

       @Override
       public final void prd_renamed_failed(Boolean boolean1, String s, int i, long l) {
       }

       @Override
       public final void prd_modify_sucessfully(Boolean boolean1, String s, long l, String s1, long l1) 
      {
           // Acts only when the flag is true and l is 171: it clears the form, reports success and
           // disposes the dialog.
           if(boolean1.booleanValue() && l == 171L)
           {
                contentPanel.reset();
                message = "Job Worker modified sucessfully";
                Dialogs.showMessage(this, message);
                dispose();
           }
      }

       @Override
       public final void prd_modify_failed(Boolean boolean1, String s, int i, long l) {
           
       }

        // Item master updates refresh the panel's item data.
        public final void itemUpdateList(ItemMaster itemmaster)
        {
           contentPanel.refreshItem();
           
        }
    
        public final void setSaveEnabled(boolean flag)
        {
            contentPanel.setHasLedger(true);
           
        }
}
