package obtator.jutils;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * The text sink that the chart cache's request registry writes its outstanding query batches to,
 * for diagnostics.
 */
public class TradingDayTickUnit extends PrintWriter {
    public TradingDayTickUnit(Writer out) {
        // Autoflush is on, so each println reaches the underlying writer at once.
        super(out, true);
    }
}
