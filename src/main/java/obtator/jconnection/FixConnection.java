package obtator.jconnection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import jfix.FixMessage;

/**
 * The TCP connection to the server: outgoing messages are framed here, incoming bytes are read
 * through getChannel().
 */
public class FixConnection implements jconnection.AuditConnection {
    private final Socket socket;
    private final OutputStream out;
    private final MessageReader channel;
    /**
     * Starts at 1 and rises by one for each message sent; changed only under send's lock.
     */
    private int nextSeqNum = 1;

    public FixConnection(String host, int port) throws IOException {
        socket = new Socket(host, port);
        // Nagle's algorithm is off, so each small message leaves at once instead of waiting to be
        // coalesced.
        socket.setTcpNoDelay(true);
        out = socket.getOutputStream();
        channel = new MessageReader(host + ":" + port, socket.getInputStream());
    }

    public MessageReader getChannel() {
        return channel;
    }

    /** Sends the message with the next sequence number (tag 34). */
    public synchronized void send(FixMessage msg) throws IOException {
        // Numbering and writing under one lock keep the sequence numbers in the order the messages
        // go out.
        msg.setField(34, String.valueOf(nextSeqNum++));
        out.write(msg.encode());
        out.flush();
        if (sentListener != null) {
            // The listener is told only after the flush, so a failed write is never reported as
            // sent.
            sentListener.accept(msg.toString());
        }
    }

    @Override
    public boolean isConnected() {
        // A socket that has connected keeps reporting isConnected() after close, so isClosed() is
        // checked too.
        return socket.isConnected() && !socket.isClosed();
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    // --- the audit trail: what is sent is told to the listener; audit tasks run in order on one thread
    private final jutils.thread.TaskQueue auditTasks = jutils.thread.TaskQueue.create("Audit", 1000);
    private java.util.function.Consumer<String> sentListener;

    public void setSentListener(java.util.function.Consumer<String> listener) {
        sentListener = listener;
    }

    @Override
    public void runTask(Runnable task) {
        auditTasks.submit(task);
    }
}
