/*
 * Tests two basket columns on a 300-share basket order. Percentage column 3200 scales the
 * quantity, and transmitted-quantity column 3150 keeps showing the quantity the order had when its
 * state became PENDING.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jbasket.BasketOrder;

import jclient.Cell;
import jclient.Contract;

import jfix.FixOrderState;

class BasketColumnsTest {

  /** A percentage typed into a basket order takes that share of its quantity; the order keeps the quantity it is sent with. */
  @Test
  void percentageScalesTheOrderThatIsSentWithIt() {
    UserDefinedPercentageColumn percentage = (UserDefinedPercentageColumn) TickerColumns.getCatalog().getColumn(3200);
    TransmittedQuantityColumn transmitted = (TransmittedQuantityColumn) TickerColumns.getCatalog().getColumn(3150);
    BasketOrder order = new BasketOrder(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
    order.setQuantity(300);
    order.setState(FixOrderState.NONE);

    // The padded " 50 " is read as 50, and 50 % of 300 gives 150.
    percentage.setValue(null, order, " 50 ");
    assertEquals(150.0, order.getQuantity());
    assertEquals(50.0, percentage.getValue(order));
    // Text that is not a number brings the quantity back to the full 300.
    percentage.setValue(null, order, "x");
    assertEquals(300.0, order.getQuantity());

    order.setState(FixOrderState.PENDING);
    // After PENDING the quantity is changed to 100, yet the transmitted column still shows 300.
    order.setQuantity(100);
    assertEquals(300, transmitted.getValue(order));
    // A plain Cell that is not a basket order shows "N/A".
    assertEquals("N/A", transmitted.getValue(new Cell(new Contract(1, "A", "SMART", "USD", "STK", null))));
  }
}
