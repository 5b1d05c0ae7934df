/*
 * Empty border that pads a Section by a fixed inset on the left and right, and at the bottom only
 * while the section is expanded.
 */
package feature.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class PaddingBorder
  implements Border
{
  private final int inset;

  public PaddingBorder()
  {
    this(6);
  }

  public PaddingBorder(int size)
  {
    inset = size;
  }

  // Nothing is drawn; the border only reserves space.
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    if (!(c instanceof Section)) {
      return; }
    g.translate(x, y);
    g.translate(-x, -y);
  }

  public Insets getBorderInsets(Component c)
  {
    boolean skip = Section.FLAG;
    boolean expanded = c instanceof Section;
    if (!skip) {
      if (!expanded) {
        return null; }
      expanded = ((Section)c).isExpanded();
    }
    // Example with the default inset of 6: an expanded section gets top 0, left 6, bottom 6, right
    // 6; a collapsed one gets 0, 6, 0, 6.
    return new Insets(0, inset, expanded ? inset : 0, inset);
  }

  public boolean isBorderOpaque()
  {
    return false;
  }
}
