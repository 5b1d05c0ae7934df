package feature.ctt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jclient.Contract;
import jclient.Instrument2;
import jclient.TickerItem;

import jcolumn.Layout;

import scanner.ContractRequest;

/**
 * The rows of the CTT panel: one a muni bond of the panel's background scan, in the scan's rank
 * order, each with its market data (the bond's quote) while it is shown.
 */
class CTTModel extends feature.yieldoptimizer.tables.ScannerTableModel
{
    /** the shown rows' contracts by contract id, kept for the rows of the next response */
    private final Map quoted = new HashMap();
    /** makes the dealers' quotes of the shown bonds, under the scan's id */
    private CTTScanner quoteScanner;
    private String scanId;

    CTTModel( Layout layout ) {
        super( layout );
    }

    void setQuoteScanner( CTTScanner quoteScanner, String scanId ) {
        this.quoteScanner = quoteScanner;
        this.scanId = scanId;
    }

    /** Asks the scan anew (a live scan the same as before is otherwise kept); its response replaces the rows. */
    public void refresh() {
        // Only a scan with parameters is restarted; before the first request, refresh does
        // nothing.
        if ( scanner != null && scanner.getParameters() != null ) {
            // Unsubscribing first drops the running scan, so the restart asks anew instead of
            // keeping a live scan with the same parameters.
            scanner.unsubscribe();
            scanner.restart();
        }
    }

    public void clear() {
        quoted.clear();
        super.clear();
        // An empty list tells the quote scanner to drop every dealer quote under this scan id.
        if ( quoteScanner != null )
            quoteScanner.scan( new ArrayList(), scanId );
    }

    /** one ticker row for each entry whose contract is known, in the entries' order */
    protected void showEntries() {
        clearRows();
        Map shown = new HashMap();
        for ( Object each : asList() ) {
            Instrument2 defined = ( (ContractRequest) each ).getContract();
            // Entries whose contract isn't defined yet get no row.
            if ( defined != null ) {
                Integer conid = Integer.valueOf( defined.getConid() );
                // A contract kept from the last response is reused, so a bond that stays across
                // responses keeps its market data.
                Contract contract = (Contract) quoted.get( conid );
                if ( contract == null ) {
                    contract = new Contract( defined.getConid(), defined.getSymbol(), defined.getExchange(),
                            defined.getCurrency(), defined.getSecType(), null );
                }
                TickerItem row = new TickerItem( this );
                row.setContract( contract );
                insertRow( -1, row );
                row.registerCellObservers();
                shown.put( conid, contract );
            }
        }
        // Contracts of bonds no longer shown are dropped, so the map holds only this response's
        // rows.
        quoted.clear();
        quoted.putAll( shown );
        // The quote scanner gets exactly the shown contracts, after their rows exist.
        if ( quoteScanner != null )
            quoteScanner.scan( new ArrayList( shown.values() ), scanId );
        // Listeners hear one full change once the rows and the quote scan are set.
        fireTableDataChanged();
    }
}
