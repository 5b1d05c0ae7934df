package lannovio;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import feature.integratedticket.marketdepth.DepthRow;

import jclient.Row;

import jcolumn.Column;
import jcolumn.Layout;

import trader.common.tag.Tag;

/**
 * The deep book window's side of its book panel: the layouts of the book sides (market maker,
 * price, size, running size and average price of each level; tick-priced securities show their
 * price in ticks, column 530), the buy and sell tab labels, and its menu items.
 */
class DepthBookHostImpl implements DepthBookHost
{
  static final String DEFAULT_LAYOUT = "Book";
  private static final String TICK_LAYOUT = "Book_Ticks";

  private final MarketDepthWindow owner;
  private final Map<String, Layout> layouts = new HashMap<String, Layout>();

  DepthBookHostImpl(MarketDepthWindow owner)
  {
    this.owner = owner;
    layouts.put(DEFAULT_LAYOUT, jclient.ClientContext.getInstance().getSettings().getWindowSettings().getMarketDepthSettings().getLayout().copy());
    layouts.put(TICK_LAYOUT, createLayout(TICK_LAYOUT, 530));
  }

  /** the book columns, the price one under the id given */
  static Layout createLayout(String name, int priceId)
  {
    Layout layout = new Layout(name);
    layout.getColumns().add(new LevelColumn(501, "MM_Name"));
    layout.getColumns().add(new LevelColumn(priceId, "Price"));
    layout.getColumns().add(new LevelColumn(503, "Size"));
    layout.getColumns().add(new LevelColumn(504, "Cum_Size"));
    layout.getColumns().add(new LevelColumn(505, "Avg_Price"));
    return layout;
  }

  /** A column showing one value of a book level. */
  private static class LevelColumn extends Column
  {
    LevelColumn(int id, String key)
    {
      super(id, new Tag(key).text());
    }

    @Override
    public Object getValue(Row row)
    {
      if (!(row instanceof DepthRow))
        return null;
      DepthRow level = (DepthRow) row;
      switch (getId())
      {
        case 501:
          return level.getName();
        case 530:
          return Integer.valueOf((int) Math.round(level.getPrice() / level.getInstrument().getDetails().minTick()));
        case 503:
          return Integer.valueOf(level.getSize());
        case 504:
          return Integer.valueOf(level.getCumulativeSize());
        case 505:
          return level.getAveragePrice() == Double.MAX_VALUE ? null : String.format("%.4f", level.getAveragePrice());
        default:
          return String.format("%.2f", level.getPrice());
      }
    }
  }

  public Layout getDefaultLayout()
  {
    return layouts.get(DEFAULT_LAYOUT);
  }

  public Layout getTickLayout()
  {
    return layouts.get(TICK_LAYOUT);
  }

  public String getDefaultLayoutName()
  {
    return DEFAULT_LAYOUT;
  }

  public String getTickLayoutName()
  {
    return TICK_LAYOUT;
  }

  public Layout getColumnSettings(String name)
  {
    return layouts.get(name);
  }

  /** the bid side's layout */
  public Layout getLeftLayout()
  {
    return getDefaultLayout();
  }

  /** the ask side's layout */
  public Layout getRightLayout()
  {
    return getDefaultLayout();
  }

  public String getBuyLabel()
  {
    return new Tag("Buy").text();
  }

  public String getSellLabel()
  {
    return new Tag("Sell").text();
  }

  /** the item of the window's menu bar with the name, or null */
  public JMenuItem findMenuItem(String id)
  {
    JMenuBar bar = owner.getJMenuBar();
    if (bar == null)
      return null;
    for (int i = 0; i < bar.getMenuCount(); i++)
    {
      JMenu menu = bar.getMenu(i);
      for (int j = 0; menu != null && j < menu.getItemCount(); j++)
      {
        JMenuItem item = menu.getItem(j);
        if (item != null && (id.equals(item.getName()) || id.equals(item.getActionCommand())))
          return item;
      }
    }
    return null;
  }

  /** Buying takes the asks and selling the bids: the side the tab trades against gets the focus. */
  public void setActiveTab(String name)
  {
    Component side = getSellLabel().equals(name) ? owner.getBookPanel().getBidTable() : owner.getBookPanel().getAskTable();
    side.requestFocusInWindow();
  }
}
