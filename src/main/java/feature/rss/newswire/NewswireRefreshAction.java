package feature.rss.newswire;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.ActionDescriptor;

/**
 * Refresh action that reloads the controller's view; the panel is kept but not used here.
 */
class NewswireRefreshAction extends BaseAction {
	NewswireRefreshAction(NewswireController table, String name, ActionDescriptor info, NewswirePanel panel) {
		super(name, info);
		this.table = table;
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event) {
		table.view.refresh();
	}
	final NewswireController table;
	final NewswirePanel panel;
}
