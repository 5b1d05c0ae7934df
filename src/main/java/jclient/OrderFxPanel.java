package jclient;

import javax.swing.JPanel;

import trader.order.fx.CompletionListener;

/**
 * The FX conversion part of an order panel; the order goes on without waiting for the conversion.
 */
class OrderFxPanel extends JPanel {
	/**
	 * Made once with the panel, so every call returns the same listener.
	 */
	private final CompletionListener completionListener = new OrderFxAdapter(this);

	CompletionListener getCompletionListener() {
		return completionListener;
	}
}
