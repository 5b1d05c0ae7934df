package lannovio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the deep book window through its own close, which may ask first, and folds its order
 * ticket while the window is minimized.
 */
class WindowCloser extends WindowAdapter
{
  private final MarketDepthWindow owner;

  WindowCloser(MarketDepthWindow owner)
  {
    this.owner = owner;
  }

  @Override
  public void windowClosing(WindowEvent e)
  {
    // The window's own close decides whether it really closes, since it may ask first.
    owner.onClose();
  }

  @Override
  public void windowIconified(WindowEvent e)
  {
    // Minimizing folds the order ticket, and restoring goes to the window's own handler.
    owner.onMinimized();
  }

  @Override
  public void windowDeiconified(WindowEvent e)
  {
    owner.onRestored();
  }
}
