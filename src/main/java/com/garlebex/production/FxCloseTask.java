package com.garlebex.production;

final class FxCloseTask implements Runnable {
    private IssueSlipPanel owner;
    FxCloseTask(IssueSlipPanel owner) {
        this.owner = owner;
    }
    /**
     * The panel is cleared before its parent window closes, so this order must stay.
     */
    public final void run() {
        owner.clearForm();
        owner.parentWindow.close();
    }
}
