package trader.quotematrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.TabWindow;
import jclient.action.ui2menu.SettingsMenu;
import jcolumn.ColumnRegistry;
import jtable.basic.IColumn;
import jtoolbar.JtsToolbar;

import trader.tab.DetachedPage;

class QuoteMatrixWindowTest {

  /**
   * The toolbar's Quote Matrix item opens a "Watchlist N" window of side-by-side ticker columns; each new one takes the next free number.
   * A new window holds the settings' two ticker columns, their cells showing, and a widened one's columns share its whole width.
   */
  @Test
  void toolbarItemOpensWatchlistWindows() throws Exception {
    ClientContext context = ClientContext.getInstance();
    context.getSettings().getTraderSettings().initialize(context);
    // three columns of the layout, so that two ticker columns fit the screen
    List<IColumn> hidden = new ArrayList<>();
    // The first three shown columns stay. Each later shown column is hidden and recorded, and the
    // finally block shows it again so later tests see the whole layout.
    int kept = 0;
    for (Object c : ColumnRegistry.QUOTE_MATRIX.getLayout().getColumns())
      if (((IColumn) c).shown() && ++kept > 3) {
        ((IColumn) c).setShown(false);
        hidden.add((IColumn) c);
      }
    MainWindow[] main = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      main[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      main[0].initialize();
      main[0].setVisible(true);
    });
    try {
      // Opened twice: the second window must take Watchlist 2.
      SwingUtilities.invokeAndWait(() -> JtsToolbar.QUOTE_MATRIX_ITEM.getPage().open(main[0]));
      SwingUtilities.invokeAndWait(() -> JtsToolbar.QUOTE_MATRIX_ITEM.getPage().open(main[0]));
      // An empty task queued behind both opens, so both windows are built before the scan.
      SwingUtilities.invokeAndWait(() -> { });
      int found = 0;
      for (Window w : Window.getWindows()) {
        if (w instanceof TabWindow && w.isVisible() && ((TabWindow) w).getSelectedTab() instanceof QuoteMatrixTab) {
          QuoteMatrixTab tab = (QuoteMatrixTab) ((TabWindow) w).getSelectedTab();
          assertTrue(tab.getMatrixName().equals("Watchlist 1") || tab.getMatrixName().equals("Watchlist 2"), tab.getMatrixName());
          assertNotNull(tab.getFocusedPage());
          assertEquals(QuoteMatrixConfig.DEFAULT_COLUMNS, tab.getPanel().getColumnCount());
          javax.swing.JTable table = ((QuoteMatrixPage) tab.getPanel().getColumns().get(0)).getTable();
          // At least one full row must lie inside the visible area, so the cells are not squeezed
          // to nothing.
          assertTrue(table.getRowCount() > 0 && table.getVisibleRect().height >= table.getRowHeight(), "cells shown: " + table.getVisibleRect());
          Component cell = ((QuoteMatrixPage) tab.getPanel().getColumns().get(1)).getTable().getParent();
          // Widened by half a column: the count must stay 2, and the last column must stretch to
          // the new right edge.
          SwingUtilities.invokeAndWait(() -> w.setSize(w.getWidth() + cell.getWidth() / 2, w.getHeight()));
          SwingUtilities.invokeAndWait(w::validate);
          assertEquals(2, tab.getPanel().getColumnCount());
          // Allows 2 pixels of slack between the last column's right edge and its parent's width.
          assertTrue(cell.getX() + cell.getWidth() >= cell.getParent().getWidth() - 2, cell + " in " + cell.getParent());
          found++;
        }
      }
      // Exactly the two opened windows match; a stray visible matrix window would break this
      // count.
      assertEquals(2, found);
      assertTrue(context.getQuoteMatrixWindowFactory().hasWindow("Watchlist 2"));
    } finally {
      hidden.forEach(c -> c.setShown(true));
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof TabWindow)
            w.dispose();
        context.getFrameManager().unregister(main[0]);
        main[0].dispose();
      });
    }
  }

  /** Save Settings keeps a new matrix window's cells, place and size, and the next start opens it so, its name taken. */
  @Test
  void savedWatchlistWindowOpensAgainWhereItWasWithItsCells() throws Exception {
    ClientContext context = ClientContext.getInstance();
    // The file the save writes, deleted in finally so a later start does not restore this window.
    File file = new File(Settings.filePath(context));
    try {
      DetachedPage[] opened = new DetachedPage[1];
      SwingUtilities.invokeAndWait(() -> opened[0] = context.getQuoteMatrixWindowFactory().openDefaultWindow());
      // moved once the display's notices of its opening are in: one coming later puts it back where it opened
      new Robot().waitForIdle();
      SwingUtilities.invokeAndWait(() -> {
        DetachedPage window = opened[0];
        window.setBounds(30, 40, 500, 300);
        QuoteMatrixPage column = (QuoteMatrixPage) ((QuoteMatrixTab) window.getSelectedTab()).getPanel().getColumns().get(0);
        // The first cell gets IBM, so the restored window can be told apart by its first symbol.
        column.getSymbolEntry().restore(new Contract(8314, "IBM", "", "", "", null), column.getRow(0));
        SettingsMenu.createSaveAction(window).actionPerformed(null);
        // Disposed before reading back, so the window found below must be one the restore made.
        window.dispose();
      });
      Settings settings = new Settings();
      assertTrue(settings.read(context), "settings read");
      SwingUtilities.invokeAndWait(() -> {
        context.applySettings(settings);
        context.getTabs().restoreSettings(false);
      });
      // the window of the IBM cell
      DetachedPage window = context.getTabs().getPages().stream().filter(p -> p.containsTabType(QuoteMatrixTab.class) && "IBM".equals(firstSymbol(p))).findFirst().get();
      assertEquals(new Rectangle(30, 40, 500, 300), window.getBounds());
      assertTrue(context.getQuoteMatrixWindowFactory().hasWindow("Watchlist 1"));
    } finally {
      file.delete();
      SwingUtilities.invokeAndWait(() -> context.getTabs().getPages().forEach(Window::dispose));
    }
  }

  /** the symbol of the matrix window's first cell; null for none */
  private static String firstSymbol(DetachedPage window) {
    // An empty column list gives null, and so does a first cell without a contract.
    java.util.List columns = ((QuoteMatrixTab) window.getTab(0)).getPanel().getColumns();
    jclient.Contract first = columns.isEmpty() ? null : ((QuoteMatrixPage) columns.get(0)).getContract(0);
    return first == null ? null : first.getSymbol();
  }
}
