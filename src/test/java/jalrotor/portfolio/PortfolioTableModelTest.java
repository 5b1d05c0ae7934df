/*
 * Feeds positions to a PortfolioTableModel through PositionChangeListener and reads the rows after
 * each flush of the Swing queue. It checks that sortBySecType reorders the rows and that the sort
 * holds for later changes.
 */
package jalrotor.portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Contract;

import portfolio.PositionEvent;

class PortfolioTableModelTest {

  private static PortfolioRow position(int conid, String symbol, String secType, int quantity) {
    return new PortfolioRow("DU1", new Contract(conid, symbol, "SMART", "USD", secType, null), quantity);
  }

  @Test
  void positionChangesAreAppliedTogetherAndSortedBySecType() throws Exception {
    PortfolioTableModel model = new PortfolioTableModel(new PortfolioLayout(PortfolioType.STANDARD));
    PositionChangeListener listener = new PositionChangeListener(model);
    listener.stateChanged(new PositionEvent(this, position(1, "IBM", "STK", 100)));
    listener.stateChanged(new PositionEvent(this, position(2, "ES", "FUT", 2)));
    listener.stateChanged(new PositionEvent(this, position(3, "AAPL", "STK", 5)));
    SwingUtilities.invokeAndWait(() -> { });
    // Conid 1, which arrived first, is row 0 before any sort.
    assertEquals(3, model.getRowCount());
    assertEquals("IBM", model.getRow(0).getContract().getSymbol());

    model.sortBySecType();
    SwingUtilities.invokeAndWait(() -> { });
    // FUT sorts before STK, so the conid 2 row moves to the top, ahead of conid 3.
    assertEquals("ES", model.getRow(0).getContract().getSymbol());
    assertEquals("AAPL", model.getRow(1).getContract().getSymbol());

    // A closed position leaves the table; the sort stays.
    listener.stateChanged(new PositionEvent(this, position(2, "ES", "FUT", 0)));
    listener.stateChanged(new PositionEvent(this, position(4, "EUR", "CASH", 1000)));
    SwingUtilities.invokeAndWait(() -> { });
    // The conid 2 row at quantity 0 leaves and a CASH row joins; three rows remain, with the CASH
    // row first and conid 3 second.
    assertEquals(3, model.getRowCount());
    assertEquals("EUR", model.getRow(0).getContract().getSymbol());
    assertEquals("AAPL", model.getRow(1).getContract().getSymbol());
  }
}
