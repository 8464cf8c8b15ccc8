/*
 * Hosts MachineMasterForm in a non-resizable dialog and routes hub and AppContext events into it.
 * The constructor registers this window under the key "MachineMaster" for client, client-update,
 * form, department, job, job-create, delete and callback events; the production event listener is
 * added only when registerListeners is called. onMessageReceived and onMessageRejected act only on
 * records flagged as coming from the original client, and the other callbacks each refresh or
 * revalidate one part of the form. MachineMasterWindowAdapter removes several of these
 * registrations when the dialog is closed.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.ClientDeleteMessage;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.StyleDeleteMessage;
import com.as.common.messages.StyleMessage;
import com.as.common.messages.TypeDeleteMessage;
import com.as.common.messages.TypeMessage;
import com.as.interfaces.ClientListener;
import com.as.interfaces.ClientUpdateListener;
import com.as.interfaces.DepartmentListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.JobListener;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

public final class ParentWindow extends JDialog implements DepartmentListener,
    JobListener, ClientListener, JobCreateListener, DeleteListener,
    ClientUpdateListener, ProductionEventListener,MessageListener
{
    /**
     * Package-private so MachineMasterWindowAdapter can clear the form and reach the controller on
     * close.
     */
    MachineMasterForm form = null;
    MessageHub controller = null;
    /**
     * Last value passed to applyFilter.
     */
    private String filterText = "";
    /**
     * Holds the text of the last dialog shown by onMessageReceived or onMessageRejected.
     */
    private String statusMessage = "";

    public ParentWindow(MessageHub controller) {
        super(AppContext.getInstance().getMainFrame());
        this.controller = controller;
        // The form is created with this window as its parent before any listener is registered, so
        // callbacks arriving after registration always find form set.
        form = new MachineMasterForm(controller,this);
        // 0 is WindowConstants.DO_NOTHING_ON_CLOSE, so closing goes only through the confirmation
        // in MachineMasterWindowAdapter.
        setDefaultCloseOperation(0);

        this.setResizable(false);
        this.addWindowListener(new MachineMasterWindowAdapter(this));
        // Sets a placeholder layout of 400 by 300 that can grow to Short.MAX_VALUE; after the
        // first pack the form replaces the content pane and a second pack sizes the dialog to the
        // form.
        GroupLayout ytpnLayout;
        (ytpnLayout = new GroupLayout(this.getContentPane())).setHorizontalGroup(
            ytpnLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGap(0, 400, 32767));
        ytpnLayout.setVerticalGroup(ytpnLayout.createParallelGroup(GroupLayout
            .Alignment.LEADING).addGap(0, 300, 32767));
        this.getContentPane().setLayout(ytpnLayout);
        this.pack();
        this.setContentPane(form);
        this.setTitle("Machine Master : www.ledgerhub.example");
        this.pack();
        // Every registration uses the key "MachineMaster", the same key the close handler passes
        // when removing listeners.
        controller.registerListener("MachineMaster",(ClientListener) this);
        controller.addClientUpdateListener("MachineMaster",(ClientUpdateListener) this);
        AppContext.getInstance().registerFormListener("MachineMaster", this);
        controller.addDepartmentListener(("MachineMaster"), (DepartmentListener) this);
        AppContext.getInstance().addJobListener(("MachineMaster"),(JobListener) this);
        controller.addJobCreateListener(("MachineMaster"), (JobCreateListener) this);
        controller.addDeleteListener(("MachineMaster"),
                                                 (DeleteListener) this);
        controller.addCallback(("MachineMaster"),(MessageListener)this);
    }
    /**
     * Adds this window as a production event listener; the constructor does not, so callers must
     * invoke this themselves.
     */
    public final void registerListeners(){
        controller.addListener("MachineMaster",(ProductionEventListener) this);
    }

    public final void applyFilter(String applyFlter) {
        filterText = applyFlter;
        form.selectDepartment(filterText);
    }

    @Override
    public final void onMessageReceived(MachineRecord mr) {
        // Records not flagged as from the original client are ignored here.
        if (mr.isOriginalClient()) {
            form.clearForm();
            statusMessage = "Machine created sucessfully against ID :" +
                            mr.getId();
            Dialogs.showMessage(this, statusMessage);
        }
    }

    @Override
    public final void onMessageRejected(MachineRecord mr) {
        if (mr.isOriginalClient()) {
            // Error code 160 selects the duplicate-machine text, 194 the department-not-found
            // text, and any other code the generic failure text.
            switch (mr.getErrorCode()) {
            case 160:
                statusMessage =
                    "Duplicate machine cannot be created";
                break;
            case 194:
                statusMessage =
                    "Machine cannot be created sucessfully\n Due to department not found";
                break;
            default:
                statusMessage =
                    "Machine cannot be created sucessfully";
                break;
            }
            Dialogs.showError(this, statusMessage);
            // Lets the form be submitted again, then removes the controller listener under the
            // "MachineMaster" key.
            form.setSubmitEnabled(true);
            controller.removeListener(((Object)
                                                         "MachineMaster"));
        }
    }

    @Override
    public final void createDeptGroupSucessfull(DeptGroupMessage dgmsg) {
        // A new department group reloads the form's department list.
        form.reloadDepartments();
    }

    @Override
    public final void createDeptGroupFailed(DeptGroupMessage dgmsg) {

    }

    @Override
    public final void DepartmentDeletedSucessfully(DepartmentDeletedMessage
        delmsg) {
        // A deleted department resets the form's departments.
        form.resetDepartments();
    }

    public final void TypeCreatedSuccessfully(TypeMessage msg) {
        form.refreshTypes();
    }

    public final void TypeCreatedFailed(TypeMessage msg) {
    }

    public final void TypeDeletedSuccessfully(TypeDeleteMessage dmsg) {
        // A deleted type makes the form revalidate its type selection.
        form.validateType();
    }

    public final void TypeDeletedfailed(TypeDeleteMessage dmsg1) {

    }

    public final void StyleCreatedSuccessfully(StyleMessage msg1) {
        form.refreshStyles();
    }

    public final void StyleCreatedFailed(StyleMessage msg1) {
    }

    public final void StyleDeletedSuccessfully(StyleDeleteMessage dmsg1) {
        // A deleted style makes the form revalidate its style selection.
        form.validateStyle();
    }

    public final void StyleDeletedfailed(StyleDeleteMessage dmsg1) {
    }

    public final void clientdeleteupdatereceived(ClientDeleteMessage arg0) {
        // A client delete update reloads the form's items.
        form.reloadItems();
    }

    @Override
    public final void job_created_sucessfully(JobCreatedMessage delmsg) {
        form.validateDepartment();
    }

    @Override
    public final void job_created_failed(JobCreatedMessage msg) {
    }

    @Override
    public final void prd_deleted_sucessfully(Boolean delAll, String desc,
        long operationId) {
        // Only operation ids 169 and 166 trigger validateJob; deletions with any other id are
        // ignored.
        if( operationId == 169L
            || operationId == 166L) {
            form.validateJob();
        }
    }

    @Override
    public final void prd_deleted_failed(Boolean flag, String errorCode, int errCode, long operationId) {
    }

    @Override
    public final void QualityChkCreatedSucessfully(JobCreatedMessage msg){
        // A created quality check revalidates the department, as job_created_sucessfully does.
        form.validateDepartment();
    }
    @Override
    public final void QualityChkCreateFailed(JobCreatedMessage msg) {
    }
    public final void itemUpdateList(ItemMaster msg){
        form.refreshItems();
    }
}
