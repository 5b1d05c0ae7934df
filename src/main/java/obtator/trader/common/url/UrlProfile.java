package obtator.trader.common.url;

/**
 * The set of server addresses a session runs against.
 */
public enum UrlProfile {
   /**
    * The default when url.profile is unset or matches no name.
    */
   PRODUCTION,
   STAGING,
   TEST,
   DEV
}
