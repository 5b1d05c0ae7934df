package lannovio;

import jclient.Cell;

import trader.common.OrderListener;

/**
 * Hands the orders the deep book window's ticket places to the window's activity, which lists them.
 */
class OrderEvents implements OrderListener
{
  private final MarketDepthWindow owner;

  OrderEvents(MarketDepthWindow owner)
  {
    this.owner = owner;
  }

  /**
   * Called by the ticket for each order after the order manager has placed it.
   */
  public void orderPlaced(Cell order)
  {
    owner.getActivityController().addOrder(order);
  }
}
