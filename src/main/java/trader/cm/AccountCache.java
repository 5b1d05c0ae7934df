/*
 * Caches account state from the portfolio feed: account values, summary figures, currency
 * positions by portfolio type, positions per model, and a child cache per sub-account.
 * AccountUpdateListener, which each cache makes as its listener, feeds it. At download end the
 * listener calls reset, then routes values and positions to this cache or to a child through the
 * static helpers near the end. Subscribers sit in one set per portfolio type plus an all-positions
 * set. DelegatingAccountCache overrides the per-type subscriber and notify methods, so child
 * caches and the shared instance forward them to a wrapped cache.
 */
package trader.cm;

import jalrotor.AccountValue;
import jalrotor.PortfolioListener;
import jalrotor.PortfolioType;
import jalrotor.Position;
import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientContext;
import jclient.Instrument2;

import jfix.Contract2;

import jutils.ListenerSet;
import jutils.Log;

import trader.common.data.PositionSubscriber;
import trader.common.data.SummarySubscriber;
import trader.common.data.ValueNotifier;

public class AccountCache
{
    /**
     * The shared cache is a DelegatingAccountCache around a separate plain cache: subscriber
     * registration and notify calls reach the inner cache's sets, while values and positions stay
     * in the wrapper's own fields.
     */
    public final static AccountCache INSTANCE = new DelegatingAccountCache(new AccountCache());
    
    private final AccountValueStore accountValues = new AccountValueStore();
    /**
     * Maps an account name to that account's value store, filled lazily by addValue;
     * accountValuesFor returns null for an account with no value yet.
     */
    private final HashMap valuesByAccount = new HashMap();
    
    private final CurrencyPositionMap positions = new CurrencyPositionMap();
    private final CurrencyPositionMap pendingPositions = new CurrencyPositionMap();
    private final CurrencyPositionMap awayPositions = new CurrencyPositionMap();
    
    /**
     * Maps an account name to its child cache; reset empties it, and AccountUpdateListener refills
     * it at download end with delegating caches around this one.
     */
    private final Map childCaches = new HashMap();
    
    /**
     * Maps a model name to a CurrencyPositionMap of that model's positions, keyed by currency;
     * BASE positions are kept out.
     */
    private final HashMap modelPositions = new HashMap();
    
    /**
     * Double.MAX_VALUE marks a figure not yet received; reset puts it back.
     */
    private double netLiquidation = Double.MAX_VALUE;
    private double equityWithLoan = Double.MAX_VALUE;
    
    private Position primaryAccount;
    
    private final ValueNotifier valueCache = new ValueNotifier();
    
    /**
     * AWAY positions go to awaySubscribers and every other portfolio type to ibSubscribers;
     * allSubscribers hears model positions without the BASE filter.
     */
    private final Set ibSubscribers = new ListenerSet();
    private final Set awaySubscribers = new ListenerSet();
    private final Set allSubscribers = new ListenerSet();
    
    /**
     * Built with this, so the events it receives update this instance; for INSTANCE that is the
     * delegating wrapper.
     */
    private final PortfolioListener listener = new AccountUpdateListener(this);
    
    public AccountValueStore getAccountValues()
    {
        return accountValues;
    }
    
    public AccountValueStore accountValuesFor(String account)
    {
        return (AccountValueStore) valuesByAccount.get(account);
    }
    
    public double getNetLiquidation()
    {
        return netLiquidation;
    }
    
    double getEquityWithLoan()
    {
        return equityWithLoan;
    }
    
    public Position getPrimaryAccount()
    {
        return primaryAccount;
    }
    
    public Position getPosition(String currency)
    {
        return (Position) positions.get(currency);
    }

    public CurrencyPositionMap getPositions()
    {
        return positions;
    }

    public CurrencyPositionMap getPendingPositions()
    {
        return pendingPositions;
    }


    public CurrencyPositionMap getAwayPositions()
    {
        return awayPositions;
    }
    
    public HashMap getModelPositions()
    {
        return modelPositions;
    }
    
    public PortfolioListener getListener()
    {
        return listener;
    }

    private static final ClientContext client()
    {
        return ClientContext.instance();
    }

    AccountCache() {}
    
