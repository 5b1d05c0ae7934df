package obtator.belvalio;

/**
 * An integer entry of a settings store, with the value used when it is absent or not a number.
 */
public class IntSetting {

   private final SettingsStore store;
   private final String section;
   private final String key;
   private final int defaultValue;

   public IntSetting( SettingsStore store, String section, String key, int defaultValue) {
      this.store = store;
      this.section = section;
      this.key = key;
      this.defaultValue = defaultValue;
   }

   /**
    * Read from the store on every call, so later changes show. " 12 " gives 12, and "12.5" or
    * "abc" give the default.
    */
   public int getValue() {
      String v = store.get( section, key);
      if( v == null) {
         return defaultValue;
      }
      try {
         return Integer.parseInt( v.trim());
      } catch( NumberFormatException e) {
         return defaultValue;
      }
   }
}
