package trader.common.factory;

import jclient.TradeComponent;

import trader.common.ComponentAction;

class RefreshApplier implements ComponentAction {
   final TradingDayTickUnit owner;

   RefreshApplier(TradingDayTickUnit owner) {
      this.owner = owner;
   }

   public void apply(TradeComponent component) {
      ((OptionKey)component).refresh();
   }
}
