package jclient;

import feature.bulletin.BulletinBlinkSourceType;

/**
 * Makes the main window's bulletin menu item blink when a bulletin arrives, and stops it once all
 * are read.
 */
class MainWindowBulletinListener implements feature.bulletin.BulletinListener {
   final ClientContext2 frame;

   MainWindowBulletinListener( ClientContext2 frame) {
      this.frame = frame;
   }

   public void bulletinReceived( BulletinBlinkSourceType source) {
      ClientContext2.blinkBulletin( frame, source);
   }

   public void bulletinsRead() {
      ClientContext2.stopBulletinBlink( frame);
   }
}
