package feature.mdbuttons;

import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriptionManagerListener implements ActionListener {
	final ProviderOverline source;

	SubscriptionManagerListener(ProviderOverline source) {
		this.source = source;
	}

	/**
	 * Opens the subscription page of the account management site.
	 */
	public void actionPerformed(ActionEvent evt) {
		SsoAction.SUBSCRIBE_MAIN.viewUrl();
	}
}
