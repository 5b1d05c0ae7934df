/*
 * Receives news detail replies for one content source and passes the headline text and the full
 * article detail to the window manager that owns the loader.
 */
package feature.rss.details;

import feature.mt.client.rss.RssCallback;
import feature.mt.shared.reuters.ReutersDetail;

class DetailsCallback implements RssCallback {
    
    final NewsContentSource item;
    final DetailsLoader parent;
    
    DetailsCallback(DetailsLoader parent, NewsContentSource item) {
        this.parent = parent;
        this.item = item;
    }
    
    public void onText(String headline) {
        NewsreadWindowManager.applyHeadlineTo(parent.owner, item, headline);
    }
    
    public void onDetail(ReutersDetail detail) {
        NewsreadWindowManager.applyArticleTo(parent.owner, item, detail);
    }
}
