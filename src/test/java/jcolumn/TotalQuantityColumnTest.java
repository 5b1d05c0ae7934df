package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

class TotalQuantityColumnTest {

  /** An order the column has shown is brought up to date when the column is shown again, not when it is hidden. */
  @Test
  void showingTheColumnAgainUpdatesTheOrdersItShows() {
    assertTrue(TickerColumns.getCatalog().getColumn(TotalQuantityColumn.ID) instanceof TotalQuantityColumn);
    // The catalogue holds this type, but the test toggles its own instance so the shared one stays
    // shown.
    TotalQuantityColumn column = new TotalQuantityColumn();
    Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
    order.setQuantity(250);
    AtomicInteger updates = new AtomicInteger();
    order.watch((o, arg) -> updates.incrementAndGet());

    // Reading the value is what makes the column show this order.
    assertEquals(250.0, column.getValue(order));
    // Hiding sends the order no update. Showing again sends exactly one.
    column.setShown(false);
    assertEquals(0, updates.get());
    column.setShown(true);
    assertEquals(1, updates.get());
  }
}
