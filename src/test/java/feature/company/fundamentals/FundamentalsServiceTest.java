package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.data.snapshot.Snapshot;
import feature.company.fundamentals.types.FundamentalsType;
import feature.mt.shared.Codec;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.QuoteRequest;
import obtator.jconnection.FixConnection;

class FundamentalsServiceTest {

    @Test
    void sendsOneQueryForEqualRequestsDeliversTheAnswerAndServesTheCompanyFromItsCache() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            ClientContext.getInstance().setConnection(new FixConnection("localhost", server.getLocalPort()));
            Instrument2 stock = new Instrument2(265598, "AAPL", "SMART", "USD", "STK", "");
            QuoteRequest session = new QuoteRequest() {
                public Instrument2 getInstrument() { return stock; }
                public int getCompanyId() { return 42; }
            };
            List<FundamentalsHolder> loaded = new ArrayList<>();
            FundamentalsResultListener listener = new FundamentalsResultListener() {
                public void onDataLoaded(QuoteRequest s, FundamentalsType t, FundamentalsHolder holder) {
                    holder.addListener(h -> { });
                    loaded.add(holder);
                }
                public void onDataRefreshed(QuoteRequest s, FundamentalsType t, FundamentalsHolder holder) { }
                public void onDataError(QuoteRequest s, FundamentalsType t, String message) { throw new AssertionError(message); }
                public void onDataWarning(QuoteRequest s, FundamentalsType t, String message) { throw new AssertionError(message); }
            };
            FundamentalsService service = new FundamentalsService();

            String id = service.requestFundamentals(session, FundamentalsType.SNAPSHOT, listener);
            assertNotNull(id);
            assertEquals(id, service.requestFundamentals(session, FundamentalsType.SNAPSHOT, listener));
            service.onMessage("<FundamentalsResponse id=\"" + id + "\"/>",
                    Codec.compress("<ReportSnapshot><CoIDs/></ReportSnapshot>"));

            assertEquals(2, loaded.size());
            assertEquals("ReportSnapshot", ((Snapshot) loaded.get(0).valueFor(FundamentalsType.SNAPSHOT)).getRoot().getTagName());
            assertNull(service.requestFundamentals(session, FundamentalsType.SNAPSHOT, listener));
            assertEquals(3, loaded.size());
            assertEquals(loaded.get(0), loaded.get(2));
        } finally {
            ClientContext.getInstance().setConnection(null);
        }
    }
}
