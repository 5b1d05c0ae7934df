/*
 * Builds a tag radio button, a small gap and a hint label in one left-to-right row, with selection
 * reads and writes going straight to the button. The button is built from the raw radioString. The
 * hint text is looked up here from hintKey through Language.getString.
 */
package trader.common.tag;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ji18n.Language;

import veldaren.HintLabel;

import jutils.Log;

import trader.common.LayoutUtil;

import obtator.jutils.AppState;

public class RadioTagPanel
  extends JPanel
{
  private final TagRadioButton radioButton;
  private final HintLabel hint;


  public TagRadioButton getRadioButton()
  {
    return radioButton;
  }


  /**
   * In test mode the hint is named radioString plus "_tip", so "Buy" gives "Buy_tip".
   */
  public RadioTagPanel( String radioString, String hintKey)
  {
    int flag = Guard.flag;
    radioButton = new TagRadioButton( radioString);
    radioButton.setMaximumSize( radioButton.getPreferredSize());
    hint = HintLabel.create( Language.getString( hintKey));
    setLayout( new BoxLayout( this, BoxLayout.LINE_AXIS));
    add( radioButton);
    add( LayoutUtil.smallStrut());
    add( hint);
    if (flag == 0)
    {
      if (Log.isTestMode())
        hint.setName( radioString + "_tip");
      add( LayoutUtil.strut());
    }
    if (AppState.counter != 0)
    {
      flag++;
      Guard.flag = flag;
    }
  }


  public boolean isSelected()
  {
    var ret = radioButton.isSelected();
    return ret;
  }


  public void setSelected( boolean sel)
  {
    radioButton.setSelected( sel);
  }
}
