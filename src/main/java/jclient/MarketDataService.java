package jclient;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jccp.MarketDataType;

import jclient.record.SnapshotMarketData;

import optionmodel.PriceEvent;
import optionmodel.PriceListener;

/**
 * The session's market data: the price subscriptions of its contracts, and the tools that feed
 * it recorded answers.
 */
public class MarketDataService {
   public MarketDataService getSubscriptions() {
      return this;
   }

   public MarketDataService getDebugTools() {
      return this;
   }

   /**
    * The listener hears the prices of the kind of the contract: the underlying's (for a derivative)
    * last price, each time the contract's market data changes; the data is subscribed.
    */
   public void subscribe( final Instrument2 instrument, final PriceListener listener, MarketDataType type) {
      // A derivative is priced by its underlying: the listener gets the underlying's last price,
      // but the event names the contract itself.
      final Instrument2 priced = instrument.hasUnderlying() ? instrument.getUnderlying() : instrument;
      priced.getAccess().setAvailable( true, type);
      priced.getMarketData().setActive( true, type);
      // Each call adds a new listener that is not kept, so subscribing twice makes every price
      // heard twice.
      priced.getMarketData().addListener( new InstrumentListener() {
         public void instrumentChanged( InstrumentEvent event) {
            double last = priced.getMarketData().get( SnapshotMarketData.LAST_PRICE);
            // Invalid last prices are dropped, not passed on.
            if( MarketRecord.isValid( last)) {
               listener.onPrice( new PriceEvent( instrument, last));
            }
         }
      });
   }

   /** Reads the StreetEvents answer of the file in the working directory; the result as text. */
   public String processRequest( String fileName) {
      try {
         // The name is trimmed, so " a.xml " reads a.xml, but the error text shows the untrimmed
         // name.
         File file = new File( ClientContext.getInstance().getSettings().getWorkingDir(), fileName.trim());
         return processResponse( new String( Files.readAllBytes( file.toPath()), StandardCharsets.UTF_8));
      }
      catch( Exception e) {
         return "Cannot read " + fileName + ": " + e.getMessage();
      }
   }

   /** Reads the StreetEvents answer (the calendar xml of companies); the companies it holds as text. */
   public String processResponse( String xml) {
      feature.company.events.data.CompanyEvents events = feature.company.events.data.CompanyEvents.parse( new StringReader( xml));
      return events == null ? "Cannot parse the response" : events.getCompanies().size() + " companies: " + events.getCompanies();
   }
}
