package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The session bar's Auction button: puts the book into auction mode.
 */
class AuctionButtonListener implements ActionListener
{
  private final BookModeState modeState;

  /**
   * The panel isn't kept; the button only switches the mode state.
   */
  AuctionButtonListener(SessionTypePanel panel, BookModeState modeState)
  {
    this.modeState = modeState;
  }

  public void actionPerformed(ActionEvent e)
  {
    modeState.setAuctionMode(true);
  }
}
