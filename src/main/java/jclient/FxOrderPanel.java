package jclient;

import javax.swing.JPanel;

import trader.order.fx.FxListener;

/**
 * The panel of an FX order; it shows the order as entered, so FX updates leave it as it is.
 */
class FxOrderPanel extends JPanel {
	/**
	 * One listener per panel, made with it and handed out by getFxListener.
	 */
	private final FxListener fxListener = new EmptyFxListener(this);

	FxListener getFxListener() {
		return fxListener;
	}
}
