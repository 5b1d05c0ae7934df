/*
 * A Runnable that, when run, passes its cache manager, graph settings and time to
 * CacheManager.expire.
 */
package cybezo.data.cache;

import belvalio.chart.TwsGraphSettings;

class RemovalTask implements Runnable {
    final CacheManager cache;
    final TwsGraphSettings settings;
    final long time;

    RemovalTask(CacheManager cache, TwsGraphSettings settings, long time) {
        this.cache = cache;
        this.settings = settings;
        this.time = time;
    }

    public void run() {
        CacheManager.expire(cache, settings, time);
    }
}
