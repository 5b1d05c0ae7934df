package feature.rss;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndEntryImpl;

import java.util.Date;

import feature.rss.newswire.NewsPolicy;
import jutils.Log;

/**
 * One headline: its id, title, link, description and date, the policy of the source it came from
 * and, for feed entries, the feed's copyright information. Two items are the same headline when
 * their ids are equal.
 */
public class NewsItem implements FeedSource {
   /**
    * Equality and hash use only the id: an item with a null id equals only itself and hashes to 0.
    */
   private final String id;
   private final String title;
   private String link;
   private final String description;
   private String body;
   private FetchCallback fetcher;
   private final Date date;
   private final NewsPolicy policy;
   private CopyrightInfo source = CopyrightInfo.EMPTY;
   /** the title of the feed the item came from */
   String feedTitle;
   private int numericId;
   private boolean temporary;
   private Date expiry;

   public NewsItem(String id, String title, String link, String description, Date pubDate, NewsPolicy policy) {
      this.id = id;
      this.title = title;
      this.link = link;
      this.description = description;
      // The body starts as the description, so loadBody fetches only for items whose description
      // is empty.
      this.body = description;
      this.date = pubDate;
      this.policy = policy;
   }

   /**
    * A headline of the news server: the tags line stands as its link and the address of the article
    * as its description; time is the receive time in ms, as the date holds it, and numericId the
    * number the provider gives the headline, 0 for none.
    */
   public NewsItem(String id, String title, String link, String description, Date pubDate, long time, int numericId, NewsPolicy policy) {
      this(id, title, link, description, pubDate, policy);
      this.numericId = numericId;
   }

   /** Headlines without text, or tagged with no contract, are not shown. */
   public static boolean isAcceptable(feature.mt.shared.reuters.ReutersHeadline headline) {
      // A headline needs non-empty text and at least one tag to be shown.
      return Log.isNotEmpty(headline.getHeadline()) && headline.getTags() != null && !headline.getTags().isEmpty();
   }

   public int getNumericId() {
      return this.numericId;
   }

   /** Marks a headline that is shown only until it expires; a null expiry keeps it. */
   public synchronized void setTemporary(Date expiry) {
      // Once set, temporary is never cleared by this class; a later call only replaces the expiry.
      this.temporary = true;
      this.expiry = expiry;
   }

   public synchronized boolean isTemporary() {
      return this.temporary;
   }

   public synchronized boolean hasExpiry() {
      return this.expiry != null;
   }

   public synchronized Date getExpiry() {
      return this.expiry;
   }

   /**
    * The item of one feed entry: its link stands for its id, and the date is the published date,
    * else the updated date. Entries without a link or title give an item that is not valid.
    */
   public static NewsItem fromEntry(CopyrightInfo info, SyndEntryImpl entry) {
      SyndContent content = entry.getDescription();
      // The published date wins; with neither date, the stored date is null and getDate gives
      // NO_DATE.
      Date date = entry.getPublishedDate() != null ? entry.getPublishedDate() : entry.getUpdatedDate();
      // The link serves as both id and link, so two entries with the same link are the same item.
      NewsItem item = new NewsItem(entry.getLink(), entry.getTitle(), entry.getLink(), content == null ? null : content.getValue(), date, NewsPolicy.ALWAYS);
      item.source = info;
      return item;
   }

   /** A valid item has an id and a title. */
   public boolean isValid() {
      // A title of blanks alone makes the item invalid.
      return this.id != null && this.title != null && this.title.trim().length() > 0;
   }

   public String getId() {
      return this.id;
   }

   public String getTitle() {
      return this.title;
   }

   public String getText() {
      return this.title;
   }

   public String getLink() {
      return this.link;
   }

   /** The headline names the item. */
   public String getName() {
      return this.title;
   }

   public synchronized String getUrl() {
      return this.link;
   }

   public synchronized void setUrl(String url) {
      this.link = url;
   }

