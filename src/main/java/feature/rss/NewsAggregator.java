package feature.rss;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jclient.Instrument2;
import jclient.NewsSubscriber;
import jutils.ArString;

/**
 * One news view: the contracts it shows news for and the entries received for their tags, of
 * which the filter decides which are shown. Listeners hear of every change.
 */
public class NewsAggregator {
   private final NewsAggregatorSet owner;
   private final Set instruments = new LinkedHashSet();
   private final NewsSet entries = new NewsSet();
   private final List listeners = new ArrayList();
   private NewsFilter filter = NewsFilter.ACCEPT_ALL;
   private ContractFilter selection;
   private NewsOptionChain chain;
   private ArString suppliers;
   private boolean disposed;
   /** the time the query's news start at; 0 for no history */
   private long startTime;

   /** A view outside the aggregator set, filled by its owner. */
   public NewsAggregator() {
      this(null);
   }

   NewsAggregator(NewsAggregatorSet owner) {
      this.owner = owner;
      if (owner != null) {
         // Joins the set in its constructor; field initialisers have already run, so the set sees
         // a usable view.
         owner.add(this);
      }
   }

   public synchronized void addListener(NewsListener listener) {
      this.listeners.add(listener);
   }

   public synchronized void removeListener(NewsListener listener) {
      this.listeners.remove(listener);
   }

   private synchronized NewsListener[] listeners() {
      // A snapshot, so listeners are called outside the lock and may add or remove listeners
      // meanwhile.
      return (NewsListener[])this.listeners.toArray(new NewsListener[0]);
   }

   void addSet(NewsContract tag, NewsSet set) {
      // Entries are added under the lock; listeners run after it is released, so a slow listener
      // does not block other threads using this view.
      synchronized(this) {
         for(Iterator it = set.iterator(); it.hasNext();) {
            this.entries.add((RssItem)it.next());
         }
      }
      NewsListener[] ls = this.listeners();
      for(int i = 0; i < ls.length; ++i) {
         ls[i].onSet(set);
      }
   }

   void addEntries(NewsContract tag, EntryBatch batch) {
      synchronized(this) {
         this.entries.addAll(batch);
      }
      NewsListener[] ls = this.listeners();
      for(int i = 0; i < ls.length; ++i) {
         ls[i].onEntries(batch);
      }
   }

   /** The entries the filter accepts. */
   public synchronized List getEntries() {
      List shown = new ArrayList();
      for(Iterator it = this.entries.iterator(); it.hasNext();) {
         RssItem item = (RssItem)it.next();
         // The filter is applied on each read, so setFilter changes what is shown without
         // refetching.
         if (this.filter.accepts(item)) {
            shown.add(item);
         }
      }
      return shown;
   }

   public synchronized void setFilter(NewsFilter filter) {
      // Null means accept all, so the filter is never null.
      this.filter = filter == null ? NewsFilter.ACCEPT_ALL : filter;
   }

   public synchronized void setFilter(ContractFilter selection) {
      this.selection = selection;
   }

   /** The tags this view takes entries of; null takes all. */
   public synchronized ContractFilter getSelection() {
      return this.selection;
   }

   public synchronized void setChain(NewsOptionChain chain) {
      this.chain = chain;
   }

   public synchronized void setSuppliers(ArString suppliers) {
      this.suppliers = suppliers;
   }

   public synchronized long getStartTime() {
      return startTime;
   }

   public synchronized void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public void refresh() {
      NewsListener[] ls = this.listeners();
      for(int i = 0; i < ls.length; ++i) {
         ls[i].onChanged();
      }
   }

   public synchronized void addInstrument(Instrument2 instrument) {
      this.instruments.add(instrument);
   }

   public synchronized Set getContracts() {
      // A copy, so the caller can iterate it without holding the lock.
      return new LinkedHashSet(this.instruments);
   }

   public synchronized NewsSubscriber[] getSubscribers() {
      List subscribers = new ArrayList();
      for(Iterator it = this.instruments.iterator(); it.hasNext();) {
         subscribers.add(((Instrument2)it.next()).getSubscriber());
      }
      return (NewsSubscriber[])subscribers.toArray(new NewsSubscriber[0]);
   }

   public synchronized boolean includes(NewsSubscriber subscriber) {
      // Subscribers are compared by equals over a fresh array.
      return java.util.Arrays.asList(this.getSubscribers()).contains(subscriber);
   }

   public boolean isEnabled() {
      return !this.disposed;
   }

   public synchronized boolean isDisposed() {
      return this.disposed;
   }

   /** Leaves the aggregator set; the view gets no more entries. */
   public synchronized void dispose() {
      // Marked disposed before leaving the set.
      this.disposed = true;
      if (this.owner != null) {
         this.owner.remove(this);
      }
   }

   /** Empties the view, as when the news connection is lost; its listeners redraw. */
   public void clear() {
      // Emptied under the lock; the listeners are told after it is released.
      synchronized(this) {
         this.entries.clear();
      }
      refresh();
   }
}
