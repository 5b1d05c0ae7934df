package obtator.ji18n;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The client's translated strings (obtator/ji18n/strings*.properties). A key with no entry there
 * takes its text from the client's language table (ji18n.Language), and one in neither shows as
 * itself with spaces for underscores. The text customizer in use (TextRegistry) puts the broker's
 * names in each.
 */
public class I18n {

   private static final String BUNDLE = "obtator.ji18n.strings";

   public static String get( String key) {
      try {
         return TextRegistry.customize( ResourceBundle.getBundle( BUNDLE, LocaleSupport.getLocale()).getString( key));
      } catch( MissingResourceException e) {
         String text = ji18n.Language.lookup( key);
         return TextRegistry.customize( text != null ? text : key.replace( '_', ' '));
      }
   }

   /**
    * The entry for key with {0}, {1}... replaced by args.
    */
   public static String format( String key, Object... args) {
      return MessageFormat.format( get( key), args);
   }
}
