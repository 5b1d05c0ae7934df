/*
 * Builds an AccountEntryView from two entries of four comma-separated fields, separated by a
 * semicolon. Selecting account U8 must select the second entry, whose agent description joins its
 * agent and destination with " / ". Clicking the view's buttons must clear both the selected entry
 * and the account combo.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class AccountEntryViewTest {

  @Test
  void deliveryEntriesFollowTheChosenAccountAndResetClearsThem() throws Exception {
    System.setProperty("settings.dir", Files.createTempDirectory("dvp").toString());
    AccountEntryView view = new AccountEntryView(new DvpInfoList("D1,Agent A,Dest A,U7;D2,Agent B,Dest B,U8"));
    view.getAccountCombo().setSelectedItem("U8");
    assertEquals("Agent B / Dest B", view.getSelectedEntry().getAgentDescription());
    // Only direct children of the view are searched, so a button nested in a sub-panel would not
    // be clicked.
    for (Component child : view.getComponents()) {
      if (child instanceof JButton) {
        ((JButton) child).doClick();
      }
    }
    assertNull(view.getSelectedEntry());
    assertNull(view.getAccountCombo().getSelectedItem());
  }
}
