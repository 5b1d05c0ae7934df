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
import jclient.RowFilter;
import jclient.TabWindow;

class QuoteDetailsWindowTest {

  /** Quote Details in a row's menu opens the window on the row's contract; a contract picked moves it. */
  @Test
  void rowMenuOpensQuoteDetailsOnTheRowsContract() throws Exception {
    ClientContext context = ClientContext.getInstance();
    // the session's settings, as read at login
    context.getSettings().getTraderSettings().initialize(context);
    MainWindow[] main = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      main[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      main[0].initialize();
      main[0].setVisible(true);
    });
    TabWindow window = null;
    try {
      RowFilter page = main[0].getCurrentPage();
      CustomTable table = page.getTable();
      Row row = new Row(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
      JPopupMenu[] menu = new JPopupMenu[1];
      SwingUtilities.invokeAndWait(() -> {
        page.insertRow(-1, row);
        table.setRowSelectionInterval(0, 0);
        context.getPopupController().show(table, false);
        menu[0] = table.getComponentPopupMenu();
      });
      SwingUtilities.invokeAndWait(() -> ((JMenuItem) menu[0].getComponent(2)).doClick());
      SwingUtilities.invokeAndWait(() -> { });
      for (Window w : Window.getWindows())
        if (w instanceof TabWindow && w.isVisible() && ((TabWindow) w).getSelectedTab() instanceof QuoteDetailsPanel)
          window = (TabWindow) w;
      assertNotNull(window);
      QuoteDetailsController controller = ((QuoteDetailsPanel) window.getSelectedTab()).getModel();
      assertEquals("Quote Details - IBM", window.getTitle());
      assertSame(row.getInstrument(), controller.getConfig().getContract());
      assertSame(window, controller.getDetailsWindow());
      assertTrue(controller.getConfig().isWindowVisible());

      // A contract picked from the contract menu becomes the tab's contract and titles the window.
      Instrument2 msft = new Instrument2(272093, "MSFT", "SMART", "USD", "STK", null);
      SwingUtilities.invokeAndWait(() -> controller.getDelegate().applyContracts(new Instrument2[] { msft }));
      assertSame(msft, controller.getConfig().getContract());
      assertEquals("Quote Details - MSFT", window.getTitle());
    } finally {
      TabWindow opened = window;
      SwingUtilities.invokeAndWait(() -> {
        if (opened != null)
          opened.dispose();
        context.getFrameManager().unregister(main[0]);
        main[0].dispose();
      });
    }
  }
}
