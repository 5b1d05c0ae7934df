package obtator.jutils;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Where a part of the program writes the dump of its state, line by line.
 */
public class DumpWriter {
    private final PrintWriter out;

    public DumpWriter(Writer out) {
        // Autoflush, so each println reaches the underlying writer straight away.
        this.out = new PrintWriter(out, true);
    }

    public void println(String line) {
        out.println(line);
    }
}
