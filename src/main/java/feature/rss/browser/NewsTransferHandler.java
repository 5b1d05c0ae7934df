/*
 * Lets contracts dragged from a table be dropped on a newswire panel, which then selects them.
 * canImport accepts any drop that offers the contract flavor, and importData hands the dropped
 * rows to the panel. Once dispose clears the panel, both methods refuse every drop.
 */
package feature.rss.browser;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import feature.rss.newswire.NewswirePanel;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractTransferable;

/**
 * Contracts dragged from a table onto a newswire panel become its contracts.
 */
public class NewsTransferHandler extends TransferHandler {
	private NewswirePanel panel;

	public NewsTransferHandler(NewswirePanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean canImport(JComponent comp, java.awt.datatransfer.DataFlavor[] flavors) {
		if (panel == null) {
			return false;
		}
		for (int i = 0; i < flavors.length; i++) {
			if (ContractTransferable.FLAVOR.equals(flavors[i])) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean importData(JComponent comp, Transferable t) {
		if (panel == null || !t.isDataFlavorSupported(ContractTransferable.FLAVOR)) {
			return false;
		}
		try {
			Instrument2[] rows = ((ContractTransferable) t.getTransferData(ContractTransferable.FLAVOR)).getRows();
			panel.selectContracts(rows);
			// An empty drop still reaches selectContracts but is reported as not imported.
			return rows.length > 0;
		} catch (Exception e) {
			// Any failure while reading the transfer data is logged and the drop is refused.
			Log.exception(e);
			return false;
		}
	}

	public void dispose() {
		panel = null;
	}
}
