/*
 * Drives a lookup dialog in which the user picks a job, then shows JobItemTopComponent for that
 * job. A single lazily created instance owns the dialog, which the constructor gets from the
 * MessageHub helper, centres and shows. open sets the dialog up for an action name and fills the
 * job list. submit then validates the choice for that same action, maps it to a job id and opens
 * the window. submit checks currentAction, which only open sets, so open must run first.
 * clearInstance drops the shared instance.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.messages.JobCreatedMessage;
import com.as.interfaces.LookupDialogListener;

import java.util.ArrayList;
import java.util.Vector;

public final class JobOutputReportController implements LookupDialogListener {
    /**
     * The shared instance is null until the first getInstance call, and becomes null again after
     * clearInstance.
     */
    private static JobOutputReportController instance = null;
    private MessageHub service;
    private ReportOptionsDialog view;
    /**
     * The action name stored by open. submit does anything only when its trimmed value is "Job
     * Outputs".
     */
    private String currentAction;

    /**
     * Builds the controller with MessageHub's instance on the first call. Later calls return the
     * same object until clearInstance runs.
     */
    public static JobOutputReportController getInstance() {
        if (instance == null)
            instance = new JobOutputReportController(MessageHub.getInstance());

        return instance;
    }

    private JobOutputReportController(MessageHub messageService) {
        this.service = messageService;
        // The helper builds the dialog with this controller passed as its listener.
        view =  this.service.getHelper().getLookupDialog(this);

        view.setLocation(ComponentUtil.centerLocation(view.getSize()));
        // The dialog becomes visible as soon as the controller is built, before open has
        // configured it.
        view.setVisible(true);
    }

    private FieldValidator picker = new FieldValidator();

    /**
     * First resets the dialog: it shows every field and label and clears the lookup list. Only the
     * "Job Outputs" action then hides the secondary field and label, sets the title and heading,
     * and loads the job list. Any other action leaves the generic two-field layout.
     */
    public final void open(String in) {
        currentAction = in;

        view.requestFocus();
        view.getLookupField().setVisible(true);
        view.getSecondaryField().setVisible(true);
        // The cast picks the ArrayList overload of setItems for the null argument.
        view.getLookupField().setItems((ArrayList) null);
        view.getSecondaryField().setVisible(true);
        view.getHeadingLabel().setVisible(true);
        view.getSecondaryLabel().setVisible(true);
        view.getLookupLabel().setVisible(true);
        view.getSecondaryField().editor.requestFocus();

        // The test is on the trimmed text, so surrounding spaces in the action name still match.
        if (in.trim().equals("Job Outputs")) {
            view.setTitle("Job Outputs: www.appvendor.example");
            view.getHeadingLabel().setText("Select Job for <Job Outputs>");
            view.getSecondaryLabel().setVisible(false);
            view.getLookupLabel().setText("Job ");
            view.getSecondaryField().setVisible(false);
            view.getSecondaryLabel().setRequestFocusEnabled(true);
            view.getLookupField().requestFocus();
            LookupField x = view.getLookupField();
            // This local copy gives the local class below access to the controller's service.
            JobOutputReportController ii = this;
            {
                // Collects the names of all jobs of type "J", followed by "All".
                class TempClass {
                    /**
                     * Loops once per element of service.getItems(). On each pass it fetches
                     * lookupByAction(0, 19) again and reads that vector's i-th element. Every
                     * element whose type equals "J" adds its name. A null item vector skips the
                     * loop. "All" is appended last in every case, so the list is never empty.
                     */
                    final ArrayList<String> generate() {
                        JobCreatedMessage tempCost;
                        ArrayList<String> al = new ArrayList();
                        Vector temp = ii.service
                                .getItems();
                        if (temp != null) {
                            for (int i = 0; i < temp.
                                    size(); i++) {
                                Vector<JobCreatedMessage> vecInfo = (Vector<JobCreatedMessage>) ii.service
                                        .lookupByAction(0l,
                                                        19);
                                tempCost = (JobCreatedMessage) vecInfo.elementAt(i);

                                if (tempCost.getType()
                                        .equals("J"))
                                    al.add(tempCost.getName());
                            }
                        }

                        al.add("All");
                        return al;
                    }
                }
                x.setItems(new TempClass().generate());
            }
            // "All" is preselected, and submit turns it into job id 0.
            view.getLookupField().setText("All");

            view.setSize(view.getContentPanel().getSize());
            // pack resizes the dialog to its preferred size after the explicit setSize.
            view.pack();
        }
    }

    /**
     * Does nothing unless open last ran with "Job Outputs". That includes the case where open has
     * never run and currentAction is still null.
     */
    public final void submit() {
        JobOutputReportController ii = this;
        if (currentAction != null && currentAction.trim()
                .equals("Job Outputs")) {

            // Everything below depends on FieldValidator.validate returning true. When it returns
            // false, submit ends without further action.
            if (FieldValidator.validate(view.getLookupField(), "Job")) {

                // Empty text shows a message and returns focus to the lookup field. Text made only
                // of spaces passes this check.
                if (view.getLookupField().getText().length()
                        != 0) {
                    // Job id 0 is what "All" produces. A name the service cannot find also leaves
                    // it at 0, so an unknown name opens the window exactly like "All". For
                    // example, a job found with id 42 gives 42.
                    long jobNo = 0;
                    if (!view
                            .getLookupField().getText().trim().equals("All")) {
                        JobCreatedMessage tempJobMessage = ii.service
                                .getItemByName(view
                                        .getLookupField().getText().trim());
                        if (tempJobMessage != null) {
                            jobNo = tempJobMessage
                                    .getId();
                        }
                    } else {
                        jobNo = 0;
                    }

                    // The window is opened only if it is not open already. It is then given the
                    // job id, made visible and activated, and the dialog closes last.
                    JobItemTopComponent win = JobItemTopComponent
                            .
                            findInstance();
                    if (!win.isOpened())
                        win.open();
                    win.setJobId(jobNo);

                    win.setVisible(true);
                    win.requestActive();
                    view.closeDialog();
                } else {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
                               "The Job name cannot be left empty");
                    view.getLookupField().
                            requestFocus();
                }
            }
        }
    }

    public final void clearInstance() {
        // The next getInstance call builds a new controller and a new dialog. The current dialog
        // is not closed by this method.
        instance = null;
    }
}
