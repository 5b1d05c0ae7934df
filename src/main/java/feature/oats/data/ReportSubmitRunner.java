/*
 * Submits each pending report for one session in array order. For every item, auto-confirm mode or
 * a yes to the cancel/replace prompt builds a CancelReplaceReport through OatsManager. Outside
 * auto-confirm it then offers to show that report with the macro in a WizardDialog. A no to the
 * cancel/replace prompt submits the item directly with its selected rows instead.
 */
package feature.oats.data;

import feature.wizard.WizardDialog;

import java.awt.Component;

import javax.swing.JFrame;

import jclient.Cell;

import jutils.Log;
import trader.common.tag.DefaultLocationTag;

class ReportSubmitRunner implements Runnable {
	final PendingReport[] items;
	final Cell session;

	ReportSubmitRunner(PendingReport[] items, Cell session) {
		this.items = items;
		this.session = session;
	}

	public void run() {
		boolean notDone = AbstractReport.flowGuard;
		final JFrame parent = OatsManager.getApplication().getMainFrame();
		int i = 0;
		while (i < this.items.length) {
			// Auto-confirm is read again for every item, so a mode change during the run affects
			// the remaining items.
			boolean allSent = OatsManager.isAutoConfirm();
			handled:
			{
				create:
				{
					if (!notDone) {
						// auto-confirm skips the prompt and creates the report
						if (allSent) {
							break create;
						}
						allSent = Log.confirm((Component) parent,
								DefaultLocationTag.cancelReplacePrompt.getText());
					}
					// Declining sends the report as it is with the selected rows, and skips both
					// the macro and the view prompt.
					if (!allSent) {
						OatsManager.submitDirect(this.items[i].getFuture(), this.session,
								this.items[i].getSelection().getRows());
						break handled;
					}
				}
				// The macro is built before the view prompt because the view shows the report
				// together with it.
				final CancelReplaceReport macro = OatsManager.createCancelReplaceReport(
						this.items[i].getFuture(), this.session,
						this.items[i].getSelection().getRows());
				boolean confirm = OatsManager.isAutoConfirm();
				view:
				{
					if (!notDone) {
						// auto-confirm does not show the report
						if (confirm) {
							break view;
						}
						confirm = Log.confirm((Component) parent,
								DefaultLocationTag.viewReportPrompt.getText());
					}
					if (confirm) {
						WizardDialog.show(OatsUi.createReportView(this.items[i].getFuture(), macro), parent);
					}
				}
				if (notDone) {
					OatsManager.submitDirect(this.items[i].getFuture(), this.session,
							this.items[i].getSelection().getRows());
				}
			}
			++i;
			if (notDone) {
				break;
			}
		}
	}
}
