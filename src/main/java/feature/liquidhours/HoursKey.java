package feature.liquidhours;

import jclient.Instrument2;
import jfix.FixRequest;

/**
 * The key of one trading hours request and the request itself: keys naming the same contract and
 * market are equal, so the cache holds one entry for them. Requests of one exchange share an
 * executor.
 */
abstract class HoursKey extends FixRequest {
   /** the sub type (6040) of a trading hours request */
   static final int SUB_TYPE = 93;

   private final Instrument2 unit;
   private final String market;
   private final String identity;
   private final String id;

   HoursKey( Instrument2 unit, String market, String identity) {
      this.unit = unit;
      this.market = market;
      this.identity = identity;
      // Each key takes the next request number, so equal keys still carry different ids; the id
      // plays no part in equality.
      this.id = "LH." + getRequestNumber();
   }

   abstract boolean isValid();

   Instrument2 getUnit() {
      return unit;
   }

   String getId() {
      return id;
   }

   /**
    * Keyed by market, so requests for one exchange share an executor.
    */
   Object getExecutorKey() {
      return market;
   }

   @Override
   public void encode( StringBuffer sb) {
      appendInt( sb, 6040, SUB_TYPE);
      appendString( sb, 6529, id);
      // The contract id is sent only when it is positive; symbol, type, market and currency are
      // always sent.
      if( unit.getConid() > 0) {
         appendInt( sb, 6457, unit.getConid());
      }
      appendString( sb, 55, unit.getSymbol());
      appendString( sb, 167, unit.getSecType());
      appendString( sb, 207, market);
      appendString( sb, 15, unit.getCurrency());
   }

   @Override
   public boolean equals( Object o) {
      // Keys of different subclasses never match, even with the same identity and market.
      return o != null && o.getClass() == getClass() && identity.equals( ( (HoursKey) o).identity)
         && market.equals( ( (HoursKey) o).market);
   }

   @Override
   public int hashCode() {
      // Built from the same two fields as equals, so equal keys hash alike.
      return identity.hashCode() * 31 + market.hashCode();
   }

   @Override
   public String toString() {
      return identity + "@" + market;
   }
}
