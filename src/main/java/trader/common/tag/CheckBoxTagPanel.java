/*
 * Lays out a tag check box, a small gap and a hint label in one left-to-right row. Selection reads
 * and writes go straight to the check box. The public constructors cap the box at its preferred
 * size so BoxLayout does not stretch it across the row. In test mode the hint is named after the
 * key plus "_tip".
 */
package trader.common.tag;

import feature.selector.SelectionItem;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.HintLabel;

import jutils.Log;

import trader.common.LayoutUtil;

import obtator.jutils.AppState;

public class CheckBoxTagPanel
  extends JPanel
{
  private final HintLabel hint;
  private final TagCheckBox checkBox;

  public TagCheckBox getCheckBox()
  {
    return checkBox;
  }


  public CheckBoxTagPanel( Tag key, Tag hintTag, boolean sel)
  {
    this( key, hintTag.text(), sel);
  }


  public CheckBoxTagPanel( Tag checkTag, String hintString, boolean sel)
  {
    int flag = Guard.flag;
    checkBox = new TagCheckBox( checkTag.key(), sel);
    checkBox.setMaximumSize( checkBox.getPreferredSize());
    hint = HintLabel.create( hintString);
    setLayout( new BoxLayout( this, BoxLayout.LINE_AXIS));
    add( checkBox);
    add( LayoutUtil.smallStrut());
    add( hint);
    // name the hint for testing
    if (flag == 0)
    {
      if (Log.isTestMode())
        hint.setName( checkTag.key() + "_tip");
      add( LayoutUtil.strut());
    }
    if (flag != 0)
      AppState.counter++;
  }


  /**
   * Protected, so only subclasses such as SelectorTagPanel build a panel from a selection item.
   * The check box key comes from selector.getKey(), and unlike the public constructors the box is
   * not capped at its preferred size.
   */
  protected CheckBoxTagPanel(SelectionItem selector, Tag hintTag, boolean defaultValue) 
  {
	    checkBox = new TagCheckBox(selector.getKey(), defaultValue);
	    hint = HintLabel.create(hintTag.text());
	    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
	    add(checkBox);
	    add(LayoutUtil.smallStrut());
	    add(hint);
	    // name the hint for testing
	    if (Guard.flag == 0) {
	      if (Log.isTestMode())
	        hint.setName(selector.getKey() + "_tip");
	      add(LayoutUtil.strut());
	    }
	  }


	  public boolean isSelected()
	  {
	    var ret = checkBox.isSelected();
	    return ret;
	  }


	  public void setSelected( boolean sel)
	  {
	    checkBox.setSelected( sel);
	  }
}
