package jclient;

/**
 * A subscriber to one instrument's quote: holds the quote it reads and is told of each update.
 */
public abstract class QuoteHandler implements Quote.UpdateListener {
   private Quote quote;

   public Quote getQuote() {
      return quote;
   }

   /**
    * Setting a quote only changes what getQuote returns; it registers this handler with nothing.
    */
   public void setQuote( Quote quote) {
      this.quote = quote;
   }
}
