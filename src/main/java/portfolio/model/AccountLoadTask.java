/*
 * Wraps an AccountLoader and one AccountSpec so that AccountLoader.loadAccount can be invoked
 * later through the Runnable interface.
 */
package portfolio.model;

import jalrotor.defaults.AccountSpec;

class AccountLoadTask
    implements Runnable
{
  final AccountSpec accountSpec;
  final AccountLoader owner;
  AccountLoadTask(AccountLoader owner, AccountSpec accountSpec) {
    this.owner = owner;
    this.accountSpec = accountSpec;
  }

  public void run() {
    AccountLoader.loadAccount(owner, accountSpec);
  }
}
