package jclient;

import feature.bulletin.BulletinBlinkSourceType;

/**
 * Makes the main window's bulletin menu item blink when a bulletin arrives, and stops it once all
 * are read, on the event thread.
 */
class MainWindowBulletinListener implements feature.bulletin.BulletinListener {
   final ClientContext2 frame;

   MainWindowBulletinListener( ClientContext2 frame) {
      this.frame = frame;
   }

   /**
    * Called from whichever thread delivers the bulletin; the window work is handed to invokeLater,
    * not done here.
    */
   public void bulletinReceived( BulletinBlinkSourceType source) {
      jutils.Log.invokeLater( () -> ClientContext2.blinkBulletin( frame, source));
   }

   public void bulletinsRead() {
      jutils.Log.invokeLater( () -> ClientContext2.stopBulletinBlink( frame));
   }
}
