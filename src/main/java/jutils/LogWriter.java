package jutils;

import java.util.logging.Level;

/**
 * The subchart code's name for the chart debug log: an entry of an area, written by DebugLog.
 */
public class LogWriter {

  /**
   * Hands the area, level, source and details on to DebugLog unchanged.
   */
  public static void log(ChartLogWriter.DebugArea area, Level level, Object source, Object... details) {
    DebugLog.log(area, level, source, details);
  }
}
