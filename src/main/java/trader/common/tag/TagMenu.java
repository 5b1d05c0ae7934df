/*
 * Menus titled from the language table. An optional "<key>_Mne" entry supplies the mnemonic from
 * its first character.
 */
package trader.common.tag;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jclient.popup.PopupMenuEntry;

import ji18n.Language;

public class TagMenu
  extends JMenu
  implements PopupMenuEntry
{
  public TagMenu( String key)
  {
    super( Language.getString( key));
    var mnemonic = Language.lookup( key + "_Mne");
    if (mnemonic != null)
      setMnemonic( mnemonic.charAt( 0));
  }


  public TagMenu( Tag tag)
  {
    super( tag.text());
    var mnemonic = Language.lookup( tag.key() + "_Mne");
    if (mnemonic != null)
      setMnemonic( mnemonic.charAt( 0));
  }


  /**
   * With Guard.flag at zero, a non-null item is added through JMenu and returned, while a null
   * item is not added and null is returned.
   */
  @Override
  public JMenuItem add( JMenuItem item)
  {
    if (Guard.flag == 0)
      item = (item != null ? super.add( item) : null);
    return item;
  }
}
