/*
 * Auction versus continuous book mode; only auction mode has a setter.
 */
package lannovio;

public interface BookModeState
{
  public boolean isAuctionMode();

  public void setAuctionMode(boolean flag);

  public boolean isContinuousMode();
}
