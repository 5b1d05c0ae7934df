/*
 * Checks when OneToOneComboExecPrice is visible. A BAG contract whose legs trade 1 and -1 shows
 * it, a 1:2 ratio hides it, and a plain stock hides it. Only the cell is given; attributes and the
 * third argument are null.
 */
package norrivio.attribs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import scanner.LegList;

class OneToOneComboExecPriceTest {

    @Test
    void theExecPriceShowsOnlyForCombosWhoseLegsTradeOneForOne() {
        Contract spread = new Contract(28812380, "IBM", "SMART", "USD", "BAG", null);
        spread.setLegs(new LegList("8314,1;8315,-1"));
        assertTrue(OneToOneComboExecPrice.INSTANCE.isVisibleFor(new Cell(spread), null, null));

        // The same contract is reused with its legs replaced.
        spread.setLegs(new LegList("8314,1;8315,-2"));
        assertFalse(OneToOneComboExecPrice.INSTANCE.isVisibleFor(new Cell(spread), null, null), "a 1:2 ratio");

        Contract stock = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
        assertFalse(OneToOneComboExecPrice.INSTANCE.isVisibleFor(new Cell(stock), null, null), "no combo");
    }
}
