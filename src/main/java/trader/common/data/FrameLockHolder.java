/*
 * Base for row listeners that can lock and unlock a trade frame. When no frame was supplied, lock
 * and unlock each log a warning and do nothing. create wraps a listener so that it uses the
 * client's lockable frame.
 */
package trader.common.data;

import jclient.ClientContext;
import jclient.TradeComponent;

import jutils.Log;

public abstract class FrameLockHolder  implements RowListener {
  final private TradeComponent frame;
  public FrameLockHolder (TradeComponent frame) {
    this.frame = frame;
  }
  void lock(){
    if(frame==null){
      Log.warning( "lockable frame is null - no lock set" );
      return;
    }
    frame.lock();
  }
  void unlock(){
    if(frame==null){
      Log.warning( "lockable frame is null - no lock is removed" );
      return;
    }
    frame.unlock();
  }

  public static FrameLockHolder create ( ClientContext client, RowListener listener ) {
    return new DelegatingRowListener ( client.getLockableFrame(), listener );
  }
}
