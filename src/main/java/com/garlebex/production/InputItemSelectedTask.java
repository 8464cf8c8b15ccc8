/*
 * Runnable that, when run, moves keyboard focus to the inputTypeCombo of the
 * InputOutputRelationPanel it holds.
 */
package com.garlebex.production;

final class InputItemSelectedTask
implements Runnable {
    private InputOutputRelationPanel panel;

    InputItemSelectedTask(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void run() {
        this.panel.inputTypeCombo.requestFocus();
    }
}