    /**
     * Clears all data and child caches before telling IB and AWAY subscribers the stream ended, so
     * an onEnd handler sees the empty state. Until the children are rebuilt, childCache answers
     * INSTANCE for every account.
     */
    void reset()
    {
        accountValues.clear();
        valuesByAccount.clear();
        positions.clear();
        pendingPositions.clear();
        awayPositions.clear();
        modelPositions.clear();
        
        netLiquidation = Double.MAX_VALUE;
        equityWithLoan = Double.MAX_VALUE;
        
        primaryAccount = null;
        
        childCaches.clear();
        
        notifyEnd(PortfolioType.IB);
        notifyEnd(PortfolioType.AWAY);
    }

    /**
     * True only for a BASE position and a subscriber that is not a SummarySubscriber: a BASE
     * position to a plain subscriber gives true, while a USD position to any subscriber gives
     * false.
     */
    private static boolean isVisibleTo(Position position, PositionSubscriber subscriber)
    {
        boolean visible = "BASE".equals(position.currency());
        
        if (!visible)
            return false;
        
        return subscriber instanceof SummarySubscriber == false;
    }

    /**
     * Only CASH instruments have a position here, looked up by the instrument's currency; any
     * other security type gives null.
     */
    Position positionFor(Instrument2 instrument)
    {
        if (!Contract2.CASH.equals(instrument.getSecType()))
            return null;
                
        return (Position) positions.get(instrument.getCurrency());
    }
    
    /**
     * replays the current positions to the given subscriber.
     */
    void replayPositions(PositionSubscriber u)
    {
        for (Iterator ii=positions.valueIterator(); ii.hasNext(); ) {
            Position update = (Position) ii.next(); 
            
            // skip base positions unless the subscriber is a summary subscriber
            if (!isVisibleTo(update, u))
                u.onPosition(update);
        }
    }
    
    /**
     * Parses only NetLiquidation and EquityWithLoanValue; for example, value "1500.25" sets
     * netLiquidation to 1500.25. Other keys are ignored, and unparsable text is logged with the
     * previous figure kept.
     */
    private void updateSummary(AccountValue av)
    {
        try {
            if ("NetLiquidation".equals(av.key())) {
                netLiquidation = Double.parseDouble(av.value());
                return;
            }
            
            if ("EquityWithLoanValue".equals(av.key())) {
                equityWithLoan = Double.parseDouble(av.value());
                return;
            }
        } catch (Exception ex) {
            Log.err(ex);
        }
    }
    
    // away positions never become the primary account
    private void recordPrimary(PortfolioType type, Position update)
    {
        // The latest primary update wins; a non-primary update never clears the stored one.
        if (type != PortfolioType.AWAY) {
            if (update.isPrimary())
                this.primaryAccount = update;
        }
    }

    /**
     * Stores the value under its spec's account, creating the store on the first value for that
     * account, and then tells the account listeners.
     */
    public void addValue(AccountValue value)
    {
        AccountValueStore l = (AccountValueStore) valuesByAccount.get(value.spec().account());
        if (l == null) {
            l = new AccountValueStore();    
            valuesByAccount.put(value.spec().account(), l);
        }
        
        l.add(value);
        fireValues(new AccountValue[] { value });
    }
    
    /**
     * Reads TotalCashValue from the main value store. An absent value gives Double.MAX_VALUE, and
     * text that is not a number throws NumberFormatException, since nothing here catches it.
     */
    double getTotalCashValue()
    {
        AccountValue value = this.accountValues.find("TotalCashValue");
        if (value == null)
            return Double.MAX_VALUE;
        
        return Double.parseDouble(value.value());
    }
    
    private void addPositionToModel(Position update)
    {
        String currency = update.currency();
        
        // base positions are not kept per model
        if (currency.equals("BASE"))
            return;
        
        currency = update.currency();
        
        String model = update.spec().model();
        
        // The model's map is created on its first position; a later position in the same currency
        // replaces the earlier one.
        CurrencyPositionMap map = (CurrencyPositionMap) modelPositions.get(model);
        if (map == null) {
            map = new CurrencyPositionMap();
            modelPositions.put(model, map);
        }
        
        map.put(currency, update);
    }
    
    /**
     * True when any model other than Core holds an active position under the given key; models
     * without a map or without that key are skipped.
     */
    public boolean hasActiveAccount(String symbol)
    {
        for (Iterator ii=modelPositions.entrySet().iterator(); ii.hasNext(); ) {
            Map.Entry entry = (Map.Entry)ii.next();
            
            if ("Core".equals(entry.getKey()))
                continue;
            
            CurrencyPositionMap map = (CurrencyPositionMap) entry.getValue();
            if (map == null)
                continue;

            Position position = (Position) map.get(symbol);
            if (position == null)
                continue;
            
            if (position.isActive())
                return true;
        }
        
        return false;
    }
    
