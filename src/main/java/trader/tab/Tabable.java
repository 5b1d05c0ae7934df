package trader.tab;

/**
 * What a tab of a window shows.
 */
public interface Tabable {
}
