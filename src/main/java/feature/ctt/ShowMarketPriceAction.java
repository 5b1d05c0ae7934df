package feature.ctt;

import java.awt.event.ActionEvent;

import feature.marketprice.MarketPriceMode;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class ShowMarketPriceAction extends WindowAction {
   final CTTPanel this$0;

   ShowMarketPriceAction(CTTPanel panel, Tag tag) {
      super(tag);
      this.this$0 = panel;
   }

   /**
    * Switches the panel's market price controller to SHOW mode.
    */
   @Override
   public void onAction(ActionEvent e) {
      CTTPanel.getPriceController(this.this$0).setMode(MarketPriceMode.SHOW);
   }
}
