/*
 * Switches the selected instrument from delayed to regular top-of-book data by subscribing to TOP
 * and then queueing a SubscriptionSender on the client. It acts only when the client's allowed
 * features permit delayed data. With the shared flag false it also needs a selected instrument
 * whose market data is delayed, and prints a console hint otherwise.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

class DelayedToRegularAction
  extends PrivateHotkeyAction
{
  DelayedToRegularAction(SimulationMgr parent, String description)
  {
    super(description);
  }
  
  @Override
  public void execute(ClientContext context, Component component)
  {
    boolean enabled = PrivateHotkeyAction.enabled;
    // When delayed data is not allowed, control skips the whole block and falls through to the
    // disabled message.
    if (context.allowedFeatures().isDelayedDataAllowed())
    {
      Instrument2 instrument = SelectionHelper.getInstrument(component);
      if ((!enabled) && (instrument == null))
      {
        console().println("select contract first");
      }
      else
      {
        if ((enabled) || (instrument.marketData().isDelayed()))
        {
          if (!enabled) {
            console().println("switching from delayed to regular for " + instrument.displayName());
          }
          instrument.subscribe(instrument.subscriptionFor(MarketDataType.TOP), MarketDataType.TOP, false);
          client().enqueue(new SubscriptionSender(this, instrument));
          if (!enabled) {
            return;
          }
        }
        // With the flag false this is reached only for a selected instrument whose data is not
        // delayed.
        console().println("select row showing delayed data");
        if (enabled) {
          console().println("select contract first");
        }
      }
      if (!enabled) {
        return;
      }
    }
    console().println("delayed data is disabled");
  }
  
  /**
   * Returns the same context as client(), for callers that have no action instance.
   */
  static ClientContext getClient()
  {
    return client();
  }
}
