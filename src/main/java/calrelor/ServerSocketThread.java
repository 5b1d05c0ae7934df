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
        setDaemon(true);
        this.controller = controller;
        this.port = port;
    }

    @Override
    public void run() {
        try (ServerSocket server = new ServerSocket(port)) {
            serverSocket = server;
            controller.reportWaiting();
            RemoteConnection remote = new RemoteConnection(controller, server.accept());
            controller.onConnectRequest(remote);
        } catch (IOException e) {
            if (!isInterrupted()) {
                controller.onWaitFailed(e);
            }
        }
    }

    /** also closes the server socket, so that a wait for a client ends */
    @Override
    public void interrupt() {
        super.interrupt();
        if (serverSocket != null && Thread.currentThread() != this) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                // closing ends the wait either way
            }
        }
    }
}
