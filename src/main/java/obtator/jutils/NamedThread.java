package obtator.jutils;

/**
 * A daemon thread with a name, so it shows up readable in thread dumps and never holds up exit.
 */
public class NamedThread extends Thread {

   public NamedThread( String name) {
      super( name);
      // Set in the constructor, before start; a daemon thread does not keep the JVM running.
      setDaemon( true);
   }

   public NamedThread( Runnable task, String name) {
      super( task, name);
      setDaemon( true);
   }
}
