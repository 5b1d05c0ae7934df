package jclient;

import jccp.MarketDataType;

/**
 * A subscription to one type of an instrument's market data; a deep book request also says how
 * many price levels a side it asks for.
 */
public class MarketDataRequest {
   private final MarketDataType type;
   private final int numRows;

   /**
    * Neither argument is checked, so a null type or a negative row count is stored as given.
    */
   public MarketDataRequest( MarketDataType type, int numRows) {
      this.type = type;
      this.numRows = numRows;
   }

   public MarketDataType getType() {
      return type;
   }

   /** the number of levels a side of the book, 0 for data that has no levels */
   public int getNumRows() {
      return numRows;
   }
}
