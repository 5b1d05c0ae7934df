package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jclient.Instrument2;

/**
 * The news tags of one window's contracts: which contracts carry which tags. A disabled layout
 * keeps its tags but subscribes none; a disposed one is gone for good.
 */
public class NewsTagSet {
   /**
    * Each contract maps to its tags, kept in insertion order without duplicates.
    */
   private final Map tagsByContract = new HashMap();
   private boolean enabled = true;
   private boolean disposed;

   public synchronized boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Stored only; nothing in this class checks enabled or disposed before changing tags.
    */
   public synchronized void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public synchronized boolean isDisposed() {
      return this.disposed;
   }

   public synchronized void setDisposed(boolean disposed) {
      this.disposed = disposed;
   }

   public synchronized void addTag(Instrument2 contract, NewsContract tag) {
      Set tags = (Set)this.tagsByContract.get(contract);
      if (tags == null) {
         tags = new LinkedHashSet();
         this.tagsByContract.put(contract, tags);
      }
      tags.add(tag);
   }

   /** The contract's tags, or null for a contract without tags here. */
   public synchronized Set tagsFor(Instrument2 contract) {
      Set tags = (Set)this.tagsByContract.get(contract);
      // A copy, so callers cannot change the stored tags.
      return tags == null ? null : new LinkedHashSet(tags);
   }

   public synchronized Set getAllTags() {
      Set all = new LinkedHashSet();
      for(Iterator it = this.tagsByContract.values().iterator(); it.hasNext();) {
         all.addAll((Set)it.next());
      }
      return all;
   }

   /** The tags whose news policy is enabled. */
   public synchronized Set getActiveTags() {
      Set active = new LinkedHashSet();
      // Calling getAllTags here is fine because the lock is reentrant; it already returns a copy.
      for(Iterator it = this.getAllTags().iterator(); it.hasNext();) {
         NewsContract tag = (NewsContract)it.next();
         if (tag.isEnabled()) {
            active.add(tag);
         }
      }
      return active;
   }

   /** The contracts that carry the tag. */
   public synchronized Set contractsFor(NewsContract tag) {
      // A hash set, so the contracts come back in no particular order.
      Set contracts = new HashSet();
      for(Iterator it = this.tagsByContract.entrySet().iterator(); it.hasNext();) {
         Map.Entry entry = (Map.Entry)it.next();
         if (((Set)entry.getValue()).contains(tag)) {
            contracts.add(entry.getKey());
         }
      }
      return contracts;
   }
}
