package feature.spread;

import java.awt.Component;

import jalrorio.strategy.StrategyBuilder;

import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;

import jsecdef.SecDef;

/**
 * Makes an EFP (exchange for physical): the future of the definition against its underlying on
 * the underlying's exchange, listed on the EFP exchange.
 */
public class EfpFactory {
   public static void createEfp( StrategyBuilder.Request request, String efpExchange, String underlyingExchange,
         SecDef futureDef, Component owner) {
      // A missing definition, or a parentId of zero or less, reports an error through the
      // callback, and nothing is made.
      if( futureDef == null || futureDef.parentId() <= 0) {
         request.getCallback().onError( "no future with an underlying to make an EFP of");
         return;
      }
      Instrument2 future = ClientContext.getInstance().getContractCache().getOrCreate( futureDef);
      // The underlying takes its id from the definition's parentId. It uses the future's symbol
      // and currency.
      Instrument2 underlying = new Instrument2( futureDef.parentId(), futureDef.getSymbol(), underlyingExchange,
            future.getCurrency(), "STK", "");
      // The EFP is built with id 0 and the future's currency. Its legs go in the EFP info.
      Contract efp = new Contract( 0, futureDef.getSymbol(), efpExchange, future.getCurrency(), "EFP", null);
      efp.setEfpInfo( new Instrument2.EfpInfo( future, underlying));
      request.getCallback().onCreated( efp);
   }
}
