/*
 * Buttons whose caption is the language table text for a key, with an optional trailing ellipsis,
 * an icon and a rollover icon. Every constructor leads into the four-argument one, which builds
 * the caption. createHelpButton makes a "Help" button that opens help through a
 * HelpActionListener.
 */
package trader.common.tag;

import javax.swing.Icon;
import javax.swing.JButton;

import ji18n.Language;

import jutils.Log;

import trader.common.HelpHandler;
import trader.common.IconSet;

public class TagButton
  extends JButton
{
  /**
   * Passes the tag's key rather than its text, because the four-argument constructor translates
   * the key itself.
   */
  public TagButton( Tag tag)
  {
    this( tag.key());
  }


  public TagButton( String text)
  {
    this( text, false);  // no ellipses
  }


  public TagButton( String text, boolean elipsis)
  {
    this( text, elipsis, (Icon)null);
  }


  public TagButton( String text, Icon icon)
  {
    this( text, false, icon);
  }


  public TagButton( String text, boolean elipsis, Icon icon)
  {
    this( text, elipsis, icon, null);
  }


  public TagButton( String text, boolean elipsis, IconSet iconed)
  {
    this( text, elipsis, iconed.icon(), iconed.rolloverIcon());
  }


  public TagButton( String text, boolean elipsis, Icon icon, Icon rolloverIcon)
  {
    // The ellipsis is added after translation, so with elipsis true the key "More_options" gives
    // its translation followed by "...".
    super( (!elipsis ? Language.getString( text) : Language.getString( text) + "..."), icon);

    // Rollover is turned on only when a rollover icon is given.
    if (rolloverIcon != null)
    {
      setRolloverEnabled( true);
      setRolloverIcon( rolloverIcon);
    }
  }


  public static TagButton createHelpButton( HelpHandler dialog)
  {
    var btn = new TagButton( "Help");
    btn.updateMnemonic();
    btn.addActionListener( new HelpActionListener( dialog));
    return btn;
  }


  /**
   * Takes the first character of the caption, which is already translated, so the mnemonic follows
   * the language. No mnemonic is set when Log.hasText rejects the caption.
   */
  public void updateMnemonic()
  {
    var text = getText();
    if (Log.hasText( text))
      setMnemonic( text.charAt( 0));
  }


  /** Moves the button's text and icon by the offset from its edges. */
  public void setOffset( java.awt.Point offset)
  {
    setMargin( new java.awt.Insets( offset.y, offset.x, offset.y, offset.x));
  }
}
