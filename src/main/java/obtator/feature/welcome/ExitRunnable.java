/*
 * Exit step for an application exit request: when the frame is a ClientFrame it only marks that
 * frame as exiting and returns; otherwise it logs, flushes the log and ends the JVM with status 0.
 */
package obtator.feature.welcome;

import javax.swing.JFrame;

import obtator.jclient.ClientFrame;
import obtator.jutils.Diagnostics;

class ExitRunnable implements Runnable {
   
   final JFrame frame;
   final ExitHandler owner;
   
   ExitRunnable( ExitHandler owner, JFrame frame) {
      this.owner = owner;
      this.frame = frame;
   }

   public void run() {
      if( frame instanceof ClientFrame) {
         ((ClientFrame)frame).setExiting( true);
         return;
      }
      Diagnostics.info( "Application exit");
      Diagnostics.flushLog();
      System.exit( 0);
   }
}
