/*
 * Opens the socket to the remote server and logs on in a daemon thread, then hands the connection
 * to the controller or reports why it failed.
 */
package calrelor;

/**
 * Connects to the remote server and logs on, then tells the controller whether that worked.
 */
public class LoginThread extends Thread {
    private final GatewayController controller;
    private final RemoteConnection connection;

    public LoginThread(GatewayController controller, RemoteConnection connection, String name) {
        super(name);
        setDaemon(true);
        this.controller = controller;
        this.connection = connection;
    }

    @Override
    public void run() {
        try {
            connection.open();
            connection.logon();
        } catch (Exception e) {
            // A failed open or logon closes the socket; an interrupted thread reports nothing.
            connection.shutdown();
            if (!isInterrupted()) {
                controller.onLoginFailed(e);
            }
            return;
        }
        connection.setStatus(1);
        controller.onConnected(connection);
    }
}
