/*
 * Feeds three positions into a portfolio table through PositionChangeListener and checks how
 * FilterPanel narrows the model's rows. It covers hiding zero positions, a symbol typed in the
 * compact field, and the more-options button carrying that symbol into the expanded field.
 */
package jalrotor.portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;

import portfolio.PositionEvent;

class FilterPanelTest {

  private static PortfolioRow position(int conid, String symbol, String secType, int quantity) {
    return new PortfolioRow("DU1", new Contract(conid, symbol, "SMART", "USD", secType, null), quantity);
  }

  @Test
  void typedSymbolAndShowZeroFilterThePortfolioTable() throws Exception {
    // Both settings are set explicitly, so the row counts below depend on compact mode with zero
    // positions hidden.
    ClientContext.instance().getSettings().getUISettings().setShowMoreOptions(false);
    ClientContext.instance().getSettings().getUISettings().setShowZeroPosition(false);
    PortfolioTable table = new PortfolioTable(new PortfolioTableModel(new PortfolioLayout(PortfolioType.STANDARD)));
    PortfolioTableModel model = table.getPortfolioTableModel();
    FilterPanel[] panel = new FilterPanel[1];
    SwingUtilities.invokeAndWait(() -> panel[0] = new FilterPanel(table.getView()));
    PositionChangeListener listener = new PositionChangeListener(model);
    listener.stateChanged(new PositionEvent(this, position(1, "IBM", "STK", 100)));
    listener.stateChanged(new PositionEvent(this, position(2, "ES", "FUT", 0)));
    listener.stateChanged(new PositionEvent(this, position(3, "AAPL", "STK", 5)));
    SwingUtilities.invokeAndWait(() -> { });
    // The FUT row with quantity 0 is hidden, leaving the two STK rows.
    assertEquals(2, model.getRowCount());

    // Typing in the compact field refilters by symbol.
    SwingUtilities.invokeAndWait(() -> FilterPanel.rightFilterOf(panel[0]).getEditor().setText("aap"));
    // Lower-case aap still matches the upper-case symbol of conid 3.
    assertEquals(1, model.getRowCount());
    assertEquals("AAPL", model.getRow(0).getContract().getSymbol());

    // More options carries the symbol over to the expanded grid, which keeps filtering by it.
    SwingUtilities.invokeAndWait(() -> FilterPanel.moreButtonOf(panel[0]).doClick());
    assertEquals("aap", FilterPanel.leftFilterOf(panel[0]).getQueryText());
    assertEquals(1, model.getRowCount());
    SwingUtilities.invokeAndWait(() -> FilterPanel.leftFilterOf(panel[0]).getEditor().setText(""));
    // Clearing the field brings the conid 1 row back, while the quantity-0 row stays hidden by the
    // zero filter.
    assertEquals(2, model.getRowCount());
  }
}
