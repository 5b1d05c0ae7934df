package trader.action;

/**
 * Something the user can do, run through perform.
 */
public interface Action {
    /**
     * Carries out the action each time it is called.
     */
    public void perform();
}
