/*
 * Runs a scan of the "COMBO.US" instrument in a real scanner tab and checks that each ranked
 * result is a combo built from its two legs. The test clears the cached scanner parameters, opens
 * the tab on the event thread and polls until its parameters arrive. It then selects the
 * instrument and the "Highest Price" scan with three rows and runs the query. Finally it polls the
 * tab's result book until the last row has a contract.
 */
package scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.ServerLogon;
import stubserver.StubServer;

/**
 * A scan of the stand-in's stock pairs (an instrument of the combo screen) gives contracts with legs: each becomes a
 * combo (ComboScreenRequest, ComboOrderBuilder) once the server has defined its base and its legs.
 */
class ScannerComboTest {
    @Test
    void scannedPairsBecomeCombosOfTheirLegs() throws Exception {
        try (ServerLogon logon = new ServerLogon("scancombo")) {
            logon.connect();
            // Clearing the cached parameters makes the new tab ask the server for them again.
            ClientContext.getInstance().getScannerManager().clearParameters();
            AtomicReference<ScannerTabable> opened = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> opened.set(ScannerWindowPage.open(new belvalio.ScannerContent())));
            ScannerTabable tab = opened.get();
            // Polls up to 200 times, 100 ms apart, for about 20 seconds, before the readiness
            // assertion below.
            for (int i = 0; i < 200 && !tab.getScannerState().isReady(); i++) {
                Thread.sleep(100);
            }
            assertTrue(tab.getScannerState().isReady(), "no scan parameters");
            SwingUtilities.invokeAndWait(() -> {
                for (Instrument instrument : tab.getScanParameters().getInstruments()) {
                    // If no instrument has this code, the tab keeps its current instrument.
                    if ("COMBO.US".equals(instrument.getCode())) {
                        tab.getScannerContent().setInstrument(instrument);
                    }
                }
                tab.getScannerContent().setScanType(tab.getScanParameters().getScanTypes().findByName("Highest Price"));
                tab.getScannerContent().setRowCount(3);
                ScannerTabable.runQuery(tab);
            });
            AbstractScannerTabable.ScanResultBook book = tab.getPresenter();
            // A row can appear before its contract is defined, so the loop waits until the last
            // row has a contract.
            for (int i = 0; i < 200 && (book.size() == 0 || book.get(book.size() - 1).getContract() == null); i++) {
                Thread.sleep(100);
            }
            assertTrue(book.size() > 0, "no combos");
            for (int i = 0; i < book.size(); i++) {
                Instrument2 combo = book.get(i).getContract();
                // The split uses an escaped plus, because a bare + is a regex quantifier. A symbol
                // of the form "X+Y" yields the two leg symbols.
                String[] pair = combo.getSymbol().split("\\+");
                assertEquals("BAG", combo.getSecType());
                // The combo's own id is the one StubServer.contractId derives from its whole
                // symbol.
                assertEquals(StubServer.contractId(combo.getSymbol()), combo.getConid());
                // For a symbol "X+Y", the legs must read as the id of X with ",1", a semicolon,
                // then the id of Y with ",1".
                assertEquals(StubServer.contractId(pair[0]) + ",1;" + StubServer.contractId(pair[1]) + ",1", combo.getLegs().toString());
            }
            // The tab is closed on the event thread inside the try block, so this happens before
            // the logon closes.
            SwingUtilities.invokeAndWait(tab::close);
        }
    }
}
