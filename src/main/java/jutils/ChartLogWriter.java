package jutils;

/**
 * The chart code's debug log, by area; DebugLog writes an entry of an area.
 */
public class ChartLogWriter {
  /** The parts of the chart code that log */
  public enum DebugArea {
    /**
     * The name is written at the head of each log entry.
     */
    CHARTS, DATA, UPDATE, QUERY, QUERY_RESPONSE, GRAPHS, AXIS, LIQUID_HOURS
  }
}
