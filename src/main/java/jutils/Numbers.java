package jutils;

/**
 * Reads numbers from texts that may hold none.
 */
public final class Numbers {
  /** The whole number the text holds; 0 for no text or one that is no number */
  public static long parseLong(String text) {
    try {
      // Blanks around the number are trimmed; a number beyond the long range also gives 0.
      return text == null ? 0L : Long.parseLong(text.trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }
}
