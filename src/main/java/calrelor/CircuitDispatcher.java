package calrelor;

import java.io.IOException;
import java.net.SocketTimeoutException;

import jutils.Log;

/**
 * One direction of a circuit: reads what one connection sends and writes it to the other. When its
 * side ends, the primary one (the client's orders to the remote) reports the end of the circuit;
 * the other closes the client so that the primary one ends too.
 */
public class CircuitDispatcher extends Thread {
    private final GatewayController controller;
    private final RemoteConnection from;
    private final RemoteConnection to;
    private int timeout;
    private boolean primary;

    public CircuitDispatcher(GatewayController controller, String name, RemoteConnection from, RemoteConnection to) {
        super(name);
        // A daemon thread, so an open circuit does not keep the JVM running.
        setDaemon(true);
        this.controller = controller;
        this.from = from;
        this.to = to;
    }

    /** seconds the source may stay silent before the circuit ends; 0 for no limit */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /** starts relaying */
    void begin() throws IOException {
        // Seconds become milliseconds. A timeout of 0 makes reads wait without limit, as
        // setSoTimeout defines.
        from.socket().setSoTimeout(timeout * 1000);
        start();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[8192];
        Exception cause = null;
        try {
            int n;
            // A negative read count means end of stream. isRunning is checked again before each
            // read.
            while (from.isRunning() && (n = from.read(buffer)) >= 0) {
                to.output().write(buffer, 0, n);
                // Flushed per chunk so relayed bytes are not held back in a buffer.
                to.output().flush();
            }
            cause = new CircuitException(from + " closed");
        } catch (SocketTimeoutException e) {
            cause = new CircuitException("nothing from " + from + " for " + timeout + " s");
        } catch (IOException e) {
            cause = e;
        }
        // An interrupt means the circuit was stopped on purpose, so nothing is reported.
        if (isInterrupted()) {
            return;
        }
        if (primary) {
            controller.onCircuitEnded(from, cause);
        } else {
            // cause is set on every path out of the try, so it is never null here.
            Log.info(getName() + " ended: " + cause.getMessage());
            to.shutdown();
        }
    }
}
