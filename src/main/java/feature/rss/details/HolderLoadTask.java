/*
 * Runnable that makes the holder load the details for the key fixed at construction, so the load
 * can be handed to any runner of Runnable tasks.
 */
package feature.rss.details;

class HolderLoadTask implements Runnable {
    
    final NewsreadContentHolder holder;
    final String key;
    final NewsreadContentMgr manager;
    
    HolderLoadTask(NewsreadContentMgr manager, NewsreadContentHolder holder, String key) {
        this.manager = manager;
        this.holder = holder;
        this.key = key;
    }
    
    public void run() {
        holder.loadDetails(key);
    }
}
