package com.as.client.asui.common;

import com.as.common.Message;

import java.awt.BorderLayout;

import org.openide.windows.TopComponent;

/**
 * Window of one report: setReportType asks the module handlers for the report's view and shows it
 * in a ReportTablePanel; replies given to setResponse go to that view. The window's name is the
 * report type, so AppContext can find an open report window by its type.
 */
public class AsuiReportPanelTopComponent extends TopComponent {

    /**
     * Entries are paired by position: PATTERNS[i] encodes CHARS.charAt(i), so both must keep the
     * same length and order.
     */
    private static final long serialVersionUID = 1L;

    private final ReportTablePanel panel = new ReportTablePanel();

    public AsuiReportPanelTopComponent() {
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    /** Names the window after the report type and creates the type's view. */
    public void setReportType(String reportType) {
        setName(reportType);
        // Both are cleared first so that a title or tooltip left by an earlier report type is not
        // taken for the new one when its handler sets none.
        panel.setName(null);
        panel.setToolTipText(null);
        panel.setReportType(reportType);
        // The handler names the panel with a readable title when it knows the report.
        String title = panel.getName() != null ? panel.getName() : reportType;
        setDisplayName(title);
        setToolTipText(panel.getToolTipText() != null ? panel.getToolTipText() : title);
    }

    /** Hands a reply to the report's view. */
    public void setResponse(Message response) {
        panel.applyResponse(response);
    }

    public ReportTablePanel getPanel() {
        return panel;
    }

    @Override
    protected void componentClosed() {
        panel.closeView();
    }

    @Override
    public int getPersistenceType() {
        // The window system never saves this window, so report windows are not restored on the
        // next start.
        return TopComponent.PERSISTENCE_NEVER;
    }
}
