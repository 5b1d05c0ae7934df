/*
 * Gives out the action target whose named methods actions run.
 */
package trader.action;

public interface ActionTargetProvider {

    public abstract ActionTarget getActionTarget();
}
