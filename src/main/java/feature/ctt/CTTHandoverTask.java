/*
 * Timer task that removes a pending handover record by its id, then unsubscribes, releases,
 * detaches and announces each instrument that held the record. If a hand over has occurred on the
 * scanner and this run is not already a delayed one, the work is put off once. The rescheduled
 * task carries isHandover true, so on its next run it goes ahead whatever the handover check says.
 */
package feature.ctt;

import java.util.TimerTask;

import jclient.Instrument2;

import scanner.MarketScanner;

/**
 * Timer task that removes a handover record from the instruments, delayed once while a scanner hand over occurs.
 */
class CTTHandoverTask extends TimerTask
{

    private final long id;
    private final boolean isHandover;
    private final MarketScanner scanner;
    final CTTScannerManager owner;

    public CTTHandoverTask( CTTScannerManager owner, MarketScanner scanner, long id, boolean isHandover ) {
        super();
        this.owner = owner;
        this.id = id;
        this.isHandover = isHandover;
        this.scanner = scanner;
    }

    @Override
    public void run() {
        boolean occured =  CTTScannerManager.hasHandoverOccurred( owner, scanner );
        if ( occured && isHandover == false ) {
            CTTScannerManager.log( owner, "CTT Scanner hand over occured, delaying desubscribe" );
            // 20 * 60 * 1000 ms is a 20-minute delay; the replacement task cannot delay again.
            CTTScannerManager.getTimer( owner ).schedule( new CTTHandoverTask( owner, scanner, id, true ), 20 * 60L * 1000 );
            return;
        }
        CTTHandoverRecord handoverRecord = null;
        // Removing under the map's lock lets only one task take the record for an id. A later run
        // for an id already removed finds null and does nothing.
        synchronized ( CTTScannerManager.getPendingRecords( owner ) ) {
            handoverRecord = CTTScannerManager.getPendingRecords( owner ).remove( id );
        }
        if ( handoverRecord != null ) {
            Instrument2[] instruments = CTTScannerManager.getInstruments( owner );
            for ( Instrument2 to : instruments )
                if ( to.getHandoverRecords().remove( handoverRecord ) ) {
                    to.getSubscriptions().unsubscribe( CTTScannerManager.getSubscriber( owner ), CTTScannerManager.getSubscriptionKey( owner ));
                    owner.release( to );
                    CTTScannerManager.detach( owner, to );
                    CTTScannerManager.notifyReleased( owner, to );
                }
        }
    }
}
