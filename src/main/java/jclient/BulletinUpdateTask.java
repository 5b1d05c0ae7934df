package jclient;

/**
 * Stops the bulletin blinking once every bulletin has been read.
 */
class BulletinUpdateTask implements Runnable {
   final ClientContext2 frame;

   BulletinUpdateTask( ClientContext2 frame) {
      this.frame = frame;
   }

   public void run() {
      if( ClientContext2.contextOf( frame).getBulletinManager().getBoard().getUnreadCount() == 0) {
         ClientContext2.stopBulletinBlink( frame);
      }
   }
}
