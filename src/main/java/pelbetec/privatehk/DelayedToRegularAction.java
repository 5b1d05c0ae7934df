package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

/**
 * Hotkey action moving the selected contract from delayed to regular top-of-book data.
 */
class DelayedToRegularAction
  extends PrivateHotkeyAction
{
  DelayedToRegularAction(SimulationMgr parent, String description)
  {
    super(description);
  }
  
  @Override
  public void execute(ClientContext paramClientContext, Component paramComponent)
  {
    boolean bool = PrivateHotkeyAction.enabled;
    // When delayed data is not allowed, only the disabled message is printed.
    if (paramClientContext.allowedFeatures().isDelayedDataAllowed())
    {
      Instrument2 localInstrument2 = SelectionHelper.getInstrument(paramComponent);
      if ((!bool) && (localInstrument2 == null))
      {
        console().println("select contract first");
      }
      else
      {
        // Only a row that currently shows delayed data is switched.
        if ((bool) || (localInstrument2.marketData().isDelayed()))
        {
          if (!bool) {
            console().println("switching from delayed to regular for " + localInstrument2.displayName());
          }
          // The local subscription changes first; the SubscriptionSender queued next then runs on
          // the client queue.
          localInstrument2.subscribe(localInstrument2.subscriptionFor(MarketDataType.TOP), MarketDataType.TOP, false);
          client().enqueue(new SubscriptionSender(this, localInstrument2));
          if (!bool) {
            return;
          }
        }
        console().println("select row showing delayed data");
        if (bool) {
          console().println("select contract first");
        }
      }
      if (!bool) {
        return;
      }
    }
    console().println("delayed data is disabled");
  }
  
  /**
   * Static accessor for client().
   */
  static ClientContext getClient()
  {
    return client();
  }
}
