/*
 * Cash balance that reads live values from the client's account manager for the client's own
 * account ID, and otherwise falls back to the stored balance. The first listener added subscribes
 * this object to balance updates for the primary account, or to account-balance updates for a
 * linked account. Removing the last listener unsubscribes from both. When onAccount receives
 * totals for this account and currency, it notifies the listeners, which can then read the current
 * figure through getBalance.
 */
package talrenex;

import jalrotor.defaults.AccountSpec;

import jalrotor.AccountPosition;

import jclient.ClientContext;

import jutils.Log;

import jutils.UpdateListener;

import trader.cm.AccountCache;

import trader.common.data.StatusListener;

public class LiveCashBalance extends CashBalance implements StatusListener {
  private final ClientContext client;
  public LiveCashBalance(AccountSpec acc, String currency) {
    super(acc, currency);
    this.client = ClientContext.getInstance();
  }
  @Override
  public synchronized void addListener(UpdateListener l) {
    // Subscribes only for the first listener; the check runs before super.addListener, while the
    // list is still empty.
    if (!hasListeners()) {
      if (Log.areEqual(getAccount(), this.client.primaryAccount())) {
        this.client.getAccountManager().addBalanceListener(this);
      } else if (getAccount().isLinked()) {
        this.client.getAccountManager().addAccountBalanceListener(this);
      }
    }

    super.addListener(l);
  }
  @Override
  public synchronized void removeListener(UpdateListener l) {
    super.removeListener(l);

    // Both removals are attempted because which subscription was made is not recorded.
    if (hasListeners()) return;

    this.client.getAccountManager().removeBalanceListener(this);
    this.client.getAccountManager().removeAccountBalanceListener(this);
  }
  @Override
  public double getBalance() {
    final AccountSpec account = getAccount();
    // Accounts whose ID differs from the client's return the stored snapshot balance.
    if (!Log.areEqual(account.getAccountId(), this.client.getAccountId())) {
      return super.getBalance();
    }

    AccountPosition ac;
    if (Log.areEqual(getAccount(), this.client.primaryAccount())) {
      ac = this.client.getAccountManager().getAccountCache().getPosition(getCurrency());
    } else {
      AccountCache parent = this.client.getAccountManager().getAccountCache();
      AccountCache child = parent.childCache(account.getAccountId());
      // When the child lookup yields AccountCache.INSTANCE, the parent cache is searched instead.
      if (child != AccountCache.INSTANCE) {
        child = this.client.getAccountManager().getAccountCache().childCache(getAccount().getAccountId());
      } else {
        child = this.client.getAccountManager().getAccountCache();
      }
      ac = child.lookupPosition(getAccount().getSubaccount(), getCurrency());
    }
    // A missing position for this subaccount and currency reads as a zero balance.
    if (ac == null) return 0;

    return ac.getTotalCashBalance();
  }
  public void reset() {
    clearListeners();
  }
  public void onAccount(final AccountPosition totals) {
    if (!Log.areEqual(totals.getAccountSpec(), getAccount())) return;
    if (!Log.areEqual(totals.getCurrency(), getCurrency())) return;

    clearListeners();
  }
}
