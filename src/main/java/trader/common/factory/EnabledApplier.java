/*
 * Enables a component by casting it to FeatureWindow and calling setEnabled(true); it keeps the
 * owner it was built with.
 */
package trader.common.factory;

import jclient.TradeComponent;

import trader.common.ComponentAction;

class EnabledApplier implements ComponentAction {
   final WindowActionOwner owner;

   EnabledApplier(WindowActionOwner owner) {
      this.owner = owner;
   }

   /**
    * The cast throws ClassCastException for any component that is not a FeatureWindow.
    */
   public void apply(TradeComponent component) {
      ((FeatureWindow)component).setEnabled(true);
   }
}
