package feature.oats.dialog;

import java.util.List;

/**
 * The account chooser of the order pages' account cell, listing the given accounts.
 */
public class AccountCombo extends AccountChooser {
   /**
    * Adds nothing to AccountChooser; the accounts are listed as passed.
    */
   public AccountCombo(List accounts) {
      super(accounts);
   }
}
