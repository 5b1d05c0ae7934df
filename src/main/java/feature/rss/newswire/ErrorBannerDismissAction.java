package feature.rss.newswire;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.ActionDescriptor;

/**
 * Dismiss action of the newswire's error banner: it clears the panel's message; the panel is kept
 * but not used here.
 */
class ErrorBannerDismissAction extends BaseAction {
	ErrorBannerDismissAction(NewswireErrorBanner table, String name, ActionDescriptor info, NewswirePanel panel) {
		super(name, info);
		this.table = table;
		this.panel = panel;
	}

	public void perform(ActionEvent event) {
		// The message is cleared through the banner's owner; the panel field is not read.
		table.owner.clearTitle();
	}
	final NewswireErrorBanner table;
	final NewswirePanel panel;
}
