/*
 * Stands in for a ServerBridge when no server is running, so every query answers with a fixed
 * default instead of reaching real managers. Object getters return null and nothing is built, so
 * callers must handle null themselves. The status answers split: isAvailable and isConnected
 * report false, while isReady and checkAccess report true, so code gated on readiness or access
 * still goes ahead. The setters ignore their arguments, and invokeLater is the only member with a
 * visible effect, logging an error instead of running the task.
 */
package iserver;

import feature.company.ratios.RatiosManager;
import feature.group.GroupManager;
import feature.rss.FeedManager;
import feature.timesales.TimeSales;

import jalrotor.trades.TradesManager;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jclient.ClientContext;

import talrenex.ExecutionManager;

import jsecdef.SecurityDefinition;

import jutils.Log;

import scanner.ScannerManager;

import trader.alert.data.AlertData;
import trader.order.OrderManager;

import obtator.jconnection.Connection;
import obtator.jutils.SessionInfo;

/**
   Bridge used outside the server; getters return defaults.
*/
class NullServerBridge  implements ServerBridge {
  public boolean isAvailable() { return false; }
  public SessionInfo getSessionInfo() { return null; }

  public ClientContext getClient() { return null; }
  public FeedManager getFeed() { return null; }
  public ScannerManager getScanner() { return null; }
  public OrderEventListener getOrderHandler() { return null; }
  public HashMap getSymbolMap() { return null; }
  public TradesManager getTrades() { return null; }
  public RatiosManager getRatios() { return null; }
  public ExecutionManager getExecution() { return null; }
  public Map getAccounts() { return null; }
  public Map getGroups() { return null; }

  public HashMap getCodeMap() {return null; }
  public void setClient(ClientContext clientContext) {  }
  public BigInteger getCounter() { return null; }
  public void setCounter(BigInteger val) {}

  /**
   * The Runnable is never started and no monitor is returned, so nothing runs on another thread.
   */
  public obtator.jutils.thread.ThreadMonitor startMonitor(Runnable r, int extraSleep, boolean aimToRestart, int numercalSibilings ) { return null; }
  public Object getToken() { return null; }

  /**
   * Gives an empty string rather than null, so callers can use the name in text without a null
   * check.
   */
  public String getServerName() { return ""; };
  public TimeSales getTimeSales() { return null; }

  public AlertData getAlertData() { return null; }

  public boolean isReady() {return true; }
  /**
   * Every definition passes, null included, because the argument is never read.
   */
  public boolean checkAccess(SecurityDefinition definition) { return true; }
  public boolean isConnected() { return false; }
  public Connection getConnection() { return null; }

  /**
   * Reports the name of whichever thread calls it, since no server thread exists here.
   */
  public String getThreadName() { return Thread.currentThread().getName(); }
  public boolean isBusy() { return false; }
  /**
   * The flag is dropped, so isBusy keeps answering false; setPaused below behaves the same for
   * isPaused.
   */
  public void setBusy(boolean b) { }
  public boolean isPaused() { return false; }
  public void setPaused(boolean b) { }

  public OrderManager getOrder() { return null; }
  public GroupManager getGroup() { return null; }

  public String getVersion() { return null; }

  public String getLabel() { return null; }
  /**
   * The runnable is neither queued nor run, and the only trace left is this error log line.
   */
  public void invokeLater(Runnable runnable) {
    Log.err( "ServerBridge InvokeLater called outside iServer");
  }

  public Map getSettingsA() { return null; }
  public Map getSettingsB() { return null; }
  public Set getSubscriptions() { return null; }
}
