package lannovio;

import trader.common.TicketContext;

/**
 * Market data priorities of the book windows' subscriptions: lower numbers are served first when
 * the session's data lines are full.
 */
public final class MarketDataPriority
{
  /** the priority of a ticket's own instrument, ahead of the option chains it lists (6) */
  public static final int TICKET_PRIORITY = 5;

  /**
   * No instances.
   */
  private MarketDataPriority()
  {
  }

  public static int priorityFor(TicketContext ctx)
  {
    // Every ticket gets the same priority; the context is not looked at.
    return TICKET_PRIORITY;
  }
}
