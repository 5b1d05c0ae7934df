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
	 * Opens the subscription manager for the key the overline holds at click time, not at
	 * construction.
	 */
	public void actionPerformed(ActionEvent evt) {
		SsoAction.activateSubscriptionManager(this.source.getSubscriptionKey());
	}
}
