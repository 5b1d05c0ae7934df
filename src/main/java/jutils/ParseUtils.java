package jutils;

/**
 * Reads numbers from text such as API values; empty or unreadable text gives the "not set"
 * maximum (Integer.MAX_VALUE, Double.MAX_VALUE).
 */
public class ParseUtils {

  public static int parseInt(String text) {
    if (Log.isEmpty(text)) {
      return Integer.MAX_VALUE;
    }
    try {
      // Decimals such as "12.5" and numbers beyond the int range give Integer.MAX_VALUE.
      return Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return Integer.MAX_VALUE;
    }
  }

  public static double parseDouble(String text) {
    // Same rules as NumberParser: commas are dropped, and empty or unreadable text gives
    // Double.MAX_VALUE.
    return NumberParser.parseDouble(text);
  }

  public static double toDouble(String text) {
    return parseDouble(text);
  }
}
