/*
 * Checks the exact text of the writers: the boolean selects tag 6523 or 100 for the group, and the
 * end writer emits only 6040=101.
 */
package feature.exchangegroup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExchangeGroupFieldWriterTest {

	@Test
	void namedGroupGoesUnder6523AndOtherGroupsUnder100() {
		assertEquals("6040=103|6523=NYSE|", new ExchangeGroupFieldWriter("NYSE", true).toString());
		assertEquals("6040=103|100=ARCA|", new ExchangeGroupFieldWriter("ARCA", false).toString());
		assertEquals("6040=101|", new ExchangeGroupEndWriter().toString());
	}
}
