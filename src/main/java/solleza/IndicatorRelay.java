/*
 * Turns any indicator update into a new request: it converts the stored indicator name to a key
 * and asks the manager's IndicatorManager to request that key for the same listener and notifier.
 */
package solleza;

import com.ib.support.indicator.IndicatorListener;

import solleza.indicator.IndicatorKeys;

import jclient.Notifier;

class IndicatorRelay
     implements IndicatorListener
{
    final String indicatorName;
    final IndicatorListener listener;
    final Notifier notifier;
    final ChartDataSource manager;


    // --- Constructors ---

    IndicatorRelay(ChartDataSource manager, String indicatorName, IndicatorListener listener, Notifier notifier)
    {
        this.manager = manager;
        this.indicatorName = indicatorName;
        this.listener = listener;
        this.notifier = notifier;
    }


    // --- Interface IndicatorListener ---

    @Override public void onIndicatorUpdate(int type)
    {
        // The update type is not read, so every type of update triggers the same request.
        String key = IndicatorKeys.keyFor(indicatorName);
        manager.getIndicatorManager().request(key, listener, notifier);
    }
}
