package trader.common.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the factory's modules, over a copy of their list taken when the walk starts, so a module
 * added or removed while they are told of a change does not break the walk.
 */
class ModuleIterator implements Iterator {
   private final Object[] modules;
   private int index;

   /**
    * The second argument is not used.
    */
   ModuleIterator(ApplicationFactory owner, Object unused) {
      ArrayList observers = ApplicationFactory.observersOf(owner);
      // The list's own lock keeps a module added or removed at that moment from breaking the copy.
      synchronized (observers) {
         this.modules = observers.toArray();
      }
   }

   public boolean hasNext() {
      return index < modules.length;
   }

   public Object next() {
      if (!hasNext()) {
         throw new NoSuchElementException();
      }
      return modules[index++];
   }
}
