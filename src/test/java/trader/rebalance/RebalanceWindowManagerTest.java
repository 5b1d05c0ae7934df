/*
 * Checks two things about the rebalance window. First, the manager's showWindow opens a visible
 * frame that has a portfolio model, and closing that frame with no working order clears the
 * manager's open window. Second, a controller built while an account group is selected, with no
 * data yet for its members, asks for each member's summary. The second test logs on to a stub
 * session and hooks a sent listener before getData runs, so the assertions search the outgoing
 * messages.
 */
package trader.rebalance;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalrotor.defaults.AccountSpec;

import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.ServerLogon;

import org.junit.jupiter.api.Test;

class RebalanceWindowManagerTest {

  @Test
  void showOpensTheWindowAndClosingWithoutWorkingOrdersReleasesIt() throws Exception {
    RebalanceWindowManager manager = ClientContext.getInstance().getWindowManagers().getRebalance();
    SwingUtilities.invokeAndWait(manager::showWindow);
    RebalanceFrame frame = (RebalanceFrame) manager.getOpenWindow();
    assertNotNull(frame);
    assertTrue(frame.isVisible());
    assertNotNull(frame.getPortfolioPanel().getModel());

    // No order of the window works, so closing disposes the frame and the manager lets it go.
    SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    assertNull(manager.getOpenWindow());
  }

  @Test
  void aGroupSubscribesTheSummaryOfEachMemberWithoutData() throws Exception {
    ServerLogon logon = new ServerLogon("rbg");
    ClientContext context = logon.connect();
    try {
      context.getAccountManager().setGroup("RBGROUP", Arrays.asList("DU31", "DU32"));
      context.setSelectedAccount(new AccountSpec("RBGROUP"));
      // A copy-on-write list lets the listener add messages while the assertions stream over the
      // list.
      List<String> sent = new CopyOnWriteArrayList<>();
      logon.login.getNode().getSession().setSentListener(sent::add);
      RebalanceController[] controller = new RebalanceController[1];
      // The controller is built on the event thread because it owns a frame. getData then runs on
      // the test thread.
      SwingUtilities.invokeAndWait(() -> controller[0] = new RebalanceController());
      controller[0].getData();
      // neither member's data has come, so each member's summary is asked for, not the group's
      assertTrue(sent.stream().anyMatch(m -> m.contains("6095=DU31")), sent.toString());
      assertTrue(sent.stream().anyMatch(m -> m.contains("6095=DU32")), sent.toString());
      // Only the controller's frame is disposed here. The finally block clears the selected
      // account so the group does not stay selected after the test.
      SwingUtilities.invokeAndWait(() -> controller[0].getFrame().dispose());
    } finally {
      context.setSelectedAccount(null);
      logon.close();
    }
  }
}
