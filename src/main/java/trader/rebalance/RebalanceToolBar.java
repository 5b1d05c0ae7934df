/*
 * Toolbar of the rebalance frame that takes its buttons from the frame's action model.
 */
package trader.rebalance;

import trader.common.TagToolBar;
import trader.common.tag.Tag;

class RebalanceToolBar extends TagToolBar {
	final RebalanceFrame owner;

	RebalanceToolBar(RebalanceFrame owner, Tag type) {
		super(type);
		this.owner = owner;
	}

	@Override
	public void rebuild() {
		// Replaces all buttons with import, export, transmit and cancel in that order, then
		// refreshes the look.
		removeAll();
		add(RebalanceFrame.actionsOf(owner).getImportAction().createToolBarButton());
		add(RebalanceFrame.actionsOf(owner).getExportAction().createToolBarButton());
		add(RebalanceFrame.actionsOf(owner).getTransmitAction().createToolBarButton());
		add(RebalanceFrame.actionsOf(owner).getCancelAction().createToolBarButton());
		updateUI();
	}
}
