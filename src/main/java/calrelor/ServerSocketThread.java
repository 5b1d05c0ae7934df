package calrelor;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Waits on the local port for the gateway's client, hands its connection to the controller and
 * stops listening.
 */
public class ServerSocketThread extends Thread {
    private final GatewayController controller;
    private final int port;
    private ServerSocket serverSocket;

    public ServerSocketThread(GatewayController controller, String name, int port) {
        super(name);
        // A daemon thread, so waiting for a client does not keep the JVM running.
        setDaemon(true);
        this.controller = controller;
        this.port = port;
    }

    @Override
    public void run() {
        RemoteConnection remote;
        // the port is let go before the request is handed on, so that the next wait can take it
        try (ServerSocket server = new ServerSocket(port)) {
            // Kept so that interrupt can close the socket from another thread.
            serverSocket = server;
            // Waiting is reported only once the port is bound.
            controller.reportWaiting();
            // Takes one client only. The try then closes the server socket.
            remote = new RemoteConnection(controller, server.accept());
        } catch (IOException e) {
            // When interrupt closed the socket, the failing accept is a stop and is not reported.
            if (!isInterrupted()) {
                controller.onWaitFailed(e);
            }
            return;
        }
        controller.onConnectRequest(remote);
    }

    /** also closes the server socket, so that a wait for a client ends */
    @Override
    public void interrupt() {
        super.interrupt();
        // A thread interrupting itself skips the close.
        if (serverSocket != null && Thread.currentThread() != this) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                // closing ends the wait either way
            }
        }
    }
}
