package feature.rss;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the queued news requests one at a time, each with a time limit, and reports the progress;
 * a request already queued is not queued again.
 */
class FetchWorker {
   /**
    * 30 seconds for each request.
    */
   private static final long TIMEOUT_MS = 30000L;
   final RssUpdater config;
   private final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedDaemonFactory());
   private final LinkedList queue = new LinkedList();
   private final Set queuedKeys = new HashSet();
   private TimedFetchTask current;
   private int total;

   FetchWorker(RssUpdater config) {
      this.config = config;
   }

   synchronized void add(NewsRequest request) {
      // The key stays until release or clear, so a request already queued or running is dropped
      // without counting toward the total.
      if (!this.queuedKeys.add(request.getKey())) {
         return;
      }
      this.queue.add(request);
      // The total counts requests since the last completion or abort: with five queued and one
      // taken, progress reports 4 left of 5.
      ++this.total;
      if (this.current == null) {
         this.scheduleNext();
      }
   }

   /** Starts the next request; once the queue is empty the refresh is reported complete. */
   synchronized void scheduleNext() {
      // One at a time: only cancelCurrent clears the running request, and until it does, no next
      // request starts.
      if (this.current != null) {
         return;
      }
      if (this.queue.isEmpty()) {
         // Completion is reported once per batch; an idle call with nothing added reports nothing.
         if (this.total > 0) {
            this.total = 0;
            RssUpdater.statusOf(this.config).markCompleted();
         }
         return;
      }
      NewsRequest request = (NewsRequest)this.queue.removeFirst();
      RssUpdater.statusOf(this.config).onProgress(this.queue.size(), this.total, request);
      this.current = new TimedFetchTask(this, this.executor, TIMEOUT_MS, request);
      this.current.start();
   }

   synchronized void cancelCurrent() {
      this.current = null;
   }

   /** Drops the queued requests; a running one finishes. */
   synchronized void clear() {
      // A running request is not aborted, and its key stays until released.
      boolean aborted = !this.queue.isEmpty();
      this.queue.clear();
      this.queuedKeys.clear();
      if (aborted) {
         this.total = 0;
         RssUpdater.statusOf(this.config).markAborted();
      }
   }

   /** Drops queued feed links whose tag no window uses any more. */
   synchronized void removeUnused() {
      for(Iterator it = this.queue.iterator(); it.hasNext();) {
         NewsRequest request = (NewsRequest)it.next();
         if (request instanceof FeedLink && !((FeedLink)request).getTag().isUsed()) {
            it.remove();
            this.queuedKeys.remove(request.getKey());
         }
      }
   }

   static void release(FetchWorker worker, NewsRequest task) {
      synchronized(worker) {
         worker.queuedKeys.remove(task.getKey());
      }
   }

   private static class NamedDaemonFactory implements java.util.concurrent.ThreadFactory {
      public Thread newThread(Runnable r) {
         Thread thread = new Thread(r, "JTS-RSS-fetch");
         // A daemon thread, so a pending fetch does not keep the JVM alive.
         thread.setDaemon(true);
         return thread;
      }
   }
}
