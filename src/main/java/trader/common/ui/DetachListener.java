package trader.common.ui;

import javax.swing.JComponent;

import belvalio.AbstractContent;

/**
 * Told when a panel registered with DetachSupport leaves the frame it was shown in, so its
 * content can keep the panel's state.
 */
public interface DetachListener {
	/**
	 * Called at most once per registration, after the decorator has detached and the hierarchy
	 * listener is gone.
	 */
	void contentDetached(AbstractContent content, JComponent component);
}
