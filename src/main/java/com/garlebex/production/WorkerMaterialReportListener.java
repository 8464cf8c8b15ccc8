/*
 * Action listener that WorkerMaterialReport constructs with itself; it keeps no reference, and its
 * handler does nothing.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WorkerMaterialReportListener implements ActionListener
{
     WorkerMaterialReportListener(WorkerMaterialReport masterdataTableMode)
    {
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
    }
}
