package ixnorel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import jclient.ClientContext;
import jclient.ServerLogon;

/** The API socket as the tests' client programs speak it: fields ended by a zero byte. */
final class ApiClient {
    private ApiClient() {
    }

    /**
     * Each field goes out as its toString followed by a zero byte; a null field is written as
     * "null", and US_ASCII turns other characters into '?'.
     */
    static void send(OutputStream out, Object... fields) throws IOException {
        StringBuilder message = new StringBuilder();
        for (Object field : fields) {
            message.append(field).append('\0');
        }
        out.write(message.toString().getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Has the API server listen on a free port: the context reads api.port once, when its settings are made,
     * so the context the tests share takes the port too (the default one may be another program's).
     */
    static void useFreePort() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the probe closes before the server binds it.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        System.setProperty("api.port", Integer.toString(port));
        // The field is private, so reflection writes it on the shared context's settings.
        java.lang.reflect.Field apiPort = belvalio.SystemSettings.class.getDeclaredField("m_apiPort");
        apiPort.setAccessible(true);
        apiPort.setInt(jclient.ClientContext.getInstance().getSettings().getSystemSettings(), port);
    }

    static Socket connect(int port) throws Exception {
        // Tries 50 times at 100 ms (about 5 s) while the server starts; the last try lets its
        // exception through.
        for (int i = 0; i < 50; i++) {
            try {
                return new Socket("localhost", port);
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        return new Socket("localhost", port);
    }

    static String readField(InputStream in) throws IOException {
        StringBuilder field = new StringBuilder();
        // A zero byte or end of stream (-1) ends the field, so a closed stream reads as an empty
        // field, not an error; each byte is taken as one char.
        for (int ch = in.read(); ch > 0; ch = in.read()) {
            field.append((char) ch);
        }
        return field.toString();
    }

    /**
     * A client of the API server of a session logged on to the stand-in: the server listens on a free port
     * and the client has given its version and id. Closing it closes the client, the server and the session.
     */
    static final class Session implements AutoCloseable {
        final ClientContext context = ClientContext.getInstance();
        final ServerLogon logon;
        final ApiServer server;
        Socket client;
        OutputStream out;
        InputStream in;

        /** the user's logon, not yet the context's connection (none without a user), and the server, not yet started */
        Session(String user) throws Exception {
            logon = user == null ? null : new ServerLogon(user);
            useFreePort();
            server = context.getApiServer();
        }

        /** the user's session, connected, with a client of the version and id */
        static Session open(String user, int version, int clientId) throws Exception {
            Session session = new Session(user);
            try {
                session.logon.connect();
                session.connect(version, clientId);
            } catch (Throwable e) {
                session.close();
                throw e;
            }
            return session;
        }

        /** Starts the server and connects a client that gives the version, reads the server's version and time, and gives the id. */
        void connect(int version, int clientId) throws Exception {
            server.start();
            client = ApiClient.connect(context.getApiPort());
            // A 30 s read timeout makes a missing reply fail the test instead of hanging it.
            client.setSoTimeout(30000);
            out = client.getOutputStream();
            in = client.getInputStream();
            send(out, version);
            // The server's version and time are read and not checked.
            readField(in);
            readField(in);
            send(out, clientId);
        }

        public void close() throws Exception {
            // No client when connect was never reached.
            if (client != null) {
                client.close();
            }
            server.stop();
            if (logon != null) {
                logon.close();
            }
        }
    }
}
