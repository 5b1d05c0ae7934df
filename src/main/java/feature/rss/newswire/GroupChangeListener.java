/*
 * Reacts to a window-group change only while the page content is in SINGLE mode. It stores the new
 * group, dispatches an UPDATE action, then updates the configurator if there is one.
 */
package feature.rss.newswire;

import feature.group.GroupListener;

import belvalio.WindowGroup;

class GroupChangeListener implements GroupListener {
	final NewswirePanel owner;

	GroupChangeListener(NewswirePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onGroupChanged(WindowGroup to) {

		if (NewswirePanel.getPageContentOf(owner).getMode() != NewsContractsMode.SINGLE) {
			return;
		}
		NewswirePanel.getPageContentOf(owner).setGroup(to);
		NewswirePanel.dispatchActionFor(owner, NewswireConfigAction.UPDATE);
		// The configurator can be absent; then only its update is skipped.
		if (NewswirePanel.getConfigurator(owner) == null) {
			return;
		}
		NewswirePanel.getConfigurator(owner).update();
	}
}
