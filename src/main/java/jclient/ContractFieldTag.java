package jclient;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

/**
 * A field of a contract that a row shows as one styled section of the contract's description
 * (ticker, exchange, asset class, ...). An instrument names its tags in order.
 */
public enum ContractFieldTag {
   TICKER( DecorationStyle.NORMAL) {
      @Override
      String value( Instrument2 contract) {
         return contract.getSymbol();
      }
   },
   /** the exchange the contract is listed on; instruments here carry only the one they are routed to */
   LISTING_EXCHANGE( DecorationStyle.FONT_M2),
   ASSET_CLASS( DecorationStyle.FONT_M2) {
      @Override
      String value( Instrument2 contract) {
         return contract.getSecType();
      }
   },
   /** expiry, strike, right and details: instruments here carry none of them */
   EXPIRATION_DATE( DecorationStyle.FONT_M2),
   STRIKE_PRICE( DecorationStyle.NORMAL),
   RIGHT( DecorationStyle.NORMAL),
   DETAILS( DecorationStyle.FONT_M2),
   /** the exchange orders for the contract are sent to */
   DIRECTED_EXCHANGE( DecorationStyle.FONT_M2) {
      @Override
      String value( Instrument2 contract) {
         return contract.getExchange();
      }
   };

   private final DecorationStyle style;

   ContractFieldTag( DecorationStyle style) {
      this.style = style;
   }

   /** the text of this field of the contract; null where the contract has no such field */
   String value( Instrument2 contract) {
      // Only TICKER, ASSET_CLASS and DIRECTED_EXCHANGE override this. Every other tag always gives
      // null and so no section.
      return null;
   }

   /** the field of the contract in this tag's style; null when the contract has no text for it */
   public StyledText styleDecoratedValue( Instrument2 contract) {
      String value = value( contract);
      // An empty text counts as none, so null and "" both give no section.
      return value == null || value.length() == 0 ? null : new StyledText( value, style);
   }
}
