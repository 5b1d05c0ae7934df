package jclient;

/**
 * Stops the bulletin blinking once every bulletin has been read, and starts it while some are unread (those
 * that came before the window listened to the board).
 */
class BulletinUpdateTask implements Runnable {
   final ClientContext2 frame;

   BulletinUpdateTask( ClientContext2 frame) {
      this.frame = frame;
   }

   public void run() {
      // The unread count is read when the task runs, so bulletins read between scheduling and
      // running still stop the blink.
      if( ClientContext2.contextOf( frame).getBulletinManager().getBoard().getUnreadCount() == 0) {
         ClientContext2.stopBulletinBlink( frame);
      } else {
         ClientContext2.blinkBulletin( frame, feature.bulletin.BulletinBlinkSourceType.BULLETIN);
      }
   }
}
