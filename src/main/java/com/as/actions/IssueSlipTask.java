/*
 * Brings the issue slip component forward: it is opened only if not already open, and is then made
 * active in either case.
 */
package com.as.actions;

import com.garlebex.production.IssueSlipTopComponent;

/**
 * This Class Performs Action of IssueSlipTopComponent
 */
final class IssueSlipTask implements Runnable {
	IssueSlipTask(IssueSlipAction xActionInstance) {
	}
	public final void run() {
		IssueSlipTopComponent tc = IssueSlipTopComponent.findInstance();
		if (!tc.isOpened())
			tc.open();
		tc.requestActive();
	}
}
