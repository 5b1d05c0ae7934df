/*
 * Tests the main window's pages. Each test opens a MainWindow on the event thread, acts on its
 * current page or selected tab, and closes it in finally by unregistering it from the frame
 * manager and disposing it. The tests cover the default ticker page, detaching a page into its own
 * frame, the close question for a detached frame, the quick filter, copying and pasting rows, and
 * the content panel's place when the header hides. A detached frame is found as the last entry of
 * the frame list fetched before detaching, so the code relies on that list showing later
 * registrations.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
      // findFreeSlot gives the window a frame slot, and initialize builds its tabs and pages.
      window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      window[0].initialize();
    });
    return window[0];
  }

  private static void close(MainWindow window) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // The window leaves the frame manager's list as well as the screen, because later tests look
      // frames up in that list by index.
      ClientContext.getInstance().getFrameManager().unregister(window);
      window.dispose();
    });
  }

  @Test
  void mainWindowOpensWithATickerPageInTheDefaultLayout() throws Exception {
    MainWindow window = openMainWindow();
    try {
      assertTrue(window.getSelectedTab() instanceof PageTab);
      TablePage page = window.getSelectedTab().getPage();
      // The page's table refers back to the same page object.
      assertSame(page, page.getTable().page());
      // The ticker page starts with exactly as many table columns as the default layout creates.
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
      // detachPage takes the window's index in the frame list.
      SwingUtilities.invokeAndWait(() -> window.detachPage(frames.indexOf(window)));
      BaseClientFrame detached = (BaseClientFrame) frames.get(frames.size() - 1);
      try {
        // The tab has moved: the main window has none left, and the new frame shows the very same
        // tab object.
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

  /** Closing a detached page's window asks first: a locked page stays, any other goes once the user says yes. */
  @Test
  void closingADetachedPagesWindowAsksFirst() throws Exception {
    MainWindow window = openMainWindow();
    java.util.List frames = ClientContext.getInstance().getFrameManager().getFrameList();
    SwingUtilities.invokeAndWait(() -> window.detachPage(frames.indexOf(window)));
    BaseClientFrame detached = (BaseClientFrame) frames.get(frames.size() - 1);
    try {
      TablePage page = detached.getSelectedTab().getPage();
      page.setLocked(true);
      // The closing event goes through invokeLater because the question it raises is modal and
      // would block an invokeAndWait call.
      SwingUtilities.invokeLater(() -> detached.dispatchEvent(new java.awt.event.WindowEvent(detached, java.awt.event.WindowEvent.WINDOW_CLOSING)));
      javax.swing.JOptionPane told = ExitConfirmationTest.awaitQuestion();
      // A locked page gets the MainWin_Inf_26 message, and after OK its frame stays displayable.
      assertEquals(ji18n.Language.get("MainWin_Inf_26"), told.getMessage());
      SwingUtilities.invokeAndWait(() -> told.setValue(javax.swing.JOptionPane.OK_OPTION));
      assertTrue(detached.isDisplayable());

      page.setLocked(false);
      SwingUtilities.invokeLater(() -> detached.dispatchEvent(new java.awt.event.WindowEvent(detached, java.awt.event.WindowEvent.WINDOW_CLOSING)));
      javax.swing.JOptionPane asked = ExitConfirmationTest.awaitQuestion();
      SwingUtilities.invokeAndWait(() -> asked.setValue(javax.swing.JOptionPane.YES_OPTION));
      // Polls up to 100 times, 50 ms apart (about five seconds), for the frame to be disposed
      // after Yes.
      for (int i = 0; i < 100 && detached.isDisplayable(); i++) {
        Thread.sleep(50);
      }
      assertFalse(detached.isDisplayable());
    } finally {
      // The frame is unregistered and disposed here whether or not the test got as far as closing
      // it.
      SwingUtilities.invokeAndWait(() -> {
        ClientContext.getInstance().getFrameManager().unregister(detached);
        detached.dispose();
      });
      close(window);
    }
  }

  /** A page shows its quick filter: the text typed in it shows only the rows one of whose cells shows it. */
  @Test
  void thePagesQuickFilterShowsTheRowsThatShowItsText() throws Exception {
    MainWindow window = openMainWindow();
    try {
      TablePage page = window.getCurrentPage();
      trader.common.qfilter.QuickFilterPanel filter = (trader.common.qfilter.QuickFilterPanel)
          ((java.awt.Container) ((java.awt.Container) window.getSelectedTab().getTabHost()).getComponent(0)).getComponent(0);
      SwingUtilities.invokeAndWait(() -> {
        for (String name : new String[] { "IBM", "NVDA", "MSFT" }) {
          page.insertRow(-1, new Row(new Contract(0, name, "SMART", "USD", "STK", null)));
        }
        page.fireTableDataChanged();
        // "nv" leaves only the NVDA row, so the match does not depend on letter case.
        filter.getEditor().setText("nv");
      });
      assertEquals(1, page.getTable().getRowCount());
      // NVDA's row, the page's second, is selected where the table shows it (as Buy selects its order's row)
      SwingUtilities.invokeAndWait(() -> page.selectRow(1));
      assertEquals(1, page.getTable().getSelectedRow());
      SwingUtilities.invokeAndWait(() -> filter.getEditor().setText(""));
      // Clearing the text shows all three rows again.
      assertEquals(3, page.getTable().getRowCount());
    } finally {
      close(window);
    }
  }

  @Test
  void copiedRowsArePastedAfterTheSelectedRow() throws Exception {
    MainWindow window = openMainWindow();
    try {
      TablePage page = window.getCurrentPage();
      SwingUtilities.invokeAndWait(() -> {
        page.insertRow(-1, new Row(new Contract(8314, "IBM", "", "", "", null)));
        page.getTable().setRowSelectionInterval(0, 0);
        // With IBM in row 0 selected, an inserted row gives two rows. Copying row 0 and pasting
        // adds a third, leaving IBM in both rows 0 and 1.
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
        // The window is shown and validated so the content panel has a real position. Its y is
        // read with the header shown by onActivate and again after onDeactivate hides it.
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
