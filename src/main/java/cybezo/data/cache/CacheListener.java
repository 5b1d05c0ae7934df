/*
 * Callback handed each entry that GraphCache.remove(settings) drops, together with its settings.
 */
package cybezo.data.cache;

import belvalio.chart.TwsGraphSettings;

public interface CacheListener {
    void onRemoved(CacheEntry entry, TwsGraphSettings settings);
}
