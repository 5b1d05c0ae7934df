/*
 * A settable boolean that starts unset; DISABLED is a shared instance that can never become set.
 */
package feature.rss;

public class Flag {
   public static final Flag DISABLED = new DisabledFlag();
   private boolean value = false;

   public boolean isSet() {
      return this.value;
   }

   public void set() {
      this.value = true;
   }

   public void clear() {
      this.value = false;
   }
}
