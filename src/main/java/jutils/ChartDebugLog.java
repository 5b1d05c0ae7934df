package jutils;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Writes an entry of the chart code's debug log: its area, the chart it is of and its parts.
 */
public class ChartDebugLog {
  public static void log(ChartLogWriter.DebugArea area, Level level, String chart, Object[] parts) {
    String text = area + " " + chart + ": " + Arrays.toString(parts);
    // WARNING and SEVERE go out as warnings; every lower level, even FINEST, as info.
    if (level.intValue() >= Level.WARNING.intValue()) {
      Log.warn(text);
    } else {
      Log.info(text);
    }
  }
}
