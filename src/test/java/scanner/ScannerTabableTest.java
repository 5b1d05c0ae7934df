package scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;

/**
 * The toolbar's Market Scanner item opens a scanner tab on the server stand-in: the tab asks for
 * the scan parameters, picks the first instrument, and a query of a scan type subscribes the scan,
 * whose ranked contracts, each defined by its id, fill the tab's results as many as its row count;
 * a price typed into the filter area and Enter scans again within it.
 */
class ScannerTabableTest {
    @Test
    void queryShowsTheRankedContractsOfTheScan() throws Exception {
        try (ServerLogon logon = new ServerLogon("scantab")) {
            logon.connect();
            ClientContext.getInstance().getScannerManager().clearParameters();
            // a contract the client watches, which the stand-in's definition by contract id does not know
            jclient.Instrument2 watched = new jclient.Instrument2(stubserver.StubServer.contractId("ZZWATCH"), "ZZWATCH", "SMART", "USD", "STK", "");
            watched.getMarketData().start(this, 0);
            for (int i = 0; i < 100 && !watched.getMarketData().isUpdated(); i++) {
                Thread.sleep(50);
            }
            AtomicReference<ScannerTabable> opened = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> opened.set(ScannerWindowPage.open(new belvalio.ScannerContent())));
            ScannerTabable tab = opened.get();
            for (int i = 0; i < 200 && !tab.getScannerState().isReady(); i++) {
                Thread.sleep(100);
            }
            assertTrue(tab.getScannerState().isReady(), "no scan parameters");
            assertEquals("priceAbove", tab.getScanParameters().getFilters().get(0).getId(), "the parameters offer no filters");
            // the scan keys the session's other scanners take next (the yield optimizer's) are not the tab's
            int sequence;
            // Sequences are drawn until one reaches the tab's own number, the part of its scan id
            // after the first ':'. For an id of "SCANNER:4" the loop stops at a sequence of 4 or
            // more.
            do {
                sequence = ClientContext.getInstance().getScannerManager().nextSequence();
            } while (sequence < Integer.parseInt(tab.getScanId().substring(tab.getScanId().indexOf(':') + 1)));
            // A sequence equal to the tab's number would rebuild the tab's exact key.
            assertNotEquals(tab.getScanId(), MarketScanner.SCANNER_PREFIX + ":" + sequence, "two scanners under one key");
            SwingUtilities.invokeAndWait(() -> {
                // the window shows every section of the controls in one row, the filters among them
                java.awt.Window window = SwingUtilities.getWindowAncestor(tab.getMainPanel());
                // The control bar's preferred width must fit within the window's width less 20
                // pixels.
                assertTrue(tab.getControlBar().getPreferredSize().width <= window.getWidth() - 20,
                        "controls " + tab.getControlBar().getPreferredSize().width + " wide in a window of " + window.getWidth());
                assertEquals("STK", tab.getScannerContent().getInstrument().getCode());
                tab.getScannerContent().setScanType(tab.getScanParameters().getScanTypes().findByName("Top % Gainers"));
                tab.getScannerContent().setRowCount(10);
                ScannerTabable.runQuery(tab);
            });
            AbstractScannerTabable.ScanResultBook book = tab.getPresenter();
            for (int i = 0; i < 200 && (book.size() == 0 || book.get(book.size() - 1).getContract() == null); i++) {
                Thread.sleep(100);
            }
            // and so after the scan's next update
            for (int update = 0; update < 2; update++, Thread.sleep(stubserver.StubServer.SCAN_PACE + 500)) {
                assertTrue(book.size() > 0 && book.size() <= 10, "results: " + book.size());
                for (int i = 0; i < book.size(); i++) {
                    assertNotNull(book.getValueAt(i, 1), "contract not defined");
                    // Column 0 holds the rank counting from 1, and column 1 the contract.
                    assertEquals(Integer.valueOf(i + 1), book.getValueAt(i, 0), "not in rank order");
                }
            }
            // a price bound typed into the filter area and Enter: the scan is queried anew, its contracts priced below it
            SwingUtilities.invokeAndWait(() -> {
                java.awt.Component[] filters = tab.getFifthControl().getPanel().getComponents();
                // The filter's text field follows its label, so the last component is never taken
                // as a label.
                for (int i = 0; i + 1 < filters.length; i++) {
                    // The label shows the filter's id. postActionEvent on the field after it acts
                    // as Enter.
                    if (filters[i] instanceof javax.swing.JLabel && "priceBelow".equals(((javax.swing.JLabel) filters[i]).getText())) {
                        ((javax.swing.JTextField) filters[i + 1]).setText("80");
                        ((javax.swing.JTextField) filters[i + 1]).postActionEvent();
                    }
                }
            });
            // One scan pace is waited out first. Otherwise the loop below would see the previous
            // full book and stop at once.
            Thread.sleep(stubserver.StubServer.SCAN_PACE + 500);
            for (int i = 0; i < 200 && (book.size() == 0 || book.get(book.size() - 1).getContract() == null); i++) {
                Thread.sleep(100);
            }
            // Fewer than the 10 rows, because only some contracts are priced below 80.
            assertTrue(book.size() > 0 && book.size() < 10, "results: " + book.size());
            for (int i = 0; i < book.size(); i++) {
                assertTrue(stubserver.StubServer.startingPrice(String.valueOf(book.getValueAt(i, 1))) < 80, book.getValueAt(i, 1) + " priced above the filter's 80");
            }
            // a live scan's response that no longer ranks a contract takes its row out
            ScanResponse fewer = new ScanResponse();
            // The response ranks only the contract of the second row, at rank 0.
            jxmlable.XmlParser.parse(fewer, "<scanner.ScanResponse><contracts><scanner.Contract rank=\"0\" contractID=\""
                    + book.get(1).getScanContract().getContractID() + "\"/></contracts></scanner.ScanResponse>");
            int[] left = new int[1];
            SwingUtilities.invokeAndWait(() -> {
                tab.getScannerState().handleResponse(fewer);
                // The book's size is read through the update queue. The empty invokeAndWait after
                // it waits on the event thread once more before left[0] is read.
                ClientContext.getInstance().getUpdateQueue().post(() -> left[0] = book.size());
            });
            SwingUtilities.invokeAndWait(() -> { });
            // Only the ranked contract's row stays.
            assertEquals(1, left[0], "rows of contracts the scan no longer ranks");
            watched.getMarketData().stop(this);
            SwingUtilities.invokeAndWait(tab::close);
        }
    }
}
