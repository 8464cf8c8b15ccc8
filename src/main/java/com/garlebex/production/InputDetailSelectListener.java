package com.garlebex.production;

import java.util.Vector;

import com.as.interfaces.ResultCallback;

/**
 * Takes the picked details as the new input list and redraws its table.
 */
final class InputDetailSelectListener
        implements ResultCallback
{

    @Override
    public final void onResult(Vector details, String flag)
    {
        // Ignores calls whose flag is not "input_detail".
        if (flag.equals("input_detail"))
        {
            // The vector is stored as given; later changes to it show up in the form.
            panel.inputDetails = details;
            panel.inputDetailLabel.setText(panel.buildDetailHtml(flag));
        }
    }

    private PrdWorkOrderPanel panel;

    InputDetailSelectListener(PrdWorkOrderPanel panel)
    {
        this.panel = panel;
    }
}
