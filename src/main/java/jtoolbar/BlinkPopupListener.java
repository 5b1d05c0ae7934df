/*
 * Applies the blink type picked in a popup to the client's blink setting whenever a popup entry is
 * selected.
 */
package jtoolbar;

import jclient.ClientContext;
import jclient.popup.PopupEvent;
import jclient.popup.PopupListener;

import belvalio.TradeBlinkType;

class BlinkPopupListener implements PopupListener {

	@Override
	public void onSelect(final PopupEvent evt) {
		evt.getTarget();
		TradeBlinkType.apply(evt.getSelection(), 
				ClientContext.getInstance().getSettings().getBlinkSetting());
	}
}
