package obtator.feature.welcome;

import java.awt.Image;

import obtator.belvalio.SettingsStore;
import obtator.trader.common.CommonResources;

/**
 * What the launcher knows of the user's session from the settings: a trading tool to offer on the
 * splash ("TradingTool" section: Name, Splash image, Status and Button texts) and when it was
 * last offered.
 */
class AppSession {

   private static final String SECTION = "TradingTool";

   /**
    * The shared store. refresh reloads it in place, so every user of current() sees the new
    * values.
    */
   private SettingsStore store = SettingsStore.current();

   /**
    * A login is needed for the offered tool; true when a tool is configured.
    */
   boolean isLoginRequired() {
      // Any Name entry counts, whatever its text.
      return getToolName() != null;
   }

   String getToolName() {
      return store.get( SECTION, "Name");
   }

   /**
    * The splash image of the offered tool, or null when none is set.
    */
   SplashSource getSplashSource() {
      String path = store.get( SECTION, "Splash");
      return path == null ? null : new SplashSource( path);
   }

   TradingTool getTool() {
      // Either text is null when its key is absent.
      return new TradingTool( store.get( SECTION, "Status"), store.get( SECTION, "Button"));
   }

   /**
    * Reads the settings file again.
    */
   void refresh() {
      store.load( SettingsStore.getDefaultFile());
   }

   void recordLaunch( String toolName, long time) {
      // Stored as the name, a space, then the time: "Tool 1000" for a tool named Tool at time
      // 1000.
      store.set( SECTION, "LastOffered", toolName + " " + time);
      // Writes the whole store to its file at once.
      store.save();
   }

   static class SplashSource {
      private final String path;

      SplashSource( String path) {
         this.path = path;
      }

      Image getImage() {
         return new CommonResources.ImageResource( path).get();
      }
   }

   static class TradingTool {
      private final String statusText;
      private final String buttonText;

      TradingTool( String statusText, String buttonText) {
         this.statusText = statusText;
         this.buttonText = buttonText;
      }

      String getStatusText() {
         return statusText;
      }

      String getButtonText() {
         return buttonText;
      }
   }
}
