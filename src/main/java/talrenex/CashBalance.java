/*
 * Balance for one account and currency whose value is set from outside, as from a snapshot, and
 * kept in a field. setBalance writes the field under the object lock, then fires the listener list
 * so registered update listeners learn of each change.
 */
package talrenex;

import jalrotor.defaults.AccountSpec;

import jutils.ListenerList;

import jutils.Log;

import jutils.UpdateListener;

import jclient.ClientContext;

public class CashBalance extends Balance {
  @Override
  public double getBalance() {
    return this.balance;
  }
  public CashBalance(AccountSpec acc, String currency) {
    super(acc, currency);
  }
  @Override
  public void addListener(UpdateListener l) {
    this.listeners.add(l);
  }
  @Override
  public void removeListener(UpdateListener l) {
    this.listeners.remove(l);
  }
  /**
   * Notifies every registered listener; the listener list itself is left unchanged.
   */
  public void clearListeners() {
    this.listeners.fire();
  }
  public boolean hasListeners() {
    return this.listeners.hasListeners();
  }
  public void setBalance(double balance) {
    // The old and new values are logged only in debug mode.
    if (ClientContext.getInstance().isDebugMode()) {
      Log.info("CashBalance-Balance from snapshot: "+describe()+"; newBalance="+balance);
    }
    synchronized (this) {
      this.balance = balance;
    }
    // Listeners are fired after the lock is released, so they run without holding this object's
    // monitor.
    this.listeners.fire();
  }
  private String describe() {
    return "account="+getAccount()+" currency="+getCurrency()+" balance="+this.balance;
  }
  private double balance;
  private final ListenerList listeners = new ListenerList();
}
