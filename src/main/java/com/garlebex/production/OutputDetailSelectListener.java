package com.garlebex.production;

import java.util.Vector;

import com.as.interfaces.ResultCallback;

/**
 * Takes the picked details as the new output list and redraws its table.
 */
final class OutputDetailSelectListener
        implements ResultCallback
{

    @Override
    public final void onResult(Vector details, String flag)
    {
        // Ignores calls whose flag is not "output_detail".
        if (flag.equals("output_detail"))
        {
            // The vector is stored as given, so it is shared with the caller.
            panel.outputDetails = details;
            panel.otherDetailLabel.setText(panel.buildDetailHtml(flag));
        }
    }

    private PrdWorkOrderPanel panel;

    OutputDetailSelectListener(PrdWorkOrderPanel panel)
    {
        this.panel = panel;
    }
}
