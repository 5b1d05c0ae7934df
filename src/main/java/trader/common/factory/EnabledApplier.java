package trader.common.factory;

import jclient.TradeComponent;

import trader.common.ComponentAction;

class EnabledApplier implements ComponentAction {
   final TradingDayTickUnit owner;

   EnabledApplier(TradingDayTickUnit owner) {
      this.owner = owner;
   }

   public void apply(TradeComponent component) {
      ((OptionKey)component).setEnabled(true);
   }
}
