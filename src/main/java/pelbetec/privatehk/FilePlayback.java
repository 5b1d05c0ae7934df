package pelbetec.privatehk;

import java.util.Properties;
import java.util.StringTokenizer;

import jclient.ClientContext;

import obtator.jutils.LineHandler;
import obtator.jutils.Target;

/**
 * Plays a file of logged server messages back into the session, one message a line; "$key" in the
 * lines is replaced by the value the params give the key.
 */
final class FilePlayback implements LineHandler {
    /** the playback running now; null when none is */
    private static FilePlayback current;

    /**
     * Volatile so that a stop set by reset is seen by the thread calling handleLine.
     */
    private volatile boolean stopped;

    /**
     * Instances are created only by run, which keeps one as current.
     */
    private FilePlayback() {
    }

    /**
     * Plays back the file the command names; the words after it are key=value parameters, for
     * example "c:/jts/orders.log conid=8314 account=U98101".
     */
    static synchronized void run(String command, Target out) {
        StringTokenizer st = new StringTokenizer(command == null ? "" : command.trim());
        if (!st.hasMoreTokens()) {
            out.println("Enter the file to play back and its parameters, for example: orders.log conid=8314");
            return;
        }
        String fileName = st.nextToken();
        Properties params = new Properties();
        while (st.hasMoreTokens()) {
            String param = st.nextToken();
            int eq = param.indexOf('=');
            // eq > 0 skips words with no '=' or an empty key such as "=5". For example, "a=" gives
            // key a with an empty value.
            if (eq > 0) {
                params.setProperty(param.substring(0, eq), param.substring(eq + 1));
            }
        }
        // Any earlier playback is stopped first, so only one feeds the session. run and reset
        // share the class lock around current.
        reset();
        current = new FilePlayback();
        new FilePlaybackThread("Playback " + fileName, fileName, params, current).start();
        out.println("Playing back " + fileName + " with " + params);
    }

    /** Stops the playback running now: its remaining lines are dropped. */
    static synchronized void reset() {
        if (current != null) {
            current.stopped = true;
            current = null;
        }
    }

    @Override
    public void handleLine(String line) {
        // A stopped playback may still deliver lines, but they are dropped here.
        if (!stopped) {
            ClientContext.getInstance().processMessage(line);
        }
    }
}
