package trader.action;

/**
 * Thrown when an action, such as saving a settings page, can't be carried out.
 */
public class ActionException extends ConfigException {

    /**
     * The message says why the action could not be carried out.
     */
    public ActionException(String message) {
        super(message);
    }
}
