package jclient;

import feature.ad.AdTools;

/**
 * The tools of the session beside its pages: the analytical tools that are open.
 */
public class ToolManager {
   /**
    * Created with the manager and never replaced.
    */
   private final AdTools adTools = new AdTools();

   public AdTools adTools() {
      return adTools;
   }
}
