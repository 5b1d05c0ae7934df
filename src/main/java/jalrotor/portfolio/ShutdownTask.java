/*
 * Runnable that calls shutdown on the given account frame when it runs.
 */
package jalrotor.portfolio;

import jalrotor.AccountFrame;

class ShutdownTask implements Runnable {
   final AccountFrame frame;

   ShutdownTask(AccountFrame frame) {
      this.frame = frame;
   }

   public void run() {
      this.frame.shutdown();
   }
}
