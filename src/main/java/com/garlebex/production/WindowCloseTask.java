/*
 * Task that clears the IssueSlipPanel2 form first and then closes its parent window.
 */
package com.garlebex.production;

final class WindowCloseTask implements Runnable {
    private IssueSlipPanel2 is2;

    WindowCloseTask(IssueSlipPanel2 outer) {
        is2 = outer;
    }

    @Override
    public final void run() {
        is2.clearForm();
        is2.parentWindow.close();
    }
}
