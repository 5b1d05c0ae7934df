package jclient;

import jutils.Log;

/**
 * Told once the main window is first shown; the tip of the day follows the start when the user's
 * settings ask for it.
 */
class StartupListener {
   private boolean done;

   public void onMainWindowShown() {
      // Later calls return at once, so the log line and the tip come once per listener.
      if( done) {
         return;
      }
      done = true;
      Log.info( "Main window shown");
      ClientContext2 frame = ClientContext.getInstance().getClientFrame();
      // With no client frame yet there is no tip, even if the setting asks for one.
      if( frame != null && ClientContext.getInstance().userSettings().m_ui.m_showTipAtStartup) {
         frame.onTipOfTheDay();
      }
   }
}
