package trader.quotedetails;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TabWindow;

class QuoteDetailsWindowTest {

  @Test
  void quoteDetailsWindowShowsItsContractAndFollowsTheOneChosen() throws Exception {
    // the session's settings, as read at login
    ClientContext.instance().getSettings().getTraderSettings().initialize(ClientContext.instance());
    Instrument2 ibm = new Instrument2(8314, "IBM", "SMART", "USD", "STK", null);
    TabWindow[] opened = new TabWindow[1];
    SwingUtilities.invokeAndWait(() -> opened[0] = QuoteDetailsWindowManager.getInstance().openWindow(ibm));
    SwingUtilities.invokeAndWait(() -> { });
    TabWindow window = opened[0];
    QuoteDetailsPanel tab = (QuoteDetailsPanel) window.getSelectedTab();
    QuoteDetailsController controller = tab.getModel();

    assertTrue(window.isVisible());
    assertEquals("Quote Details - IBM", window.getTitle());
    assertSame(ibm, controller.getConfig().getContract());
    assertSame(window, controller.getDetailsWindow());
    assertTrue(controller.getConfig().isWindowVisible());
    assertEquals(1, controller.getSelectionProvider().getSelections().length);

    // A contract picked from the contract menu becomes the tab's contract and titles the window.
    Instrument2 msft = new Instrument2(272093, "MSFT", "SMART", "USD", "STK", null);
    SwingUtilities.invokeAndWait(() -> controller.getDelegate().applyContracts(new Instrument2[] { msft }));
    assertSame(msft, controller.getConfig().getContract());
    assertEquals("Quote Details - MSFT", window.getTitle());

    SwingUtilities.invokeAndWait(window::dispose);
    assertFalse(window.isVisible());
  }
}
