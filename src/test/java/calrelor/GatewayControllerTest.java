package calrelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jfix.FixMessage;
import stubserver.StubServer;

/**
 * The gateway logs on to the remote (the server stand-in), then relays a local client's logon to it
 * and the remote's answer back; the frame then shows the client connected.
 */
class GatewayControllerTest {
    @Test
    void relaysTheClientsLogon() throws Exception {
        // Port 0 lets the stub server take a free port, which is read back with getPort.
        StubServer server = new StubServer(0);
        server.start();
        int localPort;
        // Finds a free local port for the gateway to listen on. The socket is closed again before
        // the gateway opens that port.
        try (ServerSocket free = new ServerSocket(0)) {
            localPort = free.getLocalPort();
        }
        // The order routing login points at the stub server, and the gateway listens for its
        // client on localPort.
        LoginInfo orderRouting = GatewayAdapter.loginContext().orderRoutingLoginInfo();
        orderRouting.setEndpoint("localhost", server.getPort());
        orderRouting.setPort(localPort);
        // Controls are found by position. In the first component of the content pane, 1 is the
        // user field and 2 the login button.
        GatewayFrame frame = new GatewayFrame();
        // the user types the order routing user and logs in
        JPanel top = (JPanel) frame.getContentPane().getComponent(0);
        ((JTextField) top.getComponent(1)).setText("gateway");
        ((JButton) top.getComponent(2)).doClick();

        // connect retries until the gateway has finished its own logon and listens.
        try (Socket client = connect(localPort)) {
            FixMessage logon = new FixMessage();
            // FIX tag 35 is the message type, A is Logon, and tag 553 is the user name.
            logon.setField(35, "A");
            logon.setField(553, "client");
            client.getOutputStream().write(logon.encode());
            // Used only to read messages from the client socket. The first argument is null.
            RemoteConnection answers = new RemoteConnection(null, client);
            FixMessage reply = answers.readMessage();
            // Messages other than a logon are skipped.
            while (!"A".equals(reply.getField(35))) {
                reply = answers.readMessage();
            }
            // The relayed answer carries the client's user name, so it is the reply to this logon.
            assertEquals("client", reply.getField(553));
            // once the circuit stands, the frame is told and the gateway logs its state
            for (int i = 0; i < 100 && !frame.logText().contains(", client connected"); i++) {
                Thread.sleep(50);
            }
            // The log text is given as the failure message.
            assertTrue(frame.logText().contains(", client connected"), frame.logText());
        } finally {
            // Frame and server are closed even when an assertion fails.
            frame.dispose();
            server.close();
        }
    }

    /**
     * With ApiOnly the user logs on as the API login: the gateway's own client (AdapterClient) becomes
     * the program's client and logs on to the stand-in, whose reply names the session's account.
     */
    @Test
    void apiOnlyLogsOnTheGatewaysClient() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        GatewaySettings settings = GatewayAdapter.settings();
        // Reset in finally, so the tests that follow run without ApiOnly.
        settings.setBoolean(GatewaySettings.API_ONLY, true);
        GatewayAdapter.loginContext().apiLoginInfo().setEndpoint("localhost", server.getPort());
        GatewayFrame frame = new GatewayFrame();
        try {
            JPanel top = (JPanel) frame.getContentPane().getComponent(0);
            ((JTextField) top.getComponent(1)).setText("apigw");
            ((JButton) top.getComponent(2)).doClick();
            // After the login, the program's client is the gateway's own.
            ClientContext client = ClientContext.getInstance();
            assertTrue(client instanceof AdapterClient);
            // Waits up to 5 s for the server version, which is set once the stub server answers
            // the logon.
            for (int i = 0; i < 100 && client.getServerVersion() == null; i++) {
                Thread.sleep(50);
            }
            // The account is the user name prefixed with U.
            assertEquals("Uapigw", client.getServerVersion().getAccount());
            assertTrue(GatewayAdapter.tradingControls().isTradingAllowed());
        } finally {
            settings.setBoolean(GatewaySettings.API_ONLY, false);
            // The API server started for the gateway's client is stopped so it does not outlive
            // the test.
            ClientContext.getInstance().getApiServer().stop();
            frame.dispose();
            server.close();
        }
    }

    /** connects once the gateway listens on the port (after its own logon) */
    private static Socket connect(int port) throws Exception {
        // Up to 101 tries, 100 ms apart, which is about 10 s. The last failure is thrown.
        for (int tries = 0;; tries++) {
            try {
                return new Socket(InetAddress.getLoopbackAddress(), port);
            } catch (IOException e) {
                if (tries == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }
}
