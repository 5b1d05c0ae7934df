package jclient;

import java.util.HashSet;
import java.util.Set;

import cybezo.settings.ChartAction;

/**
 * Which parts of the UI the session offers: all but those hidden from it, by name.
 */
public class UiFilter {
   private final Set<String> hidden = new HashSet<String>();

   public void hide( String name) {
      hidden.add( name);
   }

   public boolean acceptsUI( ChartAction action) {
      // Actions are matched by name only, and nothing is hidden until hide is called.
      return !hidden.contains( action.getName());
   }
}
