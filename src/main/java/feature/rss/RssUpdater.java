package feature.rss;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import belvalio.LinkPattern;
import belvalio.RssSettings;

/**
 * The RSS updater: once the link patterns are known, it fetches the feeds of the subscribed tags
 * every refresh period of the settings, a feed again only when its period has passed; new windows
 * and new contracts get their feeds at once.
 */
public class RssUpdater implements LinkPatternListener {
   private final RssManager manager;
   private final LinkPatternStore patternStore = new LinkPatternStore();
   private final FetchWorker worker = new FetchWorker(this);
   /**
    * Last request time per request key. It is read and cleared under its own lock, not the
    * updater's lock.
    */
   private final Map lastRequestTimes = new HashMap();
   /**
    * A single thread, so the periodic update and the queued updates never run at the same time.
    * Its threads are daemons and do not keep the JVM running.
    */
   private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new UpdaterThreadFactory());
   private ScheduledFuture periodic;
   private RssSettings settings = new RssSettings();
   private LinkPattern[] patterns;
   private boolean stopped;

   public RssUpdater(RssManager manager) {
      this.manager = manager;
   }

   /** Takes the settings; the first time the link patterns are loaded too. */
   public void apply(RssSettings settings, boolean initial) {
      // Written under the lock because update and reschedule read the settings from the timer
      // thread.
      synchronized(this) {
         this.settings = settings;
      }
      if (initial) {
         // The store is given this updater as its listener. Later calls to apply keep the patterns
         // already loaded.
         this.patternStore.load(this);
      }
      this.reschedule();
   }

   public void onLinkPatterns(LinkPattern[] patterns) {
      synchronized(this) {
         this.patterns = patterns;
      }
      // Runs a first update as soon as the patterns arrive, instead of waiting a whole refresh
      // period.
      this.timer.execute(new UpdateRunnable(this));
   }

   public synchronized boolean isReady() {
      return this.patterns != null;
   }

   /** Queues the feeds whose refresh period has passed. */
   public void update() {
      LinkPattern[] current;
      long period;
      // Takes a snapshot of the patterns and period under the lock. The lookup and queueing then
      // run without holding it.
      synchronized(this) {
         if (this.stopped || this.patterns == null || !this.settings.isEnabled()) {
            return;
         }
         current = this.patterns;
         // For example, a refresh of 15 minutes gives 900000 ms.
         period = TimeUnit.MINUTES.toMillis(this.settings.getRefreshMinutes());
      }
      long now = System.currentTimeMillis();
      List requests = this.manager.getSubscriptions().linksFor(current).getRequests();
      for(Iterator it = requests.iterator(); it.hasNext();) {
         NewsRequest request = (NewsRequest)it.next();
         Long last;
         synchronized(this.lastRequestTimes) {
            last = (Long)this.lastRequestTimes.get(request.getKey());
         }
         // Due if never requested, or if requested a full period ago or more. With 15 minutes, a
         // request sent 14 minutes ago is skipped.
         if (last == null || now - last.longValue() >= period) {
            this.worker.add(request);
         }
      }
   }

   /** Queues every feed of the window's tags at once. */
   public void schedule(NewsAggregator aggregator) {
      LinkPattern[] current;
      synchronized(this) {
         if (this.stopped || this.patterns == null) {
            return;
         }
         current = this.patterns;
      }
      this.queueAll(this.manager.getSubscriptions().linksFor(current, aggregator));
   }

   private void queueAll(NewsRequestHandler requests) {
      for(Iterator it = requests.getRequests().iterator(); it.hasNext();) {
         this.worker.add((NewsRequest)it.next());
      }
   }

   /** Sends the due requests now instead of at the next period. */
   public void flush() {
      this.timer.execute(new UpdateRunnable(this));
   }

   /** Restarts the periodic update with the period of the settings. */
   public synchronized void reschedule() {
      if (this.periodic != null) {
         // false lets an update that is already running finish.
         this.periodic.cancel(false);
         this.periodic = null;
      }
      if (!this.stopped && this.settings.isEnabled()) {
         long minutes = this.settings.getRefreshMinutes();
         // The first run comes after one whole period, not at once. The refresh minutes must be
         // positive, since scheduleAtFixedRate rejects a period of zero.
         this.periodic = this.timer.scheduleAtFixedRate(new ScheduledUpdateRunnable(this), minutes, minutes, TimeUnit.MINUTES);
      }
   }

   public void stop() {
      synchronized(this) {
         // Once set, update and schedule return at once, and reschedule starts no new periodic
         // run.
         this.stopped = true;
         if (this.periodic != null) {
            this.periodic.cancel(false);
         }
      }
      this.worker.clear();
   }

   public void onContractAdded() {
      this.timer.execute(new UpdateRunnable(this));
   }

   public void onContractRemoved() {
      // A removed contract only drops queued work. It starts no fetch.
      this.worker.removeUnused();
   }

   /** Fetches every feed again, whenever it was fetched last. */
   static void refresh(RssUpdater config) {
      synchronized(config.lastRequestTimes) {
         // With no last times left, every request counts as due in the update below.
         config.lastRequestTimes.clear();
      }
      config.update();
   }

   /** Reads the link patterns again, then fetches with them. */
   static void reload(RssUpdater config) {
      synchronized(config) {
         // With no patterns, update and schedule do nothing until the store delivers them again
         // through onLinkPatterns.
         config.patterns = null;
      }
      config.patternStore.reset();
      config.patternStore.load(config);
   }

   static NewsFeedFetcher contextOf(RssUpdater config) {
      return config.manager.getRefreshManager();
   }

   static Map lastRequestTimes(RssUpdater config) {
      return config.lastRequestTimes;
   }

   static RssSettings settingsOf(RssUpdater config) {
      synchronized(config) {
         return config.settings;
      }
   }

   static RefreshStatus statusOf(RssUpdater config) {
      return config.manager.getRegistry();
   }

   private static class UpdaterThreadFactory implements java.util.concurrent.ThreadFactory {
      public Thread newThread(Runnable r) {
         Thread thread = new Thread(r, "JTS-RSS-updater");
         thread.setDaemon(true);
         return thread;
      }
   }
}
