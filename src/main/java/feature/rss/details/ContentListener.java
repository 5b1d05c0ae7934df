/*
 * Connects holder events to a news window: loaded details are shown and set the window title, and
 * load start and finish turn the busy indicator on and off.
 */
package feature.rss.details;

import feature.mt.client.TextUtil;

class ContentListener implements ContentHolderListener {
    
    final NewsreadWindow item;
    
    ContentListener(NewsreadWindow item) {
        this.item = item;
    }
    
    public void onDetailsLoaded(NewsreadContentHolder holder, String eventId, ArticleTextBuilder target) {
        // The content is shown first because the window title is then read from the formatter's
        // headline; after that the window is resized and its toolbar refreshed.
        NewsreadWindow.contentOf(item).showContent(NewsreadWindow.holderOf(item).getTitle(), eventId, target, NewsreadWindow.holderOf(item).isRead());
        item.setTitle(TextUtil.toTitleText(NewsreadWindow.contentOf(item).getFormatter().getHeadline()));
        
        NewsreadWindow.resizeWindow(item);
        NewsreadWindow.refreshToolbar(item);
    }

    @Override
    public void onLoadStarted() {
        item.showBusy();
    }

    @Override
    public void onLoadFinished() {
        item.hideBusy();
    }
}
