package lannovio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * Names the book a deep book window shows: a contract on an exchange. Its group is the key under
 * which the window keeps its settings; the open window of each book is kept under it, so the book
 * opens once.
 */
public class BookKey
{
  /**
   * Shared by every key: one window per group, and a later add replaces the earlier window.
   */
  private static final Map<String, MarketDepthWindow> OPEN = new ConcurrentHashMap<String, MarketDepthWindow>();

  private final Instrument2 instrument;
  private final String exchange;

  public BookKey(Instrument2 instrument, String exchange)
  {
    this.instrument = instrument;
    this.exchange = exchange;
  }

  public String getExchange()
  {
    return exchange;
  }

  /** the key of the window's settings and of the open window of the book */
  public String getGroup()
  {
    // Contract 42 on exchange "X" gives "42@X"; the same contract on another exchange is another
    // book.
    return instrument.getContractId() + "@" + exchange;
  }

  public void addWindow(MarketDepthWindow window)
  {
    OPEN.put(getGroup(), window);
  }

  public void removeWindow(MarketDepthWindow window)
  {
    // Removes only while the group still maps to this window, so a newer window of the book is
    // kept.
    OPEN.remove(getGroup(), window);
  }

  /** the open window of the book, or null */
  public MarketDepthWindow findWindow()
  {
    return OPEN.get(getGroup());
  }
}
