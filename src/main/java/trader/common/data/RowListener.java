/*
 * Listener that receives a single instrument through onRow.
 */
package trader.common.data;

import jclient.Instrument2;

public interface RowListener {
  
  void onRow(Instrument2 c);
  
}
