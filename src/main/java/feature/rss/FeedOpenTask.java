/*
 * When run, opens the stored URL in the news viewer for the listener's owner item and window
 * group.
 */
package feature.rss;

class FeedOpenTask implements Runnable {
    final String url;
    final WindowFeedListener listener;

    FeedOpenTask(WindowFeedListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        NewsUtil.getApp().getNewsModule().getViewer().openFeed(listener.owner, url, listener.windowGroup);
    }
}
