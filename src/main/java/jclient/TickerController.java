package jclient;

import java.util.Arrays;

import jutils.Log;

/**
 * Ticker commands of the main window: close positions, update prices, show details.
 */
public class TickerController {
   private final ClientContext2 frame;

   public TickerController( ClientContext2 frame) {
      this.frame = frame;
   }

   /** closes the positions of the given contracts for the selected account */
   public void closePositions( Contract[] contracts, boolean confirm) {
      // With confirm false the positions close without asking; a declined confirmation closes
      // nothing.
      if( confirm && !Log.confirm( frame, ji18n.Language.get( "Close_Positions"))) {
         return;
      }
      ClientContext context = ClientContext.getInstance();
      // The account is the one selected at the time of the call.
      context.closePositions( 100, frame, context.getSelectedAccount(), trader.order.OrderSource.USER,
            Arrays.asList( contracts));
   }

   /** sends the current page's working orders again with the stored update settings */
   public void onUpdatePrices() {
      TablePage page = frame.getCurrentPage();
      // Without a current page nothing is sent.
      if( page == null) {
         return;
      }
      trader.order.PriceUpdateSettings settings =
            ClientContext.getInstance().getSettings().getPriceUpdateStore().load();
      // Stored settings that are not valid give way to default settings.
      page.updatePrices( settings.isValid() ? settings : new trader.order.PriceUpdateSettings());
   }

   public void showDetails( Contract contract) {
      Log.showInfo( frame, contract.getSymbol() + " " + contract.getSecType() + " " + contract.getExchange()
            + " " + contract.getCurrency() + " (" + contract.getConid() + ")");
   }
}
