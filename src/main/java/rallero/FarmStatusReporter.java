package rallero;

import jclient.ClientContext;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;
import jconnection.service.SessionKey;

import jutils.Log;

import obtator.jconnection.ConnectionEvent;

/**
 * Reports the session's data farms as they come and go: in the log, and on the main window's
 * status bar when there is one. Keeps the state of all farms taken together.
 */
public class FarmStatusReporter implements ServiceListener {
    /**
     * The status stays UNDEFINED until the first onStatusChanged.
     */
    private volatile AllServiceStatus status = AllServiceStatus.UNDEFINED;

    public AllServiceStatus getStatus() {
        return status;
    }

    public void onStatusChanged(SessionKey key, ServiceType serviceType, boolean connected, ConnectionEvent event, AllServiceStatus status) {
        this.status = status;
        show(serviceType + " farm " + key + (connected ? " is OK" : " is broken") + " (" + status + ")");
    }

    public void onConnected(SessionKey key) {
        Log.info("Farm connected: " + key);
    }

    public void onDisconnected(SessionKey key, ConnectionEvent event) {
        Log.warning("Farm disconnected: " + key + " " + event);
    }

    public void onStale(SessionKey key) {
        show("Farm " + key + " is not connected: its data is not live");
    }

    private void show(final String text) {
        Log.info(text);
        // The status bar is set later through Log.invokeLater. Without a main window the text goes
        // only to the log.
        Log.invokeLater(new Runnable() {
            public void run() {
                ClientContext context = ClientContext.getInstance();
                if (context.hasWindow())
                    context.getStatusBar().setText(text);
            }
        });
    }
}
