package jutils;

import java.util.concurrent.ThreadFactory;

/** Makes daemon threads named after what they serve, so they show by name in a thread dump. */
public class NamedThreadFactory implements ThreadFactory {
   private final String name;
   private int count;

   public NamedThreadFactory( String name) {
      this.name = name;
   }

   /**
    * Synchronized so each thread gets its own number: the first is "name-1", then "name-2".
    */
   public synchronized Thread newThread( Runnable r) {
      Thread thread = new Thread( r, name + "-" + ++count);
      thread.setDaemon( true);
      return thread;
   }
}