   /** Reads the text at the address, off the caller's thread, and hands it to the callback; a failure gives no text and its reason. */
   public void load(final java.net.URL url, final ResultCallback res) {
      // Each call starts its own thread, and the callback runs on that thread, not the event
      // thread.
      new Thread(new Runnable() {
         public void run() {
            try (java.io.InputStream in = url.openStream()) {
               // The text is always decoded as UTF-8, whatever charset the server declares.
               res.onResult(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), null);
            } catch (java.io.IOException e) {
               res.onResult(null, e.toString());
            }
         }
      }, "JTS-RSS-load").start();
   }

   /** A headline holds itself alone. */
   public java.util.Collection getItems() {
      return java.util.Collections.singletonList(this);
   }

   public boolean isEnabled() {
      return this.policy.isEnabled();
   }

   /** The title of the feed the item came from, as the feed gives it; empty for news of no feed. */
   public String getFeedTitle() {
      return this.feedTitle == null ? "" : this.feedTitle;
   }

   public String getDescription() {
      return this.description;
   }

   public Date getDate() {
      // Never null, so sorting by date and getTime work for items without a date.
      return this.date == null ? RssConstants.NO_DATE : this.date;
   }

   public Date getPublished() {
      return this.getDate();
   }

   public String getHeadline() {
      return this.title;
   }

   public synchronized String getBody() {
      return this.body;
   }

   public long getTime() {
      return this.getDate().getTime();
   }

   /** The request that loads the body of items that come without one. */
   public synchronized void setFetcher(FetchCallback fetcher) {
      this.fetcher = fetcher;
   }

   /**
    * Hands the body to the callback: at once when it is known or nothing can fetch it, else once
    * the fetcher has loaded it.
    */
   public void loadBody(final BodyCallback callback) {
      FetchCallback request;
      synchronized(this) {
         // The fetcher is read under the lock but called outside it, so a slow fetch does not
         // block other synchronized calls.
         request = Log.isEmpty(this.body) ? this.fetcher : null;
      }
      if (request == null) {
         callback.onBody(this.getBody(), null);
         return;
      }
      // The fetched text replaces the body; if it comes back empty, the next call fetches again.
      request.onFetched(new ResultCallback() {
         public void onResult(String text, String detail) {
            synchronized(NewsItem.this) {
               NewsItem.this.body = text;
            }
            callback.onBody(text, detail);
         }
      });
   }

   public NewsPolicy getPolicy() {
      return this.policy;
   }

   /** The feed the item came from, by its copyright information. */
   public CopyrightInfo getFeed() {
      return this.source;
   }

   /** Copyright and supplier of the feed the item came from. */
   public CopyrightInfo getSource() {
      return this.source;
   }

   public boolean isPlainTitle() {
      return true;
   }

   public boolean isHeader() {
      return false;
   }

   /** A divider row of the newswire rather than a news item. */
   public boolean isSeparator() {
      return false;
   }

   /** The headline is in, so its row can be painted; a feed entry without a description counts. */
   public boolean isLoaded() {
      return this.title != null;
   }

   public boolean isArchived() {
      return false;
   }

   public boolean isActive() {
      return true;
   }

   @Override
   public int hashCode() {
      return this.id == null ? 0 : this.id.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof NewsItem)) {
         return false;
      }
      NewsItem other = (NewsItem)obj;
      return this.id != null && this.id.equals(other.id);
   }

   @Override
   public String toString() {
      return "NewsItem [" + this.id + "] " + this.title;
   }

   /** Whether this is the broker's news, whose body the session's news service loads. */
   public synchronized boolean isPaid() {
      // An item is paid exactly when it has a fetcher, so setFetcher also decides isPaid and
      // isAccessible.
      return this.fetcher != null;
   }

   /**
    * A click on the item's row in the newswire: the item becomes the page's selected (and read)
    * one, and a click on its content opens its article in the news reader window of the window's
    * group.
    */
   public void onMouseClick(java.awt.event.MouseEvent e, feature.rss.newswire.NewswirePageController dispatcher, EventEntryColumn column) {
      // The item is selected before any article opens, even when the click is on another column.
      dispatcher.setSelectedItem(this);
      if (column == EventEntryColumn.CONTENT) {
         // The event's source has to be a component; the cast fails otherwise.
         java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor((java.awt.Component) e.getSource());
         NewsUtil.getApp().getNewsModule().getViewer().showArticle(this, getId(),
               window instanceof jclient.TradeComponent ? belvalio.WindowGroup.of((jclient.TradeComponent) window) : null);
      }
   }

   /** A row that stands for no news: a divider or a group header of the newswire. */
   public boolean isPlaceholder() {
      return isSeparator() || isHeader();
   }

   /**
    * Volatile, so a read mark set on one thread is seen by the table painting on another.
    */
   private volatile boolean read;

   /** Not yet read: the user has not selected the item in a newswire. */
   public boolean isUnread() {
      return !read;
   }

   public void setRead(boolean read) {
      this.read = read;
   }

   /** The user may read the item: free news always, the broker's news with a news subscription. */
   public boolean isAccessible() {
      // Free news skips the entitlement lookup entirely.
      return !isPaid() || NewsUtil.getApp().getUser().getEntitlements().hasPaidNews();
   }

   /** An unread headline is hot: the newswire may highlight it until the user selects it. */
   public boolean isHot() {
      return isUnread();
   }
}
