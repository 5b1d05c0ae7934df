/*
 * Listener that receives account positions and can be told to reset.
 */
package trader.common.data;

import jalrotor.AccountPosition;

public interface StatusListener {

  public void reset ( );
  public void onAccount ( AccountPosition r );
  
}
