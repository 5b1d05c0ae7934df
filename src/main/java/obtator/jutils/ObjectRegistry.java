package obtator.jutils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A set of objects held weakly, so registering one never keeps it alive.
 */
public class ObjectRegistry {

   /**
    * WeakHashMap matches keys by equals, so two equal objects count as one entry.
    */
   private final Map<Object, Boolean> objects = new WeakHashMap<Object, Boolean>();

   public synchronized void add( Object o) {
      objects.put( o, Boolean.TRUE);
   }

   public synchronized boolean contains( Object o) {
      return objects.containsKey( o);
   }

   /**
    * Iterates over a copy, so the registry may change while the caller walks it.
    */
   public synchronized Iterator iterator() {
      // The copy holds strong references, which keep the listed objects alive while the caller
      // walks them.
      List<Object> copy = new ArrayList<Object>( objects.keySet());
      return copy.iterator();
   }
}
