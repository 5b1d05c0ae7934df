package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

class AccountWindowModuleTest {

  @Test
  void accountWindowOpensOnItsAccountAndItsSavedStateFollowsIt() throws Exception {
    AccountWindowModule module = new AccountWindowModule();
    module.openWindow(new AccountReference(new AccountSpec("DU1234")));
    SwingUtilities.invokeAndWait(() -> { });
    PositionController window = AccountWindowModule.getWindow(module);
    assertTrue(module.isOpen());
    assertTrue(window.isVisible());
    assertEquals("Account Window - DU1234", window.getTitle());

    // The saved settings remember the window open, then closed, with its bounds.
    module.refresh();
    assertTrue(ClientContext.instance().getWindowsSettings().getWindow("Account Window").isRestoreWindow());
    SwingUtilities.invokeAndWait(() -> module.closeWindow(false));
    module.refresh();
    assertFalse(window.isVisible());
    assertTrue(module.isOpen());
    assertFalse(ClientContext.instance().getWindowsSettings().getWindow("Account Window").isRestoreWindow());
    assertEquals(window.getWidth(), ClientContext.instance().getWindowsSettings().getWindow("Account Window").getWidth());
    SwingUtilities.invokeAndWait(() -> module.closeWindow(true));
  }
}
