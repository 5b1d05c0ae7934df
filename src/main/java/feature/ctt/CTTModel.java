package feature.ctt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Contract;
import jclient.Instrument2;
import jclient.RowFilter;
import jclient.TickerItem;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.basic.TableColumnList;

import scanner.ContractBook;
import scanner.ContractRequest;
import scanner.MarketScanner;
import scanner.ScanResponse;

/**
 * The rows of the CTT panel: one a muni bond of the panel's background scan, in the scan's rank
 * order, each with its market data (the bond's quote) while it is shown.
 */
class CTTModel extends RowFilter implements ContractBook
{
    private final List entries = new ArrayList();
    /** the shown rows' contracts by contract id, kept for the rows of the next response */
    private final Map quoted = new HashMap();
    private MarketScanner scanner;
    private String name;
    /** makes the dealers' quotes of the shown bonds, under the scan's id */
    private CTTScanner quoteScanner;
    private String scanId;

    CTTModel( Layout layout ) {
        super( columnsOf( layout ) );
        setLayout( layout );
    }

    private static TableColumnList columnsOf( Layout layout ) {
        TableColumnList list = new TableColumnList();
        for ( Iterator it = layout.getColumns().iterator(); it.hasNext(); ) {
            IColumn column = (IColumn) it.next();
            if ( column.shown() )
                list.add( column );
        }
        return list;
    }

    void setScanner( MarketScanner scanner ) {
        this.scanner = scanner;
    }

    void setQuoteScanner( CTTScanner quoteScanner, String scanId ) {
        this.quoteScanner = quoteScanner;
        this.scanId = scanId;
    }

    /** Asks the scan anew (a live scan the same as before is otherwise kept); its response replaces the rows. */
    public void refresh() {
        if ( scanner != null && scanner.getParameters() != null ) {
            scanner.unsubscribe();
            scanner.restart();
        }
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public boolean isLive() {
        return true;
    }

    public ContractRequest findEntry( scanner.Contract contract ) {
        for ( Object each : entries ) {
            ContractRequest entry = (ContractRequest) each;
            if ( entry.getScanContract().getContractID() == contract.getContractID() )
                return entry;
        }
        return null;
    }

    public List asList() {
        return entries;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public void clear() {
        entries.clear();
        quoted.clear();
        super.clear();
        if ( quoteScanner != null )
            quoteScanner.scan( new ArrayList(), scanId );
    }

    public void reset() {
        clear();
    }

    public void sortEntries() {
        Collections.sort( entries, ContractRequest.COMPARATOR );
        showEntries();
    }

    /** one ticker row for each entry whose contract is known, in the entries' order */
    private void showEntries() {
        clearRows();
        Map shown = new HashMap();
        for ( Object each : entries ) {
            Instrument2 defined = ( (ContractRequest) each ).getContract();
            if ( defined != null ) {
                Integer conid = Integer.valueOf( defined.getConid() );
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
        quoted.clear();
        quoted.putAll( shown );
        if ( quoteScanner != null )
            quoteScanner.scan( new ArrayList( shown.values() ), scanId );
        fireTableDataChanged();
    }

    public void removeEntry( ContractRequest request ) {
        if ( entries.remove( request ) )
            showEntries();
    }

    /** The scanner asks the contract's definition; its row shows once that comes. */
    public void addEntry( scanner.Contract contract, ScanResponse response ) {
        ContractRequest request = new ContractRequest( null, response ) {
            public void setContractDetails( Instrument2 details ) {
                super.setContractDetails( details );
                javax.swing.SwingUtilities.invokeLater( CTTModel.this::showEntries );
            }
        };
        scanner.handleContract( request, contract, response );
        entries.add( request );
    }

    public void onChange() {
    }

    public void onEnd() {
        showEntries();
    }

    void dispose() {
        clear();
        close();
    }
}
