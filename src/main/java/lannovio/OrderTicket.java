package lannovio;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import jclient.Cell;
import jclient.ClientContext;
import jclient.ComboContext;
import jclient.Instrument2;

import jibtypes.Destination;
import jibtypes.OrderType;
import jibtypes.OrderTypeList;

import jutils.Log;

import trader.common.OrderListener;
import trader.common.ScanException;
import trader.common.tag.Tag;
import trader.order.OrderSource;
import trader.order.entry.OrderEntryContainer;
import trader.order.entry.OrderEntryPanel;
import trader.order.entry.OrderEntrySettings;

/**
 * The order ticket of a deep book window: the prices of a new order of the window's security, its
 * quantity, and Buy and Sell, which place it as a limit order and tell the ticket's listeners. A
 * new order of the same security follows each placed one.
 */
@SuppressWarnings("serial")
class OrderTicket extends OrderEntryPanel
{
  private static final double DEFAULT_QUANTITY = 100;

  private final TicketOrder order;
  private final List<OrderListener> listeners = new CopyOnWriteArrayList<OrderListener>();
  /**
   * The quantity starts at 100, steps by 100 and stays between 1 and one billion.
   */
  private final JSpinner quantity = new JSpinner(new SpinnerNumberModel(DEFAULT_QUANTITY, 1, 1e9, 100));
  private final JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT));

  OrderTicket(MarketDepthWindow owner, BookConfig config, Instrument2 security, String exchange)
  {
    // The ticket has no order until a security with a contract is set.
    this(new TicketOrder(exchange));
    if (security != null)
      setSecurity(security);
  }

  private OrderTicket(TicketOrder order)
  {
    super(order);
    this.order = order;
    actions.add(quantity);
    actions.add(sideButton("Buy", false));
    actions.add(sideButton("Sell", true));
    add(actions);
  }

  private JButton sideButton(String key, final boolean sell)
  {
    JButton button = new JButton(new Tag(key).text());
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        place(sell);
      }
    });
    return button;
  }

  /**
   * Places a limit order of the ticket's quantity on the side, at the ticket's limit price, or at
   * the touch (the ask to buy, the bid to sell) while the ticket has none.
   */
  void place(boolean sell)
  {
    Cell cell = order.cell;
    // With no security, or one without a contract, pressing Buy or Sell does nothing.
    if (cell == null)
      return;
    double limit = getLimitPrice();
    // A price counts as missing when it is 0, negative, NaN or Double.MAX_VALUE. !(limit > 0) also
    // holds for NaN, so NaN falls back too.
    if (!(limit > 0) || limit == Double.MAX_VALUE)
      limit = sell ? cell.getInstrument().getMarketData().getBid() : cell.getInstrument().getMarketData().getAsk();
    if (!(limit > 0) || limit == Double.MAX_VALUE)
    {
      Log.warn("Order not placed: no price for " + cell.getInstrument().getSymbol());
      return;
    }
    cell.setSell(sell);
    cell.setQuantity(((Number) quantity.getValue()).doubleValue());
    try
    {
      // the route picked and the other fields of the ticket
      saveToOrder();
    }
    catch (ScanException e)
    {
      // no limit price typed: the touch below; else the user corrects the ticket
      if (!(e.getField() instanceof JTextField) || !Log.isEmpty(((JTextField) e.getField()).getText()))
      {
        e.show(this);
        return;
      }
    }
    // Set after saveToOrder, so the price found above holds over whatever the ticket saved.
    cell.setLimitPrice(limit);
    ClientContext.getInstance().getOrderManager().placeOrder(cell, OrderSource.USER);
    // Listeners hear only after placeOrder. The copy-on-write list lets a listener remove itself
    // while being told.
    for (OrderListener listener : listeners)
      listener.orderPlaced(cell);
    // The ticket moves on to a new order of the same security, so the placed cell is not edited
    // again.
    setSecurity(cell.getInstrument());
  }

  void addOrderListener(OrderListener listener)
  {
    listeners.add(listener);
  }

  void removeOrderListener(OrderListener listener)
  {
    listeners.remove(listener);
  }

  /** A new order of the security. */
  void setSecurity(Instrument2 security)
  {
    // A null security, or one without a contract, leaves the ticket with no order.
    order.cell = security == null || security.getContract() == null ? null : new Cell(security.getContract());
    if (order.cell == null)
      return;
    // the ticket places limit orders
    order.cell.setOrderTypes(new OrderTypeList(Collections.singletonList(OrderType.LIMIT)));
    // The order types reload after the cell holds its single type. Then the fields load from the
    // new order.
    reloadOrderTypes();
    loadFromOrder();
    refreshDestinationTable();
  }

  /** the ticket folds while the window is minimized */
  void setMinimized(boolean minimized)
  {
    actions.setVisible(!minimized);
  }

  void applyColor(Color color)
  {
    setBackground(color);
    actions.setBackground(color);
  }

  void destroy()
  {
    listeners.clear();
    // With the cell gone, any later place does nothing.
    order.cell = null;
    dispose();
  }

  /** The order the ticket shows and the settings of its fields: all editable, on the book's exchange. */
  private static class TicketOrder implements OrderEntryContainer, OrderEntrySettings
  {
    private final String exchange;
    Cell cell;

    TicketOrder(String exchange)
    {
      this.exchange = exchange;
    }

    public Cell getCell()
    {
      return cell;
    }

    public OrderEntrySettings getSettings()
    {
      return this;
    }

    public Destination getDestination()
    {
      // A new destination on the book's exchange at each call.
      return new Destination(exchange, true);
    }

    public String getExchangeName()
    {
      return exchange;
    }

    public String getAlgoName()
    {
      return null;
    }

    /** the middle of the quote of the order's security */
    public double getMarketPrice()
    {
      // With no order yet, Double.MAX_VALUE, the same "no price" the quote's sides use.
      if (cell == null)
        return Double.MAX_VALUE;
      double bid = cell.getInstrument().getMarketData().getBid();
      double ask = cell.getInstrument().getMarketData().getAsk();
      // Bid 9.98 and ask 10.02 give 10.00. If either side is missing, the result is
      // Double.MAX_VALUE.
      return bid == Double.MAX_VALUE || ask == Double.MAX_VALUE ? Double.MAX_VALUE : (bid + ask) / 2;
    }

    public boolean isExpanded()
    {
      return false;
    }

    public boolean isReadOnly()
    {
      return false;
    }

    public boolean hideDisabledFields()
    {
      return true;
    }

    public boolean isDestinationEditable()
    {
      return true;
    }

    public boolean hasPrimaryOrder()
    {
      return false;
    }

    public int getPrimaryOrderIndex()
    {
      // -1, since there is no primary order.
      return -1;
    }

    public Value<ComboContext> getComboContext()
    {
      return null;
    }

    public String getExchangeContext()
    {
      return exchange;
    }

    /** no combo strategy */
    public Strategy getStrategy()
    {
      return () -> "";
    }
  }
}
