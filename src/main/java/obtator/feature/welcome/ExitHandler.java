package obtator.feature.welcome;

import javax.swing.JFrame;

import obtator.jutils.AppState;

/**
 * The splash's close listener: closing the splash (its close button, Esc or the window's close)
 * before the login ends the launch. The exit runs on the event thread, for the frame the splash
 * was opened over: a client frame goes through its own exit, any other frame ends the process.
 */
public class ExitHandler implements Runnable {

   private final JFrame frame;

   public ExitHandler( JFrame frame) {
      this.frame = frame;
   }

   public void run() {
      // Posted, so the exit runs on the event thread whichever thread calls run.
      AppState.invokeLater( new ExitRunnable( this, frame));
   }
}
