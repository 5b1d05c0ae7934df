/*
 * A Runnable that opens fundamentals for the held instrument in a detached position, taking the
 * owner and type from the callback it was given.
 */
package feature.company.fundamentals;

import jclient.Instrument2;

import trader.tab.DockPosition;

/**
 * A task that opens the fundamentals tab for an instrument.
 */
class FundamentalsLoadTask implements Runnable {

  private final Instrument2 client;
  private final UnderlyingLookupCallback events;

  FundamentalsLoadTask(UnderlyingLookupCallback events, Instrument2 client) {
    this.events = events;
    this.client = client;
  }

  public void run() {
    FundamentalsManager.openWith(events.owner, client, DockPosition.DETACHED,
        events.type);
  }

}
