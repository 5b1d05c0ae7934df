package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The values the user set for the session, by name (such as "splash_ads", the address of the splash images).
 */
public class UserPreferences {
   private final Map<String, String> values = new ConcurrentHashMap<String, String>();

   public Map<String, String> getValues() {
      // This is the live map, not a copy, so changes made through it are the session's values.
      return values;
   }
}
