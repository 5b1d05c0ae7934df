/*
 * Opens the account window for DU6060 and posts a synthetic click on its status label. It then
 * polls every 50 ms, up to 100 times, for a showing AccountFieldsDialogHelper among all windows.
 * The dialog's content must hold a label whose text is exactly DU6060. The finally block disposes
 * the dialog if one was found and closes the account window on the event thread.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;

class AccountFieldsDialogTest {

  @Test
  void clickOnTheAccountWindowsAccountShowsItsFields() throws Exception {
    System.setProperty("settings.dir", Files.createTempDirectory("acctfields").toString());
    AccountWindowModule module = new AccountWindowModule();
    module.openWindow(new AccountReference(new AccountSpec("DU6060")));
    SwingUtilities.invokeAndWait(() -> { });
    PositionController window = AccountWindowModule.getWindow(module);
    AccountFieldsDialogHelper[] shown = new AccountFieldsDialogHelper[1];
    try {
      // invokeLater returns at once, so the test thread stays free to poll for the dialog even if
      // dispatching the click blocks.
      SwingUtilities.invokeLater(() -> {
        JLabel status = PositionController.getStatusIndicator(window);
        // The click has no modifiers, lies at (1,1) and has a click count of 1.
        status.dispatchEvent(new MouseEvent(status, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
      });
      for (int i = 0; i < 100 && shown[0] == null; i++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows()) {
          if (w instanceof AccountFieldsDialogHelper && w.isShowing()) {
            shown[0] = (AccountFieldsDialogHelper) w;
          }
        }
      }
      assertNotNull(shown[0], "no account fields dialog");
      assertTrue(hasText(shown[0].getContentPane(), "DU6060"));
    } finally {
      SwingUtilities.invokeAndWait(() -> {
        if (shown[0] != null) shown[0].dispose();
        module.closeWindow(true);
      });
    }
  }

  /**
   * Returns true if any JLabel under the container reads exactly the text. A JLabel is also a
   * Container, so a label whose text does not match is still searched through the recursive
   * branch.
   */
  private static boolean hasText(Container container, String text) {
    for (Component child : container.getComponents()) {
      if (child instanceof JLabel && text.equals(((JLabel) child).getText())
          || child instanceof Container && hasText((Container) child, text)) {
        return true;
      }
    }
    return false;
  }
}
