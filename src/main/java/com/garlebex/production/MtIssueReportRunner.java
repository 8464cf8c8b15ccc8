/*
 * Shows a distribution response in the material tracking report panel. It looks up an open panel
 * by report name and creates one if none is found, then loads the response and brings the panel
 * forward.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.common.messages.DistributionRequest;

final class MtIssueReportRunner implements Runnable {
    private DistributionRequest response;
    private MessageHub owner;

    MtIssueReportRunner(MessageHub owner, DistributionRequest response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        AsuiReportPanelTopComponent tc;
        // If the lookup returns null, a new panel is created and given the same report type string
        // the lookup searched for.
        if ((tc = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Material Tracking Report")) == null) {
            (tc = new AsuiReportPanelTopComponent()).setReportType("Material Tracking Report");
        }
        // This and the steps below run for both a found panel and a newly created one.
        tc.setResponse(this.response);
        tc.open();
        tc.requestActive();
        tc.setVisible(true);
    }
}
