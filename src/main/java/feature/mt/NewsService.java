package feature.mt;

import feature.mt.client.rss.BatchCallback;
import feature.mt.client.rss.EventCallback;
import feature.mt.client.rss.HistoryCallback;
import feature.mt.shared.NewsException;
import feature.mt.shared.history.SettingsRequest;
import feature.mt.shared.reuters.ReutersBatch;
import feature.mt.shared.reuters.ReutersEventKey;

/**
 * The news service's requests: the latest headlines of a batch of sources, the headlines since each
 * source's marker (gap fill), an event's details and the user's news settings. Each answer goes to
 * the request's callback.
 */
public interface NewsService {
    /**
     * Throws when the request cannot be made; otherwise the answer arrives through the callback.
     */
    void getBatch(ReutersBatch batch, BatchCallback cb) throws NewsException;

    /**
     * The batch carries each source's marker; the callback gets the headlines since that marker.
     */
    void getHistory(ReutersBatch batch, HistoryCallback cb) throws NewsException;

    void getEvent(ReutersEventKey eventKey, EventCallback cb) throws NewsException;

    void getSettings(SettingsRequest req, SettingsCallback cb) throws NewsException;
}
