package trader.action;

/**
 * An action that makes what it opens, a window or a dialog, anew each time it runs.
 */
public abstract class ActionFactory extends BaseAction {

    protected ActionFactory(String name) {
        // The name is passed on to BaseAction.
        super(name);
    }
}
