/*
 * On each click, adds the panel's second listener, as secondListenerOf returns it, to the market
 * data of the instrument given at construction. Every click adds it again.
 */
package feature.mdbuttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

class ServiceActionListener implements ActionListener {
	final Instrument2 service;
	final HmdsPermissionsBridgePanel owner;

	ServiceActionListener(HmdsPermissionsBridgePanel owner, Instrument2 service) {
		this.owner = owner;
		this.service = service;
	}

	public void actionPerformed(ActionEvent evt) {
		service.getMarketData().addListener(HmdsPermissionsBridgePanel.secondListenerOf(owner));
	}
}
