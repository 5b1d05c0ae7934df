/*
 * Builds a QuoteLabel on a Cell whose market data already holds a last price, then checks that the
 * label shows that price and follows a later update once fireUpdate has run and the Swing queue
 * has been flushed.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jclient.MarketData;
import jclient.record.SnapshotMarketData;

class QuoteLabelTest {

  @Test
  void labelShowsTheLastPriceAndFollowsItsChanges() throws Exception {
    System.setProperty("settings.dir", Files.createTempDirectory("quotelabel").toString());
    Cell cell = new Cell(new Contract(990077, "QLBL", "SMART", "USD", "STK", null));
    MarketData data = cell.getMarketData();
    data.update(SnapshotMarketData.LAST_PRICE, 12.5);
    QuoteLabel quote = new QuoteLabel(cell);
    try {
      // An empty invokeAndWait returns only after the events queued before it have run, so any
      // label work posted to the event thread is done by then.
      SwingUtilities.invokeAndWait(() -> { });
      assertEquals("12.5", quote.getComponent().getText());
      data.update(SnapshotMarketData.LAST_PRICE, 13.25);
      data.fireUpdate();
      SwingUtilities.invokeAndWait(() -> { });
      assertEquals("13.25", quote.getComponent().getText());
    } finally {
      quote.dispose();
    }
  }
}
