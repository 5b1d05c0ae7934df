/*
 * Runnable that installs a prepared NewsContractGroup on a NewswirePanel through setContractGroup
 * when it runs.
 */
package feature.rss.newswire;

import feature.rss.NewsContractGroup;

class NewsAddTask implements Runnable {

    NewsAddTask(NewswirePanel newswirePanel,
                NewsContractGroup newsgroup) {
        panel = newswirePanel;
        result = newsgroup;
    }

    public void run() {
        panel.setContractGroup(result);
    }

    final NewswirePanel panel;
    final NewsContractGroup result;
}
