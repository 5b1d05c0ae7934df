package trader.common.ui;

import javax.swing.JRootPane;

import jclient.FrameContext;

/**
 * Dresses the root pane of the frame that shows a registered panel (DetachSupport): installed
 * once, attached while the panel is shown there, refreshed on demand, detached when it leaves.
 */
public interface RootDecorator {
	/** Decorators of one root pane are installed in this order, lowest first. */
	int getOrder();

	/**
	 * Called once per registration, before attach, refresh and detach.
	 */
	void install(JRootPane root, FrameContext context);

	void refresh();

	void attach();

	void detach();
}
