/*
 * Opens a quote matrix from the toolbar, finds its table header and checks that the header uses
 * QuoteMatrixTableHeaderUI. It paints the header into an off-screen image to sample one pixel
 * inside the first column. After a dispatched left-button press that pixel must change, and after
 * the release it must return to its first value. All checks run inside one event-thread task, and
 * the finally block disposes every tab window and the main window.
 */
package trader.quotematrix;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.MainWindow;
import jclient.TabWindow;
import jtoolbar.JtsToolbar;

/** A watchlist column's header shows the column the mouse holds down shaded. */
class QuoteMatrixTableHeaderTest {
  /**
   * Paints the whole header into a fresh ARGB image of the header's size and returns the packed
   * ARGB value at (x, y); the setSize below gives the header a usable size first.
   */
  private static int pixel(JTableHeader header, int x, int y) {
    BufferedImage image = new BufferedImage(header.getWidth(), header.getHeight(), BufferedImage.TYPE_INT_ARGB);
    java.awt.Graphics2D g = image.createGraphics();
    header.paint(g);
    g.dispose();
    return image.getRGB(x, y);
  }

  private static <T> T find(java.awt.Container parent, Class<T> type) {
    for (java.awt.Component child : parent.getComponents()) {
      if (type.isInstance(child)) {
        return type.cast(child);
      }
      T found = child instanceof java.awt.Container ? find((java.awt.Container) child, type) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Test
  void thePressedColumnsHeaderIsShaded() throws Exception {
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
      SwingUtilities.invokeAndWait(() -> { });
      SwingUtilities.invokeAndWait(() -> {
        QuoteMatrixTable table = null;
        for (Window w : Window.getWindows()) {
          if (w instanceof TabWindow && w.isVisible() && table == null) {
            table = find((TabWindow) w, QuoteMatrixTable.class);
          }
        }
        JTableHeader header = table.getTableHeader();
        assertTrue(header.getUI() instanceof QuoteMatrixTableHeaderUI);
        // A header not yet laid out may have zero size, which BufferedImage rejects; this gives it
        // its preferred width and a height of at least 16 pixels.
        header.setSize(header.getPreferredSize().width, Math.max(header.getPreferredSize().height, 16));
        Rectangle first = header.getHeaderRect(0);
        // Four pixels left of the first column's right edge and halfway down: a column at x 0 with
        // width 75 gives x 71, inside column 0.
        int x = first.x + first.width - 4;
        int y = first.height / 2;
        int before = pixel(header, x, y);
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        // Painted again while the press is in effect, so the UI's pressed state shows in the
        // image.
        assertNotEquals(before, pixel(header, x, y), "shaded while pressed");
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        // Compares the two ints with ==, so the release must bring back the exact colour.
        assertTrue(before == pixel(header, x, y), "plain again once released");
      });
    } finally {
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof TabWindow)
            w.dispose();
        // Unregistered from the frame manager before the main window is disposed.
        context.getFrameManager().unregister(main[0]);
        main[0].dispose();
      });
    }
  }
}
