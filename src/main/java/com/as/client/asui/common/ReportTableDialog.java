package com.as.client.asui.common;

import com.as.common.Message;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * A report shown in its own dialog instead of a top component: setReportName names the dialog
 * (so AppContext finds it by that name) and creates the report's view in a ReportTablePanel;
 * replies given to setResponse go to that view. Closing the dialog disposes it.
 */
public class ReportTableDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final ReportTablePanel panel = new ReportTablePanel(this);

    public ReportTableDialog() {
        // Non-modal, so the main window stays usable while the report is open.
        super(AppContext.getInstance().getMainFrame(), false);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setContentPane(panel);
        panel.setPreferredSize(new Dimension(820, 480));
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // With DISPOSE_ON_CLOSE this runs after the dialog is disposed, so the view is
                // reset only once the window is gone.
                panel.closeView();
            }
        });
        pack();
    }

    /** Names the dialog after the report and creates the report's view. */
    public void setReportName(String reportName) {
        setName(reportName);
        setTitle(reportName);
        // Views built for a dialog read the dialog they are shown in from AppContext.
        AppContext.getInstance().setCurrentView(this);
        // Must come after setCurrentView, because the view is created inside this call.
        panel.setReportType(reportName);
    }

    public void setWindowName(String reportName) {
        setReportName(reportName);
    }

    /** Hands a reply or a request to the report's view. */
    public void setResponse(Message response) {
        // Until setReportName has bound a view, replies given here are dropped.
        panel.applyResponse(response);
    }

    public void load(Message request) {
        setResponse(request);
    }

    public void setCompositionItem(Message item) {
        setResponse(item);
    }

    public ReportTablePanel getPanel() {
        return panel;
    }
}
