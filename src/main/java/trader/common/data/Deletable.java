/*
 * Declares a check and an action for deleting an order record.
 */
package trader.common.data;

import pelbetec.selection.OrderRecord;

public interface Deletable {

  public boolean canDelete ( OrderRecord r );
  public void delete ( OrderRecord r );
}
