package trader.action;

/**
 * The context in which the actions of an action target run. DEFAULT stands for a target that has
 * no context of its own.
 */
public interface ActionContext {
    /**
     * One shared, empty context for targets that have none of their own.
     */
    ActionContext DEFAULT = new ActionContext() {
    };
}
