package feature.selector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

/**
 * The link of a status panel: where the server lets the feature be used, a click turns the
 * panel's feature on and the pages show it; where it is only shown, the panel's note says so and
 * the click changes nothing.
 */
class FeatureLinkListener extends MouseAdapter {
	private final StatusPanel panel;

	FeatureLinkListener(StatusPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Unless checkFirstFlag passes, the click is ignored: nothing is selected or refreshed.
		if (!StatusPanel.checkFirstFlag())
			return;
		// Selected before the refresh is posted, so the refresh runs after the selection has been
		// made.
		ClientContext.getInstance().getSelectorManager().select(StatusPanel.getHost(panel).getItem());
		// Runs later on the event thread, after this click has been handled.
		SwingUtilities.invokeLater(new PageRefreshRunnable(this));
	}
}
