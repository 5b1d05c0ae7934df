package trader.action;

/**
 * A component whose actions are collected for its host's menus and toolbars.
 */
public interface ActionListProvider {
}
