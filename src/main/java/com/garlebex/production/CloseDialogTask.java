/*
 * When run, resets the given SpecifyItemsDialog and then disposes it, the reset always coming
 * first.
 */
package com.garlebex.production;

final class CloseDialogTask implements Runnable {
    private SpecifyItemsDialog owner;
    
    CloseDialogTask(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        owner.reset();
        owner.dispose();
    }
}
