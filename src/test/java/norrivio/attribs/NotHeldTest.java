package norrivio.attribs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import jfix.FixOrderState;

class NotHeldTest {

	@Test
	void aStockOrderGoesNotHeldWhenABrokerWorksItAndASentOneKeepsShowingIt() throws Exception {
		// Settings go to a fresh temp directory; the property stays set for the rest of the JVM.
		System.setProperty("settings.dir", Files.createTempDirectory("notheld").toString());
		Cell stock = new Cell(new Contract(765432, "NHLD", "SMART", "USD", "STK", null));
		assertFalse(NotHeld.INSTANCE.isEnabledFor(stock, stock.getAttributes(), null));
		// A broker destination is what enables not held for a stock.
		stock.getAttributes().setExtendedDestination("BROKER1");
		assertTrue(NotHeld.INSTANCE.isEnabledFor(stock, stock.getAttributes(), null));

		// a future cannot go not held, unless the broker works the order for the user
		Cell future = new Cell(new Contract(765433, "NHLD", "GLOBEX", "USD", "FUT", null));
		future.getAttributes().setExtendedDestination("BROKER1");
		// For a future a broker destination alone doesn't even make the choice visible.
		assertFalse(NotHeld.INSTANCE.isVisibleFor(future, future.getAttributes(), null));
		future.getAttributes().setWorkThisOrder(true);
		assertTrue(NotHeld.INSTANCE.isEnabledFor(future, future.getAttributes(), null));

		// a sent order that went not held shows it, though its route no longer allows the choice
		Cell sent = new Cell(new Contract(765434, "NHLD", "GLOBEX", "USD", "FUT", null));
		// The attribute is put directly, then the order counts as sent.
		sent.getAttributes().put(NotHeld.INSTANCE, Boolean.TRUE);
		sent.setState(FixOrderState.ACCEPTED);
		assertTrue(NotHeld.INSTANCE.isVisibleFor(sent, sent.getAttributes(), null));
		// A sent order shows its not held value but can't change it.
		assertFalse(NotHeld.INSTANCE.isEnabledFor(sent, sent.getAttributes(), null));
	}
}
