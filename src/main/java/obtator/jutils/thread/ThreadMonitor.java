package obtator.jutils.thread;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A task run once on a background timer after a delay; it can be stopped, restarted or cancelled.
 */
public class ThreadMonitor {

   /**
    * One daemon timer runs every monitor's task. A slow task delays the others, and pending tasks
    * do not keep the JVM alive.
    */
   private static final Timer timer = new Timer( "ThreadMonitor", true);

   private final long delay;
   private final Runnable task;
   /**
    * Event-thread tasks are queued with invokeLater, so the timer thread never runs them itself.
    */
   private final boolean onEventThread;
   private TimerTask pending;
   /**
    * Zero means run once; only a positive period repeats.
    */
   private int period;

   private ThreadMonitor( long delay, boolean onEventThread, Runnable task) {
      this.delay = delay;
      this.onEventThread = onEventThread;
      this.task = task;
   }

   /**
    * Starts a monitor that runs the task after timeout ms unless stopped first.
    */
   public static ThreadMonitor create( int timeout, Runnable task) {
      // Starts at once and runs the task on the timer thread, not the event thread.
      ThreadMonitor m = new ThreadMonitor( timeout, false, task);
      m.start();
      return m;
   }

   /** Runs the task on the event thread once, after delay ms. */
   public static ThreadMonitor runAfter( int delay, Runnable task) {
      return runLater( delay, task);
   }

   /** Runs the task on the event thread once, after delay ms. */
   public static ThreadMonitor runDelayed( int delay, Runnable task) {
      return runLater( delay, task);
   }

   /** Runs the task on the event thread once, after delay ms. */
   public static ThreadMonitor runLater( int delay, Runnable task) {
      return schedule( delay, true, 0, task);
   }

   /** A monitor, not started yet, that runs the task on the event thread after delay ms and then every period ms. */
   public static ThreadMonitor create( int delay, int period, Runnable task) {
      // Nothing runs until start, restart or schedule is called.
      ThreadMonitor m = new ThreadMonitor( delay, true, task);
      m.period = period;
      return m;
   }

   public static ThreadMonitor schedule( int delay, Runnable task) {
      return schedule( delay, true, 0, task);
   }

   /**
    * Runs the task once after delay ms, on the event thread when onEventThread is set; a positive
    * period repeats it.
    */
   public static ThreadMonitor schedule( int delay, boolean onEventThread, int period, Runnable task) {
      ThreadMonitor m = new ThreadMonitor( delay, onEventThread, task);
      m.start( period);
      return m;
   }

   /**
    * (Re)starts the countdown from zero.
    */
   public synchronized void start() {
      start( period);
   }

   public void restart() {
      start();
   }

   private synchronized void start( int period) {
      // Stopping first means a restart never leaves two tasks pending.
      stop();
      // A new TimerTask is made on every start, since Timer refuses to schedule a cancelled one
      // again.
      pending = new TimerTask() {
         @Override
         public void run() {
            if( onEventThread) {
               javax.swing.SwingUtilities.invokeLater( task);
            } else {
               // The exception goes to the thread's handler and stays inside run; one escaping a
               // TimerTask would end the shared timer thread and every monitor on it.
               try {
                  task.run();
               } catch( RuntimeException e) {
                  Thread t = Thread.currentThread();
                  t.getUncaughtExceptionHandler().uncaughtException( t, e);
               }
            }
         }
      };
      if( period > 0) {
         timer.schedule( pending, delay, period);
      } else {
         timer.schedule( pending, delay);
      }
   }

   public synchronized void stop() {
      if( pending != null) {
         // Cancelling does not stop a run already in progress, nor a task already queued on the
         // event thread.
         pending.cancel();
         pending = null;
      }
   }

   public void cancel() {
      stop();
   }

   /** (Re)starts the countdown; the form the callers that create a monitor once use. */
   public void schedule() {
      start();
   }
}
