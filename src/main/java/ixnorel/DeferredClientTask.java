package ixnorel;

import java.net.Socket;

import javax.swing.Timer;

import jclient.ClientContext;

/**
 * Holds back an allowed client that connected before the login came up: it looks again every
 * second and hands the socket on once the login state stands.
 */
class DeferredClientTask implements Runnable {
    private static final int RETRY_MS = 1000;

    private final SocketListener listener;
    private final Socket socket;
    private final boolean allow;

    DeferredClientTask(SocketListener listener, Socket socket, boolean allow) {
        this.listener = listener;
        this.socket = socket;
        this.allow = allow;
    }

    public void run() {
        // A closed socket is handed on too, so the retries end once the client drops.
        if (ClientContext.getInstance().getLoginState() != null || socket.isClosed()) {
            SocketListener.handle(listener, socket, allow);
        } else {
            Timer timer = new Timer(RETRY_MS, e -> run());
            // One-shot: each run schedules at most one next try, on the Swing event thread.
            timer.setRepeats(false);
            timer.start();
        }
    }
}
