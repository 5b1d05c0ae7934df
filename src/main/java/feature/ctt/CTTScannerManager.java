package feature.ctt;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import jclient.ClientUbInterface;
import jclient.Instrument2;

import jutils.Listener;
import jutils.Log;

import scanner.MarketScanner;

/**
 * The CTT order handler: a background scan of the settings' instrument (CTTEventScanner) brings
 * the bonds CTT orders are worked on, and each is subscribed while a scan holds it. A new scan
 * (start) or a stop hands the bonds over: they get a handover record, and a timer task
 * (CTTHandoverTask) releases those no scan took again by then, putting it off once more when the
 * scan was handed over again meanwhile.
 */
public class CTTScannerManager implements ClientUbInterface
{
    /** the priority the bonds' market data is subscribed with, and unsubscribed by */
    private static final int SUBSCRIPTION_KEY = 1;

    private final CTTSettings settings;
    private final long handoverDelay;
    /**
     * A daemon thread, so a pending handover never keeps the JVM running.
     */
    private final Timer timer = new Timer( "CTT handover", true );
    /**
     * Keyed by handover id and guarded by its own lock.
     */
    private final Map<Long, CTTHandoverRecord> pendingRecords = new HashMap<>();
    private final Set<Instrument2> instruments = new LinkedHashSet<>();
    private final CopyOnWriteArrayList<Listener<Instrument2>> releaseListeners = new CopyOnWriteArrayList<>();
    /**
     * Handover ids start at 1.
     */
    private final AtomicLong handoverIds = new AtomicLong();
    /**
     * Read by the timer's tasks and by contract callbacks, not only by the thread that hands over.
     */
    private volatile MarketScanner scanner;

    /** The bonds a hand-over leaves are released after handoverDelay milliseconds. */
    public CTTScannerManager( long handoverDelay ) {
        this.settings = new CTTSettings( CTTPanel.MUNI_BONDS );
        this.handoverDelay = handoverDelay;
    }

    /** A new background scan takes over; the bonds of the one before are handed over. */
    public void start() {
        CTTEventScanner next = new CTTEventScanner( this, new CTTOrderHandler$BackgroundScannerContent( this ), false );
        next.addContractsListener( () -> onContracts( next ) );
        // The handover comes before start so that scanner is already next. Otherwise onContracts
        // would drop the first contracts of next as coming from a stale scan.
        handover( next );
        next.start();
    }

    /** The scan stops; its bonds are handed over to none. */
    public void stop() {
        handover( null );
    }

    private void handover( MarketScanner next ) {
        MarketScanner previous = scanner;
        scanner = next;
        if ( previous != null )
            ( (CTTEventScanner) previous ).stop();
        Instrument2[] held = getInstruments( this );
        // With no held bonds there is no record and no timer task.
        if ( held.length == 0 )
            return;
        // One record is shared by every bond held at this handover.
        CTTHandoverRecord record = new CTTHandoverRecord( handoverIds.incrementAndGet() );
        for ( Instrument2 to : held )
            to.getHandoverRecords().add( record );
        synchronized ( pendingRecords ) {
            pendingRecords.put( record.getId(), record );
        }
        log( this, "CTT scanner handed over, " + held.length + " bonds pending" );
        // The task keeps next (null after stop) so it can tell whether another handover came
        // meanwhile.
        timer.schedule( new CTTHandoverTask( this, next, record.getId(), false ), handoverDelay );
    }

    /** The scan's bonds are held and subscribed; those it took again are no longer handed over. */
    private void onContracts( CTTEventScanner source ) {
        // Contracts from a scan that has since been replaced are ignored.
        if ( source != scanner )
            return;
        java.util.List<Instrument2> scanned = source.getScannerModel().getInstruments();
        // A held bond the new scan brings again loses all its handover records, not only the
        // latest.
        for ( Instrument2 held : getInstruments( this ) )
            if ( scanned.contains( held ) )
                held.getHandoverRecords().clear();
        for ( Instrument2 to : scanned ) {
            boolean added;
            synchronized ( instruments ) {
                // Only the first add of a bond subscribes it. A duplicate is not subscribed twice,
                // and subscribe runs outside the lock.
                added = instruments.add( to );
            }
            if ( added )
                to.getSubscriptions().subscribe( this, SUBSCRIPTION_KEY );
        }
    }

    /** The bond is let go: no CTT order side is watched on its data any more. */
    public void release( Instrument2 to ) {
        to.getMarketData().setAction( null );
    }

    /** Told of each bond released. */
    public void addReleaseListener( Listener<Instrument2> listener ) {
        releaseListeners.add( listener );
    }

    public boolean isHeld( Instrument2 to ) {
        synchronized ( instruments ) {
            return instruments.contains( to );
        }
    }

    static CTTSettings getSettings( CTTScannerManager manager ) {
        return manager.settings;
    }

    /** the scan was handed over again since the one given took over */
    static boolean hasHandoverOccurred( CTTScannerManager manager, MarketScanner scanner ) {
        // This compares by identity; after stop the current scanner is null.
        return manager.scanner != scanner;
    }

    static void log( CTTScannerManager manager, String text ) {
        Log.info( text );
    }

    static Timer getTimer( CTTScannerManager manager ) {
        return manager.timer;
    }

    static Map<Long, CTTHandoverRecord> getPendingRecords( CTTScannerManager manager ) {
        return manager.pendingRecords;
    }

    static Instrument2[] getInstruments( CTTScannerManager manager ) {
        synchronized ( manager.instruments ) {
            // A copy taken under the lock, so callers iterate without holding it.
            return manager.instruments.toArray( new Instrument2[ 0 ] );
        }
    }

    static ClientUbInterface getSubscriber( CTTScannerManager manager ) {
        return manager;
    }

    static int getSubscriptionKey( CTTScannerManager manager ) {
        return SUBSCRIPTION_KEY;
    }

    static void detach( CTTScannerManager manager, Instrument2 to ) {
        synchronized ( manager.instruments ) {
            manager.instruments.remove( to );
        }
    }

    static void notifyReleased( CTTScannerManager manager, Instrument2 to ) {
        // The copy-on-write list lets listeners be added while others are being told.
        for ( Listener<Instrument2> listener : manager.releaseListeners )
            listener.onChange( to );
    }
}
