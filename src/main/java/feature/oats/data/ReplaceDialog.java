package feature.oats.data;

import feature.oats.dialog.OatsDialog;

import ji18n.Language;

/**
 * The dialog of a report and the cancel/replace report of its modified order.
 */
class ReplaceDialog extends OatsDialog {
	ReplaceDialog(CancelReplaceReport cancelReplaceReport, OatsReport report) {
		// With a null parent, Swing owns the modal dialog through a shared hidden frame.
		super(null, Language.translate("Replace report"), cancelReplaceReport, report,
				OatsUi.createReportView(report, cancelReplaceReport));
	}
}
