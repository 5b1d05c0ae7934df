package lannovio;

import java.awt.Color;

/**
 * A book table model that colours its rows: the number of book sides it shows, each row's colour
 * and whether a row is highlighted.
 */
public interface ColoredSideModel
{
  /**
   * The number of book sides whose rows this one model holds.
   */
  public int getSideCount();

  public Color getRowColor(int row);

  public boolean isHighlighted(int row);
}
