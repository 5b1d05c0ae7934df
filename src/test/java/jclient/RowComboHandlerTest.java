/*
 * Opens a visible MainWindow, inserts one stock row and starts the combo builder twice, first from
 * the row action and then through onArbCombo. Each time it finds the opened dialog's table and
 * checks its legs. Both actions are queued with invokeLater so the test thread is not held while
 * the dialog is up, and it polls for the dialog instead. Dialogs are disposed between the steps
 * and again in the finally block, along with the window.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The combo builder started from the selected row of the main window's page: the row's contract is
 * its first leg; the arbitrage combo opens it empty for legs to add.
 */
class RowComboHandlerTest {
  /**
   * Polls up to 200 times, 20 ms apart (about four seconds), on the event thread for a visible
   * JDialog, and returns the JTable found in it or null. With several visible dialogs, the last
   * one scanned decides the result.
   */
  private static JTable legs() throws Exception {
    JTable[] found = new JTable[1];
    for (int i = 0; i < 200 && found[0] == null; i++) {
      Thread.sleep(20);
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows()) {
          if (w instanceof JDialog && w.isVisible()) {
            found[0] = table(w);
          }
        }
      });
    }
    return found[0];
  }

  /**
   * Searches the component tree depth first and returns the first JTable met in component order,
   * or null when the subtree holds none.
   */
  private static JTable table(Container container) {
    for (Component c : container.getComponents()) {
      JTable found = c instanceof JTable ? (JTable) c : c instanceof Container ? table((Container) c) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static void closeDialogs() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog) {
          w.dispose();
        }
      }
    });
  }

  @Test
  void rowComboStartsWithTheRowsContract() throws Exception {
    ClientContext context = ClientContext.getInstance();
    MainWindow[] window = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      window[0].initialize();
      window[0].setVisible(true);
    });
    try {
      TablePage page = window[0].getCurrentPage();
      SwingUtilities.invokeAndWait(() -> page.insertRow(-1, new Row(new Contract(8317, "IBM", "SMART", "USD", "STK", null))));

      SwingUtilities.invokeLater(() -> window[0].toggleRowAction(false));
      JTable legs = legs();
      assertNotNull(legs, "the combo builder opens");
      assertEquals(1, legs.getRowCount());
      // Column 0 of the legs table holds the conid as text and column 1 the exchange, both taken
      // from the inserted row's contract.
      assertEquals("8317", legs.getValueAt(0, 0));
      assertEquals("SMART", legs.getValueAt(0, 1));
      closeDialogs();

      SwingUtilities.invokeLater(() -> window[0].onArbCombo());
      legs = legs();
      assertNotNull(legs, "the arbitrage combo opens the builder");
      assertEquals(0, legs.getRowCount(), "legs are added to the row's combo");
      closeDialogs();
    } finally {
      closeDialogs();
      SwingUtilities.invokeAndWait(() -> {
        context.getFrameManager().unregister(window[0]);
        window[0].dispose();
      });
    }
  }
}
