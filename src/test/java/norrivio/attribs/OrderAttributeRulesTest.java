/*
 * Exercises the visibility rules of several order attributes on IBM stock cells that differ only
 * in exchange. NysePriority shows on NYSE but not on AMEX or a null cell. OcaGroup is hidden on a
 * fresh order and shows once the state is NEW. NoAllocs stays hidden. OneToOneComboExecPrice
 * follows a combo's leg ratios.
 */
package norrivio.attribs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import jfix.FixOrderState;

class OrderAttributeRulesTest {

    /**
     * The exchange is the only thing varied, so the NysePriority results differ by routing alone.
     */
    private static Cell order(String exchange) {
        Cell cell = new Cell(new Contract(8314, "IBM", exchange, "USD", "STK", null));
        return cell;
    }

    @Test
    void ticketShowsAttributesByTheirRules() {
        Cell nyse = order("NYSE");
        assertTrue(NysePriority.INSTANCE.isVisibleFor(nyse, nyse.getAttributes(), null));
        Cell amex = order("AMEX");
        assertFalse(NysePriority.INSTANCE.isVisibleFor(amex, amex.getAttributes(), null));
        // A null cell must report hidden rather than throw.
        assertFalse(NysePriority.INSTANCE.isVisibleFor(null, null, null));

        assertFalse(OcaGroup.INSTANCE.isVisibleFor(nyse, nyse.getAttributes(), null), "a pending order");
        // A freshly built cell counts as pending; switching it to NEW makes OcaGroup visible.
        nyse.setState(FixOrderState.NEW);
        assertTrue(OcaGroup.INSTANCE.isVisibleFor(nyse, nyse.getAttributes(), null));

        assertFalse(NoAllocs.INSTANCE.isVisibleFor(nyse, nyse.getAttributes(), null));

        // The combo execution price shows only for a combo whose legs all trade one to one.
        Cell combo = new Cell(new Contract(28812380, "SPY", "SMART", "USD", "BAG", null));
        combo.getInstrument().setLegs(new scanner.LegList("756733,1;756734,-1"));
        assertTrue(OneToOneComboExecPrice.INSTANCE.isVisibleFor(combo, combo.getAttributes(), null));
        // Ratios 1 and 2 are both positive yet not one to one, so the price is hidden.
        combo.getInstrument().setLegs(new scanner.LegList("756733,1;756734,2"));
        assertFalse(OneToOneComboExecPrice.INSTANCE.isVisibleFor(combo, combo.getAttributes(), null));
        // The NYSE stock cell is no combo.
        assertFalse(OneToOneComboExecPrice.INSTANCE.isVisibleFor(nyse, nyse.getAttributes(), null));
    }
}
