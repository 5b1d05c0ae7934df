package feature.rss.newswire;

import jclient.Instrument2;
import jclient.SelectorPopupMenu;
import jclient.selectmenu.ContractMenuFlavour;

import jsecdef.ContractCallback;
import jsecdef.ContractRequest;

import veldaren.contract.PopupCloseListener;

import jutils.Log;

/**
 * A symbol typed in the panel's contract editor opens the contract menu for it; the contracts
 * picked there become the panel's.
 */
class TypedSymbolCallback implements ContractCallback {
	final NewswirePanel panel;

	TypedSymbolCallback(NewswirePanel panel) {
		this.panel = panel;
	}

	void select(String symbol) {
		// Empty text opens no menu; a null symbol would throw here.
		if (symbol.length() == 0) {
			return;
		}
		// The picked contracts come back to this callback through onSelected, and the popup closes
		// back to the same contract editor.
		SelectorPopupMenu.showContractMenu(symbol, null, true, new ContractRequest(panel.getParentFrame(), this),
				NewswirePanel.contractEditorOf(panel), null, ContractMenuFlavour.QUOTE_DETAILS,
				new PopupCloseListener(NewswirePanel.contractEditorOf(panel)));
	}

	public void onSelected(Instrument2[] instruments) {
		// A null pick leaves the panel's contracts as they were.
		if (instruments != null) {
			panel.selectContracts(instruments);
		}
	}

	public void onError(String reason) {
		// Only logged; the panel keeps its contracts.
		Log.err("Unable to set the contract of the newswire: " + reason);
	}
}
