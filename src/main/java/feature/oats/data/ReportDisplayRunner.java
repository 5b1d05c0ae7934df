/*
 * Walks the pending reports in order and asks for each whether to view it. An accepted prompt
 * shows that report's view in a WizardDialog over the main frame; a declined one moves on to the
 * next report.
 */
package feature.oats.data;

import feature.wizard.WizardDialog;

import java.awt.Component;

import javax.swing.JFrame;

import jutils.Log;
import trader.common.tag.DefaultLocationTag;

class ReportDisplayRunner implements Runnable {
	final PendingReport[] items;

	ReportDisplayRunner(PendingReport[] items) {
		this.items = items;
	}

	public void run() {
		boolean notDone = AbstractReport.flowGuard;
		int i = 0;
		while (i < this.items.length) {
			final JFrame parent = OatsManager.getApplication().getMainFrame();
			if (!notDone) {
				if (Log.confirm((Component) parent, DefaultLocationTag.viewReportPrompt
						.getText())) {
					WizardDialog.show(OatsUi.createReportView(this.items[i].getFuture()), parent);
				}
				i++;
			}
			if (notDone) {
				break;
			}
		}
	}
}
