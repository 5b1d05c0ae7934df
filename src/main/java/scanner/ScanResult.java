package scanner;

import jclient.Instrument2;

/**
 * A contract of a scanner tab's results; its row shows its definition once it comes.
 */
public class ScanResult extends ContractRequest {
    private final AbstractScannerTabable.ScanResultBook book;

    ScanResult(AbstractScannerTabable.ScanResultBook book, ScanResponse response) {
        super(null, response);
        this.book = book;
    }

    public void setContractDetails(Instrument2 details) {
        super.setContractDetails(details);
        // invokeLater queues the row refresh on the Swing event thread, whichever thread the
        // details arrive on.
        javax.swing.SwingUtilities.invokeLater(new AbstractScannerTabable.RefreshRows(book));
    }
}
