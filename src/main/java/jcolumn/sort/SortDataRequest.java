/*
 * Tracks pending sort data for one ticker as a queued request. It ends by stamping the ticker's
 * row in the sort source, then removing its listeners and leaving the queue. Record updates and
 * cancellation re-run it through the client context. If the ticker's instrument has been replaced,
 * the request ends without a stamp. Requests order by creation time, then by index.
 */
package jcolumn.sort;

import generictick.GenericTickType;

import jclient.ClientContext;
import jclient.ClientUbInterface;
import jclient.Instrument2;
import jclient.MarketRecord;
import jclient.RecObservable.MomentarilyType;
import jclient.RecordEvent;
import jclient.TickFilter;
import jclient.TickerItem;
import jclient.record.RecordListener;
import jclient.record.UpdateListener;
import jclient.record.SortContext;

import rallero.MarketDataListener;

import jutils.thread.BooleanFlag;

import obtator.jutils.thread.ThreadMonitor;

class SortDataRequest implements RecordListener, TickFilter, UpdateListener, MarketDataListener, ClientUbInterface, QueuedSortRequest, Runnable {
    private final SortDataSource source;
    private final TickerItem ticker;
    private final Instrument2 instrument;
    private final int index;
    private final RequestQueue queue;
    private final long timestamp;
    private final ClientContext context;
    private final BooleanFlag gate;

    /**
     * cancelled stays null until an outcome is set. It becomes TRUE only from cancelRequest, and
     * FALSE from a run that reaches the stamp first.
     */
    private boolean finished;
    private Boolean cancelled;
    private boolean scheduled;

    final PageSorter sorter;

    public boolean acceptsAllTicks() {
        return (ticker.acceptsAllTicks());
    }

    public boolean acceptsTick( GenericTickType tickType ) {
        return ticker.acceptsTick(tickType);
    }

    public SortDataRequest(PageSorter sorter, RequestQueue queue, SortDataSource source, TickerItem ticker, int index, BooleanFlag gate) {
        super();

        this.sorter = sorter;
        this.timestamp = System.currentTimeMillis();
        this.context = ClientContext.getInstance();
        this.queue = queue;
        this.source = source;
        this.ticker = ticker;
        this.instrument = ticker.getInstrument();
        this.index = index;
        this.gate = gate;
    }

    public void run() {
        if( this.finished || sorter.isDisposed() ) {
            return;
        }

        // Identity check against the instrument captured at construction. If the ticker now holds
        // a different instrument, the request finishes without stamping.
        if( ticker.getInstrument() != instrument ) {
            finish();

            return;
        }

        // Unless the request was cancelled, an unsortable row returns without finishing. The
        // request then stays queued for a later re-run by an update or cancellation.
        if( !(cancelled != null && cancelled.booleanValue()) &&
                ! source.isSortable(ticker, SortContext.DEFAULT) ) {
            return;
        }

        final MarketRecord info = ticker.getInstrument().getRecord();

        // The one-second retry happens only once. After that, a still-unloaded snapshot record is
        // stamped anyway.
        if( ! scheduled &&
                ! info.isLoaded() &&
                ! info.isReady() &&
                info.getMomentarilyType() == MomentarilyType.SNAPSHOT) {
            scheduled = true;

            // try again in a second
            ThreadMonitor.schedule(1000, this);
            return;
        }


        // Once FALSE is recorded here, a later cancelRequest leaves the flag unchanged.
        if( cancelled == null ) {
            cancelled = Boolean.FALSE;
        }

        source.setTimestamp(ticker, System.currentTimeMillis());

        finish();
    }

    public void onUpdate(RecordEvent event) {
        if( ticker.getInstrument() != instrument ) {
            finish();

            return;
        }

        // Updates hand run to the client context's execute instead of calling it directly.
        context.execute(this);
    }

    public int getIndex() {
        return index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void reload() {
        finish();
    }

    public void cancelRequest() {
        if( ticker.getInstrument() != instrument ) {
            finish();

            return;
        }

        if( cancelled == null ) {
            // Only the first outcome is kept, but a repeated cancel still re-runs the request.
            cancelled = Boolean.TRUE;
        }

        context.execute(this);
    }

    public int compareRequests(QueuedSortRequest sortable) {
        if( sortable == this ) {
            return 0;
        }

        // Equal creation times fall back to the index. For example, with both times at 5000 ms,
        // index 3 sorts before index 7.
        int result = ( int ) (timestamp - sortable.getTimestamp());

        if( result == 0 ) {
            result = index - sortable.getIndex();
        }

        return result;
    }

    private void finish() {
        finished = true;

        // Removing the generic tick listener depends on the gate flag. Removing the record
        // listener and the queue entry always happens.
        if( gate.isSet() ) {
            instrument.getGenericTicks().removeListener(this);
        }

        instrument.getRecord().removeListener(this);
        queue.remove(this);

    }

    public int compareTo(Object other) {
        return compareRequests(( QueuedSortRequest ) other);
    }
}
