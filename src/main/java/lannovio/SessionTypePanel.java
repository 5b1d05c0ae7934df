/*
 * Radio pair that switches a BookModeState between auction and continuous session, starting in
 * auction mode.
 */
package lannovio;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import ji18n.Language;

import veldaren.BasePanel;

public class SessionTypePanel extends BasePanel
{
  private final JRadioButton auctionButton = new JRadioButton(Language.translate("Auction"));
  private final JRadioButton continuousButton = new JRadioButton(Language.translate("Continuous"));

  public SessionTypePanel(final BookModeState modeState)
  {
    this.auctionButton.addActionListener(new AuctionButtonListener(this, modeState));
    this.continuousButton.addActionListener(new ContinuousButtonListener(this, modeState));

    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

    // The group keeps at most one of the two buttons selected.
    ButtonGroup group = new ButtonGroup();
    group.add(auctionButton);
    group.add(continuousButton);

    add(auctionButton);
    add(continuousButton);

    initialize();

    auctionButton.setSelected(true);
    // setSelected fires no action event, so the mode state is set to auction directly to match the
    // initial selection.
    modeState.setAuctionMode(true);
  }
}
