package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The open Time&Sales windows, by the key of the contract each shows.
 */
public class TimeAndSalesManager {
   /** a Time&Sales window: the number of the table it shows the contract's trades in */
   public static class Frame {
      private final int index;

      public Frame( int index) {
         this.index = index;
      }

      public int getIndex() {
         return index;
      }
   }

   /**
    * A key holds at most one window; registering again under a key replaces the window held.
    */
   private final Map<String, Frame> frames = new ConcurrentHashMap<String, Frame>();

   public void register( String key, Frame frame) {
      frames.put( key, frame);
   }

   public void unregister( String key) {
      frames.remove( key);
   }

   public Collection<String> getFrameKeys() {
      // A snapshot of the keys, so later register and unregister calls do not change it.
      return new ArrayList<String>( frames.keySet());
   }

   public Frame getFrame( String key) {
      return frames.get( key);
   }
}
