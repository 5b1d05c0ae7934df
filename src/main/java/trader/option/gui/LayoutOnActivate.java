/*
 * Coalesces tab activations into one deferred layout of the chain table: an activation queues this
 * runnable through Log only if no layout is pending, and running it clears the flag, then lays
 * out.
 */
package trader.option.gui;

import java.util.concurrent.atomic.AtomicBoolean;

import jutils.Log;

import trader.tab.ActivationListener;

class LayoutOnActivate
    implements ActivationListener, Runnable
{

    public void onActivate()
    {
        // Only the first activation since the last run schedules work; later ones before it runs
        // are dropped.
        if (layoutPending.compareAndSet( false, true)) {
            Log.runLater( this);
        }
    }

    public void run()
    {
        layoutPending.set( false);
        table.doLayout();
    }

    private final AtomicBoolean layoutPending;
    final OptionChainTable table;

    private LayoutOnActivate( OptionChainTable table)
    {
        super();
        this.table = table;
        layoutPending = new AtomicBoolean( false);
    }

}
