package lannovio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import trader.common.factory.FactoryWindow;

/**
 * The window's own action, under its title: it brings the deep book window up with the focus on
 * its quote table.
 */
@SuppressWarnings("serial")
class MarketDepthAction extends AbstractAction
{
  private final MarketDepthWindow owner;
  private final FactoryWindow window;

  MarketDepthAction(MarketDepthWindow owner, FactoryWindow window, String name)
  {
    super(name);
    this.owner = owner;
    this.window = window;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Shown first: a hidden window can neither come to the front nor give the focus to a
    // component.
    owner.setVisible(true);
    window.getFrame().toFront();
    window.getFocusComponent().requestFocusInWindow();
  }
}
