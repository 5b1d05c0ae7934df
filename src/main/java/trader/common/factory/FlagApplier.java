/*
 * Pushes one boolean fixed at construction into each component's FeatureWindow setFlag, so one
 * instance applies the same value everywhere.
 */
package trader.common.factory;

import jclient.TradeComponent;

import trader.common.ComponentAction;

class FlagApplier implements ComponentAction {
   final boolean flag;
   final WindowActionOwner owner;

   FlagApplier(WindowActionOwner owner, boolean flag) {
      this.owner = owner;

      this.flag = flag;
   }

   public void apply(TradeComponent component) {
      ((FeatureWindow)component).setFlag(this.flag);
   }
}
