package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import veldaren.JtsMenuBar;

/**
 * The menu bars of the session's windows besides the main window's, so that they can be told of
 * changes together.
 */
public final class MenuBarRegistry {
   private static final List<JtsMenuBar> menuBars = new CopyOnWriteArrayList<JtsMenuBar>();

   private MenuBarRegistry() {
   }

   public static void register( JtsMenuBar menuBar) {
      // Registering the same bar twice leaves one entry, so one unregister removes it.
      if( !menuBars.contains( menuBar)) {
         menuBars.add( menuBar);
      }
   }

   public static void unregister( JtsMenuBar menuBar) {
      // A bar that was never registered is ignored.
      menuBars.remove( menuBar);
   }
}
