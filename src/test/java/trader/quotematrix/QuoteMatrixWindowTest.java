package trader.quotematrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.MainWindow;
import jclient.TabWindow;
import jtoolbar.JtsToolbar;

class QuoteMatrixWindowTest {

  /** The toolbar's Quote Matrix item opens a "Watchlist N" window of side-by-side ticker columns; each new one takes the next free number. */
  @Test
  void toolbarItemOpensWatchlistWindows() throws Exception {
    ClientContext context = ClientContext.getInstance();
    context.getSettings().getTraderSettings().initialize(context);
    MainWindow[] main = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      main[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      main[0].initialize();
      main[0].setVisible(true);
    });
    try {
      SwingUtilities.invokeAndWait(() -> JtsToolbar.QUOTE_MATRIX_ITEM.getPage().open(main[0]));
      SwingUtilities.invokeAndWait(() -> JtsToolbar.QUOTE_MATRIX_ITEM.getPage().open(main[0]));
      SwingUtilities.invokeAndWait(() -> { });
      int found = 0;
      for (Window w : Window.getWindows()) {
        if (w instanceof TabWindow && w.isVisible() && ((TabWindow) w).getSelectedTab() instanceof QuoteMatrixTab) {
          QuoteMatrixTab tab = (QuoteMatrixTab) ((TabWindow) w).getSelectedTab();
          assertTrue(tab.getTitle2().equals("Watchlist 1") || tab.getTitle2().equals("Watchlist 2"), tab.getTitle2());
          assertNotNull(tab.getFocusedPage());
          found++;
        }
      }
      assertEquals(2, found);
      assertTrue(context.getQuoteMatrixWindowFactory().hasWindow("Watchlist 2"));
    } finally {
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof TabWindow)
            w.dispose();
        context.getFrameManager().unregister(main[0]);
        main[0].dispose();
      });
    }
  }
}
