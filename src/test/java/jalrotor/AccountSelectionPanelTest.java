/*
 * Logs on as "selpanel" in a fresh client context and builds an AccountSelectionPanel on the event
 * thread for the context's default account. It then checks that the first combo box in the panel
 * lists exactly one item, "Uselpanel". The logon is closed in finally, so it is closed even when
 * an assertion fails.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;
import jclient.FreshContextExtension;
import jclient.ServerLogon;

@ExtendWith(FreshContextExtension.class)
class AccountSelectionPanelTest {

  @Test
  void theAccountComboOfAPanelListsTheAccountOfTheLogon() throws Exception {
    ServerLogon logon = new ServerLogon("selpanel");
    try {
      ClientContext context = logon.connectAccount();
      // A one-element array carries the combo out of the event-thread lambda, because a lambda can
      // only capture variables that are effectively final.
      JComboBox[] combo = new JComboBox[1];
      SwingUtilities.invokeAndWait(() -> {
        combo[0] = find(new AccountSelectionPanel(new AccountSpec(context.getDefaultAccountCode()), true));
      });
      assertEquals(1, combo[0].getItemCount());
      // The combo is raw, so its item is turned into a String before the comparison.
      assertEquals("Uselpanel", String.valueOf(combo[0].getItemAt(0)));
    } finally {
      logon.close();
    }
  }

  /**
   * Searches depth first and returns the first JComboBox under the container, or null if there is
   * none.
   */
  private static JComboBox find(Container container) {
    for (Component child : container.getComponents()) {
      JComboBox found = child instanceof JComboBox ? (JComboBox) child
          : child instanceof Container ? find((Container) child) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
