package talrenex;

import jalrotor.defaults.AccountSpec;

import jutils.UpdateListener;

/**
 * A balance of an account in one currency; its listeners are told when it changes.
 */
public abstract class Balance {
  private final AccountSpec account;
  private final String currency;

  /**
   * The account and currency are fixed for the balance's life; only the amount read by getBalance
   * changes.
   */
  protected Balance(AccountSpec account, String currency) {
    this.account = account;
    this.currency = currency;
  }

  public AccountSpec getAccount() {
    return account;
  }

  public String getCurrency() {
    return currency;
  }

  public abstract double getBalance();

  public abstract void addListener(UpdateListener l);

  public abstract void removeListener(UpdateListener l);
}
