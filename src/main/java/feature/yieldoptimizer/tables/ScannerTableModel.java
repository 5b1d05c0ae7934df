/*
 * Holds the ContractRequests a market scanner produces and turns them into table rows. addEntry
 * hands each scanned contract to the scanner for its definition and keeps the request. When a
 * definition arrives, when the scan ends, or after a sort or removal, showEntries rebuilds every
 * row from the requests and refreshes the current EFP ranking.
 */
package feature.yieldoptimizer.tables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jclient.Contract;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.basic.TableColumnList;

import scanner.ContractBook;
import scanner.ContractRequest;
import scanner.ScanResponse;

/**
 * The optimizer scanner's results: one row per scanned contract, in the order the scan ranks them.
 */
public class ScannerTableModel extends TablePage implements ContractBook {
    /**
     * The requests in scan or sorted order, including those whose contract is still unknown; the
     * rows are derived from this list.
     */
    private final List entries = new ArrayList();
    private String name;

    public ScannerTableModel(Layout layout) {
        super(columnsOf(layout));
        setLayout(layout);
    }

    private static TableColumnList columnsOf(Layout layout) {
        TableColumnList list = new TableColumnList();
        for (Iterator it = layout.getColumns().iterator(); it.hasNext();) {
            IColumn column = (IColumn) it.next();
            // Only columns marked shown become table columns; the layout keeps the others.
            if (column.shown())
                list.add(column);
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List asList() {
        return entries;
    }

    public void clear() {
        // Both the requests and the table's own data are emptied, so a later rebuild has nothing
        // to show.
        entries.clear();
        super.clear();
    }

    public void sortEntries() {
        Collections.sort(entries, ContractRequest.COMPARATOR);
        showEntries();
    }

    /** one row for each entry whose contract is known, in the entries' order */
    protected void showEntries() {
        // Rows and ranks are rebuilt from scratch each time, so a removed or reordered entry
        // leaves no stale row or rank behind.
        clearRows();
        feature.market.efp.EfpRanking.current().clear();
        for (Object each : entries) {
            scanner.Contract scanned = ((ContractRequest) each).getScanContract();
            // Every entry's rank is recorded, even one whose contract isn't known yet and so gets
            // no row.
            feature.market.efp.EfpRanking.current().setRank(scanned.getContractID(), scanned.getRank());
            Instrument2 contract = ((ContractRequest) each).getContract();
            // An instrument that isn't already a Contract is copied into one from its id, symbol,
            // exchange, currency and security type.
            if (contract != null)
                insertRow(-1, new Row(contract instanceof Contract ? (Contract) contract : new Contract(contract.getConid(),
                        contract.getSymbol(), contract.getExchange(), contract.getCurrency(), contract.getSecType(), null)));
        }
        fireTableDataChanged();
    }

    public void removeEntry(ContractRequest request) {
        if (entries.remove(request))
            showEntries();
    }

    /** The scanner asks the contract's definition; the entry's row shows once that comes. */
    public void addEntry(scanner.Contract contract, ScanResponse response) {
        ContractRequest request = new ContractRequest(null, response) {
            public void setContractDetails(Instrument2 details) {
                super.setContractDetails(details);
                // The rebuild is queued on the Swing event thread, and each definition that
                // arrives triggers a full rebuild.
                javax.swing.SwingUtilities.invokeLater(ScannerTableModel.this::showEntries);
            }
        };
        // The scanner field is used here, so setScanner must have been called first.
        scanner.handleContract(request, contract, response);
        entries.add(request);
    }

    protected scanner.MarketScanner scanner;

    /** the scanner whose results the model shows, which defines their contracts */
    public void setScanner(scanner.MarketScanner scanner) {
        this.scanner = scanner;
    }

    /**
     * Intermediate changes are ignored; rows refresh only at the scan's end or as definitions
     * arrive.
     */
    public void onChange() {
    }

    public void onEnd() {
        showEntries();
    }

    public void dispose() {
        clear();
        close();
    }
}
