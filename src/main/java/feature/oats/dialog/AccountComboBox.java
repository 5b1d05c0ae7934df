package feature.oats.dialog;

import java.util.List;

import javax.swing.JComboBox;

/**
 * An editable combo of account codes: the accounts given, and any code typed in.
 */
public class AccountComboBox extends JComboBox {
   public AccountComboBox(List accounts) {
      setEditable(true);
      for (Object account : accounts) {
         addItem(account);
      }
   }

   /** Shows the account, listing it first when it is not listed yet; null clears the text. */
   public void showAccount(String account) {
      // The model must stay a DefaultComboBoxModel, or the cast throws. An account already listed,
      // found by equals, is not added again.
      if (account != null && ((javax.swing.DefaultComboBoxModel) getModel()).getIndexOf(account) < 0) {
         insertItemAt(account, 0);
      }
      setSelectedItem(account);
   }
}
