/*
 * Answers a result by opening its URL in the news viewer, posted later through Log.runLater as a
 * FeedOpenTask. Inactive owner items and URLs that Log.isNotEmpty rejects are ignored, and the
 * label is not used.
 */
package feature.rss;

import belvalio.WindowGroup;

import jutils.Log;

class WindowFeedListener implements ResultCallback {
    final RssItem owner;
    final WindowGroup windowGroup;

    WindowFeedListener(RssItem owner, WindowGroup group) {
        this.owner = owner;
        this.windowGroup = group;
    }

    @Override
    public void onResult(String url, String label) {
        if (!owner.isActive())
            return;

        if (!Log.isNotEmpty(url))
            return;

        Log.runLater(new FeedOpenTask(this, url));
    }
}
