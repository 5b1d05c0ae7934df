/*
 * Parses two small XML strings. The first yields two companies, with the lower-case company
 * element counted and Other skipped, and its first company has its name and one earnings event.
 * The second has an unparseable date, so parse returns null for the whole document.
 */
package feature.company.events.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

/** Company events read from the fundamentals' events XML: one entry per Company element. */
class CompanyEventsTest {
    @Test
    void parsesEachCompanyAndFailsWholeOnABadDate() {
        CompanyEvents events = CompanyEvents.parse(new StringReader(
            "<Events><company Name='Acme'><Earnings Date='03/15/2024'/></company>"
            + "<Other/><Company Name='Beta'/></Events>"));
        assertEquals(2, events.getCompanies().size());
        assertEquals("Acme", events.getCompany().getName());
        assertEquals(1, events.getCompany().getEvents().size());

        assertNull(CompanyEvents.parse(new StringReader(
            "<Events><Company Name='Acme'><Earnings Date='soon'/></Company></Events>")));
    }
}
