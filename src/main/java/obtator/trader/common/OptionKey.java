package obtator.trader.common;

/**
 * Something identified by an option key.
 */
public interface OptionKey {

   String getKey();

   /**
    * Frees what the keyed component holds when its window closes; those holding nothing keep this.
    */
   default void destroy() {
   }
}
