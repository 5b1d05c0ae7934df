/*
 * Calls refresh on each component it is applied to, after casting it to FeatureWindow; it keeps
 * the owner it was built with.
 */
package trader.common.factory;

import jclient.TradeComponent;

import trader.common.ComponentAction;

class RefreshApplier implements ComponentAction {
   final WindowActionOwner owner;

   RefreshApplier(WindowActionOwner owner) {
      this.owner = owner;
   }

   public void apply(TradeComponent component) {
      ((FeatureWindow)component).refresh();
   }
}
