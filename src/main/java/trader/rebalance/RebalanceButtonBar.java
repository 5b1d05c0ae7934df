/*
 * Button panel for the rebalance window, built from the rebalance configuration and its buttons
 * manager, whose buttons are placed with no offset.
 */
package trader.rebalance;

import java.awt.Point;

import trader.common.tag.TagButton;
import trader.common.buttons.ButtonPanel;
import trader.common.tag.Tag;
import trader.rebalance.data.RebalanceConfig;
import trader.configuration.data.button.ButtonsMgr;

class RebalanceButtonBar extends ButtonPanel {
	final RebalanceFrame owner;

	RebalanceButtonBar(RebalanceFrame owner, RebalanceConfig config, ButtonsMgr view) {
		super(config, view);
		this.owner = owner;
	}
	
	@Override
	protected TagButton createButton(Tag cell) {
		TagButton button = super.createButton(cell);
		// A new Point is (0,0), so every button this panel creates gets a zero offset.
		button.setOffset(new Point());
		return button;
	}
}
