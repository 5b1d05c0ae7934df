/*
 * Reports all pending orders for one session as a batch. Unless OatsManager is in auto-confirm
 * mode, it first asks the user, and a refusal ends the run. It then builds the reports through
 * buildReports. Outside auto-confirm it offers to view them and, if accepted, opens one
 * OatsReportDialog per report on the main frame, in array order.
 */
package feature.oats.data;

import feature.oats.dialog.OatsReportDialog;

import java.awt.Component;

import javax.swing.JFrame;

import jclient.Cell;

import jutils.Log;
import trader.common.tag.DefaultLocationTag;

class ReportBatchRunner implements Runnable {
	final Cell session;
	final OatsManager owner;

	ReportBatchRunner(OatsManager owner, Cell session) {
		this.owner = owner;
		this.session = session;
	}

	public void run() {
		boolean notDone = AbstractReport.flowGuard;
		final JFrame parent = OatsManager.getApplication().getMainFrame();
		boolean items = OatsManager.isAutoConfirm();
		prompt:
		{
			if (!notDone) {
				if (items) {
					break prompt;
				}
				items = Log.confirm((Component) parent,
						DefaultLocationTag.batchReportPrompt.getText());
			}
			if (!items) {
				return;
			}
		}
		// The reports are built in auto-confirm mode too; that mode skips only the prompts and the
		// dialogs.
		final PendingReport[] items2 = OatsManager.buildReports(OatsManager.getPendingOrders(),
				this.session);
		// reports are only shown when not running in auto-confirm mode
		if (!OatsManager.isAutoConfirm()) {
			PendingReport[] chain = items2;
			if (!notDone) {
				// A null or empty result ends the run without any prompt.
				if (chain == null) {
					return;
				}
				chain = items2;
			}
			int count = chain.length;
			if (!notDone) {
				if (count == 0) {
					return;
				}
				count = Log.confirm((Component) parent,
						DefaultLocationTag.viewReportPrompt.getText()) ? 1 : 0;
			}
			if (!notDone) {
				if (count == 0) {
					return;
				}
				count = 0;
			}
			int i = count;
			do {
				if (i >= items2.length) {
					return;
				}
				new OatsReportDialog(items2[i].getFuture(), parent,
						DefaultLocationTag.reportDialogTag);
				i++;
			}
			while (!notDone);
		}
	}
}
