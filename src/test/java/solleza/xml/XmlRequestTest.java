/*
 * Builds an XmlRequest of type QUERY from two queries and checks its text. Both queries go into
 * one ListOfQueries document after the 6118= prefix, each under its own id element.
 */
package solleza.xml;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import rallero.HmdsRequestType;
import rallero.MarketDataRequest;

class XmlRequestTest {
    @Test
    void queriesGoOutAsOneXmlListInField6118() {
        Query first = new Query();
        first.setRequestId("q:1:charts:AAPL");
        Query second = new Query();
        second.setRequestId("q:1:charts:IBM");

        String sent = XmlRequest.create(HmdsRequestType.QUERY, new MarketDataRequest[] {first, second}).toString();

        assertTrue(sent.startsWith("35=W|6118=<?xml"), sent);
        assertTrue(sent.contains("<solleza.xml.ListOfQueries><solleza.xml.Query><id>q:1:charts:AAPL</id>"), sent);
        assertTrue(sent.contains("<id>q:1:charts:IBM</id>"), sent);
        // For zero queries no request is built at all, so callers must handle null.
        assertNull(XmlRequest.create(HmdsRequestType.QUERY, new MarketDataRequest[0]));
    }
}
