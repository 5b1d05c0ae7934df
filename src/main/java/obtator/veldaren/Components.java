package obtator.veldaren;

import java.awt.Window;

/**
 * Finds the application's open windows by type.
 */
public class Components {

   /**
    * The first displayable window that is an instance of type, or null.
    */
   public static Object find( Class type) {
      for( Window w : Window.getWindows()) {
         // isDisplayable skips disposed windows that Window.getWindows still lists.
         if( w.isDisplayable() && type.isInstance( w)) {
            return w;
         }
      }
      return null;
   }
}
