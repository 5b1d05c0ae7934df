package jutils.thread;

/** A boolean that one thread sets and others read. */
public class Flag {
   /**
    * Volatile, so a value set on one thread is seen by readers on other threads without a lock.
    */
   private volatile boolean set;

   public Flag( boolean set) {
      this.set = set;
   }

   public boolean isSet() {
      return set;
   }

   public void set( boolean value) {
      set = value;
   }
}
