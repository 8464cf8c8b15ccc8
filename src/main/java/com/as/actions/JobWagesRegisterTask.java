/*
 * Runs on the event thread against the shared MessageBuilder instance; the action passed to the
 * constructor is not kept.
 */
package com.as.actions;

import com.garlebex.production.MessageBuilder;

/**
 * Invokes configureFor() to handle the Job/Wages Register.
 */
final class JobWagesRegisterTask implements Runnable {
    JobWagesRegisterTask(JobWagesRegister job) {
    }
    
    public final void run() {
        MessageBuilder msgBuilder = MessageBuilder.getInstance();
        msgBuilder.configureFor("JWR");
    }
}
