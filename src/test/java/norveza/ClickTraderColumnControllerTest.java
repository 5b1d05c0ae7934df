/*
 * Wires a three-column ladder (bid sizes, price, ask sizes) with its config, view, controller and
 * table, then drives the controller directly without showing any window.
 */
package norveza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jtable.basic.ColumnList;

import lannovio.DepthLevel;

import ji18n.Language;

import norveza.columns.ClickTraderAskSizeColumn;
import norveza.columns.ClickTraderBidSizeColumn;
import norveza.columns.ClickTraderPriceColumn;

/**
 * The ladder's column controller: a new size mode resets the sizes and renames the size columns,
 * whose sizes then run up the book; only a side holding the user's orders at a level can be traded.
 */
class ClickTraderColumnControllerTest {
    @Test
    void sizeModeAndTradableSides() {
        ClickTraderConfig config = new ClickTraderConfig();
        ClickTraderBidSizeColumn bids = new ClickTraderBidSizeColumn();
        ClickTraderAskSizeColumn asks = new ClickTraderAskSizeColumn();
        ColumnList columns = new ColumnList();
        columns.add(bids);
        columns.add(new ClickTraderPriceColumn());
        columns.add(asks);
        ClickTraderView view = new ClickTraderView(config, columns);
        ClickTraderColumnController controller = new ClickTraderColumnController(config, view);
        // The table built on the next line reads the controller's column model, so the controller
        // gets the column list first.
        controller.setColumnList(columns);
        view.setTablePanel(new ClickTraderTablePanel(new ClickTraderTable(view, controller.getColumnModel())));
        // The price column sits at index 1, between bids at 0 and asks at 2.
        assertEquals(1, controller.getPriceColumnIndex());

        ClickTraderOrder top = new ClickTraderOrder(10.00, "10.00");
        ClickTraderOrder below = new ClickTraderOrder(9.99, "9.99");
        DepthLevel[] book = { new DepthLevel(10.00, 100, null, false), new DepthLevel(9.99, 200, null, false) };
        bids.setLevels(book);
        // In the default mode each level shows its own size, so the 9.99 level shows 200.
        assertEquals(200, bids.getValue(below));

        config.setSizeMode(ClickTraderConfig.SIZE_CUMULATIVE);
        controller.updateBidAskHeaders(config);
        // After the mode change the column holds no sizes until levels are set again.
        assertNull(bids.getValue(below), "the sizes of the old mode are kept");
        assertEquals(Language.get("Cumulative_Bid_Size"), controller.getColumnModel().getColumn(0).getHeaderValue());
        bids.setLevels(book);
        // Cumulative sizes add from the top: 10.00 gives 100, and 9.99 gives 100 + 200 = 300.
        assertEquals(300, bids.getValue(below));
        assertEquals(100, bids.getValue(top));

        // One buy order and no sell order at the 10.00 level, so only the bid column (0) can trade
        // it.
        top.setOrderCounts(1, 0);
        assertTrue(controller.canTrade(0, top));
        assertFalse(controller.canTrade(2, top), "no sell order at the level");
        assertFalse(controller.canTrade(1, top), "the price column has no side");
        // A null level can never be traded.
        assertFalse(controller.canTrade(0, null));
    }
}
