/*
 * Passes each onRow call unchanged to the wrapped listener, and takes lock and unlock of the given
 * frame from FrameLockHolder.
 */
package trader.common.data;

import jclient.Instrument2;
import jclient.TradeComponent;

class DelegatingRowListener extends FrameLockHolder implements RowListener {

  final RowListener listener;

  DelegatingRowListener ( TradeComponent frame, RowListener listener ) {
    super(frame);
    this.listener = listener;
  }

  @Override
  public void onRow ( Instrument2 c ) {
    listener.onRow(c);
    
  }

}
