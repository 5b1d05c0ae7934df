/*
 * Labels whose text is the language table string for a key, plus factories for an indented label
 * and an info-icon label. Tag arguments are turned into their keys and translated here.
 */
package trader.common.tag;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import trader.common.Icons;
import trader.common.LayoutUtil;

public class TagLabel
  extends JLabel
{
  public TagLabel( Tag tag)
  {
    this( tag.key());
  }


  public TagLabel( String text)
  {
    super( Language.getString( text));
  }


  /**
   * The pad is appended after translation, so it is shown as given.
   */
  public TagLabel( String text, String pad)
  {
    super( Language.getString( text) + pad);
  }


  public static TagLabel createBorderedLabel( String key)
  {
    var label = new TagLabel( key);
    // Only the left side gets an empty border one GAP width wide, which indents the text.
    label.setBorder( BorderFactory.createEmptyBorder( 0, LayoutUtil.GAP.width, 0, 0));
    return label;
  }


  public static TagLabel createLabel( Tag tag)
  {
    return TagLabel.createBorderedLabel( tag.key());
  }


  public static TagLabel createPlainLabel( Tag tag)
  {
    return TagLabel.createIconLabel( tag, null);
  }


  /**
   * The text sits left of the info icon. createPlainLabel passes a null tooltip, so no tooltip is
   * shown.
   */
  public static TagLabel createIconLabel( Tag tag, String tooltip)
  {
    var ret = new TagLabel( tag);
    ret.setIcon( Icons.INFO.icon());
    ret.setHorizontalTextPosition( SwingConstants.LEFT);
    ret.setToolTipText( tooltip);
    return ret;
  }
}
