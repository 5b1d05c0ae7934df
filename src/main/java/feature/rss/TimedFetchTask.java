/*
 * Runs one NewsRequest as a timed job on an executor. doWork releases the request from its
 * FetchWorker, delivers it with the updater's context, and stamps the request's key with the
 * current time in the shared last-request map. onTimeout logs the request's label. onComplete
 * cancels the worker's current job, releases the request and schedules the next one.
 */
package feature.rss;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import jutils.Log;
import jutils.thread.TimedThreadMonitor;

class TimedFetchTask extends TimedThreadMonitor {
   final NewsRequest task;
   final FetchWorker owner;

   TimedFetchTask(FetchWorker fetchWorker, ExecutorService executor, long delayMillis, NewsRequest task) {
      super(executor, delayMillis);
      this.owner = fetchWorker;
      this.task = task;
   }

   @Override
   protected void doWork() {
      FetchWorker.release(this.owner, this.task);
      this.task.deliver(RssUpdater.contextOf(this.owner.config));
      Map ltMap = RssUpdater.lastRequestTimes(this.owner.config);
      // The put is made while holding the map's own monitor, the same lock that other users of the
      // map must take.
      synchronized(ltMap) {
         RssUpdater.lastRequestTimes(this.owner.config).put(this.task.getKey(), System.currentTimeMillis());
      }
   }

   @Override
   protected void onTimeout() {
      Log.error(this.task.getLabel() + " timed out");
   }

   @Override
   protected void onComplete() {
      this.owner.cancelCurrent();
      FetchWorker.release(this.owner, this.task);
      this.owner.scheduleNext();
   }
}
