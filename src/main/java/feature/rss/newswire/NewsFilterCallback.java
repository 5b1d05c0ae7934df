/*
 * Rebuilds a NewswirePanel's contract group whenever the contract set changes. It copies the
 * incoming collection, builds a feed query and takes the page's filter contracts, then asks the
 * panel's NewswireService to create a group and installs that group on the panel.
 */
package feature.rss.newswire;

import java.util.Collection;
import java.util.HashSet;

import feature.contract.ContractsListener;
import feature.rss.FeedQuery;
import feature.rss.NewsContractGroup;
import feature.rss.NewswireService;

import belvalio.NewswirePageContent;

import jutils.ArString;

class NewsFilterCallback implements ContractsListener {

    NewsFilterCallback(NewswirePanel newswirePanel) {
        panel = newswirePanel;
    }

    public void contractsChanged(Collection collection) {
        NewswireService newsSettings = NewswirePanel.getNewsSettingsOf(panel);
        // A new HashSet, so duplicates collapse and later changes to the caller's collection don't
        // alter this set.
        HashSet set = new HashSet(collection);
        FeedQuery feedQuery = NewswirePanel.createFeedQueryOf(panel);
        NewswirePageContent newswirePageContent = NewswirePanel.getPageContentOf(panel);
        ArString arString;
        if (NewswirePanel.flowState == 0) {
            // Only a filtered page restricts the contracts
            if (newswirePageContent.getContractsMode() != NewsContractsMode.FILTERED) {
                arString = null;
            } else {
                newswirePageContent = NewswirePanel.getPageContentOf(panel);
                arString = newswirePageContent.getFilterContracts();
            }
        } else {
            arString = newswirePageContent.getFilterContracts();
        }
        // arString is null here for a page that isn't FILTERED when flowState is 0.
        NewsContractGroup newsgroup = newsSettings.createGroup(set, feedQuery, arString);
        panel.setContractGroup(newsgroup);
    }

    final NewswirePanel panel;
}
