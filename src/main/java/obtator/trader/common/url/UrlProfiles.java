package obtator.trader.common.url;

/**
 * The address profile of this run, chosen by the "url.profile" property (a profile name, any case);
 * production when it is unset or unknown.
 */
public class UrlProfiles {

   private static final UrlProfiles INSTANCE = new UrlProfiles();

   public static UrlProfiles getInstance() {
      return INSTANCE;
   }

   public UrlProfile getCurrent() {
      // Read on every call, so a change to the property takes effect at once.
      String name = System.getProperty( "url.profile", "");
      for( UrlProfile profile : UrlProfile.values()) {
         // Surrounding whitespace is ignored, so " staging " picks STAGING.
         if( profile.name().equalsIgnoreCase( name.trim())) {
            return profile;
         }
      }
      return UrlProfile.PRODUCTION;
   }
}
