package feature.oats.dialog;

import java.util.List;

import jclient.ClientContext;

/**
 * The account or allocation picked for an order: an editable combo of the session's accounts and
 * groups, listed anew from the account manager when they may have changed.
 */
public class AccountChooser extends AccountComboBox {
   public AccountChooser(List accounts) {
      super(accounts);
   }

   /** Lists the account manager's accounts and groups again, keeping the shown account. */
   public void refresh() {
      // Read before removeAllItems, because clearing the items also clears the selection.
      Object shown = getSelectedItem();
      removeAllItems();
      for (Object account : ClientContext.getInstance().getAccountManager().getAccountList().getItems()) {
         addItem(account);
      }
      // The shown account comes back even if the manager no longer lists it; showAccount then
      // lists it first.
      showAccount(shown == null ? null : shown.toString());
   }
}
