/*
 * Answers news history requests with one generated headline per requested item and does nothing
 * for batch, event and settings calls. Each history call logs a warning when it arrives within
 * 1000 ms of the previous call or repeats an item from the previous call or from itself, but it
 * still answers every item. Headline ids come from one static counter shared by all instances.
 */
package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import feature.mt.NewsService;
import feature.mt.SettingsCallback;
import feature.mt.client.rss.BatchCallback;
import feature.mt.client.rss.EventCallback;
import feature.mt.client.rss.HistoryCallback;
import feature.mt.shared.ClientCredentials;
import feature.mt.shared.NewsException;
import feature.mt.shared.history.SettingsRequest;
import feature.mt.shared.reuters.ReutersBatch;
import feature.mt.shared.reuters.ReutersEventKey;
import feature.mt.shared.reuters.ReutersHeadline;
import feature.mt.shared.reuters.ReutersHeadlineList;
import feature.mt.shared.reuters.ReutersItem;
import jutils.Log;

public class NewsGapFillHandler implements NewsService {

  /**
   * Incremented once per generated headline and shared by every instance, so ids keep rising
   * across calls.
   */
  public static int nextId = 1111;
  /**
   * Holds only the items of the most recent history call, replaced at the end of each call.
   */
  private final HashSet seenMarkers = new HashSet();
  /**
   * Time of the previous history call, null until the first call.
   */
  private Calendar lastRequestTime;

  public void getBatch(ReutersBatch dummyBatch, BatchCallback cb) throws NewsException {
  }

  public void getHistory(ReutersBatch batch, HistoryCallback cb) throws NewsException {
    final Calendar now = Calendar.getInstance();
    Log.info("getHistory request received size: " + batch.size() + " at: " + now.getTime() + " for " + batch);
    if (lastRequestTime != null && now.getTimeInMillis() - lastRequestTime.getTimeInMillis() < 1000)
      Log.info("request for News Gap Fill received quicker then 1 sec since last one - this should not happen");
    lastRequestTime = now;

    final ReutersHeadlineList respList = new ReutersHeadlineList();
    final HashSet seen = new HashSet();
    for (int i = 0; i < batch.size(); i++) {
      final ReutersItem item = batch.get(i);
      // Membership uses the items' equals and hashCode; a duplicate is only logged and still gets
      // a headline.
      if (seenMarkers.contains(item) || seen.contains(item))
        Log.info("duplicate marker detected - this should not happen");
      seen.add(item);
      final ArrayList rcwList = new ArrayList();
      rcwList.add(item.getCode());
      respList.add(new ReutersHeadline("backfill responce for source: " + item.getSource() + " since marker time: " + item.getMarkerTime(),
          ReutersHeadline.DATE_FORMAT.format(now.getTime()), Integer.toString(nextId++), 2, false, item.getSource(), rcwList));
    }
    // An empty batch leaves this set empty, so the next call sees no earlier markers.
    seenMarkers.clear();
    seenMarkers.addAll(seen);
    batch.setCredentials(new ClientCredentials("foo", "bar"));
    cb.onHistory(respList);
  }

  public void getEvent(ReutersEventKey eventKey, EventCallback cb) throws NewsException {
  }

  public void getSettings(SettingsRequest req, SettingsCallback cb) throws NewsException {
  }
}
