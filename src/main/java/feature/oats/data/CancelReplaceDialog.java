package feature.oats.data;

import feature.oats.dialog.CancelReplaceTarget;
import feature.oats.dialog.OatsDialog;

import ji18n.Language;

/**
 * The dialog of the cancel/replace report of a working order being modified: Submit sends the
 * report it replaces.
 */
class CancelReplaceDialog extends OatsDialog {
	private final CancelReplaceTarget config;

	CancelReplaceDialog(CancelReplaceReport cancelReport, CancelReplaceTarget config) {
		// No parent frame; the dialog shows the replaced report's new order info, with a view
		// pairing that report and this cancel report.
		super(null, Language.translate("Cancel/replace report"), cancelReport.getReplaced().getNewOrderInfo(),
				cancelReport.getReplaced(), OatsUi.createReportView(cancelReport.getReplaced(), cancelReport));
		this.config = config;
	}

	CancelReplaceTarget getConfig() {
		return config;
	}
}
