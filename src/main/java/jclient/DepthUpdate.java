package jclient;

/**
 * An update of an instrument's deep book, as its depth feed hands it on: the book as it now
 * stands. A feed sends CLEAR as the update's value when the book is emptied.
 */
public class DepthUpdate {
   /** the value of an update that clears the book */
   public static final Object CLEAR = new Object();

   private final DepthBook book;

   /**
    * A clear carries no update at all, only CLEAR as the value, which is compared by identity.
    */
   public DepthUpdate( DepthBook book) {
      this.book = book;
   }

   public DepthBook getBook() {
      return book;
   }
}
