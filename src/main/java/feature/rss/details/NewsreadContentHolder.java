/*
 * Holds one news article's metadata (title, link, event id, paging ids, and read, starred and
 * hidden flags) and drives the loading of its detail text for ContentHolderListener observers.
 * fetchDetails, reached from loadNextPage and loadPreviousPage, marks the holder as loading, sends
 * onLoadStarted and requests a session with an AuthCallback that carries the event id. Responses
 * delivered to the HolderCallback from getRssListener arrive at applyDetailResponse or
 * onLoadFailed. Text reaches listeners through notifyLoaded, and endLoading clears the loading
 * flag and sends onLoadFinished. Empty text or a failure schedules a retry through requestDetails,
 * whose delay comes from a lazily created BackoffTimer. The listener list and the loading and
 * disposed flags are guarded by the holder's own monitor, and callbacks run over a copied snapshot
 * outside that monitor.
 */
package feature.rss.details;

import feature.mt.client.ClientFlags;
import feature.mt.client.TextUtil;
import feature.mt.client.rss.RssCallback;
import feature.mt.shared.reuters.ReutersDetail;
import feature.mt.shared.reuters.ReutersEventKey;
import feature.mt.shared.reuters.ReutersPagedDetail;
import feature.rss.ArticleMetadata;
import feature.rss.NewsItem;
import feature.rss.NewsUtil;
import feature.rss.RssItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import jclient.ClientContext;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import belvalio.ExtendedConfiguration;

import jutils.BackoffTimer;
import jutils.Log;

import jxmlable.DontObfuscate;

import trader.common.tag.DefaultLocationTag;

import obtator.jutils.DelayedTask;

public class NewsreadContentHolder extends ExtendedConfiguration implements DontObfuscate, NewsContentSource, ArticleMetadata {

    private static final long           serialVersionUID        = 1L;
    /**
     * Passed to BackoffTimer when requestDetails first creates its timer.
     */
    private static final int            DEFAULT_POOL_SIZE       = 10;

    /**
     * Shared holder built with the implicit no-argument constructor, so its fields keep their
     * defaults until set.
     */
    public static final NewsreadContentHolder INSTANCE          = new NewsreadContentHolder();

    // Process-wide flag; stays 0 during normal operation.
    public static int controlFlag;

    /**
     * Starts as an empty string, so a fresh holder never returns a null title; fromRssItem and
     * applyDetailResponse overwrite it.
     */
    private String                  m_title             = "";
    private String                  m_link;
    /**
     * Identity of the article: equals and hashCode use it, getReutersEvent is rebuilt from it, and
     * the " -- ID: " title suffix shows it.
     */
    private String                  m_eventId;
    private String                  m_description;
    /**
     * Code used by updateInManager to find its NewsreadContentMgr; fromRssItem sets it to
     * PAID_NEWS or RSS.
     */
    private String                  m_mgrCode;
    /**
     * m_hot, m_allert and m_temprorary hold the read, starred and hidden flags behind isRead,
     * isStarred and isHidden and their setters.
     */
    private boolean                 m_hot;
    private boolean                 m_allert;
    private boolean                 m_temprorary;
    /**
     * Paging ids filled from a ReutersPagedDetail; when one is empty, loadNextPage or
     * loadPreviousPage logs it and stops.
     */
    private String                  m_nextEventId;
    private String                  m_prevEventId;
    /**
     * Epoch milliseconds; it stays 0 for non-paid items and for items without ArticleMetadata, so
     * getDate then returns the epoch.
     */
    private long                    m_publishDateTime;

    /**
     * Transient fields are left out of Java serialization; listeners, disposed and loading are
     * read and written under this holder's monitor.
     */
    private transient Collection    listeners;

    /**
     * Created lazily by requestDetails; its nextDelay supplies the wait before each retry.
     */
    private transient BackoffTimer  requestIds;
    private transient boolean disposed  = false;
    private transient boolean       loading             = false;

