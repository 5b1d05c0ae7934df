package jclient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jfix.OptionKey;

/**
 * Groups order ids by option key when the order has one, otherwise by conid; a key always wins
 * over the conid.
 */
public class OrderSubscriptionIndex {
	private Map byIndex = new HashMap();

	private Map byObject = new HashMap();

	public OrderSubscriptionIndex() {
		super();
	}
	
	
	
   public void add( final Instrument2 order) { 
      addEntry( order.getConid(), order.getOptionKey(), order.getOrderId());
   }

	
	
	public synchronized void addEntry( final int conid, final OptionKey key, final String orderId) {
			
		
		Set ids;

      // Key and conid entries are kept apart, so an order must be removed with the same key it was
      // added under.
      if ( ( key != null)) {
         ids = (Set) this.byObject.get( key);
      } else {
         ids = (Set) this.byIndex.get( conid);
      }
      if ( ids == null) { 
         ids = new HashSet();
         if ( ( key != null)) {
            this.byObject.put( key, ids);
         } else {
            this.byIndex.put( conid, ids);
         }
      }

		ids.add( orderId);
	}
	
	
	public void remove( final Instrument2 order) {
		
		removeEntry( order.getConid(), order.getOptionKey(), order.getOrderId());
	}
	
	
	public synchronized void removeEntry( final int conid, final OptionKey key, final String orderId) {
		
		
		Set ids = null;

		if ( key != null) {
			ids = (Set) this.byObject.get( key);

		} else {
			Integer ref = conid;
			ids = (Set) this.byIndex.get( ref);
		}

		if ( ids != null) {
			ids.remove( orderId);
		}

		// A set left empty is dropped, so size counts only groups holding at least one order.
		if ( ( ids == null) || ( ids.size() == 0)) {
      	if ( key != null) {
      		this.byObject.remove( key);

      	} else {
      		this.byIndex.remove( conid);
      	}
		}
	}
	
	
	/**
	 * Counts conid groups plus key groups, not orders.
	 */
	public synchronized int size() {
		
		return this.byIndex.size() + this.byObject.size();
	}
	
	public synchronized void clear2() {
		
		Iterator iter = this.byIndex.values().iterator();
		
		while (iter.hasNext()) {
			Set item = (Set) iter.next();
			item.clear();
		}

		this.byIndex.clear();
		
		iter = this.byObject.values().iterator();
		
		while( iter.hasNext()) {
			Set item = (Set) iter.next();
			item.clear();
		}

		this.byObject.clear();
	}
	
	
	/**
	 * Not synchronized, unlike the mutators; conid groups are checked first, then the key if one
	 * is given.
	 */
	public boolean contains( final int conid, final OptionKey key) {
		
		Integer ref = conid;
		boolean ret = this.byIndex.containsKey( ref);

		if ( !ret) {
         ret = ( ( key == null) ? false : this.byObject.containsKey( key));
		}
		
		return ret;
	}
}
