/*
 * Tests the header menu's delete item against a two-column layout that a TableData lambda exposes.
 * Binding to a column shows the item with the column's name, a click removes that column and marks
 * the layout custom, and binding to the removed column afterwards hides the item.
 */
package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jcolumn.Column;
import jcolumn.Layout;

import trader.common.data.table.TableData;

/** The header menu's delete item takes the column out of the table's layout, then hides for it. */
class DeleteColumnMenuItemTest {

    @Test
    void deletingTheBoundColumnRemovesItFromTheLayout() {
        Layout layout = new Layout("Watchlist");
        Column last = new Column(7, "Last");
        Column bid = new Column(8, "Bid");
        layout.getColumns().add(last);
        layout.getColumns().add(bid);
        // TableData is used as a functional interface here, and it supplies nothing but this
        // layout.
        TableData table = () -> layout;
        DeleteColumnMenuItem item = new DeleteColumnMenuItem();

        // A separate Column object with the same number and name is bound. The removal of last
        // checked below shows that the match does not rely on the same object.
        item.bindColumn(table, new Column(7, "Last"));
        assertTrue(item.isVisible());
        assertTrue(item.getText().contains("Last"), item.getText());
        item.doClick();

        // Two columns minus Last leaves only Bid.
        assertEquals(1, layout.getColumns().size());
        assertFalse(layout.getColumns().contains(last));
        assertTrue(layout.isCustom(), "a layout the user changed is custom");
        item.bindColumn(table, last);
        assertFalse(item.isVisible(), "a column gone from the layout hides the item");
    }
}
