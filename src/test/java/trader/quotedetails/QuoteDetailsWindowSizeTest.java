package trader.quotedetails;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.ClientContext;
import jclient.FreshContextExtension;
import jclient.Instrument2;
import jclient.ServerLogon;
import jclient.TabWindow;

@ExtendWith(FreshContextExtension.class)
class QuoteDetailsWindowSizeTest {

  /** A quote details window opens at the size of what it shows: the contract, its buttons and the quote table. */
  @Test
  void windowOpensAtTheSizeOfItsQuoteTable() throws Exception {
    ServerLogon logon = new ServerLogon("qdsize");
    ClientContext context = logon.connectAccount();
    context.getSettings().getTraderSettings().initialize(context);
    context.setConnectionState(1);
    // the contract streams, as a page's row of it does
    Instrument2 contract = new Instrument2(8315, "QDSIZE", "SMART", "USD", "STK", null);
    contract.getMarketData().start(this, 0);
    TabWindow[] window = new TabWindow[1];
    try {
      SwingUtilities.invokeAndWait(() -> window[0] = QuoteDetailsWindowManager.getInstance().openWindow(contract));
      // the window's ready step shows the table, whose column layout then follows the width it got
      QuoteDetailsTablePanel table = ((QuoteDetailsPanel) window[0].getSelectedTab()).getTable();
      Dimension[] sizes = new Dimension[3];
      // Polls up to 30 times, 100 ms apart (about 3 s), until the table shows with a height and
      // the window is at least its preferred height. The first pass always runs, since sizes holds
      // nulls before it.
      for (int i = 0; i < 30 && (i == 0 || sizes[2].height == 0 || sizes[0].height < sizes[1].height); i++) {
        Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> {
          sizes[0] = window[0].getSize();
          sizes[1] = window[0].getPreferredSize();
          // A table not yet showing counts as height 0, which keeps the loop waiting.
          sizes[2] = table.isShowing() ? table.getSize() : new Dimension();
        });
      }
      assertTrue(sizes[0].width >= sizes[1].width && sizes[0].height >= sizes[1].height,
          "window " + sizes[0] + " smaller than its contents " + sizes[1]);
      assertTrue(sizes[2].height >= table.getPreferredSize().height && sizes[2].height > 0,
          "quote table shown at " + sizes[2]);
    } finally {
      // Runs on the event thread. window[0] stays null if openWindow threw, so the check keeps the
      // cleanup going.
      SwingUtilities.invokeAndWait(() -> {
        if (window[0] != null)
          window[0].dispose();
      });
      contract.getMarketData().stop(this);
      context.setConnectionState(0);
      logon.close();
    }
  }
}
