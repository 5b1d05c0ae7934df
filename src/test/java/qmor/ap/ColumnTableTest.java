package qmor.ap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jclient.RowFilter;
import jcolumn.Layout;
import jtable.basic.TableColumnList;
import norrivio.attribs.PricePrecautionaryPct;

/** The additional parameters table of an order on a page: it offers the order's editable attributes, an edit reaches the order, and the receipt time shows once the order has one. */
class ColumnTableTest {
    @Test
    void offersTheOrdersParametersAndEditsThem() throws Exception {
        RowFilter page = new RowFilter(new TableColumnList());
        page.setLayout(new Layout("Orders"));
        Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        page.insertRow(-1, order);

        ColumnTable table = new ColumnTable(order);
        OrderTableModel model = (OrderTableModel) table.getModel();
        int percent = rowOf(model, 3373);
        assertTrue(percent >= 0, "the precautionary percent is offered");
        assertEquals(-1, rowOf(model, 3375), "no receipt time before the order is acknowledged");

        model.setValueAt(Double.valueOf(5), percent, 1);
        for (int i = 0; i < 100 && order.getAttributes().getValue(PricePrecautionaryPct.class) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(Double.valueOf(5), order.getAttributes().getValue(PricePrecautionaryPct.class));
        assertEquals("5.0", model.getValueAt(percent, 1));

        order.setReceiptTime(System.currentTimeMillis());
        table.reloadModel();
        int receipt = rowOf(model, 3375);
        assertTrue(receipt >= 0, "the receipt time is offered once the order has one");
        assertTrue(String.valueOf(model.getValueAt(receipt, 1)).matches("\\d\\d:\\d\\d:\\d\\d"));
        table.destroy();
    }

    private static int rowOf(OrderTableModel model, int columnId) {
        for (int i = 0; i < model.getRowCount(); i++) {
            if (model.getRow(i).getColumn() != null && model.getRow(i).getColumn().getId() == columnId) {
                return i;
            }
        }
        return -1;
    }
}
