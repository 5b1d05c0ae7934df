/*
 * Builds two ComboSpecs with the same two legs, with ratios 2 and -1, that differ only in their
 * RatioFactor attribute. After logon, each spec is handed to a RatioFactorHandler, and the test
 * polls until both handlers report complete. The expected ratios show a factor of 0.5 replacing
 * both leg ratios, while -2 leaves 2 and -1 as they were.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jalrorio.ComboOrigin;
import jfix.ComboDefinition;
import norrivio.attribs.RatioFactor;
import stubserver.StubServer;
import talrenex.ComboSpec;

/**
 * A combo's legs are looked up on the server and each gets its instrument; a valid ratio factor
 * becomes every leg's ratio, an invalid one leaves the definition's ratios.
 */
class RatioFactorHandlerTest {

    @Test
    void validRatioFactorBecomesTheLegRatiosAndAnInvalidOneIsIgnored() throws Exception {
        ServerLogon logon = new ServerLogon("ratio");
        try {
            logon.connectAccount();
            ComboSpec halved = spec(0.5);
            ComboSpec negative = spec(-2);
            RatioFactorHandler first = new RatioFactorHandler(halved);
            RatioFactorHandler second = new RatioFactorHandler(negative);
            // Polls every 50 ms for at most 100 rounds, about five seconds, and stops early once
            // both handlers are complete. The assertTrue after it fails if the time ran out.
            for (int i = 0; i < 100 && !(first.isComplete() && second.isComplete()); i++) {
                Thread.sleep(50);
            }
            assertTrue(first.isComplete() && second.isComplete(), "legs resolved");
            assertEquals(2, first.getLegs().size());
            assertEquals(0.5, halved.getLegs().get(0).getExactRatio());
            assertEquals(0.5, halved.getLegs().get(1).getExactRatio());
            assertEquals(2.0, negative.getLegs().get(0).getExactRatio());
            assertEquals(-1.0, negative.getLegs().get(1).getExactRatio());
        } finally {
            logon.close();
        }
    }

    private static ComboSpec spec(double factor) {
        // Legs are written as conid,ratio pairs separated by semicolons, with each conid taken
        // from StubServer so the server can resolve it.
        String legs = StubServer.contractId("MSFT") + ",2;" + StubServer.contractId("IBM") + ",-1";
        ComboSpec spec = new ComboSpec(new ComboDefinition(legs, 0, 0, 0, 1), ComboOrigin.DEFAULT, null);
        // The factor is boxed to a Double before it goes into the spec's attribute map.
        spec.getAttributes().put(RatioFactor.TYPE, Double.valueOf(factor));
        return spec;
    }
}
