package jutils;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

/**
 * Resources the charts share: the fonts of their labels by size, made once.
 */
public class ChartResources {
  private static final Map<Integer, Font> fonts = new HashMap<Integer, Font>();

  public static synchronized Font getFont(Font base, int size) {
    // Cached by size only, so the base of the first call for a size fixes the font returned after.
    Font font = fonts.get(size);
    if (font == null) {
      font = base.deriveFont((float) size);
      fonts.put(size, font);
    }
    return font;
  }

  /** Lets go of the shared resources; they are made again when next asked for */
  public static synchronized void cleanup() {
    fonts.clear();
  }
}
