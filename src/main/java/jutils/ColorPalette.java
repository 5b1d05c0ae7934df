package jutils;

import java.awt.Color;

/** Colors shared by the client's windows. */
public class ColorPalette {

  /** Background of the main window's pages */
  public static final Color MAIN_BACKGROUND = new Color(236, 240, 245);

  /** Backgrounds of the side cell of a buy order and of a sell order */
  public static final Color buyBackground = new Color(0, 102, 204);
  /**
   * sellBackground, downtickBackground, DOWN_TICK_COLOR and NEGATIVE are one shade; changing one
   * alone makes them differ.
   */
  public static final Color sellBackground = new Color(204, 0, 0);

  /** Faces of the buttons that send buy orders, sell orders, and that cancel them */
  public static final Color BUY_COLOR = buyBackground;
  /**
   * The very objects of the side backgrounds, so buttons and side cells always share a color.
   */
  public static final Color SELL_COLOR = sellBackground;
  /**
   * Same shade as BUTTON_NORMAL, kept as its own object.
   */
  public static final Color CANCEL_COLOR = new Color(224, 228, 234);

  /** Background of position cells */
  public static final Color POSITION_BACKGROUND = new Color(51, 102, 153);

  /** Background of table rows */
  public static final Color tableBackground = Color.WHITE;

  /** Backgrounds of a cell whose price ticked up or down */
  public static final Color uptickBackground = new Color(0, 153, 0);
  public static final Color downtickBackground = new Color(204, 0, 0);

  /** Dots marking an up or down tick beside a price */
  public static final Color UP_TICK_COLOR = new Color(0, 153, 0);
  public static final Color DOWN_TICK_COLOR = new Color(204, 0, 0);

  /** The softer tick backgrounds that upgraded settings take */
  public static final Color altUptickBackground = new Color(168, 230, 168);
  /**
   * Lighter versions of uptickBackground and downtickBackground.
   */
  public static final Color altDowntickBackground = new Color(240, 170, 170);


  /** Faces of the buttons drawn in table cells, up and held down */
  public static final Color BUTTON_NORMAL = new Color(224, 228, 234);
  /**
   * Darker than BUTTON_NORMAL, so a held button shows as pressed.
   */
  public static final Color BUTTON_PRESSED = new Color(190, 196, 206);

  /** Text of a value that rose or fell */
  public static final Color POSITIVE = new Color(0, 153, 0);
  public static final Color NEGATIVE = new Color(204, 0, 0);

  /** the background of the market data buttons drawn over table rows */
  public static final Color buttonBackground = new Color(0, 102, 204);

  /** the face of a flat toolbar button that the mouse is over */
  public static final Color BUTTON_FILL = new Color(214, 226, 242);

  /** Outlines of the shaded popup panels, on dark and light themes */
  public static final Color OUTLINE_DARK = new Color(90, 96, 106);
  public static final Color OUTLINE_LIGHT = new Color(150, 160, 175);

  /** Gradient of the shaded popup panels: its top on light themes, its bottom on each theme */
  public static final Color GRADIENT_TOP_LIGHT = Color.WHITE;
  public static final Color GRADIENT_BOTTOM_DARK = new Color(48, 52, 58);
  public static final Color GRADIENT_BOTTOM_LIGHT = new Color(222, 228, 236);

  /** Gives the component the face of the table's buttons. */
  public static void applyButtonStyle(javax.swing.JComponent component) {
    // White text is set with the blue background so labels show on it.
    component.setBackground(buttonBackground);
    component.setForeground(Color.WHITE);
  }
}
