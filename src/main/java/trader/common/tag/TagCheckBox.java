package trader.common.tag;

import javax.swing.JCheckBox;

import ji18n.Language;

/**
 * A check box whose caption is a key resolved through Language.getString.
 */
public class TagCheckBox
  extends JCheckBox
{
  public TagCheckBox( Tag tag)
  {
    this( tag.key(), false);
  }


  public TagCheckBox( String key, boolean selected)
  {
    // The caption is resolved once, when the box is made, and does not follow a later language
    // change.
    super( Language.getString( key), selected);
  }
}
