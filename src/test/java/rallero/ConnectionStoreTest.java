package rallero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;

import jconnection.service.SessionKey;

/**
 * The session's market data farms (ClientContext.getConnectionStore) follow the session's
 * connection to the server stand-in: a farm comes up while the session is connected, is lost with
 * it and comes back with it, and the status of all farms is reported as it changes.
 */
class ConnectionStoreTest {
    @Test
    void farmsFollowTheSessionsConnection() throws Exception {
        try (ServerLogon logon = new ServerLogon("farmuser")) {
            ClientContext context = logon.connect();
            ConnectionStore store = context.getConnectionStore();
            FarmStatusReporter reporter = (FarmStatusReporter) store.getListener();
            // The nanoTime suffix gives a key no earlier run in this store has used, so the farm
            // starts out newly created.
            SessionKey key = new SessionKey("usfarm" + System.nanoTime());

            FarmConnection farm = store.getOrCreateFarm(key);
            // A second call with the same key returns the farm already made, not a new one.
            assertSame(farm, store.getOrCreateFarm(key));
            assertTrue(farm.isConnected());
            assertEquals(AllServiceStatus.ALL_GOOD, reporter.getStatus());
            assertEquals(key.getName(), farm.getState().getDetails().getFarm());

            // A null connection takes the session down, and every farm and the reporter's overall
            // status with it.
            context.setConnection(null);
            assertFalse(farm.isConnected());
            assertEquals(FarmConnection.Status.LOST, farm.getStatus());
            assertEquals(AllServiceStatus.ALL_DISCONNECTED, reporter.getStatus());

            // Logging on again must bring the same farm object back up.
            logon.connect();
            assertTrue(farm.isConnected(), "the farm does not come back with the session");

            // With auto-reconnect off, a farm dropped by hand stays down even when the session's
            // connection state changes again.
            farm.setAutoReconnect(false);
            farm.disconnect();
            context.setConnectionState(1);
            assertFalse(farm.isConnected(), "a farm dropped by hand comes back by itself");
            // disconnectAll empties the store's services.
            store.disconnectAll(0);
            assertTrue(store.getServices().isEmpty());
        }
    }
}
