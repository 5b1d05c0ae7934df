package obtator.jutils;

import java.util.Iterator;
import java.util.Map;

/**
 * Writes a map into a context dump: a section of the name, one key and its value a line.
 */
public final class DumpHelper {
   private DumpHelper() {
   }

   public static void dump( Map map, String name, ContextDump dump) {
      StringBuilder lines = new StringBuilder();
      // Locks the map itself, as Collections.synchronizedMap does, so writers that hold that lock
      // cannot change it during iteration.
      synchronized( map) {
         for( Iterator i = map.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            lines.append( entry.getKey()).append( " = ").append( entry.getValue()).append( '\n');
         }
      }
      // The section is added after the lock is released, so the map is not held while the dump is
      // written.
      dump.addSection( name, lines.toString());
   }
}
