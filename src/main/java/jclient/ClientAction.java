package jclient;

/**
 * An action run on an action client; it counts the steps it completed.
 */
public abstract class ClientAction {
    private final ActionClient client;
    /**
     * Steps accumulate over the action's life; complete adds to it and nothing resets it.
     */
    private int completed;

    protected ClientAction(ActionClient client) {
        this.client = client;
    }

    public abstract void execute();

    /** The action did the steps; the client keeps it as its last completed action. */
    protected void complete(int steps) {
        // Called after each batch, e.g. complete(3) then complete(2) leaves getCompleted at 5.
        completed += steps;
        ActionClient.setLastAction(client, this);
    }

    public int getCompleted() {
        return completed;
    }
}
