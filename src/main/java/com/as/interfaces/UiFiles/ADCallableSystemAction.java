package com.as.interfaces.UiFiles;

import javax.swing.Action;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

/**
 * Base of the module's menu and tool bar actions. Each action names its icon, an id (the command
 * its events carry) and a tool tip; it starts disabled and is enabled by the user's permissions
 * once the session is known. Actions run on the event thread.
 */
public abstract class ADCallableSystemAction extends CallableSystemAction {

    private static final long serialVersionUID = 1L;

    public abstract String getActionId();

    public abstract String getToolTipText();

    @Override
    protected void initialize() {
        super.initialize();
        // Swing shows SHORT_DESCRIPTION as the tool tip. ACTION_COMMAND_KEY becomes the action
        // command of the action's events.
        putValue(Action.SHORT_DESCRIPTION, getToolTipText());
        putValue(Action.ACTION_COMMAND_KEY, getActionId());
    }

    @Override
    public HelpCtx getHelpCtx() {
        // No help page of its own. The default help is used.
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * False makes performAction run on the event thread. It may touch Swing directly but blocks
     * the interface while it runs.
     */
    @Override
    protected boolean asynchronous() {
        return false;
    }
}
