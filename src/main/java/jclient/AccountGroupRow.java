package jclient;

import java.util.ArrayList;
import java.util.List;

import jalrotor.defaults.AccountSpec;

/**
 * The row of a group of accounts (all accounts, or a family), keyed by the group; the rows of its
 * accounts are added to it.
 */
public class AccountGroupRow extends AccountRow {
   private final List accounts = new ArrayList();

   public AccountGroupRow( TablePage page, String name, String key) {
      // The group's key also serves as the account of its spec.
      super( page, name, key, new AccountSpec( key));
   }

   public void addAccount( SingleAccountRow row) {
      accounts.add( row);
   }

   /** whether the spec's account is the group's or one of its accounts' */
   public boolean matches( AccountSpec spec) {
      // The group's own key is checked before its members' keys.
      if( getKey().equals( spec.getAccount())) {
         return true;
      }
      for( Object row : accounts) {
         // A member matches only by an exact, case-sensitive key.
         if( ((SingleAccountRow) row).getKey().equals( spec.getAccount())) {
            return true;
         }
      }
      return false;
   }
}
