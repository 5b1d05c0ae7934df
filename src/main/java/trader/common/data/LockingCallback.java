/*
 * Wraps a response callback so the given frame is unlocked after the callback runs, even when it
 * throws. lockFrame is package-visible so callers can lock before the request; with a null frame
 * both steps do nothing.
 */
package trader.common.data;

import jclient.ClientContext;
import jclient.ResponseCallback;
import jclient.TradeComponent;

public class LockingCallback implements ResponseCallback {

  final private TradeComponent      frame;
  final private ResponseCallback callback;
  
  public LockingCallback ( TradeComponent frame, ResponseCallback callback ) {
    this.frame = frame;
    this.callback = callback;
  }

  @Override
  public void handle ( String tag, ClientContext client ) {
    try {
      callback.handle ( tag, client );
    }
    finally {
      unlockFrame ( );
    }
  }

  void lockFrame ( ) {
    if ( frame != null ) {
      frame.lock ( );
    }
  }

  private void unlockFrame ( ) {
    if ( frame != null ) {
      frame.unlock ( );
    }
  }
}
