/*
 * Runnable that tells each content holder listener in the given collection that the details for a
 * key have loaded, passing along the holder and the built article text.
 */
package feature.rss.details;

import java.util.Collection;

class ListenerNotifier implements Runnable {
    
    final Collection listeners;
    final String key;
    final ArticleTextBuilder target;
    final NewsreadContentHolder holder;
    
    ListenerNotifier(NewsreadContentHolder holder, Collection listeners, String key, ArticleTextBuilder target) {
        this.holder = holder;
        this.listeners = listeners;
        this.key = key;
        this.target = target;
    }
    
    public void run() {
        // Listeners are called in the collection's iteration order, all on the thread that runs
        // this task.
        for (ContentHolderListener listener : (Iterable<ContentHolderListener>) listeners) {
            listener.onDetailsLoaded(holder, key, target);
        }
    }
}
