package jclient.record;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A record a window keeps of the market data it shows: the quotes and depth feeds bound to it.
 */
public class DataRecord {
   private final List<Object> sources = new CopyOnWriteArrayList<Object>();

   /** Binds a quote or depth feed whose data the record keeps. */
   public void bind( Object source) {
      if( !sources.contains( source)) {
         sources.add( source);
      }
   }

   public List<Object> getSources() {
      return sources;
   }
}
