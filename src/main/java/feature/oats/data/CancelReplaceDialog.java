package feature.oats.data;

import feature.oats.dialog.Config;
import feature.oats.dialog.OatsDialog;

import ji18n.Language;

/**
 * The dialog of the cancel/replace report of a working order being modified: Submit sends the
 * report it replaces.
 */
class CancelReplaceDialog extends OatsDialog {
	private final Config config;

	CancelReplaceDialog(CancelReplaceReport cancelReport, Config config) {
		// The info, the report and the view all come from the replaced report; the cancel report
		// only joins the view.
		super(null, Language.translate("Cancel/replace report"), cancelReport.getReplaced().getNewOrderInfo(),
				cancelReport.getReplaced(), OatsUi.createReportView(cancelReport.getReplaced(), cancelReport));
		this.config = config;
	}

	Config getConfig() {
		return config;
	}
}
