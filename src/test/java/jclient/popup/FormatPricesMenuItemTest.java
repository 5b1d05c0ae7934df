/*
 * Tests the column menu's comma-format item. It is first set on a plain Column and then on an
 * AskPriceColumn, and a click must switch on the shared display setting, which the test turns off
 * again afterwards.
 */
package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.ClientContext;
import jclient.FreshContextExtension;

import jcolumn.AskPriceColumn;
import jcolumn.Column;

/** The column menu's "format prices with commas" item shows for price columns only, and checking it turns the display setting on. */
@ExtendWith(FreshContextExtension.class)
class FormatPricesMenuItemTest {

    @Test
    void priceColumnItemTurnsCommaFormattingOn() {
        FormatPricesMenuItem item = new FormatPricesMenuItem();
        // A plain Column with an unused number carries no prices, so the item must hide for it.
        item.setColumn(new Column(9001, "Format_Test_Name"), null);
        assertFalse(item.isVisible(), "shown for a column without prices");

        item.setColumn(new AskPriceColumn(), null);
        assertTrue(item.isVisible());
        assertFalse(item.isSelected());
        // The item starts unchecked, so this click checks it and writes the setting.
        item.doClick();
        assertTrue(ClientContext.getInstance().getSettings().getDisplaySettings().isFormatPricesWithCommas());
        // The setting lives in the shared ClientContext, so it is put back to off before the test
        // ends.
        ClientContext.getInstance().getSettings().getDisplaySettings().setFormatPricesWithCommas(false);
    }
}
