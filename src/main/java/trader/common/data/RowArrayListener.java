/*
 * Listener that receives an array of instruments through accept.
 */
package trader.common.data;

import jclient.BaseListener;
import jclient.Instrument2;

public interface RowArrayListener extends BaseListener {

  void accept ( Instrument2[] rr );
}
