package jclient;

/**
 * Whether the risk tools may report their use to the statistics server.
 */
public class StatSettings {
   /**
    * volatile, so other threads see a change; reporting is on by default.
    */
   private volatile boolean enabled = true;

   public boolean isEnabled() {
      return enabled;
   }

   public void setEnabled( boolean enabled) {
      this.enabled = enabled;
   }
}
