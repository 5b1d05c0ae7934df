package jclient;

import belvalio.Profile;
import belvalio.Settings;

/**
 * Puts saved settings into force for the session and keeps the choices of the user's profile.
 */
public class SettingsManager {
   private final ClientContext context;

   SettingsManager( ClientContext context) {
      this.context = context;
   }

   /** The session takes the settings; there is nothing to take where none were saved. */
   public void apply( Object settings) {
      // Anything that is not a belvalio Settings, null included, is ignored without error.
      if( settings instanceof Settings) {
         context.applySettings( (Settings) settings);
      }
   }

   /** Keeps the value under the key in the profile. */
   public void save( String key, String value, Profile profile) {
      // Writes straight into the given profile; key and value are not checked here.
      profile.put( key, value);
   }
}
