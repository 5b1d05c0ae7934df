/*
 * Hands out one AppSession, created on first call and then shared by all callers.
 */
package obtator.feature.welcome;

class SessionManager {

   private static AppSession session;

   static synchronized AppSession session() {
      if( session == null) {
         session = new AppSession();
      }
      return session;
   }
}
