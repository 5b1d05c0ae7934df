package trader.common.data;

import jutils.Log;

class EmptyResponseLogger implements ExpiryGroup {

  /**
   * Logs an error with this object's toString when ecs size is zero.
   */
  public void onEmptyRepsonse ( ) {
    String errorMessage = "size of ecs is 0, processor [" + this.toString ( ) + "]";
    Log.error ( errorMessage );
  }
}
