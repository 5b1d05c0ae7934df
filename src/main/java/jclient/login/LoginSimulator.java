package jclient.login;

import jutils.Log;

/**
 * Makes the session's logout slow, as a busy server would, to try the shutdown under delay.
 */
public final class LoginSimulator {
   /** how long the shutdown is held up, in ms */
   static final long SHUTDOWN_DELAY = 10000;

   /**
    * Read and set under the class lock, so at most one hook is added per run.
    */
   private static boolean slowed;

   private LoginSimulator() {
   }

   /** From now on the program's shutdown waits SHUTDOWN_DELAY ms before it ends; once a run. */
   public static synchronized void simulate() {
      if( slowed) {
         Log.info( "shutdown is already slowed down");
         return;
      }
      slowed = true;
      // The hook runs with the other shutdown hooks at exit, so the program ends only after the
      // sleep.
      Runtime.getRuntime().addShutdownHook( new Thread( "SlowShutdown") {
         @Override
         public void run() {
            try {
               Thread.sleep( SHUTDOWN_DELAY);
            }
            catch( InterruptedException e) {
               // An interrupted sleep keeps the interrupt flag and ends the delay early.
               Thread.currentThread().interrupt();
            }
         }
      });
      Log.info( "shutdown slowed down by " + SHUTDOWN_DELAY + " ms");
   }
}
