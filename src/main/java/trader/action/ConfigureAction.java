package trader.action;

/**
 * Applies one settings element to the configuration it was created for.
 */
public interface ConfigureAction {

    /**
     * Throws ConfigException when the element's value can't be stored.
     */
    public abstract void execute() throws ConfigException;
}
