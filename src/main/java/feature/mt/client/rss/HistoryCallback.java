package feature.mt.client.rss;

import feature.mt.shared.reuters.ReutersHeadlineList;

/**
 * Receives the headlines that fill the gap since the markers of a history request.
 */
public interface HistoryCallback {
    /**
     * Called with the headlines since the markers sent in the request.
     */
    void onHistory(ReutersHeadlineList headlines);
}
