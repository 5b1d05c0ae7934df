package feature.oats.dialog;

import feature.oats.data.ExecutionInfo;
import feature.oats.data.OatsReport;
import feature.oats.data.OatsUi;

import javax.swing.JFrame;

import trader.common.tag.DefaultLocationTag;

/**
 * Shows one built OATS report over the main window: Submit sends it to the server for the orders
 * it was built from, Cancel leaves it open.
 */
public class OatsReportDialog extends OatsDialog {

	/** The report's dialog, shown at once over the parent. */
	public OatsReportDialog(OatsReport report, JFrame parent, DefaultLocationTag title) {
		super(parent, title.getText(), report.getNewOrderInfo(), report, OatsUi.createReportView(report));
		// The dialog is modal, so this constructor returns only after it is closed.
		showDialog();
	}

	/** The dialog of the report's part, to be shown by the caller. */
	public OatsReportDialog(ExecutionInfo info, OatsReport report) {
		// Not shown here; the caller calls showDialog.
		super(null, DefaultLocationTag.reportDialogTag.getText(), info, report, OatsUi.createReportView(report));
	}
}
