package trader.action;

/**
 * A window whose actions are held by one action handler.
 */
public interface ActionHandlerOwner {
    ActionHandler getActionHandler();
}
