package obtator.ji18n;

import java.util.Locale;

public class LocaleSupport {

   public static Locale getLocale() {
      return Locale.getDefault();
   }

   /**
    * Chinese, Japanese or Korean, which need their own fonts.
    */
   public static boolean isCjkLocale() {
      String lang = getLocale().getLanguage();
      // Compares only the language code; the country and script of the locale play no part.
      return lang.equals( "zh") || lang.equals( "ja") || lang.equals( "ko");
   }

   /** Locale support is active when the program runs in a language other than the default one */
   public static boolean isActive() {
      return !isDefaultLocale();
   }

   public static boolean isDefaultLocale() {
      // Only the language is compared, so every English locale, whatever its country, counts as
      // the default.
      return getLocale().getLanguage().equals( Locale.ENGLISH.getLanguage());
   }
}
