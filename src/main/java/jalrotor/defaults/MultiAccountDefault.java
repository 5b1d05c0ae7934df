package jalrotor.defaults;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts a default applies to; the first one is the default account.
 */
public class MultiAccountDefault {
   private final List accounts = new ArrayList();

   public boolean hasAccount() {
      // False for an empty list and when the first spec has no account.
      return !accounts.isEmpty() && ((AccountSpec) accounts.get( 0 )).hasAccount();
   }

   /** The code of the default account, or null when the default has none */
   public String getAccount() {
      return accounts.isEmpty() ? null : ((AccountSpec) accounts.get( 0 )).getAccount();
   }

   public void clear() {
      accounts.clear();
   }

   public void add(AccountSpec spec) {
      // Order and duplicates are kept; the first spec added is the default.
      accounts.add( spec );
   }
}
