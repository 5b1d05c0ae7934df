/*
 * Builds a locked OrderRuleList of a double, a string and an int field rule over Value, Currency
 * and Count. It then matches, checks and copies an order against a book order. checkAll is called
 * with a reference order to show which differences count as conflicts. Locking and the preset flag
 * change that result.
 */
package feature.configure.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import belvalio.OrderDefault;

import trader.common.tag.Tag;

class OrderRuleListTest {

    private static OrderDefault order(Double value, String currency, int count) {
        OrderDefault od = new OrderDefault();
        od.setValue(value);
        od.setCurrency(currency);
        od.setCount(count);
        return od;
    }

    /**
     * lock freezes the list: any later add throws IllegalStateException, as the test asserts
     * first.
     */
    private static OrderRuleList rules() {
        OrderRuleList list = new OrderRuleList();
        list.add(new DoubleFieldRule(new Tag("Value")));
        list.add(new StringFieldRule(new Tag("Currency")));
        list.add(new IntFieldRule(new Tag("Count")));
        list.lock();
        return list;
    }

    @Test
    void rulesMatchCopyAndCheckOrdersAgainstTheBook() {
        OrderRuleList list = rules();
        assertThrows(IllegalStateException.class, () -> list.add(new IntFieldRule(new Tag("Count"))));

        OrderDefault order = order(500.0, "USD", 3);
        OrderDefault book = order(500.0, "EUR", 2);
        // filter keeps the rules whose fields differ: value 500 matches, currency USD against EUR
        // and count 3 against 2 differ, giving 2.
        OrderRuleList unmatched = list.filter(order, book);
        assertEquals(2, unmatched.size());
        assertFalse(list.matchesAll(order, book));

        // the book was edited away from the reference: the order conflicts
        OrderDefault reference = order(500.0, "GBP", 1);
        // Nothing matches the reference's GBP and count 1, so checkAll reports a conflict.
        assertFalse(list.checkAll(order, book, reference));
        // a locked reference lets value and currency pass, the count still conflicts
        reference.setLocked(true);
        // Locking the reference still leaves the count rule failing.
        assertFalse(list.checkAll(order, book, reference));
        // a preset order is not counted
        order.setPreset(true);
        // A preset order passes checkAll even with fields that differ.
        assertTrue(list.checkAll(order, book, reference));

        // applyAll copies the order's fields into the book, so currency becomes USD and count 3.
        list.applyAll(order, book);
        assertEquals("USD", book.getCurrency());
        assertEquals(3, book.getCount());
        order.setPreset(false);
        // With the preset flag cleared, the book now equals the order on all three fields.
        assertTrue(list.matchesAll(order, book));
    }
}