    public Position lookupPosition(String model, String currency)
    {
        // This cast assumes the model maps are ConcurrentHashMap instances, while
        // addPositionToModel stores CurrencyPositionMap maps.
        ConcurrentHashMap amap = (ConcurrentHashMap) modelPositions.get(model);
        if (amap != null)
            return (Position) amap.get(currency);
        
        return null;
    }
    
    public List<String> positionNames(String model, boolean all)
    {
        List maps = new ArrayList();
                
        // An unknown model gives an empty list; with all false, only active positions contribute
        // their currency.
        CurrencyPositionMap amap = (CurrencyPositionMap) modelPositions.get(model);
        if (amap != null) {
            for (Iterator ii=amap.values().iterator(); ii.hasNext(); ) {
                Position position = (Position) ii.next();
                
                if (all || position.isActive())
                    maps.add(position.currency());
            }
        }
        
        // Natural String order, so names come out alphabetically, for example EUR before USD.
        Collections.sort(maps);
        
        return maps;
    }
    
    public void subscribeValues(String key, AccountValueListener node)
    {
        valueCache.subscribe(key, node);
    }
    
    public void unsubscribeValues(String key, AccountValueListener node)
    {
        valueCache.unsubscribe(key, node);
    }
    
    /**
     * Any type but AWAY, PENDING included, selects the IB set.
     */
    private Set subscribersFor(PortfolioType type)
    {
        Set set;
        if (type == PortfolioType.AWAY)
            set = awaySubscribers;
        else
            set = ibSubscribers;
        
        return set;
    }

    public void addSubscriber(PortfolioType type, PositionSubscriber u)
    {
        subscribersFor(type).add(u);
    }
    
    public void removeSubscriber(PortfolioType type, PositionSubscriber u)
    {
        subscribersFor(type).remove(u);
    }
    
    /**
     * DelegatingAccountCache overrides this, so child caches send their updates to the wrapped
     * cache's subscribers.
     */
    void notifySubscribers(PortfolioType type, Position update)
    {
        for (Iterator ii=subscribersFor(type).iterator(); ii.hasNext(); ) {
            PositionSubscriber u = (PositionSubscriber) ii.next();

            // skip base positions unless the subscriber is a summary subscriber
            if (!isVisibleTo(update, u))
                u.onPosition(update);
        }
    }
    
    void notifyEnd(PortfolioType type)
    {
        for (Iterator ii=subscribersFor(type).iterator(); ii.hasNext(); ) {
            PositionSubscriber u = (PositionSubscriber) ii.next();

            u.onEnd();
        }
    }
    
    public void addAllSubscriber(PositionSubscriber u)
    {
        allSubscribers.add(u);
    }
    
    public void removeAllSubscriber(PositionSubscriber u)
    {
        allSubscribers.remove(u);
    }
    
    /**
     * Unlike the per-type path, every all-subscriber gets each update, BASE ones included.
     */
    void notifyAllPosition(Position update)
    {
        for (Iterator ii=allSubscribers.iterator(); ii.hasNext(); ) {
            PositionSubscriber u = (PositionSubscriber) ii.next();
            u.onPosition(update);
        }
    }
    
    /**
     * Returns a copy of the position map's keys, so the caller's list does not change along with
     * the cache.
     */
    public List getAccountNames()
    {
        return new ArrayList(positions.keySet());
    }
    
    /**
     * An account without a child cache gets the shared INSTANCE rather than null.
     */
    public AccountCache childCache(String account)
    {
        AccountCache child = findChild(account);
        if (child == null)
            return INSTANCE;
        
        return child;
    }
    
    public AccountCache forAccount(String account)
    {
        return childCache(account);
    }

    /** the positions, keyed as the cache keeps them */
    public Map accountMap()
    {
        return positions;
    }

