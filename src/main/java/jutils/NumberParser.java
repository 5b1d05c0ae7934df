package jutils;

/** Reads numbers typed by the user; empty or unreadable text gives Double.MAX_VALUE ("not set"). */
public class NumberParser {


  public static double parseDouble(String text) {
    if (Log.isEmpty(text)) {
      return Double.MAX_VALUE;
    }
    try {
      // Commas are dropped as thousands separators, so "1,234.5" gives 1234.5.
      return Double.parseDouble(text.trim().replace(",", ""));
    } catch (NumberFormatException e) {
      return Double.MAX_VALUE;
    }
  }
}
