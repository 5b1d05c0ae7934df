package trader.action;

/**
 * Actions offered together, such as the filters of a panel, in the order they are shown.
 */
public interface ActionGroup {
    /**
     * The order of the array is the order in which the actions are shown.
     */
    ActionHandler[] getActions();
}
