/*
 * Base filter for window visits. It accepts only ChartWindow components and then defers to the
 * subclass's matchesWindow.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

import jclient.TradeComponent;

import trader.common.ComponentFilter;

abstract class WindowPredicate implements ComponentFilter {
    public abstract boolean matchesWindow(ChartWindow chartWindow);

    /**
     * Being final, accepts makes every subclass keep the type check; non-chart components are
     * rejected before matchesWindow could cast them.
     */
    public final boolean accepts(TradeComponent tradeComponent) {
        boolean allowed = false;

    	boolean skipGuard = ChartWindowConfig.skipGuard;
	    allowed = tradeComponent instanceof ChartWindow;
	    if(!skipGuard && allowed) allowed = matchesWindow((ChartWindow) tradeComponent);
	    if(skipGuard) return allowed;
		if(allowed) allowed = true;
		return allowed;
    }
    
    // Lets MainWindowMatcher reach the private constructor.
    WindowPredicate(MainWindowMatcher matcher) {
      this();
    }

    private WindowPredicate() {
    }
}
