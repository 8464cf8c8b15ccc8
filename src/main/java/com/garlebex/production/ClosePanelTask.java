package com.garlebex.production;

/**
 * Clears the form first, then closes the parent component that holds it.
 */
final class ClosePanelTask implements Runnable {

    private ProductionSlipPanel form;

    ClosePanelTask(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void run() {
        this.form.clearForm();
        this.form.parentComponent.close();
    }
}
