/*
 * HashMap whose lookups do not yield null for a missing key while skipGuard is clear: lookup logs
 * a warning and falls back to ChartOptionBinding.currency. get routes through lookup, so plain Map
 * callers see the same fallback.
 */
package cybezo.settings;

import java.util.HashMap;

import jutils.Log;

class SafeWindowMap extends HashMap {
    final ChartWindowConfig config;

    @Override
    public Object get(Object key) {
    	ChartOptionBinding aBinding = lookup(key);
    	
        return aBinding;
    }

	public ChartOptionBinding lookup(Object key) {
		ChartOptionBinding aBinding = (ChartOptionBinding) super.get(key);
		if (aBinding == null && !ChartWindowConfig.skipGuard) {
		    Log.warning("Non-existent key: " + key);
		    aBinding = ChartOptionBinding.currency;
		}
		return aBinding;
	}

    SafeWindowMap(ChartWindowConfig chartWindowConfig) {
        config = chartWindowConfig;
    }
}
