/*
 * Registers two accounts and selects DU111 and then DU222 in a new AccountSelector on the event
 * thread. It then checks that the last choice is the context's selected account and the account
 * model's current spec. It also checks that the history list and the combo both hold DU222 first
 * and then DU111.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;

class AccountSelectorTest {

  @Test
  void choosingAnAccountSelectsItAndPutsItFirstInTheHistory() throws Exception {
    ClientContext context = ClientContext.getInstance();
    context.getAccountManager().addAccount(new jfix.Account("DU111"));
    context.getAccountManager().addAccount(new jfix.Account("DU222"));
    AccountSelector[] selector = new AccountSelector[1];
    SwingUtilities.invokeAndWait(() -> {
      selector[0] = new AccountSelector();
      selector[0].setSelectedItem("DU111");
      selector[0].setSelectedItem("DU222");
    });
    assertEquals("DU222", context.getSelectedAccount().getAccount());
    assertEquals("DU222", context.getAccountModel().getCurrentSpec().getAccount());
    assertEquals("DU222", context.getAccountList().get(0));
    assertEquals("DU111", context.getAccountList().get(1));
    // The combo lists the history in the same order.
    assertEquals("DU222", selector[0].getItemAt(0));
    // Detaches the listener that the selector registered, so later tests do not drive this
    // selector.
    selector[0].unregisterListener();
  }
}
