/*
 * Checks that a RequestId survives a toString/parse round trip with its client name. It then adds
 * two queries sharing one id to a QueryRegistry and removes one known and one unknown query. The
 * registry keeps a single entry for the shared id. removeQueries returns only the queries the
 * registry actually held, and the one returned is the same instance that was added first.
 */
package solleza.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Outstanding chart queries by id: the first query of an id stays, and only known ones are removed. */
class QueryRegistryTest {
    private static Query query(RequestId id, String symbol) {
        Query q = new Query();
        q.setId(id.toString());
        q.setSymbol(symbol);
        return q;
    }

    @Test
    void keepsTheFirstQueryOfAnIdAndRemovesOnlyKnownOnes() {
        RequestId id = new RequestId("bars", "IBM@SMART", 3).withClientName("chart1");
        assertEquals(id, RequestId.parse(id.toString()));
        // After parsing, the client name comes back from getSeriesId.
        assertEquals("chart1", RequestId.parse(id.toString()).getSeriesId());

        Query first = query(id, "IBM");
        QueryRegistry registry = new QueryRegistry();
        registry.addQueries(Arrays.asList(first, query(id, "MSFT")));
        assertEquals(1, registry.size());

        Query unknown = query(new RequestId("bars", "X", 3), "X");
        List removed = registry.removeQueries(Arrays.asList(unknown, first));
        assertEquals(1, removed.size());
        assertSame(first, removed.get(0));
        assertFalse(registry.containsId(id.toString()));
    }
}
