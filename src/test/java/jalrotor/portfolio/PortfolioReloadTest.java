/*
 * Checks that reloading a PortfolioSection keeps the same position selected. With two positions in
 * the table, row 1 is selected and the section reloads; the selected row must then equal the one
 * picked before.
 */
package jalrotor.portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Contract;

import portfolio.PositionEvent;

class PortfolioReloadTest {

  @Test
  void reloadedPortfolioKeepsTheSelectedPosition() throws Exception {
    System.setProperty("settings.dir", Files.createTempDirectory("pfreload").toString());
    PortfolioSection section = new PortfolioSection(null, jalrotor.PortfolioType.AWAY, PositionSide.LONG);
    PortfolioTable table = section.getTable();
    PositionChangeListener positions = new PositionChangeListener(table.getPortfolioTableModel());
    positions.stateChanged(new PositionEvent(this, new PortfolioRow("DU3", new Contract(31, "IBM", "SMART", "USD", "STK", null), 10)));
    positions.stateChanged(new PositionEvent(this, new PortfolioRow("DU3", new Contract(32, "ES", "GLOBEX", "USD", "FUT", null), 1)));
    SwingUtilities.invokeAndWait(() -> { });
    // Selection, reload and check run in one event-thread task, so no queued update can run
    // between them.
    SwingUtilities.invokeAndWait(() -> {
      table.setRowSelectionInterval(1, 1);
      PortfolioRow selected = table.getSelectedPortfolioRow();
      section.reload();
      assertEquals(selected, table.getSelectedPortfolioRow());
    });
  }
}
