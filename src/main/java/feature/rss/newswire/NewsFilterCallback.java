package feature.rss.newswire;

import java.util.Collection;
import java.util.HashSet;

import feature.contract.ContractsListener;
import feature.rss.FeedQuery;
import feature.rss.NewsContractGroup;
import feature.rss.NewsSettings;

import belvalio.NewswirePageContent;

import jutils.ArString;

/**
 * Builds a news group from the changed contracts and sets it on the panel.
 */
class NewsFilterCallback implements ContractsListener {

    NewsFilterCallback(NewswirePanel newswirepanel) {
        panel = newswirepanel;
    }

    public void contractsChanged(Collection collection) {
        NewsSettings newssettings = NewswirePanel.getNewsSettingsOf(panel);
        // Copies into a set so duplicate contracts are dropped.
        HashSet set = new HashSet(collection);
        FeedQuery feedquery = NewswirePanel.createFeedQueryOf(panel);
        NewswirePageContent newswirepagecontent = NewswirePanel.getPageContentOf(panel);
        ArString arstring;
        if (NewswirePanel.flowState == 0) {
            // Only a filtered page restricts the contracts
            if (newswirepagecontent.getContractsMode() != NewsContractsSupplier$Mode.FILTERED) {
                arstring = null;
            } else {
                newswirepagecontent = NewswirePanel.getPageContentOf(panel);
                arstring = newswirepagecontent.getFilterContracts();
            }
        } else {
            arstring = newswirepagecontent.getFilterContracts();
        }
        NewsContractGroup newsgroup = newssettings.createGroup(set, feedquery, arstring);
        panel.setContractGroup(newsgroup);
    }

    final NewswirePanel panel;
}
