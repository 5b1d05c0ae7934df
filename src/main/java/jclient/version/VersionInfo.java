package jclient.version;

import java.awt.Frame;
import java.awt.Window;

/**
 * The build a window runs, and the product name shown in its title.
 */
public class VersionInfo {
   private final Window window;
   private final String build;

   public VersionInfo( Window window, String build) {
      this.window = window;
      // A null build becomes empty, so toString never prints null for it.
      this.build = build == null ? "" : build;
   }

   public String getBuild() {
      return build;
   }

   public Window getWindow() {
      return window;
   }

   /** the product name: the title of the window the build belongs to */
   public String product() {
      // Only frames have titles; any other window gives an empty product.
      return window instanceof Frame ? ((Frame) window).getTitle() : "";
   }

   @Override
   public String toString() {
      return product() + " " + build;
   }
}
