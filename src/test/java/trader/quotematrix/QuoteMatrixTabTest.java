/*
 * Builds saved quote matrix content with one meta column holding a header entry and an IBM entry,
 * constructs a QuoteMatrixTab from it on the event thread, and checks that getContent returns the
 * column unchanged. It then opens two default windows from a new factory and checks the naming:
 * the first window's name is in use and the second window gets the next one.
 */
package trader.quotematrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

import trader.tab.DetachedPage;

class QuoteMatrixTabTest {

  @Test
  void savedColumnsComeBackFromTheWindowsPanel() throws Exception {
    ArTickerEntry column = new ArTickerEntry();
    TickerEntry header = new TickerEntry();
    header.setType(5);
    header.setText("Tech");
    column.add(header);
    TickerEntry symbol = new TickerEntry();
    // The three set calls fill the entry's values; the contract id is read back later at value
    // index 2, after the symbol and the watchlist name.
    symbol.set("IBM");
    symbol.set("Watchlist 1");
    symbol.set(8314);
    column.add(symbol);
    ArMetaColumnContent columns = new ArMetaColumnContent();
    columns.add(column);
    QuoteMatrixContent saved = new QuoteMatrixContent(2, "Watchlist 1");
    saved.setMetaColumns(columns);

    QuoteMatrixContent[] again = new QuoteMatrixContent[1];
    SwingUtilities.invokeAndWait(() -> again[0] = (QuoteMatrixContent) new QuoteMatrixTab(saved).getContent());

    // The column is written back with its header line and its contract.
    assertEquals(1, again[0].getMetaColumnsNum());
    ArTickerEntry first = again[0].getMetaColumns().get(0);
    assertEquals("Tech", first.get(0).getText());
    assertEquals("IBM", first.get(1).getText());
    assertEquals(8314, first.get(1).getValues().get(2));

    // A new window takes the first watchlist name no open matrix uses.
    QuoteMatrixWindowFactory factory = new QuoteMatrixWindowFactory();
    DetachedPage[] windows = new DetachedPage[2];
    SwingUtilities.invokeAndWait(() -> {
      windows[0] = factory.openDefaultWindow();
      windows[1] = factory.openDefaultWindow();
    });
    try {
      assertTrue(factory.hasWindow("Watchlist 1"));
      // Two openDefaultWindow calls on one factory: the second must skip the name the first one
      // took.
      assertEquals("Watchlist 2", ((QuoteMatrixTab) windows[1].getSelectedTab()).getMatrixName());
    } finally {
      SwingUtilities.invokeAndWait(() -> { windows[0].dispose(); windows[1].dispose(); });
    }
  }
}
