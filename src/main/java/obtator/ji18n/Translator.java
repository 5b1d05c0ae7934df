/*
 * Gives the translated text of a key by handing it to I18n.get.
 */
package obtator.ji18n;

public class Translator {

   public static String get( String key) {
      return I18n.get( key);
   }
}
