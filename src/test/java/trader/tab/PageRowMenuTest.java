/*
 * Opens a main window on the shared context and adds two rows to its current page. It then checks
 * that the row context menu opens both ways: through the popup controller's show call for the
 * selected row, and through a synthetic right-button press on the second row. The press must
 * select that row before the menu shows, and the menu's first item must insert a row, giving
 * three.
 */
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
import jclient.TablePage;

class PageRowMenuTest {

  /**
   * A page row's context menu opens as the show-context-menu action opens it, and on a right-click
   * for the row clicked: the row is selected first, so the menu's Newswire and the other items act
   * on it rather than on the row selected before; Insert Row adds a row.
   */
  @Test
  void rowMenuOpensOnThePageForTheRowClickedAndInsertsARow() throws Exception {
    ClientContext context = ClientContext.getInstance();
    MainWindow[] window = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      // The window takes a free slot from the frame manager. The finally block unregisters it
      // there before disposing it.
      window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      window[0].initialize();
      window[0].setVisible(true);
    });
    try {
      TablePage page = window[0].getCurrentPage();
      CustomTable table = page.getTable();
      JPopupMenu[] menu = new JPopupMenu[1];
      SwingUtilities.invokeAndWait(() -> {
        // Both rows go in at index -1. The test then treats IBM as row 0 and MSFT as row 1.
        page.insertRow(-1, new Row(new Contract(8314, "IBM", "", "", "", null)));
        page.insertRow(-1, new Row(new Contract(272093, "MSFT", "", "", "", null)));
        table.setRowSelectionInterval(0, 0);
        context.getPopupController().show(table, false);
        menu[0] = table.getComponentPopupMenu();
      });
      assertTrue(menu[0].isVisible());
      SwingUtilities.invokeAndWait(() -> {
        menu[0].setVisible(false);
        // The press lands two pixels inside row 1, column 0, with the popup-trigger flag and
        // button 3. It is therefore a right-click on MSFT while IBM is still selected.
        java.awt.Rectangle cell = table.getCellRect(1, 0, true);
        table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true,
            java.awt.event.MouseEvent.BUTTON3));
      });
      assertTrue(table.getComponentPopupMenu().isVisible());
      assertEquals("MSFT", page.getRow(table.getSelectedRow()).getInstrument().getSymbol());
      // Component 0 of the popup is taken to be Insert Row. Clicking it must close the menu and
      // add a third row to the two inserted.
      SwingUtilities.invokeAndWait(() -> ((JMenuItem) table.getComponentPopupMenu().getComponent(0)).doClick());
      assertFalse(table.getComponentPopupMenu().isVisible());
      assertEquals(3, page.getRowCount());
    } finally {
      SwingUtilities.invokeAndWait(() -> {
        context.getFrameManager().unregister(window[0]);
        window[0].dispose();
      });
    }
  }
}
