/*
 * Window action that switches its CTT panel's market-price controller to SHOW mode.
 */
package feature.ctt;

import java.awt.event.ActionEvent;

import feature.marketprice.MarketPriceMode;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class ShowMarketPriceAction extends WindowAction {
   final CTTPanel panel;

   ShowMarketPriceAction(CTTPanel panel, Tag tag) {
      super(tag);
      this.panel = panel;
   }

   @Override
   public void onAction(ActionEvent e) {
      CTTPanel.getPriceController(this.panel).setMode(MarketPriceMode.SHOW);
   }
}
