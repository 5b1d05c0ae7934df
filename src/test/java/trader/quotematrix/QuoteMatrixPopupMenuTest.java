/*
 * Opens a visible main window and a quote matrix through the toolbar item, finds the
 * QuoteMatrixTable in the first visible tab window that has one, and dispatches a right-button
 * press on its first cell. The menu shown is read from the default MenuSelectionManager's selected
 * path. Its first child must be an enabled column submenu whose first item names the clicked
 * column's header, and its plain items must be Close then Settings. Every tab window and the main
 * window are disposed at the end.
 */
package trader.quotematrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.MainWindow;
import jclient.TabWindow;
import jtoolbar.JtsToolbar;

/** A right click on a watchlist column opens its menu: the clicked column's items, the settings and the close action. */
class QuoteMatrixPopupMenuTest {
  /**
   * Depth-first search returning the first component of the given type, or null if there is none.
   */
  private static <T> T find(java.awt.Container parent, Class<T> type) {
    for (java.awt.Component child : parent.getComponents()) {
      if (type.isInstance(child))
        return type.cast(child);
      T found = child instanceof java.awt.Container ? find((java.awt.Container) child, type) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  @Test
  void rightClickShowsTheClickedColumnsMenu() throws Exception {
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
      // An empty task lets events queued while opening the matrix run before the table is
      // searched.
      SwingUtilities.invokeAndWait(() -> { });
      SwingUtilities.invokeAndWait(() -> {
        QuoteMatrixTable table = null;
        for (Window w : Window.getWindows())
          if (w instanceof TabWindow && w.isVisible() && table == null)
            table = find((TabWindow) w, QuoteMatrixTable.class);
        assertNotNull(table);
        Rectangle cell = table.getCellRect(0, 0, true);
        // A press two pixels inside the top left of cell (0, 0), with the popup-trigger argument
        // set to true, so the table treats it as a menu request.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK,
            cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        // The selected path's first element is the menu just shown, if there is one; otherwise
        // menu stays null and the next assertion fails.
        javax.swing.MenuElement[] shown = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
        QuoteMatrixPopupMenu menu = shown.length > 0 && shown[0] instanceof QuoteMatrixPopupMenu ? (QuoteMatrixPopupMenu) shown[0] : null;
        assertNotNull(menu);
        assertTrue(menu.isVisible());
        JMenu columnMenu = (JMenu) menu.getComponent(0);
        // Converts view column 0 to its model index before looking up the page column, so a
        // reordered header still yields the clicked column's text.
        String header = ((jcolumn.Column) table.getPageColumn(table.convertColumnIndexToModel(0))).getHeaderText();
        assertTrue(columnMenu.isEnabled());
        assertEquals("Configure " + header + " Column...", ((JMenuItem) columnMenu.getMenuComponent(0)).getText());
        List<String> texts = new ArrayList<>();
        // Submenus are left out and separators are not JMenuItems, so the list holds only the
        // plain items in menu order.
        for (java.awt.Component c : menu.getComponents())
          if (c instanceof JMenuItem && !(c instanceof JMenu))
            texts.add(((JMenuItem) c).getText());
        assertEquals(List.of("Close", "Settings"), texts);
        // Hides the menu before the windows are disposed.
        menu.setVisible(false);
      });
    } finally {
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof TabWindow)
            w.dispose();
        main[0].dispose();
      });
    }
  }
}
