package jutils;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Debug entries of the chart code: an area, a level, the object that logs and its details. Entries
 * below INFO are written only in debug mode; WARNING and above go out as warnings.
 */
public class DebugLog {

  public static void log(ChartLogWriter.DebugArea area, Level level, Object source, Object[] details) {
    // Checked first, so a dropped entry never builds its text; INFO and above are always written.
    if (level.intValue() < Level.INFO.intValue() && !Log.isDebug()) {
      return;
    }
    // deepToString also spells out nested arrays among the details.
    String msg = area + " " + source + ": " + Arrays.deepToString(details);
    if (level.intValue() >= Level.WARNING.intValue()) {
      Log.warn(msg);
    } else {
      Log.info(msg);
    }
  }
}
