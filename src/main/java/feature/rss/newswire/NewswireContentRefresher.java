/*
 * Decides which contracts a newswire page follows, according to the mode of the page content given
 * at construction. In single mode it follows the page's current contract, or all contracts when
 * there is none, and registers a group listener. In multi mode it adds custom contracts and
 * monitor or portfolio sources. In the remaining mode it turns each subject's conids into pairs on
 * the NEWS exchange. release and the non-single paths unregister and dispose the listener.
 */
package feature.rss.newswire;

import feature.contract.ContractsSupplier;
import feature.group.GroupManager;

import jclient.ObservedClientType;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import belvalio.ListOfConids;
import belvalio.NewswirePageContent;

import jutils.Log;

public class NewswireContentRefresher extends ContractsSupplier {

	private NewswirePageContent pageContent;
	/**
	 * Non-null exactly while registered with GroupManager, which happens only in single mode.
	 */
	private NewswireContractListener contractListener;

	private boolean isSingleMode() {
		return pageContent.getMode() == NewsContractsMode.SINGLE;
	}

	private boolean isMultiMode() {
		return pageContent.getMode() == NewsContractsMode.MULTI;
	}

	@Override
	protected boolean isInterested(ObservedClientType clientType) {
		return clientType.isInterestedIn(pageContent);
	}

	@Override
	protected boolean doEnrichment(ObservedClientType clientType) {
		return clientType.doEnrichment(pageContent);
	}

	public NewswireContentRefresher(NewswirePageContent newsPageConfig) {
		this.pageContent = newsPageConfig;
	}

	@Override
	public void release() {
		// The listener is nulled after disposal, so a second release skips it.
		super.release();
		if (contractListener != null) {
			GroupManager.getInstance().unregister(contractListener);
			contractListener.dispose();
			contractListener = null;
		}
	}

	public void refresh(NewswirePageContent newPageConfig) {
		refreshContent(newPageConfig, true);
	}

	/**
	 * newPageConfig is only compared against the stored content; modes and contracts are read from
	 * pageContent. refresh always passes true, which resets before rebuilding.
	 */
	public void refreshContent(NewswirePageContent newPageConfig, boolean isGeoUpd) {
		debugLog("Refreshing configuration");
		if (isGeoUpd) {
			reset();
		}
		if (isSingleMode()) {
			final ConidExchangePair currentItem = pageContent.getCurrentContract();
			// The current contract is cleared while contracts are added and restored before
			// returning, so the page keeps it.
			pageContent.setCurrentContract((ConidExchangePair) null);
			if (currentItem == null) {
				update(ObservedClientType.ALL);
			} else {
				ArConidExchangePair currentInstruments = new ArConidExchangePair(1);
				currentInstruments.add(currentItem);
				addContracts(currentInstruments, ObservedClientType.GROUP);
			}
			if (contractListener == null) {
				contractListener = new NewswireContractListener(this);
				GroupManager.getInstance().register(contractListener);
			}
			pageContent.setCurrentContract(currentItem);
			return;
		}
		// Everything is updated when no new config is given, when the mode changed, or in multi
		// mode with custom contracts enabled but empty.
		if (newPageConfig == null || newPageConfig.getMode() != pageContent.getMode()
				|| (isMultiMode() && pageContent.isCustomEnabled() && pageContent.getCustomContracts().isEmpty())) {
			update(ObservedClientType.ALL);
		}
		pageContent.setCurrentContract((ConidExchangePair) null);
		if (contractListener != null) {
			GroupManager.getInstance().unregister(contractListener);
			contractListener.dispose();
			contractListener = null;
		}
		if (isMultiMode()) {
			// Only monitor or portfolio sources set this; custom contracts alone do not, so they
			// are followed by clearSources().
			boolean isModified = false;
			if (pageContent.isCustomEnabled() && !pageContent.getCustomContracts().isEmpty()) {
				addContracts(pageContent.getCustomContracts(), ObservedClientType.CUSTOM);
			}
			if (pageContent.isMonitorEnabled()) {
				addSource(ObservedClientType.MONITOR);
				isModified = true;
			}
			if (pageContent.isPortfolioEnabled()) {
				addSource(ObservedClientType.PORTFOLIO);
				isModified = true;
			}
			if (isDirty() || isModified) {
				update(ObservedClientType.ALL);
			}
			// neither monitor nor portfolio is enabled
			if (!isModified) {
				clearSources();
			}
		} else {
			ArConidExchangePair contracts = new ArConidExchangePair();
			// Each subject code maps to a list of conids; non-Integer entries are skipped and each
			// Integer becomes a pair on the NEWS exchange.
			for (Object subject : pageContent.getSubjects()) {
				String subjectCode = (String) subject;
				ListOfConids ids = (ListOfConids) pageContent.getSubjectContracts().get(subjectCode);
				if (ids != null && !ids.isEmpty()) {
					for (Object id : ids) {
						if (id instanceof Integer) {
							contracts.add(new ConidExchangePair((Integer) id, "NEWS"));
						}
					}
				}
			}
			if (!contracts.isEmpty()) {
				addContracts(contracts, ObservedClientType.SUBJECT);
			} else {
				update(ObservedClientType.ALL);
			}
		}
	}

	@Override
	protected void debugLog(String...messages) {
		// Title Tech with messages a and b gives "News Debug: [Tech]  a b", with two spaces after
		// the bracket.
		StringBuilder builder = new StringBuilder("News Debug: ");
		builder.append("[").append(pageContent.getTitle()).append("] ");
		for (String msg : messages) {
			builder.append(" ").append(msg);
		}
		Log.debug(builder.toString());
	}

	static NewswirePageContent contentOf(NewswireContentRefresher refresher) {
		return refresher.pageContent;
	}
}
