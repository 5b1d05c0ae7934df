package obtator.download;

import java.util.ArrayList;
import java.util.List;

import obtator.download.util.DownloadItem;

/** The queue of downloads that have not completed; a retried item goes back to its end. */
public class DownloadManager {
    /**
     * One queue for the process, made when the class loads.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final List<DownloadItem> pending = new ArrayList<DownloadItem>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<DownloadItem> getPendingItems() {
        // Returns a copy, so callers can iterate it while the queue changes.
        return new ArrayList<DownloadItem>(pending);
    }

    public synchronized void add(DownloadItem item) {
        pending.add(item);
    }

    /** Queues the pending item with this id to be fetched again after the others. */
    public synchronized void retry(String id) {
        // Iterates a copy, so removing and re-adding does not break the loop. With a queue of A,
        // B, C, retry("A") leaves B, C, A.
        for (DownloadItem item : getPendingItems()) {
            if (item.getId().equals(id)) {
                pending.remove(item);
                pending.add(item);
            }
        }
    }
}
