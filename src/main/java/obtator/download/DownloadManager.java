package obtator.download;

import java.util.ArrayList;
import java.util.List;

import obtator.download.util.DownloadItem;

/** Keeps the downloads that have not completed, so they can be retried. */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final List<DownloadItem> pending = new ArrayList<DownloadItem>();
    private final List<String> retries = new ArrayList<String>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<DownloadItem> getPendingItems() {
        return new ArrayList<DownloadItem>(pending);
    }

    public synchronized void add(DownloadItem item) {
        pending.add(item);
    }

    /** Queues the pending item with this id to be fetched again. */
    public synchronized void retry(String id) {
        for (DownloadItem item : pending) {
            if (item.getId().equals(id)) {
                retries.add(id);
            }
        }
    }
}
