package obtator.jconnection;

import java.io.IOException;

/**
 * Reads a connection's stream on its own thread and hands each arrival to processLoop.
 */
public abstract class ConnectionThread extends Thread {
    protected final MessageReader reader;

    public ConnectionThread(String name, MessageReader reader) {
        super(name);
        this.reader = reader;
        // Daemon, so a reader still blocked on its stream does not keep the program running.
        setDaemon(true);
    }

    /** Processes the complete messages now in the reader. */
    public abstract void processLoop();

    public void onRawInput(byte[] buf, int start, int length) {
    }

    public void onRawOutput(byte[] buf, int start, int length) {
    }

    public void onError(MessageReader in, Exception e) {
    }

    /** Called once the stream has ended or failed. */
    protected void onClosed() {
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                // The length before the read is where the new bytes start, as onRawInput is told.
                int start = reader.getLength();
                int n = reader.read();
                // -1 is the stream's end; the loop stops and onClosed still runs.
                if (n < 0) {
                    break;
                }
                onRawInput(reader.getBuffer(), start, n);
                processLoop();
            }
        } catch (IOException e) {
            onError(reader, e);
        }
        // Runs after a normal end and after an IOException alike; any other exception skips it.
        onClosed();
    }
}
