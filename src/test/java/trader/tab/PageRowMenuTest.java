package trader.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import jclient.CustomTable;
import jclient.MainWindow;
import jclient.Row;
import jclient.RowFilter;

class PageRowMenuTest {

  /** A page row's context menu opens as the show-context-menu action opens it; Insert Row adds a row. */
  @Test
  void rowMenuOpensOnThePageAndInsertsARow() throws Exception {
    ClientContext context = ClientContext.getInstance();
    MainWindow[] window = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      window[0].initialize();
      window[0].setVisible(true);
    });
    try {
      RowFilter page = window[0].getCurrentPage();
      CustomTable table = page.getTable();
      JPopupMenu[] menu = new JPopupMenu[1];
      SwingUtilities.invokeAndWait(() -> {
        page.insertRow(-1, new Row(new Contract(8314, "IBM", "", "", "", null)));
        table.setRowSelectionInterval(0, 0);
        context.getPopupController().show(table, false);
        menu[0] = table.getComponentPopupMenu();
      });
      assertTrue(menu[0].isVisible());
      SwingUtilities.invokeAndWait(() -> ((JMenuItem) menu[0].getComponent(0)).doClick());
      assertFalse(menu[0].isVisible());
      assertEquals(2, page.getRowCount());
    } finally {
      SwingUtilities.invokeAndWait(() -> {
        context.getFrameManager().unregister(window[0]);
        window[0].dispose();
      });
    }
  }
}
