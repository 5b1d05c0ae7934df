/*
 * Opens the account window for DU7301 and checks that its refresh button starts disabled. A
 * position for that account given to the IB portfolio must then set the status label to the
 * account and enable refresh. The checks run only after the work queued on the event thread has
 * drained.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;
import jalrotor.portfolio.PortfolioRow;

class AccountEventListenerTest {

  @Test
  void aPositionOfAnAccountReachesTheAccountWindowThroughItsQueue() throws Exception {
    AccountWindowModule module = new AccountWindowModule();
    module.openWindow(new AccountReference(new AccountSpec("DU7301")));
    SwingUtilities.invokeAndWait(() -> { });
    PositionController window = AccountWindowModule.getWindow(module);
    assertEquals(false, PositionController.getRefreshButton(window).isEnabled());

    // The held portfolio's position tells the account service, whose listener posts the account update.
    PortfolioType.IB.portfolio().onPosition(new PortfolioRow("DU7301", null, 0));
    // Each empty invokeAndWait waits for everything queued before it, and the second one also
    // covers work that the first round queued.
    SwingUtilities.invokeAndWait(() -> { });
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals("DU7301", PositionController.getStatusIndicator(window).getText());
    assertTrue(PositionController.getRefreshButton(window).isEnabled());
    // The window is closed on the event thread.
    SwingUtilities.invokeAndWait(() -> module.closeWindow(true));
  }
}
