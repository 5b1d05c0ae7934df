package jutils;

import java.awt.Component;
import java.awt.Font;

/** Font helpers for components. */
public class FontUtils {


  /** Sets the font; a null font leaves the component's own */
  public static void applyFont(Font font, Component c) {
    Log.applyFont(font, c);
  }
}
