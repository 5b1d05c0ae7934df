package obtator.jutils;

import java.io.Closeable;

public class IoUtils {

   /**
    * Closes the resource if any, logging instead of throwing on failure.
    */
   public static void closeQuietly( Closeable c) {
      if( c == null) {
         return;
      }
      try {
         c.close();
      } catch( Exception e) {
         Diagnostics.warn( "Close failed: " + e);
      }
   }
}
