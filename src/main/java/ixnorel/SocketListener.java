/*
 * Runs a server socket on the client context's API port in its own thread and decides, for each
 * accepted connection, whether to create a ClientConnection or close the socket. Once MAX_CLIENTS
 * is reached, new sockets are closed. While the session lock is held, only trusted addresses are
 * admitted. Otherwise, trusted addresses pass straight through, and others get a confirmation
 * prompt on the Swing event thread whose answer returns through dispatch. Admission before login
 * completes may be deferred with Log.runLater.
 */
package ixnorel;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.SwingUtilities;

import ibgconnect.SessionLock;

import jclient.ClientContext;

import jutils.Log;
import obtator.jutils.NamedThread;

public class SocketListener implements Runnable
{
    private static final int MAX_CLIENTS = 8;

    private final ApiServer server;
    private ServerSocket serverSocket;

    private Thread thread;
    /**
     * Set by stop, so the exception that closing the socket causes in accept is not logged.
     */
    private boolean stopped;
    /**
     * Stays 0 until the server socket has been bound.
     */
    private int port;
    

    public int getPort() {
        return port;
    }
    
    
    public SocketListener(ApiServer m) {
        server = m;
        stopped = false;
    }
    
    void startThread() {
        // Repeated calls start at most one listener thread.
        if (thread != null) {
            return;
        }
        thread = new NamedThread(SocketListener.this, "SocketListener");
        thread.start();
    }
    

    public void run() {
        
        try {
            int socketPort = ClientContext.getInstance().getApiPort();
            Log.info("API server listening on port " + socketPort);
            serverSocket = new ServerSocket(socketPort);
            port = socketPort;
            
            while (true) {
                // The interrupt is checked only between accepts, so it takes effect after the next
                // connection arrives; stop closes the socket to end a blocking accept.
                if (thread.isInterrupted()) {
                    break;
                }
                Socket socket = serverSocket.accept();
                // The limit is checked before any connection is created; for example, with 8
                // clients already connected, the ninth socket is closed at once.
                if (server.getClientCount() >= MAX_CLIENTS) {
                    // too many clients: the connection is closed
                    handleClient(socket, false);
                } else if (SessionLock.isLocked()) {
                    handleClient(socket, ClientContext.getInstance().isTrustedAddress(
                            socket.getInetAddress().getHostAddress()));
                } else {
                    handleSocket(socket);
                }
            }
            
        } catch (Exception e) {
            // Any exception, including a failed bind, ends the loop and the thread; after stop it
            // is expected and not logged.
            if (!stopped) {
                if (e instanceof BindException) {
                    Log.logError(e);
                } else {
                    Log.logError("Error while listening", e);
                }
            }
        }
        
    }

    
    private void handleSocket(Socket s)
    {
        InetAddress inetAddr = s.getInetAddress();
        String host = inetAddr.getHostName();
        String addr = inetAddr.getHostAddress();
        
        // Trusted addresses skip the prompt. Others wait on the Swing thread for the user's answer
        // while this thread goes back to accepting.
        if (ClientContext.getInstance().isTrustedAddress(addr)) {
            dispatchSocket(s, true);
        } else {
            Runnable eventHandler = new SslPromptTask(this, host, addr, s);
            SwingUtilities.invokeLater(eventHandler);
        }
    }
    
    private void dispatchSocket(Socket s, boolean allow)
    {
        // After login is complete, every decision is applied at once.
        if (ClientContext.getInstance().isLoginComplete()) {
            handleClient(s, allow);
            return;
        }

        if(allow) {
            // A null login state counts as locked, and an allowed socket is then handed to a
            // DeferredClientTask through Log.runLater instead of being connected now.
            boolean locked = (ClientContext.getInstance().getLoginController().getLoginState() == null);
            if (!locked) {
                handleClient(s, allow);
            } else {
                Log.runLater(new DeferredClientTask(this, s, allow));
            }
        } else {
            // A refused socket is closed at once, even before login.
            handleClient(s, allow);
        }
        
    }
    

    private void handleClient(Socket s, boolean allow) {
        try {
            if(allow) {
                // The connection object is created with the server and the socket; no reference to
                // it is kept here.
                new ClientConnection(server, s);
            }
            else
            {
                s.close();
            }

        } catch (Exception e) {
            if (!stopped) {
                if (e instanceof BindException) {
                    Log.logError(e);
                } else {
                    Log.logError("Error while listening", e);
                }
            }
        }
    }

    public void stop() {
        stopped = true;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ex) {
            Log.logError("Error closing TWS client socket listener:", ex);
        }
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SocketListener::[");
        buffer.append("JConQueryTool.instance()=").
                append(ClientContext.isAvailable() ? "Set" : "UnSet");
        buffer.append("m_eMgr=").
                append(server.getClass());
        buffer.append("m_socket=").
                append(serverSocket.getLocalPort());
        buffer.append("m_thread=").append(thread.getName());
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Static entry points that let helper tasks in this package, such as SslPromptTask, reach the
     * private dispatch and handling methods.
     */
    static void dispatch(SocketListener listener, Socket socket, boolean allow) {
        listener.dispatchSocket(socket, allow);
    }

    static void handle(SocketListener listener, Socket socket, boolean allow) {
        listener.handleClient(socket, allow);
    }
}