    /**
     * The child accounts whose cache holds positions of the model, sorted; the filter keeps only
     * its account unless it stands for every account.
     */
    public List childAccounts(String model, feature.configure.AccountFilter filter)
    {
        List accounts = new ArrayList();
        for (Iterator ii=childCaches.entrySet().iterator(); ii.hasNext(); ) {
            Map.Entry entry = (Map.Entry) ii.next();
            String account = (String) entry.getKey();
            // For example, a filter account of "acc1" keeps the child "ACC1" and skips "ACC2".
            if (filter.getAccount().length() > 0 && !filter.getAccount().equalsIgnoreCase(account))
                continue;
            // A child counts when its own model map has the model as a key, whether or not any of
            // its positions are active.
            if (((AccountCache) entry.getValue()).getModelPositions().containsKey(model))
                accounts.add(account);
        }
        Collections.sort(accounts);
        return accounts;
    }

    public List getChildCaches()
    {
        return new ArrayList(childCaches.values());
    }
    
    private AccountCache findChild(String account)
    {
        return (AccountCache) childCaches.get(account);
    }

    public void removeModel(AccountSpec info, String result)
    {
        // Removing through the iterator avoids ConcurrentModificationException while walking the
        // key set; only a key equal to result is removed.
        for (Iterator ii=modelPositions.keySet().iterator(); ii.hasNext(); ) {
            String key = (String) ii.next();
            
            if (key.equals(result)) {
                Log.info("acct image removing deleted model " + result);
                ii.remove();
            }
        }
    }

    static ClientContext currentClient()
    {
        return client();
    }

    /**
     * These static helpers let AccountUpdateListener reach the private state and methods of the
     * cache it routes to.
     */
    static Map childMap(AccountCache c)
    {
        return c.childCaches;
    }

    static void applySummary(AccountCache child, AccountValue av)
    {
        child.updateSummary(av);
    }

    static AccountValueStore valuesOf(AccountCache c)
    {
        return c.accountValues;
    }

    static ValueNotifier valueCacheOf(AccountCache c)
    {
        return c.valueCache;
    }

    static AccountCache findChildOf(AccountCache cache, String string)
    {
        return cache.findChild(string);
    }

    static void recordPrimaryOf(AccountCache child, PortfolioType type, Position update)
    {
        child.recordPrimary(type, update);
    }

    static void addPositionOf(AccountCache c, Position update)
    {
        c.addPositionToModel(update);
    }

    /** the listeners that hear each account value as it comes (as the yield optimizer's balance check does) */
    private final Set accountListeners = new ListenerSet();

    public void addListener(jalrotor.AccountListener listener)
    {
        accountListeners.add(listener);
    }

    public void removeListener(jalrotor.AccountListener listener)
    {
        accountListeners.remove(listener);
    }

    private void fireValues(AccountValue[] values)
    {
        // Walks a snapshot array, so a listener that adds or removes listeners during the call
        // does not disturb the loop.
        for (Object each : accountListeners.toArray())
            ((jalrotor.AccountListener) each).onPositions(values);
    }

    private final AccountValueStore strikes = new AccountValueStore();
    private final AccountValueStore expiries = new AccountValueStore();
    private final Map<String, jfa.groups.ListOfAccts> exchangeAccounts = new HashMap<String, jfa.groups.ListOfAccts>();
    private final Set<String> flaggedExchanges = new java.util.HashSet<String>();

    /** the values of the exchanges that list option strikes, keyed by exchange */
    public AccountValueStore getStrikes()
    {
        return strikes;
    }

    /** the values of the exchanges that list expiries, keyed by exchange */
    public AccountValueStore getExpiries()
    {
        return expiries;
    }

    /** the accounts that trade at the exchange; empty for none */
    public jfa.groups.ListOfAccts itemFor(String exchange)
    {
        jfa.groups.ListOfAccts accounts = exchangeAccounts.get(exchange);
        // An exchange with no entry yields a new empty list on each call, never null; changes made
        // to that list are not kept.
        return accounts != null ? accounts : new jfa.groups.ListOfAccts();
    }

    /** the exchange's accounts clear on their own and take no clearing choice */
    public boolean isFlagged(String exchange)
    {
        return flaggedExchanges.contains(exchange);
    }

    /** the accounts that follow the model; those excluded from the views only with includeInactive */
    public List getMembers(String model, boolean includeInactive)
    {
        // Starts from every child account holding the model, sorted, then drops the accounts the
        // client context reports as excluded unless includeInactive is set.
        List members = childAccounts(model, feature.configure.AccountFilter.parse(""));
        if (!includeInactive) {
            for (Iterator ii=members.iterator(); ii.hasNext(); ) {
                if (jclient.ClientContext.getInstance().isExcludedAccount((String) ii.next()))
                    ii.remove();
            }
        }
        return members;
    }
}
