/*
 * Maps each subscriber to its set of news contracts, creating the set on first add. Every public
 * method except size runs under the map's lock. With debug off, an unknown subscriber gives the
 * shared empty array or false, not null. getSubscribers returns the live key set rather than a
 * copy.
 */
package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.NewsSubscriber;

class SubscriberMap {
   private static final NewsContract[] EMPTY = new NewsContract[0];
   private final Map map = new HashMap();

   public synchronized void add(NewsSubscriber session, NewsContract contract) {
      Set contracts = this.getOrCreate(session);
      contracts.add(contract);
   }

   public synchronized NewsContract[] removeAndGet(NewsSubscriber session) {
      Set contracts = (Set)this.map.remove(session);
      // An unknown subscriber gives EMPTY; for a non-empty set, toArray(EMPTY) allocates a new
      // array of the right size.
      return contracts != null ? (NewsContract[])contracts.toArray(EMPTY) : EMPTY;
   }

   public synchronized boolean hasEntries(NewsSubscriber session) {
      boolean debug = RssConstants.debug;
      Set set = this.find(session);
      if (!RssConstants.debug) {
         if (set == null) {
            return false;
         }
      }

      // With debug off, the answer is true only when the subscriber has at least one contract.
      boolean empty = set.isEmpty();
      if (debug) {
         return empty;
      } else if (!empty) {
         return true;
      } else {
         return false;
      }
   }

   public synchronized NewsContract[] getEntries(NewsSubscriber session) {
      Set set = this.find(session);
      if (!RssConstants.debug && set == null) {
         return EMPTY;
      }

      return (NewsContract[])set.toArray(EMPTY);
   }

   public synchronized NewsContract[] collectAll(NewsSubscriber[] sessions) {
      boolean debug = RssConstants.debug;
      Set set = new HashSet();
      int i = 0;
      // Unions the contracts of all given sessions, so a contract shared by two sessions appears
      // once; unknown sessions are skipped.
      if (!debug) {
         Set contracts;
         for(int len = sessions.length; i < len; ++i) {
            contracts = this.find(sessions[i]);
            if (debug) {
               break;
            }

            if (contracts != null) {
               set.addAll(contracts);
            }
         }
      }

      return (NewsContract[])set.toArray(EMPTY);
   }

   public synchronized Set getSubscribers() {
      // Returns the map's live key set; ContractIndex copies it before handing it out.
      return this.map.keySet();
   }

   /**
    * Not synchronized itself; it is called only from add, which holds the lock.
    */
   private Set getOrCreate(NewsSubscriber session) {
      Set contracts = this.find(session);
      if (contracts == null) {
         contracts = new HashSet();
         this.map.put(session, contracts);
      }

      return contracts;
   }

   private Set find(NewsSubscriber session) {
      return (Set)this.map.get(session);
   }

   public int size() {
      return this.map.size();
   }
}
