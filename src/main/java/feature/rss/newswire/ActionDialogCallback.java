package feature.rss.newswire;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import feature.ssoserver.SsoAction;

/**
 * The link of the newswire's no-permission message: it opens the subscription page of the account
 * management site and closes the message.
 */
class ActionDialogCallback implements HyperlinkListener {
	private final NewswirePanel panel;
	private final String action;

	ActionDialogCallback(NewswirePanel panel, String action) {
		this.panel = panel;
		this.action = action;
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Only a click (ACTIVATED) on the link whose description equals action counts. Hovers and
		// other links are ignored.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && action.equals(e.getDescription())) {
			SsoAction.SUBSCRIBE_MAIN.viewUrl();
			NewswirePanel.closePopupOf(panel);
		}
	}
}
