package feature.oats.data;

import feature.oats.dialog.OatsDialog;

import ji18n.Language;

/**
 * The dialog of a new, blank OATS report that the user fills in and submits.
 */
class BlankReportDialog extends OatsDialog {
	BlankReportDialog(ExecutionInfo info, OatsReport report) {
		// No parent window; the view is built from the same report the dialog submits.
		super(null, Language.translate("New OATS report"), info, report, OatsUi.createReportView(report));
	}
}
