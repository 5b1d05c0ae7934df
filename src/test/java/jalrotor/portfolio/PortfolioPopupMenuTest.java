/*
 * Puts one short position into a portfolio table shown in a frame and sends a button-3 press onto
 * its first row. It checks that a SecurityPopupMenu opened, that the row is selected, and that the
 * item labelled by Set_last_liquidation flags the row's position. The frame is disposed on the
 * event thread in finally.
 */
package jalrotor.portfolio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Contract;

import ji18n.Language;

import portfolio.PositionEvent;

/** The account window's portfolio rows' menu opens at a right click on a position and acts on it. */
class PortfolioPopupMenuTest {

  @Test
  void rightClickOnAPositionOpensItsMenuWhoseItemsActOnIt() throws Exception {
    PortfolioTableModel model = new PortfolioTableModel(new PortfolioLayout(PortfolioType.STANDARD));
    // a short position: its Trade menu asks the account the window shows (none chosen) whether it may trade it
    new PositionChangeListener(model).stateChanged(new PositionEvent(this,
        new PortfolioRow("DU1", new Contract(1, "IBM", "SMART", "USD", "STK", null), -100)));
    // Lets the queued row change reach the model before the table is built.
    SwingUtilities.invokeAndWait(() -> { });
    PortfolioTable[] table = new PortfolioTable[1];
    JFrame frame = new JFrame();
    try {
      SwingUtilities.invokeAndWait(() -> {
        table[0] = new PortfolioTable(model);
        frame.add(table[0]);
        frame.setSize(400, 200);
        frame.setVisible(true);
      });
      // At (5, 5) the press falls on row 0; the button-3 mask and the popup-trigger flag make it a
      // right click.
      SwingUtilities.invokeAndWait(() -> table[0].dispatchEvent(new MouseEvent(table[0], MouseEvent.MOUSE_PRESSED,
          System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
      JPopupMenu menu = findShownMenu();
      assertNotNull(menu, "no menu opened");
      assertTrue(table[0].isRowSelected(0));
      // The item is looked up by its translated text; if none matches, setLast is null and
      // setLast::doClick throws NullPointerException.
      JMenuItem setLast = findItem(menu, Language.getString("Set_last_liquidation"));
      assertFalse(model.getRow(0).isLiquidateLast());
      SwingUtilities.invokeAndWait(setLast::doClick);
      assertTrue(model.getRow(0).isLiquidateLast());
    } finally {
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }

  /**
   * The open menu is taken from the default MenuSelectionManager's selected path, keeping the
   * first visible SecurityPopupMenu.
   */
  private static JPopupMenu findShownMenu() {
    for (javax.swing.MenuElement element : MenuSelectionManager.defaultManager().getSelectedPath()) {
      if (element instanceof SecurityPopupMenu && ((JPopupMenu) element).isVisible()) {
        return (JPopupMenu) element;
      }
    }
    return null;
  }

  /**
   * Only the menu's direct children are searched, so items inside submenus are not found.
   */
  private static JMenuItem findItem(JPopupMenu menu, String text) {
    for (Component c : menu.getComponents()) {
      if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
        return (JMenuItem) c;
      }
    }
    return null;
  }
}
