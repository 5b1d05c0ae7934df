/*
 * A Flag that ignores set and always reports itself unset.
 */
package feature.rss;

class DisabledFlag extends Flag {
   @Override
   public void set() {
   }

   @Override
   public boolean isSet() {
      return false;
   }
}
