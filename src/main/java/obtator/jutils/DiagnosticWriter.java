package obtator.jutils;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * The text sink that the chart cache's request registry writes its outstanding query batches to,
 * for diagnostics.
 */
public class DiagnosticWriter extends PrintWriter {
    public DiagnosticWriter(Writer out) {
        // Auto-flush is on, so each println reaches the sink at once.
        super(out, true);
    }
}
