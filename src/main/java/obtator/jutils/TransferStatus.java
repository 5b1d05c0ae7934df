package obtator.jutils;

/**
 * The outcome of one file transfer, such as an extraction.
 */
public class TransferStatus {

   private boolean done;
   private String error;

   public boolean succeeded() {
      return done && error == null;
   }

   /**
    * A null failure marks success; any text marks the transfer failed.
    */
   void finish( String failure) {
      done = true;
      error = failure;
   }
}
