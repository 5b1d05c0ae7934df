/*
 * Checks Edit > Sort Tickers on a fresh MainWindow's current page. Three contract rows are
 * inserted and the sort runs twice; after each run the symbols of the model rows are read back,
 * expecting ascending and then descending order. All Swing work runs on the event thread through
 * invokeAndWait. The finally block unregisters and disposes the window so it does not stay with
 * the frame manager.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PageSortTest {

  /**
   * Collects symbols only from rows whose isModelRow is true, so any other rows on the page stay
   * out of the compared lists.
   */
  private static List<String> symbols(TablePage page) {
    List<String> symbols = new ArrayList<String>();
    for (int i = 0; i < page.getRowCount(); i++) {
      if (page.getRow(i).isModelRow()) {
        symbols.add(page.getContract(i).getSymbol());
      }
    }
    return symbols;
  }

  /** Edit > Sort Tickers orders the page's rows by their description, and again the other way. */
  @Test
  void sortTickersOrdersThePageRowsAndTogglesTheDirection() throws Exception {
    ClientContext context = ClientContext.getInstance();
    // Recorded before the window is built, so the finally block knows whether to clear the client
    // frame again.
    boolean firstWindow = context.getClientFrame() == null;
    // A one-element array lets the lambdas run by invokeAndWait assign and read the window, which
    // a captured local variable could not be reassigned to do.
    MainWindow[] window = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      window[0].initialize();
    });
    try {
      TablePage page = window[0].getCurrentPage();
      List<String> first = new ArrayList<String>();
      List<String> second = new ArrayList<String>();
      SwingUtilities.invokeAndWait(() -> {
        // Rows go in as MSFT, AAPL, IBM, so neither expected sorted order matches the insertion
        // order.
        page.insertRow(-1, new Row(new Contract(272093, "MSFT", "", "", "", null)));
        page.insertRow(-1, new Row(new Contract(265598, "AAPL", "", "", "", null)));
        page.insertRow(-1, new Row(new Contract(8314, "IBM", "", "", "", null)));
        window[0].onSortTickers();
        first.addAll(symbols(page));
        window[0].onSortTickers();
        second.addAll(symbols(page));
      });
      assertEquals(List.of("AAPL", "IBM", "MSFT"), first);
      assertEquals(List.of("MSFT", "IBM", "AAPL"), second);
    } finally {
      SwingUtilities.invokeAndWait(() -> {
        context.getFrameManager().unregister(window[0]);
        window[0].dispose();
        // the next window built is the main window again, as it was before this one
        if (firstWindow) {
          context.setClientFrame(null);
        }
      });
    }
  }
}
