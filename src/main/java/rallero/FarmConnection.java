package rallero;

import jclient.ClientContext;
import jclient.ClientEvent;
import jclient.Instrument2;

import jconnection.service.ServiceEndpoint;
import jconnection.service.SessionKey;

import jutils.Log;

import obtator.jconnection.ConnectionDetails;
import obtator.jconnection.ConnectionEvent;

/**
 * The connection of one data farm. The farm is reached over the session's connection: the farm
 * is up while the session is, its requests go out on the session's connection, and the store
 * that owns it is told each time it comes up or goes down.
 */
public class FarmConnection {
    /** The states a farm connection goes through; the first four count as disconnected. */
    public enum Status {
        DISCONNECTED,
        CONNECTING,
        LOST,
        COMPETING_SESSION,
        CONNECTED,
        AUTHENTICATED,
        DISPOSED
    }

    private final ConnectionStore store;
    private final SessionKey key;
    private final ServiceEndpoint farm;
    /**
     * These fields are volatile so that a change made on one thread is seen on others. No method
     * locks.
     */
    private volatile Status status = Status.DISCONNECTED;
    private volatile ConnectionState state;
    private volatile boolean autoReconnect = true;

    public FarmConnection(ConnectionStore store, SessionKey key) {
        this.store = store;
        this.key = key;
        this.farm = new ServiceEndpoint(key.getName(), store.getServiceType());
    }

    public SessionKey getKey() {
        return key;
    }

    /** The farm this connection reaches. */
    public ServiceEndpoint getFarm() {
        return farm;
    }

    public Status getStatus() {
        return status;
    }

    /** The state of the current connection; null before the first connect. */
    public ConnectionState getState() {
        return state;
    }

    public boolean isConnected() {
        return status == Status.CONNECTED || status == Status.AUTHENTICATED;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    /** Connects, and sets whether the farm comes back by itself after it is lost. */
    public void connect(boolean autoReconnect) {
        setAutoReconnect(autoReconnect);
        connect();
    }

    /** The farm comes up when the session's connection is up; otherwise it stays disconnected. */
    public void connect() {
        // A disposed farm never connects again. Connecting while already up is a no-op and sends
        // the store no second notice.
        if (status == Status.DISPOSED || isConnected())
            return;
        status = Status.CONNECTING;
        // CONNECTING is set before this check. If the session is down, the status falls back to
        // DISCONNECTED and the store is not told.
        if (!ClientContext.getInstance().isConnected()) {
            Log.warning("Farm " + key + " not connected: the session is not connected");
            status = Status.DISCONNECTED;
            return;
        }
        ConnectionState connectionState = new ConnectionState();
        connectionState.setDetails(new ConnectionDetails(key.getName(), System.currentTimeMillis()));
        // The state is set before the status becomes CONNECTED, so getState is never older than
        // isConnected.
        state = connectionState;
        status = Status.CONNECTED;
        Log.info("Farm connected: " + key);
        notifyStore(true, new ConnectionEvent(connectionState.getDetails(), 0));
    }

    /** Sends an encoded request to the farm. */
    public void send(String request) {
        // A request is refused rather than queued while the farm is down.
        if (!isConnected())
            throw new IllegalStateException("Farm " + key + " is not connected");
        // The request goes out on the session's connection. A false return from sendMessage is
        // turned into an exception.
        if (!ClientContext.getInstance().sendMessage(new jfix.FixMessage(request)))
            throw new IllegalStateException("Farm " + key + ": request not sent");
    }

    /** The server's authentication message for this farm is handed on to it. */
    public void authenticate(jauthentication.AuthMessage message) {
        send(message.getText());
        // send throws when the farm is down, so only CONNECTED moves to AUTHENTICATED. An
        // AUTHENTICATED farm keeps its status.
        if (status == Status.CONNECTED)
            status = Status.AUTHENTICATED;
    }

    public void disconnect() {
        disconnect(0);
    }

    public void disconnect(int reason) {
        drop(Status.DISCONNECTED, reason);
    }

    /** Another session of the user took the farm over. */
    public void disconnectForCompetingSession() {
        drop(Status.COMPETING_SESSION, 2);
    }

    private void drop(Status newStatus, int reason) {
        // This is read before the status changes, because the new status is never a connected one.
        // The store is told only when the farm really was up.
        boolean wasConnected = isConnected();
        ConnectionState connectionState = state;
        // A disposed farm keeps DISPOSED, but its state is still closed.
        if (status != Status.DISPOSED)
            status = newStatus;
        if (connectionState != null)
            connectionState.close();
        if (wasConnected) {
            Log.info("Farm disconnected: " + key + " reason " + reason);
            notifyStore(false, new ConnectionEvent(connectionState == null ? null : connectionState.getDetails(), reason));
        }
    }

    /** The connection is done with; it connects no more. */
    public void dispose() {
        status = Status.DISPOSED;
    }

    /** An instrument routed to this farm was updated: a lost farm that comes back by itself is connected again. */
    public void update(Instrument2 instrument) {
        // Only a farm lost or disconnected with autoReconnect set comes back here. A competing
        // session needs an explicit connect().
        if (isConnected() || !autoReconnect || status == Status.COMPETING_SESSION)
            return;
        Log.info("Farm " + key + ": reconnecting for " + instrument.getSymbol());
        connect();
    }

    /** Follows the session's connection: lost with it, and back with it when the farm comes back by itself. */
    public void handle(ClientEvent event) {
        // The reason codes are 0 for a plain disconnect, 1 for a lost session and 2 for a
        // competing session.
        if (event.getType() == ClientEvent.Type.DISCONNECTED)
            drop(Status.LOST, 1);
        else if (event.getType() == ClientEvent.Type.CONNECTED && autoReconnect && status != Status.COMPETING_SESSION)
            connect();
    }

    private void notifyStore(boolean connected, ConnectionEvent event) {
        // With no listener on the store, up and down changes go unreported.
        if (store.getListener() != null)
            store.notifyListener(key, connected, event);
    }

    public String toString() {
        return "FarmConnection[" + key + ", " + status + "]";
    }
}
