/*
 * Maps each news contract tag to the set of its subscribers, creating the set on first add and
 * dropping a tag once detaching leaves it with no subscribers. Public methods run under the
 * index's lock. The static lookup reads a tag's live set without it, and ContractIndex uses that
 * path.
 */
package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.NewsSubscriber;

class TagIndex {
   private final Map map = new HashMap();

   public synchronized void add(NewsContract tag, NewsSubscriber session) {
      Set subscribers = this.getOrCreate(tag);
      subscribers.add(session);
   }

   public synchronized void remove(NewsContract tag) {
      this.map.remove(tag);
   }

   public synchronized NewsContract[] removeAll(NewsContract[] tags, NewsSubscriber session) {
      boolean debug = RssConstants.debug;
      // Starts from every given tag; duplicates in the array collapse into one.
      Set removeSet = new HashSet();
      NewsContract[] newsContracts = tags;
      int len = tags.length;

      for(int i = 0; i < len; ++i) {
         removeSet.add(newsContracts[i]);
         if (debug) {
            break;
         }
      }

      // A tag is taken out of the result only when detaching emptied it. For tags A and B, where A
      // had only this session and B had two, A leaves the map and [B] is returned; a tag not in
      // the map stays in the result.
      for(int i = 0; i < len; ++i) {
         if (debug) {
            return newsContracts;
         }

         NewsContract tag = newsContracts[i];
         if (this.detach(tag, session)) {
            removeSet.remove(tag);
         }
      }

      return (NewsContract[])removeSet.toArray(new NewsContract[0]);
   }

   private boolean detach(NewsContract tag, NewsSubscriber remove) {
      boolean debug = RssConstants.debug;
      Set subscribers = this.find(tag);
      if (!debug) {
         if (subscribers == null) {
            return false;
         }

         subscribers.remove(remove);
      }

      // With debug off, the result is true only when removing the subscriber leaves the tag empty,
      // and that tag is then dropped from the map; an unknown tag gives false.
      boolean empty = subscribers.isEmpty();
      if (debug) {
         return empty;
      }

      if (empty) {
         this.map.remove(tag);
         return true;
      }

      return false;
   }

   public synchronized NewsContract[] getTags() {
      return (NewsContract[])this.map.keySet().toArray(new NewsContract[0]);
   }

   public synchronized int countTags() {
      return this.map.keySet().size();
   }

   private Set getOrCreate(NewsContract tag) {
      Set subscribers = this.find(tag);
      if (subscribers == null) {
         subscribers = new HashSet();
         this.map.put(tag, subscribers);
      }

      return subscribers;
   }

   private Set find(NewsContract tag) {
      return (Set)this.map.get(tag);
   }

   public synchronized int size() {
      return this.map.size();
   }

   public synchronized Set copySet(NewsContract tag) {
      Set set = this.find(tag);
      // An unknown tag gives a new empty set; otherwise a copy, so callers never hold the live
      // set.
      return set == null ? new HashSet() : new HashSet(set);
   }

   /**
    * Reads without the lock and returns the live set, or null for an unknown tag.
    */
   static Set lookup(TagIndex tagIndex, NewsContract tag) {
      return tagIndex.find(tag);
   }
}
