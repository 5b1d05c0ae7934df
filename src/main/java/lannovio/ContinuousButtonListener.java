package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The session bar's Continuous button: takes the book out of auction mode.
 */
class ContinuousButtonListener implements ActionListener
{
  private final BookModeState modeState;

  /**
   * The panel is not kept. A press only changes the mode state.
   */
  ContinuousButtonListener(SessionTypePanel panel, BookModeState modeState)
  {
    this.modeState = modeState;
  }

  public void actionPerformed(ActionEvent e)
  {
    modeState.setAuctionMode(false);
  }
}
