package trader.cm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import jalrotor.AccountTagValue;
import jalrotor.AccountKeys;
import jalrotor.AccountPosition;
import jalrotor.NumberFormatUtil;
import jalrotor.defaults.AccountSpec;

import org.junit.jupiter.api.Test;

import portfolio.core.PortfolioPosition;

class QuoteManagerTest {

    /** Account link: a position becomes one entry a key, the account keys aside, in the table keyed reqId!ddeId. */
    @Test
    void positionBecomesQuotesOfTheExternalLink() {
        AccountPosition pos = new AccountPosition();
        // A blank account id makes the account name fall back to the display name, checked below.
        pos.setAccountSpec(new AccountSpec(""));
        pos.setCurrency("USD");
        pos.setCashBalance(1234.5);
        pos.setDdeId(7);

        AccountTagValue[] quotes = QuoteManager.buildQuotes(pos);

        // One entry per key name, minus the two account keys.
        assertEquals(AccountKeys.keyNames.length - 2, quotes.length);
        assertEquals("Currency", quotes[0].getTag());
        assertEquals("USD", quotes[0].getValue());
        assertEquals(NumberFormatUtil.plainFormat.format(1234.5), quotes[1].getValue());
        // An amount never set gives a null value, not zero.
        assertNull(quotes[2].getValue(), "an unreported amount has no value");
        // Every entry carries the position's ddeId.
        assertEquals(7, quotes[1].getDdeId());
        // the account name falls back to the display name for a blank account id, the fund code to the currency
        assertEquals("", quotes[quotes.length - 2].getValue());
        assertEquals("USD", quotes[quotes.length - 1].getValue());

        AccountEntryTable table = new AccountEntryTable();
        AccountTagValue first = new AccountTagValue(AccountSpec.EMPTY, "CashBalance", "USD", 0, "1", null, 7, "A");
        // Same request and ddeId as the first entry, so putting it replaces the first instead of
        // adding a row.
        AccountTagValue again = new AccountTagValue(AccountSpec.EMPTY, "CashBalance", "USD", 3, "2", null, 7, "A");
        table.put(first);
        table.put(again);
        assertEquals(1, table.toList().size());
        assertSame(again, table.findByName("A"));
        assertSame(again, table.find(first));
        assertEquals(true, table.anyFlagged());
    }

    /** A slot reserved while no item is free goes to the next new item; a replacing item keeps its slot. */
    @Test
    void reservedSlotGoesToTheNextItem() {
        QuoteManager manager = new QuoteManager();
        // Slot 5 is reserved before any item exists, so the next new item takes it.
        manager.reserveIndex(5);

        PortfolioPosition item = new PortfolioPosition("k", "Label");
        manager.putItem(item);
        assertEquals(5, item.getSlot());
        assertEquals("Label", manager.getLastKey());

        PortfolioPosition replacement = new PortfolioPosition("k", "Other");
        // A replacing item with the same key "k" keeps the slot of the item it replaces.
        manager.putItem(replacement);
        assertEquals(5, replacement.getSlot());

        // Reset clears the items and sets the last key back to "".
        manager.reset();
        assertEquals("", manager.getLastKey());
        assertEquals(0, manager.getItems().size());
    }
}
