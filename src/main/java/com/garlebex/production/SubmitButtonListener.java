/*
 * Ends the consolidate dialog through submit when its button fires, the same path Ctrl+S takes
 * from configure.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitButtonListener implements ActionListener {

    private OptionalConsolidateDialog dialog;

    SubmitButtonListener(OptionalConsolidateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.submit();
    }
}
