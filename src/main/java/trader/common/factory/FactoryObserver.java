package trader.common.factory;

import java.awt.Font;

/**
 * A module of the application factory: it is told of connection and font changes, saves and
 * restores its settings with the workspace, and clears, closes and checks its windows.
 */
public interface FactoryObserver {
   /** the connection went down (true) or came back */
   void onConnectionChanged(boolean disconnected);

   /**
    * Applies the new font to the module's windows.
    */
   void updateFont(Font font);

   /** Forgets the module's windows, as the session is left. */
   void clearWindows();

   /** Closes the module's windows; with closed true they are forgotten too. */
   void destroyWindows(boolean closed);

   /**
    * Writes the module's settings into the workspace being saved.
    */
   void saveSettings();

   /** at startup, or from hibernation */
   void restoreSettings(boolean fromHibernation);

   /** Checks the module's windows once the restored session settled. */
   void check();
}
