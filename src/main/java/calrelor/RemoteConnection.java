package calrelor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import jfix.FixMessage;

import jutils.Log;

import obtator.jconnection.ConnectionSettings;
import obtator.jconnection.MessageReader;

/**
 * One socket of a circuit: the gateway's connection to the remote server, or the one its local
 * client made. Messages are the program's format (8=kind|9=bodylen|body, FIX.4.1 with the 10=nnn|
 * trailer); bytes read ahead of a whole message stay in the reader and go into the circuit first.
 */
public class RemoteConnection {
    /**
     * The trailer "10=nnn" plus its SOH is 7 bytes: 1, 0, =, three digits, SOH.
     */
    private static final int TRAILER_LENGTH = 7;

    private final GatewayController controller;
    private final ConnectionSettings settings;
    private final LoginInfo.Account account;
    private Socket socket;
    private MessageReader reader;
    private String name = "Remote";
    private volatile boolean running;
    private int status;

    /** a connection to the remote server, made by open */
    public RemoteConnection(GatewayController controller, ConnectionSettings settings, LoginInfo.Account account) {
        this.controller = controller;
        this.settings = settings;
        this.account = account;
    }

    /** the connection a local client made to the gateway's server socket */
    public RemoteConnection(GatewayController controller, Socket socket) throws IOException {
        // A local connection has no settings or account. It must not be opened or logged on, and
        // toString shows its socket address.
        this(controller, null, null);
        attach(socket);
        name = "Local";
    }

    private void attach(Socket s) throws IOException {
        socket = s;
        reader = new MessageReader(name, s.getInputStream());
        // Running becomes true only once a socket and reader exist.
        running = true;
    }

    /** connects to the remote server */
    public void open() throws IOException {
        Socket s = new Socket();
        // No connect timeout is set, so this blocks until the connection is made or refused.
        s.connect(new InetSocketAddress(settings.host(), settings.port()));
        attach(s);
    }

    /**
     * Logs on as the account (35=A, 553 the user) and waits for the answer: a logon reply for the
     * same user, else the reason of the refusal.
     */
    public void logon() throws IOException, LoginRejectedException, BadUsernameException {
        FixMessage logon = new FixMessage();
        logon.setField(35, "A");
        logon.setField(553, account.userName());
        // As in FIX, 98=0 is no encryption and 108=30 is a 30-second heartbeat interval.
        logon.setField(98, "0");
        logon.setField(108, "30");
        output().write(logon.encode());
        output().flush();
        FixMessage reply = readMessage();
        // Any first reply other than a logon counts as a refusal.
        if (!"A".equals(reply.getField(35))) {
            throw new LoginRejectedException(String.valueOf(reply.getField(58)));
        }
        // A logon reply for another user is refused too.
        if (!account.userName().equals(reply.getField(553))) {
            throw new BadUsernameException("logged on as " + reply.getField(553));
        }
    }

    /** reads the next whole FIX message from the socket, keeping what follows it in the reader */
    FixMessage readMessage() throws IOException {
        while (true) {
            int header = reader.getHeaderLength();
            // The header ends with the SOH after the body length. For "8=FIX.4.1␁9=52␁" (15
            // bytes), the length is read between index 12 and 14 as "52", so the whole message is
            // 15 + 52 + 7 = 74 bytes.
            if (header > 0) {
                String head = new String(reader.getBuffer(), 0, header, StandardCharsets.ISO_8859_1);
                int bodyLength = Integer.parseInt(head.substring(head.indexOf("\0019=") + 3, header - 1));
                int end = header + bodyLength + TRAILER_LENGTH;
                // Until the whole message and its trailer are buffered, the loop reads more.
                if (reader.getLength() >= end) {
                    String body = new String(reader.getBuffer(), header, bodyLength, StandardCharsets.ISO_8859_1);
                    // Only this message is consumed. Bytes after it stay for the next call or for
                    // read.
                    reader.consume(end);
                    return new FixMessage(body);
                }
            }
            // Blocks for more bytes. The end of the stream before a whole message is an error.
            if (reader.read() < 0) {
                throw new IOException("connection closed by " + this);
            }
        }
    }

    /** readies the connection for its circuit under the name */
    public void init(String name) throws IOException {
        this.name = name;
        // Nagle is turned off so that relayed messages go out at once.
        socket.setTcpNoDelay(true);
    }

    /**
     * Reads what the socket has, at least one byte; the bytes read ahead of the circuit come first.
     * Returns the count, or -1 at the end of the stream.
     */
    int read(byte[] buffer) throws IOException {
        // Bytes left over from the logon are returned first and on their own, without touching the
        // socket, even when fewer than the buffer holds. Otherwise they would be lost to the
        // circuit.
        if (reader.getLength() > 0) {
            int n = Math.min(buffer.length, reader.getLength());
            System.arraycopy(reader.getBuffer(), 0, buffer, 0, n);
            reader.consume(n);
            return n;
        }
        InputStream in = socket.getInputStream();
        return in.read(buffer);
    }

    OutputStream output() throws IOException {
        return socket.getOutputStream();
    }

    public Socket socket() {
        return socket;
    }

    /** hands the reading of the connection to the dispatcher, which starts relaying it */
    public void setDispatcher(CircuitDispatcher dispatcher) throws IOException {
        dispatcher.begin();
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** closes the socket, which ends the dispatcher reading it */
    public void shutdown() {
        // The socket is still null when open failed before attach.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.warn(e);
            }
        }
    }

    @Override
    public String toString() {
        // Before open this prints the settings, e.g. "Remote [settings] status 0".
        return name + " " + (socket == null ? "[" + settings + "]" : socket.getRemoteSocketAddress()) + " status " + status;
    }
}
