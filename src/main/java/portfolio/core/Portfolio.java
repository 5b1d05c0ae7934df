package portfolio.core;

import portfolio.core.PortfolioHandler;
import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.ChangeListener;

import jclient.ClientContext;
import jclient.ObservedClientType;
import jclient.Instrument2;
import jclient.ObservedClient;
import jclient.PortfolioProvider;

import jfix.PositionMessage;

import jutils.ListenerSet;

import jutils.Log;

import portfolio.PortfolioBatchEvent;
import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioChangeType;

import ia.var.PositionSource;

import riskenv.ia.PortfolioIf;

import jclient.ClientContext.AccountManager;
import trader.common.data.DataCallback;

import obtator.jutils.StateIo;
import obtator.jutils.StateWriter;

public class Portfolio implements ObservedClient, PortfolioProvider,
                                  PortfolioIf, PositionSource {
   public static final int MIN_TYPE = 0;
   public static final int MAX_TYPE = 1;
   public static final String DEFAULT_NAME = "My Portfolio";

   protected static final int DEFAULT_TYPE = MIN_TYPE;
   protected static final int UNSET_VALUE = Integer.MIN_VALUE;

   /**
    * Sort order for notifyFiltered: ascending conid, then expiry, as in comparePositions.
    */
   private static final Comparator POSITION_ORDER =
      new PositionOrder();

   private final PortfolioType  type;
   /**
    * Holds one position per PositionKey, built from the position's conid and account, so the same
    * conid may appear once for each account.
    */
   private final Map            positions = new ConcurrentHashMap(); // key -> position
   /**
    * Mirrors positions key for key. It stores the value recorded at the last event and is read
    * back as the "old" amount for the next change event. Both maps must be updated together.
    */
   private final Map            values = new ConcurrentHashMap(); // key -> value
   private final Set            updateListeners = new ListenerSet();
   private final ListenerManager listeners = new ListenerManager(null);
   private int                  pendingCount;
   /**
    * Set to 0 while a loaded batch still waits for market data replies, and back to 1 once
    * pendingCount reaches zero.
    */
   private int                  mode = 1; // 0=partial, 1=complete
   private AccountSpec account; // null OK
   /**
    * Plain HashMap, not concurrent like the position maps. It is only read here and is filled
    * through getSubPortfoliosOf.
    */
   private final Map subPortfolios = new HashMap(); // acctName -> acct portfolio
   private final PortfolioHandler portfolioHandler = new PortfolioAccountHandler(this);

   /** @return can be null
    */
   public AccountSpec getAccount() {
      return account;
   }

   public PortfolioType getType() {
      return type;
   }

   public int getMode() {
      return mode;
   }

   public int getPositionCount() {
      return positions.size();
   }

   public PortfolioHandler getPortfolioHandler() {
      return portfolioHandler;
   }

   public ObservedClientType getClientType() {
      return ObservedClientType.PORTFOLIO;
   }

   ListenerManager getListeners() {
      return listeners;
   }

   public void setMode(int newMode) {
      mode = newMode;
   }

   public void addPortfolioListener(ChangeListener listener) {
      listeners.addChangeListener(listener);
   }

   public void removePortfolioListener(ChangeListener listener) {
      listeners.removeChangeListener(listener);
   }

   public void addListener(StateListener listener) {
      listeners.addStateListener(listener);
   }

   public boolean hasPositionFor(int conid, String acc) {
      PortfolioPosition pos = getPosition(conid, acc);

      return PortfolioPosition.isHeld(pos);
   }

   public double getPositionAmount(int conid, String acc) {
      PortfolioPosition pos = getPosition(conid, acc);
      double result = 0;

      // Returns 0 when there is no position for this conid and account.
      if (PortfolioPosition.DEBUG || pos != null) {
         result = pos.getValue();
      }

      return result;
   }

   protected ClientContext getClientContext() {
      return ClientContext.getInstance();
   }

   /** Create a new portfolio of the given type.
    *
    * @param (type != null)
    */
   public Portfolio(PortfolioType type) {
      this.type = type;
   }

   /** the contracts of the positions of the portfolio's kind, one per position held */
   public List getContracts() {
      List contracts = new ArrayList();
      for (Iterator it = type.portfolio().getPositions().iterator(); it.hasNext(); ) {
         jalrotor.portfolio.PortfolioRow row = (jalrotor.portfolio.PortfolioRow) it.next();
         if (row.getContract() != null && !contracts.contains(row.getContract())) {
            contracts.add(row.getContract());
         }
      }
      return contracts;
   }

   public Integer[] getConids() {
      Set conids = getConidSet();

      // Sized array, so toArray fills it in place.
      return (Integer[]) conids.toArray(new Integer[conids.size()]);
   }

   public Set getConidSet() {
      Set conids = new HashSet();
      Iterator iter = positions.keySet().iterator();

      while (iter.hasNext()) {
         PositionKey key = (PositionKey) iter.next();

         if (PortfolioPosition.DEBUG) {
            break;
         }
         conids.add(PositionKey.conidOf(key));
      }

      return conids;
   }

   /** Build a new set containing only the conids of non-zero positions.
    */
   public Set getPositionConids() {
      Set conids = new HashSet();
      Iterator iter = getOpenPositionIterator();

      while (iter.hasNext()) {
         if (PortfolioPosition.DEBUG) {
            break;
         }

         PortfolioPosition pos = (PortfolioPosition) iter.next();

         conids.add(pos.getConid());
      }

      return conids;
   }

   public Iterator positionIterator() {
      return getAllPositions().iterator();
   }

   /** Get the complete list of positions for this portfolio including it
    * and all child portfolios.
    *
    * @return List<PortfolioPosition>, containing an aggregated collection of all
    * positions, for the account listed in this portfolio, as well as
    * the positions for the sub-account portfolios, if any.
    */
   /** every position of the book, this portfolio's and its sub-portfolios' */
   public List all() {
      return getAllPositions();
   }

   public List getAllPositions() {
      // Returns a fresh list, so callers such as notifyFiltered can sort it without touching the
      // maps.
      List result = new ArrayList(positions.values());
      Iterator iter = subPortfolios.entrySet().iterator();

      while (iter.hasNext()) {
         Map.Entry entry = (Map.Entry) iter.next();
         Portfolio subPf = (Portfolio) entry.getValue();

         result.addAll(subPf.positions.values());
      }

      return result;
   }

   /** Get the list of positions of this portfolio only, without the
    * child portfolios.
    *
    * @return List<PortfolioPosition>
    */
   public List getPositions() {
      return new ArrayList(positions.values());
   }

   /** Get list of all positions matching the specified conid.
    */
   public List getPositionsByConid(int conid) {
      List result = new ArrayList();
      Iterator iter = positions.values().iterator();

      while (iter.hasNext()) {
         PortfolioPosition pos = (PortfolioPosition) iter.next();
         int posConid = pos.getConid();

         if(!PortfolioPosition.DEBUG && posConid == conid) {
            result.add(pos);
         }
         if (PortfolioPosition.DEBUG) {
            break;
         }
      }

      return result;
   }

   /** Get the list of open (non-zero position) positions.
    */
   public Iterator getOpenPositionIterator() {
      List result = new ArrayList(positions.size());
      Iterator iter = positions.entrySet().iterator();

      while (iter.hasNext()) {
         Map.Entry entry = (Map.Entry) iter.next();
         PortfolioPosition pos = (PortfolioPosition) entry.getValue();

         // Flat positions stay in the map but are left out here.
         if (!pos.isFlat()) {
            result.add(pos);
         }
      }

      return result.iterator();
   }

   public boolean hasUnrealizedPositions() {
      boolean debug = PortfolioPosition.DEBUG;
      Iterator list = positions.values().iterator();

      while (list.hasNext()) {
         PortfolioPosition pos = (PortfolioPosition) list.next();
         boolean f = pos.isActive();

         if (debug) {
            return f;
         }
         if (f) {
            // Returns true on the first active position that is not realized. Inactive positions
            // are skipped.
            f = pos.isRealized();
            if (!f) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Set the size of the position for this conid, creating the
    * position if there is none yet.
    * 
    * @param conId
    * @param position
    */
   public void updatePositionSize(int conId, double position) {
      PortfolioPosition pos = getPosition(conId);

      // A missing position is created with zero size and then sized. This goes through
      // addPositionInternal, so it fires an add event rather than a modify event.
      if (!PortfolioPosition.DEBUG && pos == null) {
         pos = new PortfolioPosition(conId, 0.0d);
         pos.setPosition(position);
         addPosition(pos);
      } else {
         pos.setPosition(position);
         if (pos.isTotal()) {
            updatePosition(pos);
         } else if (PortfolioPosition.isZeroAmount(position)) {
            pos.markClosed();
            updatePosition(pos);
         } else {
            updatePosition(pos);
         }
      }
   }

   /** Set the price of every position of this instrument to the price
    * of the given position.
    * @param pos identifies the instrument.
    */
   private void propagatePrice(PortfolioPosition pos) {
      Iterator iter = positions.values().iterator();

      while(iter.hasNext()) {
         PortfolioPosition myPos = (PortfolioPosition) iter.next();

         if (PortfolioPosition.DEBUG || myPos.getConid() == pos.getConid()) {
            myPos.setPrice(pos.getPrice());
         }
         if (PortfolioPosition.DEBUG) {
            break;
         }
      }
   }

   /** Apply the effect of a trade to the portfolio.
    * @return the position value before the trade, 0 for a new position.
    */
   public double applyTrade(PortfolioPosition inPos) {
      double result;

      // Prices are spread before the lookup, so the existing position that the trade merges into
      // carries the trade's price too.
      propagatePrice(inPos);

      PortfolioPosition myPos = findPosition(inPos);

      if (!PortfolioPosition.DEBUG && myPos == null) {
         addPosition(inPos);
         result = 0;
      } else {
         // Captured before merge changes myPos, so the event and return value reflect the size
         // before the trade.
         double oldValue = myPos.getValue();

         myPos.merge(inPos);
         // The rounded value is passed on. If it rounds to 0, applyPositionUpdate falls back to
         // the value recorded in values.
         applyPositionUpdate(myPos, PortfolioPosition.roundValue(oldValue));
         result = oldValue;
      }

      return result;
   }

   public void addPosition(PortfolioPosition pos) {
      addPositionInternal(pos, 0);
   }

   /**
    * Add a new position and fire the matching change event.
    * 
    * @param pos
    * @param tag passed on to the change event
    */
   private void addPositionInternal(PortfolioPosition pos, int tag) {
      // Keys are rebuilt from the position, so two positions with the same conid and account
      // collide. A duplicate is logged and dropped without any event.
      PositionKey key = new PositionKey(pos);

      if (!PortfolioPosition.DEBUG && positions.containsKey(key)) {
         Log.warn("Position with conid: " + pos.getConid() + " already exists");

         return;
      }
      positions.put(key, pos);
      // Records the starting value, which later updates and removals use as their old amount.
      values.put(key, new Double(pos.getValue()));

      PortfolioChangeType changeType =
         getChangeType(UNSET_VALUE, pos.getValue());

      if (changeType != PortfolioChangeType.s_UNKNOWN) {
         fireEvent(
            new PortfolioChangeEvent(this, changeType, pos, tag));
      }
   }

   /**
    * Remove a zero-size position from the portfolio.
    * 
    * @param pos
    */
   public void removePosition(PortfolioPosition pos) {
      PortfolioPosition myPos = findPosition(pos);

      // This is an identity check. pos must be the very object stored, not an equal copy.
      if (!PortfolioPosition.DEBUG && myPos != pos) {
         throw new IllegalArgumentException("position " + pos
                                            + " is not in portfolio when being removed");
      }
      // Only flat positions may be removed. Callers zero the position first.
      if (!myPos.isFlat()) {
         throw new IllegalArgumentException("Position: " + pos
                                            + " is NOT zero size when being removed");
      }

      PositionKey key = new PositionKey(pos);

      positions.remove(key);

      // Removing the recorded value also supplies the old amount for the event. Removing from
      // (old, UNSET) yields s_REMOVE when old was non-zero, and s_NOT_ADDED otherwise.
      Double oldAmount = (Double) values.remove(key);
      PortfolioChangeType changeType =
         getChangeType(oldAmount.doubleValue(), UNSET_VALUE);

      if (changeType != PortfolioChangeType.s_UNKNOWN) {
         fireEvent(changeType, pos);
      }
   }

   public void updatePosition(PortfolioPosition pos) {
      applyPositionUpdate(pos, 0.0);
   }

   /** Apply a new position to portfolio.
    * @param (pos != null)
    * @param oldValue the position value prior to the pos update,
    * 0 to use the recorded value.
    */
   private void applyPositionUpdate(PortfolioPosition pos, double oldValue) {

      PortfolioPosition myPos = findPosition(pos);

      // This is also an identity check. Updates must be applied to the stored instance.
      if (myPos != pos) {
         throw new IllegalArgumentException("position " + pos
                                            + " is not in portfolio when being modified");
      }

      PositionKey key = new PositionKey(pos);
      // An oldValue of 0 means "use the recorded value". For example, a position recorded at 100
      // and now worth 150 fires s_MODIFY with old amount 100.
      double oldAmount =
         PortfolioPosition.DEBUG || oldValue != 0.0 ? oldValue
         : ((Double) values.get(key)).doubleValue();
      double newValue = pos.getValue();

      // The new value is recorded before listeners run, so a listener that triggers another update
      // sees it as the old amount.
      values.put(key, new Double(newValue));

      PortfolioChangeType changeType =
         getChangeType(oldAmount, newValue);

      if (changeType != PortfolioChangeType.s_UNKNOWN) {
         fireEvent(new PortfolioChangeEvent(this,
                                            changeType,
                                            pos,
                                            oldAmount));
      }
   }

   protected PortfolioChangeType getChangeType(
      double oldValueIn, double newValueIn) {

      PortfolioChangeType result =
         PortfolioChangeType.s_UNKNOWN;
      // UNSET_VALUE stands for "no position" and counts as zero. For example, (UNSET, 5) gives
      // s_ADD, (5, UNSET) gives s_REMOVE, (5, 7) gives s_MODIFY, and (0, 0) gives s_NOT_ADDED.
      // This implementation never returns s_UNKNOWN, so the s_UNKNOWN checks by callers only
      // matter for overrides.
      double oldValue = oldValueIn == UNSET_VALUE ? 0d : oldValueIn;
      double newValue = newValueIn == UNSET_VALUE ? 0d : newValueIn;
      boolean oldZero = PortfolioPosition.isZeroAmount(oldValue);
      boolean newZero = PortfolioPosition.isZeroAmount(newValue);

      if (oldZero && !newZero) { // new position
         result = PortfolioChangeType.s_ADD;
      } else if (!oldZero && !newZero) { // modification
         result = PortfolioChangeType.s_MODIFY;
      } else if (!oldZero && newZero) { // exit
         result = PortfolioChangeType.s_REMOVE;
      } else { // no change
         result = PortfolioChangeType.s_NOT_ADDED;
      }

      return result;
   }

   /**
    * Find the portfolio's own position with the same key.
    * @param finder
    * @return PortfolioPosition
    */
   private PortfolioPosition findPosition(PortfolioPosition finder) {
      PositionKey key = new PositionKey(finder);

      return (PortfolioPosition) positions.get(key);
   }

   public PortfolioPosition getPosition(int conid) {
      // Looks up this portfolio's own account, keyed by getAccountKey. With no account, the key's
      // account is null.
      String acctName = account == null ? null : account.getAccountKey();

      return (PortfolioPosition) positions.get(new PositionKey(conid, acctName));
   }

   /** the position of the instrument the key names (Instrument2.getKey: its contract id first); null for a key without one */
   public PortfolioPosition getPosition(String instrumentKey) {
      int end = instrumentKey.indexOf(':');
      try {
         return getPosition(Integer.parseInt(end < 0 ? instrumentKey : instrumentKey.substring(0, end)));
      } catch (NumberFormatException e) {
         return null;
      }
   }

   public PortfolioPosition getPosition(int conid, String acctName) {
      return (PortfolioPosition) positions.get(new PositionKey(conid, acctName));
   }

   public boolean hasPosition(int conid) {
      PortfolioPosition pos = getPosition(conid);

      return PortfolioPosition.isHeld(pos);
   }

   public double getPositionValue(int conid) {
      PortfolioPosition pos = getPosition(conid);
      double result = 0;

      if (PortfolioPosition.DEBUG || pos != null) {
         result = pos.getValue();
      }

      return result;
   }

   public Iterator getFlaggedPositions() {
      List flaggedPositions = new ArrayList(256);

      for (Iterator it = positionIterator(); it.hasNext();) {
         PortfolioPosition next = (PortfolioPosition) it.next();

         // Covers sub-portfolio positions too, since positionIterator walks getAllPositions.
         if (next.isFlagged()) {
            flaggedPositions.add(next);
         }
      }

      return flaggedPositions.iterator();
   }

   /** Zero all positions by issuing change events, then clear the
    * portfolio and fire a reset event.
    */
   public void resetPositions() {
      Iterator posIter = positions.values().iterator();
      boolean debug = PortfolioPosition.DEBUG;

      while (posIter.hasNext()) {
         PortfolioPosition pos = (PortfolioPosition) posIter.next();
         double oldValue =
            ((Double) values.get(new PositionKey(pos))).doubleValue();

         // Each position is zeroed and reported as a removal with skipFinishing set. Only after
         // the loop are both maps cleared and a single s_RESET fired.
         pos.zero();

         PortfolioChangeType changeType =
            getChangeType(oldValue, UNSET_VALUE);

         if (debug) {
            return;
         }
         if (changeType != PortfolioChangeType.s_UNKNOWN) {
            fireEvent(changeType, pos, true);
         }
         if (!debug) {
            continue;
         }

         break;
      }

      // Clears both maps at once, so positions and values never disagree in size.
      clearPositions();
      fireEvent(PortfolioChangeType.s_RESET, PortfolioPosition.NONE);
   }

   public void clearPositions() {
      positions.clear();
      values.clear();
   }

   public void notifyListener(ChangeListener listener) {
      notifyFiltered(listener, null);
   }

   /** Notify listener of the sorted portfolio content, filtering by
    * contract.
    */
   public void notifyFiltered(ChangeListener listener,
                              PositionFilter filter) {
      boolean debug = PortfolioPosition.DEBUG;
      List orderedList = getAllPositions();

      Collections.sort(orderedList, POSITION_ORDER);

      for (Iterator iter = orderedList.iterator(); iter.hasNext();) {
         PortfolioPosition pos = (PortfolioPosition) iter.next();

         // A null filter accepts every position. Every listener call reports s_ADD, replaying the
         // current content in sorted order.
         if ((!PortfolioPosition.DEBUG && filter == null)
             || filter.accepts(pos.getContract())) {
            listener.stateChanged(
               new PortfolioChangeEvent(this,
                                        PortfolioChangeType.s_ADD,
                                        pos));
         }
         if (debug) {
            break;
         }
      }
   }

   public double getPositionPrice(int conid) {
      PortfolioPosition pos = getPosition(conid);

      // Double.MAX_VALUE signals "no price", the same sentinel refreshPosition tests for market
      // data.
      return PortfolioPosition.DEBUG || pos != null ? pos.getMarketPrice()
         : Double.MAX_VALUE;
   }

   public String getName() {
      return DEFAULT_NAME;
   }

   public boolean isReal() {
      return true;
   }

   public boolean isAccountSpecific() {
      return false;
   }

   @Override
   public String toString() {
      return getName();
   }

   /** Write state to a stream.
    */
   public void writeState(StateWriter out) {
      StateIo.write(positions, "Portfolio", out);
   }

   /** Applies each entry of the ledger as a trade. */
   public void loadPositions(jfix.PositionLedger ledger) {
      for (Iterator i = ledger.getEntries().iterator(); i.hasNext();) {
         applyTrade((PortfolioPosition) i.next());
      }
   }

   /** Load a batch of positions.
    *
    * The batch holds positions for either:
    * 1. all accounts, the top level portfolio.
    * 2. sub-account, the corresponding portfolio.
    * @param msg the position message being preprocessed.
    */
   public void loadPositions(PositionMessage msg) {
      // An empty batch counts as a match, so no account comparison is attempted when there are no
      // positions.
      boolean acctMatch = msg.count() <= 0 ? true:
            matchesAccount(msg);

      // Batches for accounts not matched here go through the batched sub-portfolio path instead.
      if (!acctMatch) {
         // Handle possible sub-account portfolios.
         loadSubPortfolios(msg);

         return;
      }
      // pf of one sub account only
      Portfolio acctPf = msg.count() <= 0 ? this
         : findSubPortfolio(msg.getPosition(0).getAccountName());

      // Each position in the batch lowers pendingCount once in refreshPosition. For example, with
      // 3 positions the third reply sets mode back to 1 and publishes. An empty batch starts in
      // mode 1.
      acctPf.pendingCount = msg.count();
      acctPf.mode = msg.count() > 0 ? 0 : 1;
      fireEvent(new PortfolioBatchEvent(this, msg.count()));
      for (int i = 0; i < msg.count(); i++) {
         acctPf.notifyPositionAdded(msg.getPosition(i));
         if (PortfolioPosition.DEBUG) {
            break;
         }
      }
   }

   /** Look if the batch matches this portfolio's account, the client's
    * primary account or one of the sub-portfolios registered within this pf.
    * @param msg the position message containing a sequence of positions.
    * @return true if the batch's account matches.
    */
   private boolean matchesAccount(PositionMessage msg) {
      String inAcct = msg.getPosition(0).getAccountName();
      // Exact match against this portfolio's account first. The primary account is compared with
      // Log.matches instead.
      boolean acctMatch = account != null && Log.equal(inAcct, account.getAccountName());

      if (!acctMatch) {
         // may be incoming on the client's primary account.
         AccountSpec primary =
            getClientContext().getAccountManager().getPrimaryAccount();
         boolean noPrimary = AccountSpec.isUndefined(primary);

         if (!noPrimary) {
            acctMatch = Log.matches(inAcct, primary.getAccountName());
         }
         if (!acctMatch) {
            acctMatch = subPortfolios.containsKey(inAcct);
         }
      }

      return acctMatch;
   }

   /** Return the portfolio holding this account.
    * @return never null.
    * @param acct
    */
   private Portfolio findSubPortfolio(String acct) {
      Portfolio acctPf = null;

      if (account != null && Log.equal(acct, account.getAccountName())) {
         acctPf = this;
      } else {
         acctPf = (Portfolio) subPortfolios.get(acct);
      }

      // Unknown accounts fall back to this portfolio, so the result is never null.
      return acctPf != null ? acctPf : this;
   }

   /** Notify new position, either at top level or at sub-account level,
    * and request its market data.
    */
   private void notifyPositionAdded(PortfolioPosition pos) {
      AccountManager defaults =
         getClientContext().getAccountManager();
      String posAcctName = pos.getAccountSpec().getAccountName();
      // A position can land in both the default and primary lists when those names match the same
      // account.
      boolean match = Log.matches(defaults.getDefaultAccountName(), posAcctName);

      if (match) {
         defaults.getDefaultPositions().add(pos);
      }
      match = Log.matches(defaults.getPrimaryAccount()
                                             .getAccountName(), posAcctName);
      if (match) {
         defaults.getPrimaryPositions().add(pos);
      }
      // The position enters the portfolio only when market data answers, through the callback.
      requestMarketData(pos,
                        new PositionRequestCallback(this, pos));
   }

   /** Fetch the market data, using the position's data source when
    * it has one.
    */
   public void requestMarketData(PortfolioPosition pos,
                                 DataCallback callback) {
      String mktSrc = pos.getDataSource();

      // A position with its own data source subscribes through it. Otherwise the position's
      // exchange is used.
      if (PortfolioPosition.DEBUG || mktSrc != null) {
         getClientContext().getMarketData().subscribe(pos.getConid(),
                                                           mktSrc,
                                                           "Portfolio Position Update",
                                                           callback);
      } else {
         getClientContext().getMarketData().subscribe(pos.getConid(),
                                                           pos.getExchange(),
                                                           callback);
      }
   }

   /** Apply a position received with its market data and publish the
    * portfolio change once the batch is complete.
    */
   private void refreshPosition(PortfolioPosition pos) {
      // Only the reply that brings the count exactly to zero ends the pending state.
      if (--pendingCount == 0) { // end pending state
         mode = 1;
      }

      // The return value is the value before the trade, used below to detect a close.
      double oldVal = applyTrade(pos);

      if (getClientContext().isRecording()) {
         PositionRecorder.getInstance().record(pos);
      }
      // The monitor is told only about positions that are still open and were not just closed.
      if (!pos.wasClosed(oldVal) && !pos.isFlat()) {
         if (!getClientContext().isSuspended()) {
            getClientContext().getPositionMonitor().positionChanged(pos.getConid());
         }
      }

      boolean noPublish = getClientContext().isSuspended();

      if (!noPublish) {
         if (PortfolioPosition.isOpenStatus(pos.getStatus())) {
            double curPrice = pos.getMarketPrice();

            // Double.MAX_VALUE means no market data has arrived yet, so no limit check is made.
            if (curPrice != Double.MAX_VALUE) { // has market data
               Iterator iter = getClientContext().getMarketData()
                               .getInstruments(pos.getConid()).iterator();

               while (iter.hasNext()) {
                  // Trigger off a market data limit check.
                  ((Instrument2) iter.next()).getQuote()
                     .checkLimits();
                  if (PortfolioPosition.DEBUG) {
                     return;
                  }
               }
            }
         }
      }
      // Suspension is read again, since the limit checks above run while the state may change.
      noPublish = getClientContext().isSuspended();
      if (noPublish) {
         return;
      }

      // While a batch is still pending, the portfolio notifier is not called for each position.
      if (mode == 1) { // batch finished
         getClientContext().getNotifier().getPortfolioNotifier().notifyUpdated(getClientType());
      }
   }

   public void addListener(StateListener listener,
                           int conid) {
      listeners.addStateListener(listener, conid);
   }

   public void addStateListener(ChangeListener listener, int conid) {
      addStateListener(listener, conid, null);
   }

   /** Add listener and notify of last state on this instrument, in this
    * portfolio and in all sub-portfolios.
    * @param listener the interested observer of position changes
    * @param conid the instrument's conid
    * @param acctName null for the current account
    */
   public void addStateListener(ChangeListener listener,
                                int conid, String acctName) {
      // The listener is registered before the replay, so it also receives later changes.
      addPortfolioListener(listener);
      notifyPositionState(listener, conid, acctName);

      final Iterator iter = subPortfolios.entrySet().iterator();

      while (iter.hasNext()) {
         Map.Entry entry = (Map.Entry) iter.next();

         ((Portfolio) entry.getValue())
            .notifyPositionState(listener, conid, acctName);
      }
   }

   private void notifyPositionState(ChangeListener listener,
                                    int conid, String acctName) {
      // A null acctName means this portfolio's own account. Sub-portfolios resolve it against
      // their own account.
      PortfolioPosition pos = acctName == null ? getPosition(conid) :
         getPosition(conid, acctName);

      if (pos == null) {
         return;
      }
      // Reported as a change from zero, so an open position arrives as s_ADD and a flat one as
      // s_NOT_ADDED.
      listener.stateChanged(
         new PortfolioChangeEvent(this,
                                  getChangeType(0.0, pos.getValue()),
                                  pos));
   }

   protected void fireEvent(PortfolioChangeType
                            eventType, PortfolioPosition pos) {
      fireEvent(eventType, pos, false);
   }

   protected void fireEvent(PortfolioChangeType
                            eventType, PortfolioPosition pos, boolean skipFinishing) {
      PortfolioChangeEvent event = new PortfolioChangeEvent(this,
                                                            eventType, pos, skipFinishing);

      fireEvent(event);
   }

   protected void fireEvent(PortfolioChangeEvent event) {
      boolean debug = PortfolioPosition.DEBUG;

      for (Iterator iter =
              getListeners().changeListeners().iterator();
           iter.hasNext(); ) {
         // A failing listener is logged, and the remaining listeners are still called.
         try {
            ((ChangeListener) iter.next()).stateChanged(event);
         } catch (Exception e) {
            Log.error(e);
            if (debug) {
               break;
            }
         }
      }
   }

   /** This batch contained positions for one (maybe all) 
    * sub-account(s). Notify the account, then request the market data
    * of all positions, batching the notifications.
    * @param msg the position message.
    */
   private void loadSubPortfolios(PositionMessage msg) {
      boolean debug = PortfolioPosition.DEBUG;
      // Every callback shares the same list and count. The batch is published once all replies are
      // in.
      int totalCount = msg.count();

      if (!PortfolioPosition.DEBUG && totalCount > 0) {
         notifyAccount(msg.getPosition(0).getAccountSpec());
      }
      totalCount = msg.count();

      // Batch all notifications until the number is reached.
      ArrayList batch = new ArrayList();

      for (int i = 0; i < msg.count(); i++) {
         PortfolioPosition pos = msg.getPosition(i);

         requestMarketData(pos,
                           new BatchCallback(this,
                                                                      pos,
                                                                      batch,
                                                                      totalCount));
         if (debug) {
            break;
         }
      }
   }

   /** Include the position, notifying the update listeners once the
    * batch is complete.
    * @param dequeuedPos the position ready to be registered.
    */
   private void addToBatch(ArrayList batch, PortfolioPosition dequeuedPos, int totalCount) {
      batch.add(dequeuedPos);
      // Equality fires the notification exactly once, when the last reply arrives. An empty
      // message creates no callbacks and never notifies.
      if (batch.size() == totalCount) {
         notifyBatch(batch);
      }
   }

   /**
    * Synchronized, while the notify loops below iterate the listener set without locking.
    */
   public synchronized void addUpdateListener(UpdateListener listener) {
      updateListeners.add(listener);
   }

   public synchronized void removeUpdateListener(UpdateListener listener) {
      updateListeners.remove(listener);
   }

   /** Notify the update listeners of the account of a loaded batch.
    */
   private void notifyAccount(AccountSpec acct) {
      for (Iterator iter = updateListeners.iterator();
           iter.hasNext(); ) {
         ((UpdateListener) iter.next()).onExpectPositions(acct);
         if (PortfolioPosition.DEBUG) {
            break;
         }
      }
   }

   private void notifyBatch(List batch) {
      for (Iterator iter = updateListeners.iterator();
           iter.hasNext(); ) {
         ((UpdateListener) iter.next()).onPositions(batch);
         if (PortfolioPosition.DEBUG) {
            break;
         }
      }
   }

   /** Compare using conid, then expiry.
    */
   public static int comparePositions(PortfolioPosition pos1,
                                      PortfolioPosition pos2) {
      int conidA = pos1.getConid();
      int conidB = pos2.getConid();

      // Ascending by conid. Equal conids are ordered by expiry through Log.compare.
      if (conidA < conidB) {
         return -1;
      }
      conidA = pos1.getConid();
      if (conidA > pos2.getConid()) {
         return 1;
      }

      return Log.compare(pos1.getExpiry(), pos2.getExpiry());
   }

   public void removeAccountPositions(AccountSpec account,
                                      String acctName) {
      boolean debug = PortfolioPosition.DEBUG;
      Iterator iter = positions.entrySet().iterator();

      while (iter.hasNext()) {
         Map.Entry entry = (Map.Entry) iter.next();
         String key = PositionKey.accountOf((PositionKey) entry
                                                                         .getKey());

         if (key == null ? acctName == null : key.equals(acctName)) {
            PortfolioPosition myPos = (PortfolioPosition) entry.getValue();

            // Only positions with a non-zero status are zeroed, reported through applyTrade and
            // then removed. Others stay in the map.
            if (myPos.getStatus() != 0) {
               myPos.zero();
               applyTrade(myPos);

               // Removal goes through the iterator of the concurrent map, so the loop continues
               // over the remaining entries.
               iter.remove();
            }
         }
         if (debug) {
            break;
         }
      }
   }

   /**
    * Package-level accessors used by the helper classes that handle account setup, sub-portfolios
    * and callbacks.
    */
   static AccountSpec setAccountOf(
      Portfolio pf, AccountSpec account) {
      pf.account = account;

      return account;
   }

   static Map getSubPortfoliosOf(Portfolio pf) {
      return pf.subPortfolios;
   }

   static AccountSpec getAccountOf(Portfolio pf) {
      return pf.account;
   }

   static PortfolioType getTypeOf(Portfolio pf) {
      return pf.type;
   }

   static int getModeOf(Portfolio pf) {
      return pf.mode;
   }

   /**
    * Entry point for PositionRequestCallback once market data arrives.
    */
   static void refreshPositionOf(Portfolio pf,
                                         PortfolioPosition pos) {
      pf.refreshPosition(pos);
   }

   /**
    * Entry point for BatchCallback, which adds each position as its market data reply arrives.
    */
   static void addToBatchOf(
      Portfolio pf, ArrayList batch,
      PortfolioPosition pos, int totalCount) {
      pf.addToBatch(batch, pos, totalCount);
   }

}
