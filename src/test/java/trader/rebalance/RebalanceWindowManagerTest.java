package trader.rebalance;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import org.junit.jupiter.api.Test;

class RebalanceWindowManagerTest {

  @Test
  void showOpensTheWindowAndClosingWithoutWorkingOrdersReleasesIt() throws Exception {
    RebalanceWindowManager manager = ClientContext.getInstance().getWindowManagers().getRebalance();
    // showWindow runs on the event thread, and invokeAndWait returns only after it has run, so the
    // frame is already built when getOpenWindow is read.
    SwingUtilities.invokeAndWait(manager::showWindow);
    RebalanceFrame frame = (RebalanceFrame) manager.getOpenWindow();
    assertNotNull(frame);
    assertTrue(frame.isVisible());
    assertNotNull(frame.getPortfolioPanel().getModel());

    // No order of the window works, so closing disposes the frame and the manager lets it go.
    SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    // The manager has to drop its reference once the frame closes; otherwise the next showWindow
    // would find this disposed frame.
    assertNull(manager.getOpenWindow());
  }
}
