/*
 * Starts unfailed with a null error; only fail, callable within this package, sets both.
 */
package obtator.jutils;

/**
 * The outcome of one file download.
 */
public class DownloadStatus {

   private boolean failed;
   private String error;

   public boolean failed() {
      return failed;
   }

   public String getError() {
      return error;
   }

   void fail( String reason) {
      failed = true;
      error = reason;
   }
}
