package jclient;

import jalrotor.defaults.AccountSpec;

/**
 * The row of one account, keyed by the account.
 */
public class SingleAccountRow extends AccountRow {
   public SingleAccountRow( TablePage page, String account) {
      // The account string fills both name arguments and builds the account spec.
      super( page, account, account, new AccountSpec( account));
   }
}
