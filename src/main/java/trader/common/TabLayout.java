package trader.common;

/**
 * The saved arrangement of a tab's columns and panels.
 */
public interface TabLayout {
}
