/*
 * Declares what server-side code can reach through a single object: the client context, the feed,
 * scanner, ratio, group, order, trade and execution managers, the symbol and code maps, account
 * and group maps, settings maps and subscriptions. It also offers connection and readiness checks,
 * per-security access checks and a way to hand work off for later. NullServerBridge implements it
 * with fixed defaults for use outside the server.
 */
package iserver;

import feature.company.ratios.RatiosManager;
import feature.group.GroupManager;
import feature.rss.FeedManager;
import feature.timesales.TimeSales;

import jalrotor.trades.TradesManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jclient.ClientContext;

import talrenex.ExecutionManager;

import jsecdef.SecurityDefinition;

import scanner.ScannerManager;

import trader.alert.data.AlertData;
import trader.order.OrderManager;

import obtator.iserver.ServerBridgeBase;

/**
   Provider of access to framework internals for the server side.
*/
public interface ServerBridge  extends ServerBridgeBase {
  public void setClient(ClientContext clientContext);
  public ClientContext getClient();
  public FeedManager getFeed();
  public ScannerManager getScanner();
  public RatiosManager getRatios();
  public GroupManager getGroup();
  public OrderEventListener getOrderHandler();
  /**
   * NullServerBridge answers true for every definition, so outside the server this check grants
   * everything.
   */
  public boolean checkAccess(SecurityDefinition definition);
  public OrderManager getOrder();
  public HashMap getSymbolMap();
  public HashMap getCodeMap();
  public TradesManager getTrades();
  public ExecutionManager getExecution();

  /**
   * NullServerBridge only logs an error and drops the task, so callers outside the server cannot
   * rely on it running.
   */
  public void invokeLater(Runnable runnable);

  Set getSubscriptions();
  Map getAccounts();
  Map getGroups();
  String getServerName();
  TimeSales getTimeSales();

  AlertData getAlertData();

  public boolean isConnected();
  public boolean isReady();

  public String getVersion();

  public Map getSettingsA();

  public Map getSettingsB();

}
