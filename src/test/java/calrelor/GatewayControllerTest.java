package calrelor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import jfix.FixMessage;
import stubserver.StubServer;

/**
 * The gateway logs on to the remote (the server stand-in), then relays a local client's logon to it
 * and the remote's answer back.
 */
class GatewayControllerTest {
    @Test
    void relaysTheClientsLogon() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        int localPort;
        try (ServerSocket free = new ServerSocket(0)) {
            localPort = free.getLocalPort();
        }
        LoginInfo orderRouting = GatewayAdapter.loginContext().orderRoutingLoginInfo();
        orderRouting.setEndpoint("localhost", server.getPort());
        orderRouting.setPort(localPort);
        orderRouting.setAccount(new LoginInfo.Account("gateway", false));
        new GatewayController(new GatewayFrame());

        try (Socket client = connect(localPort)) {
            FixMessage logon = new FixMessage();
            logon.setField(35, "A");
            logon.setField(553, "client");
            client.getOutputStream().write(logon.encode());
            RemoteConnection answers = new RemoteConnection(null, client);
            FixMessage reply = answers.readMessage();
            while (!"A".equals(reply.getField(35))) {
                reply = answers.readMessage();
            }
            assertEquals("client", reply.getField(553));
        } finally {
            server.close();
        }
    }

    /** connects once the gateway listens on the port (after its own logon) */
    private static Socket connect(int port) throws Exception {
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
