/*
 * Creates, shows and forgets the rebalance controller and its frame, and registers one account
 * listener with the client when constructed. showWindow builds a controller on first use or after
 * releaseWindow has cleared it, and refuses clients that are not cleared. The package-level
 * controllerOf accessor lets listeners and queued tasks check for a live controller before acting.
 */
package trader.rebalance;

import feature.selector.SelectorTypes;

import jalrotor.AccountListener;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.ClientContext;

import jutils.Log;

import veldaren.ManagedWindow;
import trader.common.factory.WindowManager;

public class RebalanceWindowManager extends WindowManager {
	private RebalanceController controller;
	private final AccountListener portfolioListener;

	public RebalanceWindowManager(ClientContext facade) {
		super(facade, RebalanceFrame.TITLE);
		portfolioListener = new RebalancePortfolioListener(this);
		facade.getAccountService().addListener(portfolioListener);
	}

	/**
	 * Called from the frame's hideAndRelease; clears the controller's frame reference so the next
	 * showWindow creates a new controller.
	 */
	public synchronized void releaseWindow() {
		if (controller != null)
			controller.clearFrame();
		controller = null;
	}

	@Override
	public synchronized void showWindow() {
		// The selector switches to rebalance before the cleared check, so it changes even when the
		// window is refused.
		getClient().getSelectorManager().select(SelectorTypes.REBALANCE);
		if (!getClient().isCleared()) {
			Log.error("rebalance window is not available for non-cleared user");
			return;
		}

		// a newly created frame is shown as built; a hidden one first restores its settings
		if (controller == null)
			controller = new RebalanceController();
		else if (!controller.getFrame().isVisible())
			controller.getFrame().restoreSettings();

		// the window is shown wholly on its screen, as a resized table's window is
		Log.fitOnScreen(controller.getFrame());
		controller.getFrame().setVisible(true);
	}

	public void showAndLoad(Instrument2[] positions) {
		showWindow();
		// Queued on the event thread so the load runs after showWindow; if showWindow refused a
		// non-cleared client, FacadeUpdateTask finds no controller and does nothing.
		SwingUtilities.invokeLater(new FacadeUpdateTask(this, positions));
	}

	@Override
	public ManagedWindow getOpenWindow() {
		if (controller != null)
			return controller.getFrame();
		
		return null;
	}

	static RebalanceController controllerOf(RebalanceWindowManager manager) {
		return manager.controller;
	}
}
