/*
 * Builds a visible main window, inserts an IBM row into its current page, opens the row's popup
 * menu and clicks its third item, then finds the opened Quote Details window among all windows. It
 * checks the title and the controller's contract, window and visibility, then pushes bid and ask
 * values into the contract's market data and reads the rendered quote cell back as text. Finally
 * it applies a new contract through the controller's delegate. The static find and texts helpers
 * walk component trees depth first, and cleanup disposes both windows and unregisters the main
 * window from the frame manager.
 */
package trader.quotedetails;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;
import jclient.TabWindow;
import jclient.MarketData;
import jclient.record.SnapshotMarketData;
import veldaren.table.sparse.SparseTable;

class QuoteDetailsWindowTest {

  /** Quote Details in a row's menu opens the window on the row's contract; a contract picked moves it. */
  @Test
  void rowMenuOpensQuoteDetailsOnTheRowsContract() throws Exception {
    ClientContext context = ClientContext.getInstance();
    // the session's settings, as read at login
    context.getSettings().getTraderSettings().initialize(context);
    MainWindow[] main = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      // the window built is the main window, whose page the row is on, whatever tests ran before
      context.setClientFrame(null);
      // findFreeSlot gives the new main window a slot from the frame manager; the window is
      // unregistered again in finally.
      main[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      main[0].initialize();
      main[0].setVisible(true);
    });
    TabWindow window = null;
    try {
      TablePage page = main[0].getCurrentPage();
      CustomTable table = page.getTable();
      Row row = new Row(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
      JPopupMenu[] menu = new JPopupMenu[1];
      SwingUtilities.invokeAndWait(() -> {
        page.insertRow(-1, row);
        table.setRowSelectionInterval(0, 0);
        // The menu is read from the table after the controller's show call, on the same
        // event-thread task.
        context.getPopupController().show(table, false);
        menu[0] = table.getComponentPopupMenu();
      });
      // Component index 2 is taken as the Quote Details item; a changed menu order would click
      // another entry.
      SwingUtilities.invokeAndWait(() -> ((JMenuItem) menu[0].getComponent(2)).doClick());
      // An empty task lets events posted by the click run before the windows are searched.
      SwingUtilities.invokeAndWait(() -> { });
      // If several visible windows match, the last one in Window.getWindows order is kept.
      for (Window w : Window.getWindows())
        if (w instanceof TabWindow && w.isVisible() && ((TabWindow) w).getSelectedTab() instanceof QuoteDetailsPanel)
          window = (TabWindow) w;
      assertNotNull(window);
      QuoteDetailsController controller = ((QuoteDetailsPanel) window.getSelectedTab()).getModel();
      assertEquals("Quote Details - IBM", window.getTitle());
      assertSame(row.getInstrument(), controller.getConfig().getContract());
      assertSame(window, controller.getDetailsWindow());
      assertTrue(controller.getConfig().isWindowVisible());

      // The tab's quote table shows the contract's quote, "size x bid" over "ask x size", as it changes.
      QuoteDetailsTablePanel quoteTable = find(window, QuoteDetailsTablePanel.class);
      MarketData data = row.getInstrument().getMarketData();
      data.update(SnapshotMarketData.BID, 101.25);
      data.update(SnapshotMarketData.BID_SIZE, 300);
      data.update(SnapshotMarketData.ASK, 101.5);
      data.update(SnapshotMarketData.ASK_SIZE, 700);
      // Listeners are notified on the event thread, so the table has all four values before the
      // next task renders its cell.
      SwingUtilities.invokeAndWait(data::fireUpdate);
      String[] shown = new String[1];
      SwingUtilities.invokeAndWait(() -> {
        SparseTable t = quoteTable.table;
        // Renders cell (0, 0) with the model's settings as the value, and reads the label texts
        // from the renderer component instead of the screen.
        java.awt.Component cell = t.getCellRenderer(0, 0).getTableCellRendererComponent(t, t.getSparseModel().getSettings(), false, false, 0, 0);
        shown[0] = texts((java.awt.Container) cell);
      });
      // Bid 101.25 with size 300 reads as "300 x 101.25" and ask 101.5 with size 700 as "101.50 x
      // 700", joined by one space in texts.
      assertEquals("300 x 101.25 101.50 x 700", shown[0]);

      // A contract picked from the contract menu becomes the tab's contract and titles the window.
      Instrument2 msft = new Instrument2(272093, "MSFT", "SMART", "USD", "STK", null);
      SwingUtilities.invokeAndWait(() -> controller.getDelegate().applyContracts(new Instrument2[] { msft }));
      assertSame(msft, controller.getConfig().getContract());
      assertEquals("Quote Details - MSFT", window.getTitle());
      // the quote table stays, with the market data buttons' bar above it
      assertTrue(quoteTable.isVisible());
    } finally {
      // A final copy, because the lambda can't capture window, which is reassigned above.
      TabWindow opened = window;
      SwingUtilities.invokeAndWait(() -> {
        if (opened != null)
          opened.dispose();
        context.getFrameManager().unregister(main[0]);
        main[0].dispose();
      });
    }
  }

  /**
   * Checks each child before descending into it and returns the first instance of type, or null if
   * none matches.
   */
  static <T> T find(java.awt.Container c, Class<T> type) {
    for (java.awt.Component child : c.getComponents()) {
      if (type.isInstance(child))
        return type.cast(child);
      T found = child instanceof java.awt.Container ? find((java.awt.Container) child, type) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  /**
   * Joins trimmed JLabel texts found depth first with single spaces, skipping empty ones; a
   * non-label container adds its own joined text as one piece.
   */
  static String texts(java.awt.Container c) {
    StringBuilder b = new StringBuilder();
    for (java.awt.Component child : c.getComponents()) {
      String text = child instanceof javax.swing.JLabel ? ((javax.swing.JLabel) child).getText().trim()
          : child instanceof java.awt.Container ? texts((java.awt.Container) child) : "";
      if (text != null && !text.isEmpty())
        b.append(b.length() > 0 ? " " : "").append(text);
    }
    return b.toString();
  }
}
