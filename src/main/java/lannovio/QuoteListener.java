package lannovio;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.InstrumentEvent;
import jclient.InstrumentListener;

import trader.common.tag.Tag;

/**
 * Tells the deep book window's status bar when the market data of its security (or of the given
 * instrument) last came, under the label.
 */
class QuoteListener implements InstrumentListener
{
  private final MarketDepthWindow owner;
  private final Instrument2 instrument;
  private final Tag label;

  QuoteListener(MarketDepthWindow owner, Instrument2 instrument, Tag label)
  {
    this.owner = owner;
    this.instrument = instrument;
    this.label = label;
  }

  public void instrumentChanged(InstrumentEvent event)
  {
    // With no instrument given, the window's current security is followed, so the listener tracks
    // security changes. Events for any other instrument are ignored.
    Instrument2 shown = instrument != null ? instrument : owner.getSecurity();
    if (shown == null || !shown.equals(event.getInstrument()))
      return;
    // The time is taken when the event arrives, not when the status bar shows it.
    final String text = label.text() + " " + new SimpleDateFormat("HH:mm:ss").format(new Date());
    // The status bar is only touched on the Swing event thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        owner.getQuotePanel().getStatusBar().setText(text);
      }
    });
  }
}
