package feature.rss;

import java.awt.Point;
import java.text.SimpleDateFormat;

import jclient.TradeComponent;

/**
 * Helpers of the news classes.
 */
public class NewsUtil {
   /** Switches the news classes test; off in a normal run. */
   public static boolean flag = false;
   public static boolean bypass = false;
   /** The view that stands for none; it is never updated. */
   public static final NewsAggregator NULL_AGGREGATOR = new NewsAggregator();
   /** The news a browser table gives when none is selected. */
   public static final FeedSource EMPTY_NEWS = new NullNewsEntry();

   /** True while the news settings have the news on. */
   public static boolean isAvailable() {
      return jclient.ClientContext.getInstance().getSettings().getNewsSettings().isEnabled();
   }

   /** True while the RSS feeds are read. */
   public static boolean isRssEnabled() {
      return jclient.ClientContext.getInstance().getSettings().getRssSettings().isEnabled();
   }

   /** Plain text as HTML: special characters escaped and line breaks kept. */
   public static String toHtmlText(String text) {
      if (text == null) {
         return "";
      }
      // The ampersand is escaped first, or the ampersands of the escapes would be escaped again;
      // "a<b" becomes "a&lt;b".
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
   }

   public static String toLink(String link, String text) {
      return "<a href='" + link + "'>" + text + "</a>";
   }

   /** Title of the entry without surrounding blanks. */
   public static String formatTitle(FeedSource news) {
      return news.getTitle() == null ? "" : news.getTitle().trim();
   }

   /** Time of the item as HH:mm, or empty when it has no date. */
   public static String formatTime(RssItem item) {
      // A new formatter each call, since SimpleDateFormat is not safe to share between threads.
      return item.getDate() == null ? "" : new SimpleDateFormat("HH:mm").format(item.getDate());
   }

   /** Where a new window goes: the origin, moved 20 pixels right and down past each visible window on it. */
   public static Point cascadeLocation(TradeComponent window, Point origin) {
      // A copy, so the caller's origin is left unchanged while the listener moves the cascade
      // point.
      Point cascade = new Point(origin);
      TradeComponent.forEach(new CascadeWindowListener(window, cascade));
      return cascade;
   }

   /** An item whose expiry time has come. */
   public static boolean isExpired(NewsItem item) {
      // An expiry equal to now counts as expired; an item without an expiry never expires.
      return item.hasExpiry() && item.getExpiry().getTime() <= System.currentTimeMillis();
   }

   /** Providers known by a number code number their headlines too. */
   public static boolean hasNumericIds(String providerCode) {
      // Only an all-digit code matches: "123" yes, "12a" and "" no.
      return providerCode != null && providerCode.matches("\\d+");
   }

   /** The number of a numeric id; 0 for one that is no number. */
   public static int toNumericId(String id) {
      try {
         // " 42 " gives 42; a value beyond int range fails to parse and gives 0. A null id throws
         // when trimmed.
         return Integer.parseInt(id.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   /** Tooltip of a news row: its title over its full date and time. */
   public static String getTooltip(NewsItem item) {
      String date = item.getDate() == null ? "" : new SimpleDateFormat("MM/dd/yy HH:mm").format(item.getDate());
      return "<html>" + toHtmlText(item.getTitle()) + "<br>" + date + "</html>";
   }

   /** True for the broker's news, whose articles the session's news service loads. */
   public static boolean isPaidNews(RssItem item) {
      return item instanceof NewsItem && ((NewsItem) item).isPaid();
   }

   /** The header of an article shown with one: the name of the news, before its headline. */
   public static void appendHeader(StringBuilder sb) {
      sb.append(trader.common.tag.DefaultLocationTag.NEWS_TAG.text()).append(": ");
   }

   /** The session the news classes work for. */
   public static jclient.ClientContext getApp() {
      return jclient.ClientContext.getInstance();
   }

   /** The main window of the session. */
   public static jclient.ClientContext2 getMainWindow() {
      return jclient.ClientContext.getInstance().getMainWindow();
   }

   /**
    * Opens the news of the contracts in a maximized newswire window of the group: one contract
    * gives a page following it, several a page of those contracts.
    */
   public static void openMaximized(java.util.Set contracts, belvalio.WindowGroup group) {
      belvalio.NewswirePageContent page = belvalio.NewswirePageContent.createDefault();
      // An empty set gives a MULTI page with no contracts.
      page.setMode(contracts.size() == 1 ? feature.rss.newswire.NewsContractsMode.SINGLE
            : feature.rss.newswire.NewsContractsMode.MULTI);
      for (Object contract : contracts) {
         page.getCustomContracts().add(((jclient.Instrument2) contract).getContractKey());
      }
      if (contracts.size() == 1) {
         // A single-contract page follows its one contract.
         page.setCurrentContract(page.getCustomContracts().get(0));
      }
      page.setWindowGroup(group);
      feature.rss.newswire.NewswireWindow window = new feature.rss.newswire.NewswireWindow(page);
      window.setExtendedState(java.awt.Frame.MAXIMIZED_BOTH);
      window.setVisible(true);
   }

   /** The window that new news windows open over: the active one. */
   public static java.awt.Window getWindowOwner() {
      return jclient.ClientContext.getInstance().getActiveFrame();
   }
}
