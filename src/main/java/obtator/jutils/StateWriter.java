package obtator.jutils;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Where the program's state is written for diagnosis, one line per item.
 */
public class StateWriter {
    private final PrintWriter out;

    public StateWriter(Writer out) {
        // Autoflush is on, so each line reaches the writer as soon as it is written.
        this.out = new PrintWriter(out, true);
    }

    public void line(String text) {
        out.println(text);
    }
}
