package jclient;

import jalrotor.defaults.AccountSpec;

/**
 * The row of an account that is a member of a model, below the model's row; it holds the account's
 * part of the model.
 */
public class MemberAccountRow extends AccountRow {
   public MemberAccountRow( TablePage page, String account, AccountSpec modelSpec) {
      // The key joins account and model, e.g. "A1.Growth", so an account gets a row for each model
      // it is in.
      super( page, account, account + "." + modelSpec.getModelName(), new AccountSpec( account, modelSpec.getModelName()));
   }
}
