package obtator.jutils;

import java.io.PrintStream;

/**
 * Where dumps of the program's state are written, a line at a time.
 */
public class OutputWriter {
    /** the standard output */
    public static final OutputWriter DEFAULT = new OutputWriter(System.out);

    /**
     * DEFAULT holds System.out as it was at class load, not a stream set later, such as the one
     * startLogFile installs.
     */
    private final PrintStream out;

    public OutputWriter(PrintStream out) {
        this.out = out;
    }

    public void println(String line) {
        out.println(line);
    }
}
