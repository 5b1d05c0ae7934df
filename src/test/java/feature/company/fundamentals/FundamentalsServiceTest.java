/*
 * Exercises FundamentalsService through its two entry points, requestFundamentals and
 * parseResponse, with no session connected. The first test sends an option request and then a
 * stock request to a listener that records every callback. It checks that the option yields a
 * warning, the stock yields an error, and nothing else is heard, in that order. The second test
 * checks that a null response maps to the shared FundamentalsHolder.EMPTY by identity. It then
 * checks that a compressed XML answer gets its own holder and leaves EMPTY blank. The request
 * helper builds keys whose company id is the instrument's conid.
 */
package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.types.FundamentalsType;
import feature.mt.shared.Codec;
import jclient.Instrument2;
import jclient.FundamentalsKey;

/**
 * The fundamentals service asks only for the reports of stocks, and a request it cannot send is
 * reported to its listener as an error.
 */
class FundamentalsServiceTest {
    @Test
    void anOptionIsRefusedAndAnUnsentRequestIsAnError() {
        // Each callback appends one string, so the equality check at the end covers both which
        // callbacks fired and their order; a stray "loaded" or "refreshed" entry would fail it.
        final List<String> heard = new ArrayList<String>();
        FundamentalsResultListener listener = new FundamentalsResultListener() {
            public void onDataLoaded(FundamentalsKey session, FundamentalsType reportType, FundamentalsHolder dataObject) {
                heard.add("loaded");
            }

            public void onDataRefreshed(FundamentalsKey session, FundamentalsType reportType, FundamentalsHolder dataObject) {
                heard.add("refreshed");
            }

            public void onDataError(FundamentalsKey session, FundamentalsType reportType, String message) {
                heard.add("error " + message);
            }

            public void onDataWarning(FundamentalsKey session, FundamentalsType reportType, String message) {
                heard.add("warning " + message);
            }
        };
        FundamentalsService service = new FundamentalsService();

        // Security type "OPT" makes requestFundamentals return null and, per the final assertion,
        // report the warning rather than an error.
        assertNull(service.requestFundamentals(request(new Instrument2(7, "IBM", "SMART", "USD", "OPT", "")), FundamentalsType.SNAPSHOT, listener));
        // no session is connected: the stock's request is not sent
        service.requestFundamentals(request(new Instrument2(8, "IBM", "SMART", "USD", "STK", "")), FundamentalsType.SNAPSHOT, listener);

        // Exact list equality: the warning from the option comes first, then the stock's error,
        // and no other callback may fire.
        assertEquals(Arrays.asList("warning Only Stocks are supported", "error Not connected"), heard);
    }

    /** A company's report after an empty answer fills a holder of its own, not the shared empty one. */
    @Test
    void aReportAfterAnEmptyAnswerLeavesTheSharedEmptyHolderEmpty() throws Exception {
        String xml = "<ReportSnapshot><CoIDs/></ReportSnapshot>";
        FundamentalsService service = new FundamentalsService();
        FundamentalsRequest request = new FundamentalsRequest(9, FundamentalsType.SNAPSHOT);

        // A null response body yields the shared EMPTY instance itself, which is why identity and
        // not equality is asserted.
        assertSame(FundamentalsHolder.EMPTY, service.parseResponse(request, null, null));
        // The XML is compressed with Codec so parseResponse has to decode it; the holder must give
        // back the same text for SNAPSHOT.
        FundamentalsHolder holder = service.parseResponse(request, null, Codec.compress(xml));

        assertEquals(xml, holder.textFor(FundamentalsType.SNAPSHOT));
        // Had the second parse written into EMPTY, its SNAPSHOT text would now be the XML instead
        // of null.
        assertNull(FundamentalsHolder.EMPTY.textFor(FundamentalsType.SNAPSHOT));
    }

    /**
     * The anonymous key reads the company id from the instrument's conid, so the two requests
     * above carry ids 7 and 8.
     */
    private static FundamentalsKey request(final Instrument2 instrument) {
        return new FundamentalsKey() {
            public Instrument2 getInstrument() {
                return instrument;
            }

            public int getCompanyId() {
                return instrument.getConid();
            }
        };
    }
}
