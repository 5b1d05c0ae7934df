/*
 * Applies the font captured at construction to each component through its FeatureWindow
 * updateFont, so one instance can be reused across many components.
 */
package trader.common.factory;

import java.awt.Font;

import jclient.TradeComponent;

import trader.common.ComponentAction;

class FontApplier implements ComponentAction {
   final Font font;
   final WindowActionOwner owner;

   FontApplier(WindowActionOwner owner, Font font) {
      this.owner = owner;

      this.font = font;
   }

   public void apply(TradeComponent component) {
      ((FeatureWindow)component).updateFont(this.font);
   }
}