    /**
     * Routes detail responses to applyDetailResponse and error text to onLoadFailed.
     */
    private final transient RssCallback rssListener     = new HolderCallback(this);

    public String getTitle() {
        return m_title;
    }

    public String getLink() {
        return m_link;
    }

    public String getEventId() {
        return m_eventId;
    }

    public String getNextEventId() {
        return m_nextEventId;
    }

    public String getDescription() {
        return m_description;
    }

    public boolean isRead() {
        return m_hot;
    }

    public ReutersEventKey getReutersEvent() {
        return ReutersEventKey.fromEventId(m_eventId);
    }

    public RssCallback getRssListener() {
        return rssListener;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public boolean isStarred() {
        return m_allert;
    }

    public boolean isHidden() {
        return m_temprorary;
    }

    public Date getDate() {
        // Builds a new Date on each call, so callers cannot change the stored time through it.
        return new Date(m_publishDateTime);
    }

    public void setStarred(boolean starred) {
        m_allert = starred;
    }

    public void setRead(boolean read) {
        m_hot = read;
    }

    public void setHidden(boolean hidden) {
        m_temprorary = hidden;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    private static ClientContext client() {
        return ClientContext.instance();
    }

    /**
     * Schedules a details request after the timer's next delay; now=false is the retry path, which
     * also tells listeners how long remains until the next try.
     */
    public void requestDetails(boolean now) {
        synchronized (this) {
            // After dispose, no request is scheduled.
            if (disposed) {
                return;
            }
            if (requestIds == null) {
                requestIds = new BackoffTimer(DEFAULT_POOL_SIZE);
            }
        }

        // This value serves both as the countdown that formatElapsed formats and as the delay
        // argument of the DelayedTask.
        int olderRequestCount = requestIds.nextDelay();
        if (!now) {
            String status = formatElapsed(olderRequestCount);
            Log.info(status + " for news ID: "
                    + m_eventId);

            // Listeners get the countdown status in place of article text, with no builder.
            notifyLoaded(status, null);
        }

        new DelayedTask("NewsDetailsRequest", olderRequestCount,
                new DetailsRequestTask(this, now)).start();
    }

    private void updateInManager() {
        // Looks up the manager by m_mgrCode and passes this holder to its updateContent.
        NewsreadContentMgr.getContentMgr(m_mgrCode).updateContent(this);
    }

    /**
     * Paid news keeps the item id, the manager code PAID_NEWS and the metadata flags, and returns
     * without a description; other items get the description and the RSS code but no event id.
     */
    public static NewsreadContentHolder fromRssItem(RssItem item, String link) {
        NewsreadContentHolder holder = new NewsreadContentHolder();

        StringBuilder title = new StringBuilder();
        String suffix = extractText(item);
        if (controlFlag == 0) {
            // The extracted title goes in first, then suffix is reused for the optional ID part:
            // with showNewsIds on, title "Rates" and id "X1" give "Rates -- ID: X1".
            title.append(suffix);
            suffix = client().getSettings().showNewsIds() ?
            (" -- ID: " + item.getId()) : "";
        }
        holder.m_title              = title.append(suffix).toString();
        holder.m_link               = link;
        if (controlFlag == 0) {
            if (NewsUtil.isPaidNews(item)) {
                holder.m_eventId        = item.getId();
                holder.m_mgrCode        = NewsreadContentMgr.PAID_NEWS.code();
                // Each metadata value is copied only when the item implements ArticleMetadata;
                // otherwise the flags stay false and the date stays 0.
                holder.m_hot        = item instanceof ArticleMetadata ?
                        ((ArticleMetadata)item).isRead() : false;
                holder.m_allert     = item instanceof ArticleMetadata ?
                        ((ArticleMetadata)item).isStarred() : false;
                holder.m_temprorary = item instanceof ArticleMetadata ?
                        ((ArticleMetadata)item).isHidden() : false;
                holder.m_publishDateTime = item instanceof ArticleMetadata ?
                        ((ArticleMetadata)item).getDate().getTime() : 0;
                if (controlFlag == 0) {
                    return holder;
                }
            }
            holder.m_description= item.getDescription();
        }
        // Non-paid items finish here with the RSS code and a null event id, which create fills in.
        holder.m_mgrCode    = NewsreadContentMgr.RSS.code();
        return holder;
    }

    public static String getDefaultTitle() {
        return DefaultLocationTag.DEFAULT_NEWS_TEXT.text();
    }

    /**
     * Turns milliseconds into a countdown text. For example, 90500 gives minutes 1 and seconds
     * (90500-60000)/1000=30, so the text is the prefix, the one-minute text, AND, then "30" and
     * the seconds tag; 120000 gives the prefix and "2" with the minutes tag; anything under 1000
     * gives only the prefix.
     */
    private static String formatElapsed(int millis) {
        int minutes = millis / 60000;
        int seconds = (millis - minutes * 60000) / 1000;
        StringBuilder buf = new StringBuilder();
        buf.append(DefaultLocationTag.NEXT_REQUEST_IN.text());
        if (minutes > 0) {
            buf.append(" ");
            if (minutes == 1) {
                buf.append(DefaultLocationTag.ONE_MINUTE.text());
            } else {
                buf.append(minutes);
                buf.append(" ");
                buf.append(DefaultLocationTag.MINUTES);
            }
        }
        // Whole minutes with no leftover seconds stop here, so no trailing "and" is added.
        if (seconds <= 0) {
            return buf.toString();
        }
        if (minutes > 0) {
            buf.append(" ");
            buf.append(DefaultLocationTag.AND.text());
        }
        buf.append(" ");
        if (seconds == 1) {
            buf.append(DefaultLocationTag.ONE_SECOND.text());
        } else {
            buf.append(seconds);
            buf.append(" ");
            buf.append(DefaultLocationTag.SECONDS);
        }
        return buf.toString();
    }

    public static String getDefaultDescription() {
        return DefaultLocationTag.DEFAULT_NEWS_TEXT.text();
    }

    /**
     * A null item gives an empty title; titles not marked plain go through ClientFlags.parse and
     * are rendered with toString.
     */
    private static String extractText(RssItem item) {
        if (item == null) {
            return "";
        }
        if (!item.isPlainTitle()) {
            return ClientFlags.parse(item.getTitle()).toString();
        } else {
            return item.getTitle();
        }
    }

    /**
     * disposed is set first so requestDetails stops scheduling; endLoading then still sends
     * onLoadFinished to the current listeners before they are dropped.
     */
    public void dispose() {
        synchronized (this) {
            disposed = true;
        }
        endLoading();
        listeners = null;
    }

    public void loadDetails(String html) {
        // Delivers text without a builder; empty text schedules a retry instead.
        loadWithCallback(html, null);
    }

    @Override
    public boolean equals(Object obj) {
        // With controlFlag 0, two holders are equal when they are the same object or when
        // Log.safeEquals finds their event ids equal.
        boolean ret = false;
        if (controlFlag == 0 && this == obj) {
            ret = true;
            if (controlFlag == 0) {
                return ret;
            }
        }
        ret = obj instanceof NewsreadContentHolder;
        if (controlFlag != 0) {
            return ret;
        }
        if (controlFlag == 0 && ret) {
            NewsreadContentHolder other = (NewsreadContentHolder)obj;
            ret = Log.safeEquals(m_eventId, other.getEventId());
            if (controlFlag == 0) {
                return ret;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Uses only m_eventId, the same field equals compares, so holders with equal ids share a
        // hash code.
        return Log.safeHashCode((Object) m_eventId);
    }

    void onLoadFailed(String errorText) {
        // The failure is logged and retried through requestDetails(false), which also shows the
        // countdown to listeners.
        Log.info((new StringBuilder()).append("Failed to retrieve news details: ").append(errorText).toString());
        requestDetails(false);
    }

    private void loadWithCallback(String html, ArticleTextBuilder builder) {
        // Empty text ends the load and schedules a retry; otherwise listeners get the text and
        // builder, and the finally block clears the loading state even if notification throws.
        if (Log.isEmpty(html)) {
            endLoading();
            requestDetails(false);
            return;
        }
        try {
            notifyLoaded(html, builder);
        } finally {
            endLoading();
        }
    }

    void applyDetailResponse(ReutersDetail detail) {
        // Paged details update both paging ids before the text is handled.
        if (controlFlag == 0 && detail instanceof ReutersPagedDetail) {
            ReutersPagedDetail pd = (ReutersPagedDetail)detail;
            m_prevEventId       = pd.getPrevEventId();
            m_nextEventId       = pd.getNextEventId();
        }
        // html first holds the cleaned headline; with controlFlag 0 the headline becomes the title
        // and html is replaced by the body, so only the body reaches listeners as article text.
        String html = TextUtil.clean(ClientFlags.parse(detail.getHeadline()).text());
        if (controlFlag == 0) {
            m_title = html;
            if (client().getSettings().showNewsIds()) {
                m_title += (" -- ID: " + m_eventId);
            }
            html = detail.getBody();
        }

        String articleText = html;
        // An empty body here ends loading and schedules a retry through loadWithCallback.
        loadDetails(articleText);
        // Non-empty text also starts a "NewsTopics" contract lookup for the detail's contract ids,
        // handing a ContentProcessor the holder, a fresh builder and the text.
        if (Log.isNotEmpty(articleText)) {
            ArConidExchangePair qualifier = new ArConidExchangePair();
            for (String conid : (ArrayList<String>) detail.getConids()) {
                try {
                    // For example, conids "1234" and "abc" add one pair: "abc" fails parseInt and
                    // is skipped.
                    qualifier.add(ConidExchangePair.fromConid(Integer.parseInt(conid)));
                } catch (NumberFormatException ignored) {
                    // entries that are not numeric contract ids are skipped
                }
            }
            ArticleTextBuilder builder = new ArticleTextBuilder();
            ClientContext.instance().contractLookup().lookup(qualifier, "NewsTopics", new ContentProcessor(this, builder, articleText));
            return;
        }
    }

    public void addListener(ContentHolderListener listener) {
        // Null listeners are ignored; a listener added twice is stored twice and notified twice.
        if (listener == null) {
            return;
        }
        synchronized (this) {
            if (listeners == null) {
                listeners = new ArrayList();
            }
            listeners.add(listener);
        }
    }

    public void removeListener(ContentHolderListener listener) {
        // A listener removed while a load is running gets onLoadFinished, so it is not left
        // waiting for a finish it would no longer receive.
        boolean loadStarted = false;
        synchronized (this) {
            if (listeners == null) {
                return;
            }
            loadStarted = loading;
            listeners.remove(listener);
        }
        if (listener != null && loadStarted) {
            listener.onLoadFinished();
        }
    }

    /**
     * Copies the list under the lock so callbacks run outside it and concurrent adds or removes
     * cannot disturb iteration; returns null when no listener was ever added, or after dispose.
     */
    private Collection copyListeners() {
        Collection ret = null;
        synchronized (this) {
            if (listeners != null) {
                ret = new ArrayList(listeners);
            }
        }
        return ret;
    }

    private void notifyLoaded(String status, ArticleTextBuilder builder) {
        Collection listeners = copyListeners();
        if (listeners != null) {
            // Delivery goes through Log.invokeLater as a ListenerNotifier over the snapshot, not
            // directly from this thread.
            Log.invokeLater(new ListenerNotifier(this,
                    listeners, status, builder));
        }
    }

    public void loadNextPage() {
        synchronized (this) {
            // With controlFlag 0, nothing happens while a load is running or when no next id is
            // known, which is logged.
            if (controlFlag == 0 && loading) {
                return;
            }
        }
        if (controlFlag == 0 && Log.isEmpty(m_nextEventId)) {
            Log.info(/* NOI18N */"Next page is not set");
            if (controlFlag == 0) {
                return;
            }
        }
        fetchDetails(m_nextEventId);
    }

    public boolean hasNextPage() {
        return Log.isNotEmpty(m_nextEventId);
    }

    public void loadPreviousPage() {
        // There is no loading check here; fetchDetails makes the same check before it starts.
        if (controlFlag == 0 && Log.isEmpty(m_prevEventId)) {
            Log.info(/* NOI18N */"Previous page is not set");
            if (controlFlag == 0) {
                return;
            }
        }
        fetchDetails(m_prevEventId);
    }

    public boolean hasPreviousPage() {
        return Log.isNotEmpty(m_prevEventId);
    }

    private void beginLoading() {
        synchronized (this) {
            // Only the first call while idle notifies; a second call during a load returns without
            // another onLoadStarted.
            if (controlFlag == 0 && loading) {
                return;
            }
            loading = true;
        }
        Collection listeners = copyListeners();
        if (controlFlag == 0 && listeners == null) {
            return;
        }
        for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            ContentHolderListener listener = (ContentHolderListener)iterator.next();
            listener.onLoadStarted();
            if (controlFlag != 0) {
                return;
            }
        }

    }

    /**
     * Unlike beginLoading this always notifies, so listeners get onLoadFinished even when no load
     * was started.
     */
    private void endLoading() {
        synchronized (this) {
            loading = false;
        }
        Collection listeners = copyListeners();
        if (controlFlag == 0 && listeners == null) {
            return;
        }
        for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            ContentHolderListener listener = (ContentHolderListener)iterator.next();
            listener.onLoadFinished();
            if (controlFlag != 0) {
                return;
            }
        }

    }

    /**
     * Does nothing while a load is running; otherwise it marks the holder as loading, notifies
     * listeners and requests a session whose AuthCallback carries the event id to fetch.
     */
    private void fetchDetails(String eventId) {
label0:
        {
            synchronized (this) {
                if (controlFlag == 0 && loading) {
                    break label0;
                }
            }
            beginLoading();
            client().getSessionManager().requestSession(new AuthCallback(this, eventId));
        }
    }

    /** The holder of the item's article, known by the given id unless the item has its own news id. */
    static NewsreadContentHolder create(NewsItem item, String id) {
        NewsreadContentHolder holder = fromRssItem(item, item.getLink());
        // fromRssItem sets an event id only for paid news, so other items take the id given here.
        if (holder.m_eventId == null) {
            holder.m_eventId = id;
        }
        return holder;
    }

    /**
     * These package-level entry points let other classes in this package reach the holder's
     * private state and steps.
     */
    static void callEndLoading(NewsreadContentHolder holder) {
        holder.endLoading();
    }

    static void callLoadWithCallback(NewsreadContentHolder holder, String html, ArticleTextBuilder builder) {
        holder.loadWithCallback(html, builder);
    }

    static void updateContentOf(NewsreadContentHolder holder) {
        holder.updateInManager();
    }

    static String getEventIdOf(NewsreadContentHolder holder) {
        return holder.m_eventId;
    }

    static void setEventIdOf(NewsreadContentHolder holder, String eventId) {
        holder.m_eventId = eventId;
    }

    static void setPreviousEventId(NewsreadContentHolder holder, String eventId) {
        holder.m_prevEventId = eventId;
    }

    static void setNextEventId(NewsreadContentHolder holder, String eventId) {
        holder.m_nextEventId = eventId;
    }

    static void setTitleOf(NewsreadContentHolder holder, String title) {
        holder.m_title = title;
    }

    static void setLinkOf(NewsreadContentHolder holder, String link) {
        holder.m_link = link;
    }

    static void setRequestIds(NewsreadContentHolder holder, BackoffTimer requestIds) {
        // Takes the holder's monitor, the same lock requestDetails holds when it creates the timer
        // lazily.
        synchronized (holder) {
            holder.requestIds = requestIds;
        }
    }

}
