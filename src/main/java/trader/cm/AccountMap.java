/*
 * Concurrent map of account positions keyed by currency, where a later position in the same
 * currency replaces the earlier one.
 */
package trader.cm;

import jalrotor.AccountPosition;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class AccountMap extends ConcurrentHashMap {

    public void addAccount(AccountPosition p) {
        put(p.getCurrency(), p);
    }

     public Iterator accountIterator() {
        return values().iterator();
    }

}
