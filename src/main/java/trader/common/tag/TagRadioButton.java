package trader.common.tag;

import javax.swing.JRadioButton;

import ji18n.Language;

/**
 * A radio button whose caption is a key resolved through Language.getString.
 */
public class TagRadioButton
  extends JRadioButton
{
  public TagRadioButton( Tag tag)
  {
    super( Language.getString( tag.key()));
  }

  public TagRadioButton( String key)
  {
    // Wraps the key so both constructors resolve the caption the same way.
    this( new Tag( key));
  }
}
