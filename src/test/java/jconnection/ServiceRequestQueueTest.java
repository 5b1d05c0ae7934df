/*
 * Each test builds a ServiceRouting from a minimal login and queues historical requests as lambdas
 * that append to a list. With a historical endpoint added, the requests run in order and only that
 * service is ready, until reconnect clears it. With no endpoint, the requests still run, and the
 * routing reports failed and fallback.
 */
package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceType;
import obtator.jclient.login.LoginParameters;

/** Historical requests wait for routing, then run; a failed routing still runs them, on fallback. */
class ServiceRequestQueueTest {
    /**
     * The anonymous login answers the given name, login type 0 and not restricted.
     */
    private static LoginParameters user(final String name) {
        return new LoginParameters() {
            public String getUserName() { return name; }
            public int getLoginType() { return 0; }
            public boolean isRestricted() { return false; }
        };
    }

    @Test
    void requestsRunOnceHistoricalDataIsRouted() {
        ServiceRouting routing = new ServiceRouting(user("demo"));
        routing.addService(new ServiceEndpoint("ushmds", ServiceType.HISTORICAL_DATA));
        List<String> ran = new ArrayList<>();
        // The list is checked right after these calls with no wait, so each request must have run
        // before requestHistorical returned.
        routing.requestHistorical(() -> ran.add("first"));
        routing.requestHistorical(() -> ran.add("second"));
        assertEquals(List.of("first", "second"), ran);
        assertTrue(routing.isServiceReady(ServiceType.HISTORICAL_DATA));
        assertFalse(routing.isServiceReady(ServiceType.MARKET_DATA));
        // The routed connection is reported by the user's name.
        assertEquals("demo", routing.getRoutedConnection());
        assertFalse(routing.isRoutingFailed());

        // reconnect is static and clears the historical service's ready state.
        ServiceRouting.reconnect(routing);
        assertFalse(routing.isServiceReady(ServiceType.HISTORICAL_DATA));
    }

    @Test
    void failedRoutingFallsBackAndStillRunsTheRequests() {
        ServiceRouting routing = new ServiceRouting(user("demo"));
        List<String> ran = new ArrayList<>();
        // No endpoint is added here, so routing has nothing to route to.
        routing.requestHistorical(() -> ran.add("bars"));
        assertEquals(List.of("bars"), ran);
        assertTrue(routing.isRoutingFailed());
        assertTrue(routing.isFallbackRouting());
        assertFalse(routing.isServiceReady(ServiceType.HISTORICAL_DATA));
    }
}
