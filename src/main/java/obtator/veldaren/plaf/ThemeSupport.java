package obtator.veldaren.plaf;

/**
 * The theme the program is started with, "obtator.theme" (for example "dark" or "light-compact").
 */
public class ThemeSupport {

   /** Compact themes end in "compact" */
   public static boolean isCompact() {
      // An unset property counts as "dark", which is not compact.
      return System.getProperty( "obtator.theme", "dark").endsWith( "compact");
   }

   /** Light themes begin with "light" */
   public static boolean isLightTheme( String theme) {
      // A null theme is not light.
      return theme != null && theme.startsWith( "light");
   }
}
