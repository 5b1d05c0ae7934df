package jclient;

import jutils.Log;

/**
 * Told once the main window is first shown; the tip of the day follows the start.
 */
class StartupListener {
   private boolean done;

   public void onMainWindowShown() {
      if( done) {
         return;
      }
      done = true;
      Log.info( "Main window shown");
      ClientContext2 frame = ClientContext.getInstance().getClientFrame();
      if( frame != null) {
         frame.onTipOfTheDay();
      }
   }
}
