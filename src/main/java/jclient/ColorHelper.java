package jclient;

import java.awt.Color;

import javax.swing.JTable;

/**
 * Colors a table after its background: the grid a shade darker, the text black or white,
 * whichever reads better on it.
 */
public final class ColorHelper
{
  private ColorHelper()
  {
  }

  public static void apply(JTable table, Color background)
  {
    // With no background the table's colors stay as they were.
    if (background == null)
      return;
    table.setGridColor(background.darker());
    // Weighted brightness from 0 to 255: pure blue (0,0,255) gives 29 and so gets white text.
    int brightness = (background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000;
    table.setForeground(brightness < 128 ? Color.WHITE : Color.BLACK);
  }
}
