package jutils;

import java.awt.Color;

/** Colors shared by the client's windows. */
public class ColorPalette {

  /** Background of the main window's pages */
  public static final Color MAIN_BACKGROUND = new Color(236, 240, 245);

}
