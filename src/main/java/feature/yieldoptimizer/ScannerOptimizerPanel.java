/*
 * Runs a yield-optimizer market scan and shows its results: a MarketScanner built from
 * ScannerContent fills a ScannerTableModel displayed in a MaximizerTable, under a comment label.
 * The panel implements ScannerUi, and its second group of methods forwards the scanner's callback
 * names to the panel's own handlers, several of which do nothing. Scan keys join a sequence number
 * from the client's scanner manager with a per-panel scan count. dispose detaches the header
 * listener, scanner, table and model.
 */
package feature.yieldoptimizer;

import feature.yieldoptimizer.tables.HeaderMouseListener;
import feature.yieldoptimizer.tables.MaximizerTable;
import feature.yieldoptimizer.tables.ScannerTableModel;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import jclient.ClientContext;

import jcolumn.ColumnRegistry;
import jcolumn.Layout;
import jcolumn.OptimizerColumnRegistry;

import pelbetec.selection.Context;

import ji18n.Language;

import jutils.Log;

import belvalio.ScannerContent;

import scanner.Contracts;
import scanner.ContractBook;
import scanner.Instrument;
import scanner.MarketScanner;
import scanner.ScanResponse;
import scanner.ScanType;
import scanner.ScannerUi;

import trader.common.ScanException;

public class ScannerOptimizerPanel extends JPanel implements ScannerUi {

    /**
     * FIELD_IDS builds the shared column layout; DEFAULT_FIELD_IDS holds the same ids without 4.
     */
    static final int[] FIELD_IDS = { 731, 732, 4, 730 };
    public static final int[] DEFAULT_FIELD_IDS = { 731, 732, 730 };
    /**
     * Public, static and not final, so one registry serves every panel; each constructor still
     * creates its own Layout from it.
     */
    public static ColumnRegistry INVEST_CASH_LAYOUT = new OptimizerColumnRegistry("Optimizer Invest Cash",
                                                                               FIELD_IDS, ColumnRegistry.defaultColumns);

    private final MaximizerTable table;

    private final ScannerTableModel model;

    private final MarketScanner scanner;

    private final ClientContext client;

    private final HeaderMouseListener headerListener;

    private String scannerKey;

    private int scanCount = 0;

    public ScannerOptimizerPanel(final OptimizerPanel optimizerPanel) {
        super();
        client = ClientContext.getInstance();
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The layout is initialised with the client before the model is built on it.
        Layout layout = INVEST_CASH_LAYOUT.createLayout();
        layout.init(ClientContext.getInstance());
        JLabel commentLabel = new JLabel(Language.getString("Click_Row_Comment"));
        commentLabel.setBorder(new EmptyBorder(2, 0, 6, 0));
        commentLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        model = new ScannerTableModel(layout);
        table = new MaximizerTable(optimizerPanel, "Loan Shares", model);
        headerListener = new HeaderMouseListener(table,
                                                 Context.YIELD_OPTIMIZER);
        table.getTableHeader().addMouseListener(headerListener);

        JScrollPane scroller = new JScrollPane(table);
        scroller.setPreferredSize(OptimizerTab.DEFAULT_SIZE);
        scroller.setAlignmentX(LEFT_ALIGNMENT);

        // Replaces the BoxLayout set above: the label goes north, and the scroller, added without
        // a constraint, fills the center.
        setLayout(new BorderLayout());
        add(commentLabel, BorderLayout.NORTH);
        add(scroller);

        // Unique per panel through the manager's sequence; getFullKey appends the scan count, so
        // sequence 7 after two nextScanKey calls gives SCANNER:7:2.
        scannerKey = "SCANNER:" + client.getScannerManager().nextSequence();
        ScannerContent content = new ScannerContent();
        content.setInstrument(Instrument.YIELD_OPTIMIZER);
        content.setScanType(ScanType.YIELD_OPTIMIZER);
        scanner = new MarketScanner(content, this);
        // The model is linked to the scanner before listening starts.
        model.setScanner(scanner);
        scanner.startListening();
    }

