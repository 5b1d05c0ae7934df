package trader.common.factory;

import java.awt.Font;

import jclient.TradeComponent;

import trader.common.ComponentAction;

class FontApplier implements ComponentAction {
   final Font font;
   final TradingDayTickUnit owner;

   FontApplier(TradingDayTickUnit owner, Font font) {
      this.owner = owner;

      this.font = font;
   }

   public void apply(TradeComponent component) {
      ((OptionKey)component).updateFont(this.font);
   }
}
