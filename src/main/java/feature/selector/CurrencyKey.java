package feature.selector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jutils.Log;

/**
 * The link of a status panel: where the server lets the feature be used, a click turns the
 * panel's feature on and the pages show it; where it is only shown, the click tells so.
 */
class CurrencyKey extends MouseAdapter {
	private final StatusPanel panel;

	CurrencyKey(StatusPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (StatusPanel.checkFirstFlag()) {
			ClientContext.getInstance().getSelectorManager().select(StatusPanel.getHost(panel).getItem());
			SwingUtilities.invokeLater(new PageRefreshRunnable(this));
		}
		else
			Log.showNotice(panel, trader.common.tag.DefaultLocationTag.SECONDARY_NOTE.text());
	}
}
