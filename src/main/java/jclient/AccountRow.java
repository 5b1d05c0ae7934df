package jclient;

import jalrotor.defaults.AccountSpec;

/**
 * A row of a portfolio tree that heads the rows of an account: its positions, its models or its
 * member accounts. The tree finds it by its key; in detail mode it shows the account's details.
 */
public abstract class AccountRow extends GroupRow {
   private final String key;
   private boolean details;

   protected AccountRow( TablePage page, String name, String key, AccountSpec spec) {
      super( null);
      setDescriptor( page);
      setDescription( name);
      setAccountSpec( spec);
      // The key is fixed here and the tree finds the row by it, so keys must be unique within a
      // tree.
      this.key = key;
   }

   @Override
   public String getKey() {
      return key;
   }

   /** the account, and model, of the rows below */
   public AccountSpec getSpec() {
      return getAccountSpec();
   }

   public void showDetails() {
      // This has no reverse: once set, the row stays in detail mode.
      details = true;
   }

   public boolean isShowingDetails() {
      return details;
   }

   /** an account's row is active while the server lists its account */
   @Override
   public boolean isActive() {
      // The row is inactive while getAccount is null.
      return getAccount() != null;
   }
}
