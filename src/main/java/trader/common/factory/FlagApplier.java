package trader.common.factory;

import jclient.TradeComponent;

import trader.common.ComponentAction;

class FlagApplier implements ComponentAction {
   final boolean flag;
   final TradingDayTickUnit owner;

   FlagApplier(TradingDayTickUnit owner, boolean flag) {
      this.owner = owner;

      this.flag = flag;
   }

   public void apply(TradeComponent component) {
      ((OptionKey)component).setFlag(this.flag);
   }
}
