/*
 * A label whose preferred and minimum sizes are passed through LayoutUtil.widenTo together with
 * the width of charCount 'w' characters in its current font.
 */
package trader.common.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

import trader.common.LayoutUtil;

public class WidthLabel
  extends JLabel
{
  private final int charCount;


  public WidthLabel( int charCount)
  {
    this.charCount = charCount;
  }


  @Override
  public Dimension getPreferredSize()
  {
    var superSize = super.getPreferredSize();
    return LayoutUtil.widenTo( superSize, textWidth());
  }


  @Override
  public Dimension getMinimumSize()
  {
    var superSize = super.getMinimumSize();
    return LayoutUtil.widenTo( superSize, textWidth());
  }


  public JComponent wrapInPanel()
  {
    LayoutUtil.prepareLabel( this);
    // Equal empty borders of one GAP width on the left and right pad the text inside its wrapping
    // panel.
    this.setBorder( BorderFactory.createEmptyBorder( 0,  LayoutUtil.GAP.width,  0,  LayoutUtil.GAP.width));
    var ret = LayoutUtil.wrap( this, BorderLayout.CENTER);
    return ret;
  }


  // width of charCount 'w' characters in the current font
  private int textWidth()
  {
    // For example, with 'w' 9 pixels wide and charCount 6 the width is 54. The font is read on
    // each call, so a font change shows up in the next size query.
    var width = getFontMetrics( getFont()).charWidth( 'w') * charCount;
    return width;
  }
}
