package lannovio;

import java.util.Observable;
import java.util.Observer;

/**
 * Lays the deep book window out again when a setting of its configuration changes.
 */
class SettingsObserver implements Observer
{
  private final MarketDepthWindow owner;

  SettingsObserver(MarketDepthWindow owner)
  {
    this.owner = owner;
  }

  public void update(Observable source, Object arg)
  {
    // The change is not looked at, so any setting change lays the whole window out again.
    owner.refreshLayout();
  }
}
