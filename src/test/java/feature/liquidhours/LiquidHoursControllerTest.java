/*
 * Checks that a contract named only by its id and exchange, once added to a controller over the
 * session's liquid-hours requestor and updated, ends up cached in that requestor with hours that
 * are not an error.
 */
package feature.liquidhours;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.ServerLogon;

import jfix.ConidExchangePair;

import stubserver.StubServer;

/**
 * A contract known only by id and exchange is defined by the server stand-in, then its trading
 * hours are asked for and kept for the session.
 */
class LiquidHoursControllerTest {
    @Test
    void hoursOfAContractKnownByIdAreKept() throws Exception {
        // Settings go to a new, empty temporary directory, so earlier runs leave nothing behind
        // for this one.
        System.setProperty("settings.dir", Files.createTempDirectory("liquidhours").toString());
        try (ServerLogon logon = new ServerLogon("bob")) {
            logon.connect();
            LiquidHoursRequestor requestor = ClientContext.getInstance().getLiquidHours();
            LiquidHoursController controller = new LiquidHoursController(requestor);
            controller.add(new ConidExchangePair(StubServer.contractId("IBM"), "SMART"));
            controller.update();
            // Only the id and exchange are set, the same pair given to the controller above.
            Instrument2 ibm = new Instrument2(StubServer.contractId("IBM"), "IBM", "SMART", "", "", "");
            ScheduleSource hours = null;
            // Polls every 100 ms at most 100 times, so the hours have about ten seconds to reach
            // the cache; if they never come, hours stays null and assertNotNull fails.
            for (int i = 0; i < 100 && hours == null; i++) {
                Thread.sleep(100);
                hours = requestor.getCachedUnit(ibm);
            }
            assertNotNull(hours);
            assertFalse(hours.isError());
        }
    }
}
