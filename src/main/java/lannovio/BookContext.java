package lannovio;

import java.util.HashSet;
import java.util.Set;

import jccp.MarketDataType;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketDataRequest;
import jclient.record.DataRecord;

import javax.swing.SwingUtilities;

import jutils.Log;

import trader.common.data.ContractCallback;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.BookTableOwner;
import trader.common.TicketContext;
import trader.common.hotkey.HotkeyHandler;

/**
 * What a deep book window works in: the session, the book it shows (contract and exchange), the
 * book settings, the window's hotkeys and the security and contract it shows now. A new security
 * goes through here: the window shows it, and its deep book is requested for the book sides.
 */
public class BookContext implements ContextBase, BookTableOwner, TicketContext
{
  /** levels a side the deep book is requested with, as many as the book sides subscribe to */
  public static final int DEPTH_ROWS = 6;

  private final ClientContext session;
  private final BookKey bookKey;
  private final HotkeyHandler hotkeys;
  private final SecurityModel securityModel = new SecurityModel();
  private final ContractModel contractModel = new ContractModel();

  public BookContext(ClientContext session, Instrument2 security, String exchange)
  {
    this.session = session;
    this.bookKey = new BookKey(security, exchange);
    // Hotkeys of the market depth context.
    this.hotkeys = new HotkeyHandler(this, Context.MARKET_DEPTH);
    securityModel.setSecurity(security);
  }

  public ClientContext getSession()
  {
    return session;
  }

  public BookKey getBookKey()
  {
    return bookKey;
  }

  /** the book settings, kept with the trader settings */
  public BookConfig getConfig()
  {
    return session.getSettings().getTraderSettings().getBookTraderConfig();
  }

  /** the settings of the window's activity log */
  public BookConfig getActivityConfig()
  {
    return getConfig();
  }

  public HotkeyHandler getHotkeys()
  {
    return hotkeys;
  }

  /** the keys bound to the hotkey commands, which the book tables run */
  public HotkeyMgr getHotkeyMgr()
  {
    return session.getHotkeyManager();
  }

  public SecurityModel getSecurityModel()
  {
    return securityModel;
  }

  public ContractModel getContractModel()
  {
    return contractModel;
  }

  public Instrument2 getSecurity()
  {
    return securityModel.getSecurity();
  }

  public Instrument2 getInstrument()
  {
    return getSecurity();
  }

  /**
   * The window shows the security, then its book sides show its deep book, which is requested
   * with DEPTH_ROWS levels a side.
   */
  public void setSecurity(Instrument2 security)
  {
    // Nothing happens without an open window for the book, or for a null security.
    MarketDepthWindow window = bookKey.findWindow();
    if (window == null || security == null)
      return;
    window.setSecurity(security);
    // A deep request is set only for a security without its own depth feed, for DEPTH_ROWS levels
    // a side.
    if (!security.hasDepthFeed())
      security.setRequest(new MarketDataRequest(MarketDataType.DEEP, DEPTH_ROWS));
    // No security is quoted; the deep set holds only the shown security.
    Set quoted = new HashSet();
    Set deep = new HashSet();
    deep.add(security);
    window.getBookPanel().setSecurity(security, quoted, deep, new DataRecord(), new DataRecord());
  }

  /**
   * Asks which parts the book windows show; the settings take the answer and tell the open windows,
   * which lay themselves out again.
   */
  public void configure()
  {
    BookConfig config = getConfig();
    javax.swing.JCheckBox toolbar = new javax.swing.JCheckBox(new trader.common.tag.Tag("Show_Toolbar").text(), config.isToolbarVisible());
    javax.swing.JCheckBox quotes = new javax.swing.JCheckBox(new trader.common.tag.Tag("Show_Quote_Panel").text(), config.isQuotePanelVisible());
    javax.swing.JCheckBox menuBar = new javax.swing.JCheckBox(new trader.common.tag.Tag("Show_Menu_Bar").text(), config.isMenuBarVisible());
    javax.swing.JCheckBox ticket = new javax.swing.JCheckBox(new trader.common.tag.Tag("Show_Order_Ticket").text(), config.isOrderTicketVisible());
    javax.swing.JCheckBox compact = new javax.swing.JCheckBox(new trader.common.tag.Tag("Compact_Books").text(), config.isCompact());
    trader.configuration.data.DisplaySettings display = session.getSettings().getDisplaySettings();
    BookConfigPanel options = new BookConfigPanel(config);
    options.load(display);
    Object[] parts = { toolbar, quotes, menuBar, ticket, compact, options };
    // Cancel, or closing the dialog, leaves the settings unchanged.
    int answer = javax.swing.JOptionPane.showConfirmDialog(bookKey.findWindow(), parts, new trader.common.tag.Tag("Configure").text(),
        javax.swing.JOptionPane.OK_CANCEL_OPTION);
    if (answer != javax.swing.JOptionPane.OK_OPTION)
      return;
    // A failed save of the options is logged, and the visible parts below are still applied.
    try
    {
      options.save(display);
    }
    catch (trader.action.ActionException e)
    {
      Log.warn("Book settings not saved: " + e.getMessage());
    }
    config.setVisibleParts(toolbar.isSelected(), quotes.isSelected(), menuBar.isSelected(), ticket.isSelected(), compact.isSelected());
  }

  /** The window is closing: the book no longer has an open window. */
  public void destroy()
  {
    // Only the window found for the book key is removed; with none open this does nothing.
    MarketDepthWindow window = bookKey.findWindow();
    if (window != null)
      bookKey.removeWindow(window);
  }

  /**
   * Looks the symbol's stock up at the server; the window then shows its contract. A symbol the
   * server does not know is logged and the window keeps its security.
   */
  public void showSymbol(String symbol)
  {
    // The symbol is trimmed and upper-cased; a null symbol throws.
    Instrument2 wanted = new Instrument2(0, symbol.trim().toUpperCase(), "SMART", "USD", "STK", "");
    session.contractLookup().lookup(wanted, new ContractCallback()
    {
      public void onContract(final Instrument2 contract)
      {
        // The callback may come off the Swing thread, so the security is set on the event thread.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            setSecurity(Instrument2.canonical(contract));
          }
        });
      }

      public void onError(String reason)
      {
        // An unknown symbol is only logged; the window keeps what it shows.
        Log.warn("No book for " + symbol + ": " + reason);
      }
    });
  }
}