    public void restart() {
        model.clear();
        // Without parameters the table is only emptied and no scan starts.
        if (scanner.getParameters() != null){
            scanner.restart();
        }
    }

    void dispose() {
        headerListener.destroy();
        client.getScannerManager().remove(scanner);
        table.destroy();
        model.dispose();
        scanner.unregister();
    }

    public MaximizerTable getTable() {
        return table;
    }

    public MarketScanner getScanner() {
        return scanner;
    }

    public String getScannerKey() {
        return scannerKey;
    }

    public String getFullKey() {
        return getScannerKey() + ":" + getScanCount();
    }

    public int getScanCount() {
        return scanCount;
    }

    public boolean isAutoSubscribe() {
        return true;
    }

    public ContractBook getContractBook() {
        return model;
    }

    public String nextScanKey() {
        // Incremented before the key is built, so the first scan key ends in :1.
        scanCount++;
        return getFullKey();
    }

    public Contracts onResponse(ScanResponse r) {
        // Each response ends the subscription, so one scan yields one batch. An error gives null,
        // and an empty contract list also becomes null, so callers see one no-result value.
        scanner.unsubscribe();
        if (r.isError()) {
            return null;
        } else {
            Contracts contracts = r.getContracts();
            if (contracts != null && contracts.size() == 0) {
                contracts = null;
            }
            return contracts;
        }
    }

    public void onContracts(Contracts contracts) {

    }

    public void onClose() {}


    public void onStart() {}

    public void onStop() {}

    public void onClear() {}

    public void onError(String errMsg) {
        Log.warning("Yield optimizer scan " + getFullKey() + " failed: " + errMsg);
    }

    public void onDone(boolean done) {}

    public void checkState() throws ScanException {}

    public void onCancel(int cancelCode) {}


    public boolean isScanEnabled() {
        return true;
    }

    public void onRestart(boolean cancelledEarlier) {
        // Before restarting, the content filter is disabled and its security type is set to EFP.
        scanner.addListener();
        scanner.getContent().getFilter().setEnabled(false);
        scanner.getContent().getFilter().setSecurityType("EFP");
        scanner.restart();

    }

    // The scanner's view: the panel's own handlers under the names the scanner calls.

    public ContractBook getBook() {
        return getContractBook();
    }

    /**
     * This also overrides Component.getName, so Swing reports the scanner key as this panel's
     * name.
     */
    public String getName() {
        return getScannerKey();
    }

    public int getCount() {
        return model.getRowCount();
    }

    /** the scan parameters came: the scan runs again with them */
    public void parametersChanged(boolean resubscribe) {
        onRestart(!resubscribe);
    }

    public void refresh() {
        model.fireTableDataChanged();
    }

    /**
     * showDisconnected and reset reach empty handlers, so a disconnect or a clear leaves the table
     * as it is.
     */
    public void showDisconnected(int reason) {
        onCancel(reason);
    }

    public void reset() {
        onClear();
    }

    /**
     * Logs the message as a warning tagged with the current full scan key.
     */
    public void showError(String message) {
        onError(message);
    }

    public boolean canSubscribe() {
        return isScanEnabled();
    }

    public scanner.ScanOptions getScanOptions() {
        return null;
    }

    public void close() {
        onClose();
    }

    public void onResume() {
        onStart();
    }

    /** the id of the scan now running: the scanner manager reads it again for each response, which a new key would drop */
    public String getScanId() {
        return getFullKey();
    }

    public void unsubscribed(boolean force) {
        onStop();
    }

    public Contracts toContracts(ScanResponse response) {
        // Shares onResponse, so converting a response also unsubscribes the scanner.
        return onResponse(response);
    }

    public void showContracts(Contracts contracts) {
        onContracts(contracts);
    }
}
