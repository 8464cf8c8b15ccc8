/*
 * Asks for confirmation when the job-worker dialog's window is being closed. If the user confirms,
 * it clears the dialog's panel and drops every registration made under the "JobWorker" key, both
 * from the application context and from the dialog's message hub, and then disposes the dialog.
 * Because the dialog is set to do nothing on close, this listener is the only route by which the
 * window-close button shuts it.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;

final class JobWorkerCloseListener extends WindowAdapter
{

    JobWorkerCloseListener(JobWorkerMasterDialog jobworkermasterdialog)
    {
        super();
        owner = jobworkermasterdialog;
    }

    @Override
    public final void windowClosing(WindowEvent windowevent)
    {
        JobWorkerMasterDialog jobworkermasterdialog = owner;
        // Only a result of 0 from the confirm dialog runs the teardown; any other answer leaves
        // the form open and untouched.
        if(Dialogs.showConfirm(owner, "Do you want to close this form", "Cancel") == 0)
        {
            jobworkermasterdialog.contentPanel.reset();
            AppContext.getInstance().removeDepartmentListener("JobWorker");
            AppContext.getInstance().removeTypeListener("JobWorker");
            AppContext.getInstance().removeStyleListener("JobWorker");
            AppContext.getInstance().removeClientListener("JobWorker");
            AppContext.getInstance().removeJobListener("JobWorker");
            jobworkermasterdialog.connection.unregisterListener("JobWorker");
            AppContext.getInstance().removeProductListener("JobWorker");
            jobworkermasterdialog.connection.removeCallback("JobWorker");
            AppContext.getInstance().removeFormListener("JobWorker");
            AppContext.getInstance().removeItemListener("JobWorker");
            // Disposal comes last, once all registrations have been removed.
            jobworkermasterdialog.dispose();
        }
    }

    private JobWorkerMasterDialog owner;
}
