/*
 * Lets a newswire refresher's content follow its window group: a group contract change becomes the
 * content's current contract and forces a refresh; once disposed it ignores events and reports
 * GROUP_NONE.
 */
package feature.rss.newswire;

import feature.group.GroupContractEvent;
import feature.group.GroupMember;

import jfix.ConidExchangePair;

import belvalio.WindowGroup;

/**
 * Lets a single-contract newswire page follow the contract its window group selects.
 */
class NewswireContractListener implements GroupMember {
	private NewswireContentRefresher refresher;

	NewswireContractListener(NewswireContentRefresher refresher) {
		this.refresher = refresher;
	}

	public boolean isGroupMinimizable() {
		return false;
	}

	public WindowGroup getWindowGroup() {
		return refresher == null ? WindowGroup.GROUP_NONE : NewswireContentRefresher.contentOf(refresher).getWindowGroup();
	}

	public void onGroupContractChanged(GroupContractEvent event) {
		if (refresher == null) {
			return;
		}
		// This is set before the refresh, so the content passed to the refresh already holds the
		// new contract.
		NewswireContentRefresher.contentOf(refresher).setCurrentContract(new ConidExchangePair(event.getContract()));
		refresher.refreshContent(NewswireContentRefresher.contentOf(refresher), true);
	}

	void dispose() {
		refresher = null;
	}
}
