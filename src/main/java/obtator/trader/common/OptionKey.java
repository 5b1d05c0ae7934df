package obtator.trader.common;

/**
 * Something identified by an option key.
 */
public interface OptionKey {

   String getKey();
}
