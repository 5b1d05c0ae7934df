/*
 * Adds a master account, a sub-account whose parent is the master, and a Model Setup item to an
 * AccountDisplayCombo. It then asks the combo's renderer for single rows drawn into a bare JList.
 * The master's children state decides how the sub-account's row is drawn.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.junit.jupiter.api.Test;

import trader.common.Icons;

class AccountComboRendererTest {

  @Test
  void accountDisplayComboDrawsTheTreeOfItsAccounts() throws Exception {
    System.setProperty("settings.dir", Files.createTempDirectory("acctcombo").toString());
    // The listener given to the combo returns false for every event.
    AccountDisplayCombo combo = new AccountDisplayCombo((event, item) -> false);
    AccountComboItem master = new AccountComboItem("DU100", AccountComboItemTag.ACCOUNT);
    AccountComboItem sub = new AccountComboItem("DU101", AccountComboItemTag.ACCOUNT, 0, 0, master);
    AccountComboItem setup = new AccountComboItem("Model Setup", AccountComboItemTag.MODEL_SETUP);
    combo.addItem(master);
    combo.addItem(sub);
    combo.addItem(setup);
    ListCellRenderer renderer = combo.getRenderer();
    JList list = new JList();

    // a closed account hides its sub-accounts: the row takes no height
    master.setChildren(AccountComboItemChildren.CLOSED);
    // With the master CLOSED, the sub-account's row has a preferred height of 0.
    assertEquals(0, renderer.getListCellRendererComponent(list, sub, 1, false, false).getPreferredSize().height);
    // opened, the last sub-account is drawn with its tree mark after the indent (" L")
    master.setChildren(AccountComboItemChildren.OPENED);
    JLabel row = (JLabel) renderer.getListCellRendererComponent(list, sub, 1, false, false);
    assertEquals("DU101", row.getText());
    assertEquals(20, row.getIcon().getIconWidth());
    // the model setup entry shows the model setup icon
    Component setupRow = renderer.getListCellRendererComponent(list, setup, 2, false, false);
    // assertSame requires the very icon instance that Icons.MODEL_SETUP returns, not an equal one.
    assertSame(Icons.MODEL_SETUP.getIcon(), ((JLabel) setupRow).getIcon());
  }
}
