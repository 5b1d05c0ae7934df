/*
 * Points settings.dir at a fresh temporary directory. On the event thread it builds an
 * AccountSelectionPanel for DU81, adds DU81 and DU82 to the static combo model and selects DU82
 * through the static holder. It then shows the panel in a frame and opens the ComboHolder's popup.
 * The empty invokeAndWait lets events queued by that work run before the checks. The ComboHolder's
 * own selected index stays 0, while its AccountDisplayComboUI's index points at DU82. The finally
 * block disposes the frame and calls resetHolder, because the holder and model are static and
 * would otherwise carry over into other tests.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.AccountChoice;
import jalrotor.defaults.AccountSpec;

class AccountComboHolderTest {

  @Test
  void openedAccountListShowsTheAccountLastChosenInAnyPanel() throws Exception {
    System.setProperty("settings.dir", Files.createTempDirectory("comboholder").toString());
    JFrame frame = new JFrame();
    try {
      SwingUtilities.invokeAndWait(() -> {
        AccountSelectionPanel panel = new AccountSelectionPanel(new AccountSpec("DU81"), false, true);
        AccountSelectionPanel.getComboModel().addElement(new AccountItem(new AccountChoice("DU81"), AccountComboItemTag.ACCOUNT));
        AccountSelectionPanel.getComboModel().addElement(new AccountItem(new AccountChoice("DU82"), AccountComboItemTag.ACCOUNT));
        AccountSelectionPanel.getHolder().select(new AccountItem(new AccountChoice("DU82"), AccountComboItemTag.ACCOUNT));
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setVisible(true);
        find(panel).setPopupVisible(true);
      });
      SwingUtilities.invokeAndWait(() -> { });
      SwingUtilities.invokeAndWait(() -> {
        ComboHolder holder = find(frame.getContentPane());
        assertEquals(0, holder.getSelectedIndex());
        int shown = ((AccountDisplayComboUI) holder.getUI()).getSelectedIndex();
        assertEquals("DU82", String.valueOf(holder.getItemAt(shown)));
      });
    } finally {
      SwingUtilities.invokeAndWait(frame::dispose);
      AccountSelectionPanel.resetHolder();
    }
  }

  /**
   * Searches depth first and returns the first ComboHolder under the container, or null if there
   * is none.
   */
  private static ComboHolder find(Container container) {
    for (Component child : container.getComponents()) {
      ComboHolder found = child instanceof ComboHolder ? (ComboHolder) child
          : child instanceof Container ? find((Container) child) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
