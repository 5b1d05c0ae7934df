/*
 * Toggles an options row between a collapsed and an expanded state. Two flow panels are built: the
 * left one holds the optional clear button and "More options", and the right one holds the
 * optional reset button and "Fewer options". Only one of them sits at the EAST edge at a time, and
 * setExpanded swaps them. Both buttons share one toggle listener built from this panel.
 */
package trader.common.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import trader.common.Icons;
import trader.common.LayoutUtil;
import trader.common.tag.TagButton;

import obtator.jutils.AppState;

public class OptionsToggePanel
  extends JComponent
{
  private final JButton fewerButton = new TagButton( "Fewer_options");

  private final JButton moreButton = new TagButton( "More_options");

  private final JPanel leftPanel;

  private JPanel rightPanel;

  private boolean expanded;

  public boolean isExpanded()
  {
    return expanded;
  }


  /**
   * Constructor takes components placed before the toggle buttons.
   * Null components are not added.
   * 
   * @param clearButton
   * @param resetButton
   */
  public OptionsToggePanel( JComponent clearButton, JComponent resetButton)
  {
    int flag = JtsEditableTable.flowFlag;
    setLayout( new BorderLayout());

    moreButton.setHorizontalTextPosition( SwingConstants.LEADING);
    moreButton.setIcon( Icons.EXPAND.icon());
    // toggleListener is declared at the end of the class, but field initializers run before the
    // constructor body, so it is already set here.
    moreButton.addActionListener( toggleListener);

    fewerButton.setHorizontalTextPosition( SwingConstants.LEADING);
    fewerButton.setIcon( Icons.COLLAPSE.icon());
    fewerButton.addActionListener( toggleListener);

    leftPanel = LayoutUtil.flowPanel( 2);
    if (flag == 0)
    {
      if (clearButton != null)
      {
        leftPanel.add( clearButton);
        // An 8-pixel strut keeps the optional button apart from the toggle button.
        leftPanel.add( Box.createHorizontalStrut( 8));
      }
      leftPanel.add( moreButton);
      leftPanel.setOpaque( false);
      rightPanel = LayoutUtil.flowPanel( 2);
    }
    if (flag == 0)
    {
      if (resetButton != null)
      {
        rightPanel.add( resetButton);
        rightPanel.add( Box.createHorizontalStrut( 8));
      }
      rightPanel.add( fewerButton);
    }
    rightPanel.setOpaque( false);
    // The panel starts collapsed, with only the left panel shown.
    add( leftPanel, BorderLayout.EAST);
    expanded = false;
    setOpaque( false);
    if (flag != 0)
      AppState.counter++;
  }


  /**
   * removeAll empties the EAST slot first, so setExpanded(true) leaves only the reset and "Fewer
   * options" panel on show.
   */
  public void setExpanded( boolean value)
  {
    removeAll();
    add( (value ? rightPanel : leftPanel), BorderLayout.EAST);
    expanded = value;
  }


  /**
   * Static access to the "Fewer options" button for code in this package.
   */
  static JButton getFewerButton( OptionsToggePanel panel)
  {
    return panel.fewerButton;
  }


  private final ActionListener toggleListener = new OptionsToggleListener( this);
}
