/*
 * When run, clears the production slip form first and then closes the parent component that holds
 * it.
 */
package com.garlebex.production;

final class CloseFormRunnable implements Runnable {

    private ProductionSlipPanel form;

    CloseFormRunnable(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void run() {
        this.form.clearForm();
        this.form.parentComponent.close();
    }
}
