package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jcolumn.ColumnRegistry;

import trader.tab.PageTab;

class MainWindowPagesTest {

  /** The main window the login opens, as LoginActions builds it. */
  private static MainWindow openMainWindow() throws Exception {
    ClientContext context = ClientContext.getInstance();
    MainWindow[] window = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      window[0].initialize();
    });
    return window[0];
  }

  private static void close(MainWindow window) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      ClientContext.getInstance().getFrameManager().unregister(window);
      window.dispose();
    });
  }

  @Test
  void mainWindowOpensWithATickerPageInTheDefaultLayout() throws Exception {
    MainWindow window = openMainWindow();
    try {
      assertTrue(window.getSelectedTab() instanceof PageTab);
      RowFilter page = window.getSelectedTab().getPage();
      assertSame(page, page.getTable().page());
      assertEquals(ColumnRegistry.defaultColumns.createLayout().getColumns().size(),
          page.getTable().getColumnCount());
      assertTrue(ClientContext.getInstance().getPageManager().getPageIndex(page) >= 0);
      // the page is the one the window's page commands act on
      assertSame(page, window.getCurrentPage());
      // the header names the program as the window's title does
      assertEquals(window.getTitle(), MainWindow.createTitleLabel().getText());

      // Window > Detach Page moves the page into a frame of its own
      trader.tab.Tab tab = window.getSelectedTab();
      java.util.List frames = ClientContext.getInstance().getFrameManager().getFrameList();
      SwingUtilities.invokeAndWait(() -> window.detachPage(frames.indexOf(window)));
      BaseClientFrame detached = (BaseClientFrame) frames.get(frames.size() - 1);
      try {
        assertEquals(0, window.getTabs().getCount());
        assertSame(tab, detached.getSelectedTab());
      } finally {
        SwingUtilities.invokeAndWait(() -> {
          ClientContext.getInstance().getFrameManager().unregister(detached);
          detached.dispose();
        });
      }
    } finally {
      close(window);
    }
  }

  @Test
  void copiedRowsArePastedAfterTheSelectedRow() throws Exception {
    MainWindow window = openMainWindow();
    try {
      RowFilter page = window.getCurrentPage();
      SwingUtilities.invokeAndWait(() -> {
        page.insertRow(-1, new Row(new Contract(8314, "IBM", "", "", "", null)));
        page.getTable().setRowSelectionInterval(0, 0);
        window.onInsertRow();
        page.getTable().setRowSelectionInterval(0, 0);
        window.onPageTickerEditCopy();
        window.onPageTickerEditPaste();
      });
      assertEquals(3, page.getRowCount());
      assertEquals("IBM", page.getContract(0).getSymbol());
      assertEquals("IBM", page.getContract(1).getSymbol());
    } finally {
      close(window);
    }
  }

  @Test
  void thePagesKeepTheirPlaceWhileTheHeaderComesAndGoes() throws Exception {
    MainWindow window = openMainWindow();
    try {
      int[] y = new int[2];
      SwingUtilities.invokeAndWait(() -> {
        window.setVisible(true);
        window.onActivate(true);
        window.validate();
        y[0] = window.getContentPanel().getY();
        window.onDeactivate(true);
        window.validate();
        y[1] = window.getContentPanel().getY();
      });
      assertEquals(y[0], y[1], "the pages move when the window's header hides");
    } finally {
      close(window);
    }
  }
}
