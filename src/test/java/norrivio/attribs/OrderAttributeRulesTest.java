package norrivio.attribs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import jfix.FixOrderState;

class OrderAttributeRulesTest {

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
        assertFalse(NysePriority.INSTANCE.isVisibleFor(null, null, null));

        assertFalse(OcaGroup.INSTANCE.isVisibleFor(nyse, nyse.getAttributes(), null), "a pending order");
        nyse.setState(FixOrderState.NEW);
        assertTrue(OcaGroup.INSTANCE.isVisibleFor(nyse, nyse.getAttributes(), null));

        assertFalse(NoAllocs.INSTANCE.isVisibleFor(nyse, nyse.getAttributes(), null));
    }
}
