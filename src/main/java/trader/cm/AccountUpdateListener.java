/*
 * Feeds an AccountCache from portfolio events. A download end resets the cache and makes one
 * delegating child per account name the client lists for the downloaded account. Values and
 * positions go to the cache itself for the primary account, to a child when one exists, and are
 * dropped otherwise. IB positions that carry a model are also stored per model.
 */
package trader.cm;

import jalrotor.AccountDownload;
import jalrotor.AccountValue;
import jalrotor.PortfolioAdapter;
import jalrotor.PortfolioType;
import jalrotor.Position;
import jalrotor.defaults.AccountSpec;

import java.util.Iterator;

import jutils.Log;

class AccountUpdateListener extends PortfolioAdapter
{
    final AccountCache cache;
    
    AccountUpdateListener(AccountCache c)
    {
        cache = c;
    }

    @Override
    public void onDownloadEnd(AccountDownload ad)
    {
        // Reset comes first, so the previous download's children are gone before the new set is
        // made.
        cache.reset();
        
        if (ad != null) {
            for (Iterator ii = AccountCache.currentClient().accountNames(ad.account(), true).iterator(); ii.hasNext(); ) {
                String name = (String) ii.next();
                // Children wrap the main cache, so their subscriber calls and notifications land
                // on its sets.
                AccountCache.childMap(cache).put(name, new DelegatingAccountCache(cache));
            }
        }
    }

    @Override
    public void onAccountValue(AccountValue av, boolean start)
    {
        AccountCache child = findCache(av.spec().account());
         
        if (child == null)
            return;
        
        // update other summary maps
        AccountCache.applySummary(child, av);
        
        // add to account values
        AccountCache.valuesOf(child).add(av);
        // After the child's own store is updated, the parent records the value in its per-account
        // store and tells its value listeners; the child's ValueNotifier then announces the key.
        cache.addValue(av);
        AccountCache.valueCacheOf(child).notifyChanged(av.key());
    }
    
    private AccountCache findCache(String account)
    {
        AccountCache child;
        
        // Only the account name is compared here, while cacheFor compares the whole spec.
        if (Log.equal(AccountCache.currentClient().primaryAccount().account(), account)) {
                child = cache;
        } else {
            child = AccountCache.findChildOf(cache, account);
            if (child == null)
                return null;
            child = AccountCache.findChildOf(cache, account);
        }
        
        return child;
    }

    @Override
    public void onPosition(Position update, PortfolioType type)
    {
        // A position without a currency is logged but still processed.
        if (Log.isEmpty(update.currency()))
            Log.error("Currency position without currency:" + update);
        
        AccountSpec key = update.spec();
        
        AccountCache child = cacheFor(key);
        
        CurrencyPositionMap map = positionsFor(type, key);
        
        // cacheFor and positionsFor test the same conditions, so map is non-null whenever child
        // is; a change to one needs the same change to the other.
        if (child != null) {
            map.add(update);

            AccountCache.recordPrimaryOf(child, type, update);
            
            // notify all subscribers
            child.notifySubscribers(type, update);
        }
        
        // positions of a model are also kept per model
        if (type == PortfolioType.IB && key.model() != null) {
            // The cache is found by account name alone, so a model position can land here even
            // when cacheFor found no cache.
            child = findCache(key.account());
            if (child == null)
                return;
            
            AccountCache.addPositionOf(child, update);

            child.notifyAllPosition(update);
        }
    }
    
    private CurrencyPositionMap positionsFor(PortfolioType type, AccountSpec key)
    {
        CurrencyPositionMap map = null;
        
        if (Log.equal(AccountCache.currentClient().primaryAccount(), key)) {
            map = type.currencyPositionMap();
        } else if (AccountCache.findChildOf(cache, key.account()) != null && key.isSubAccount()) {
            map = type.currencyPositionMap(key.account());
        }
        
        return map;
    }
    
    private AccountCache cacheFor(AccountSpec key)
    {
        AccountCache child;
        
        if (Log.equal(AccountCache.currentClient().primaryAccount(), key)) {
                child = cache;
        } else if (AccountCache.findChildOf(cache, key.account()) != null && key.isSubAccount()) {
            child = AccountCache.findChildOf(cache, key.account());
        } else {
            return null;
        }
        
        return child;
    }
}
