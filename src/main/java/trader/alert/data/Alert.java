package trader.alert.data;

/**
 * An alert that was triggered: the alert whose conditions were met, and when.
 */
public class Alert {
    /**
     * The definition whose conditions were met, kept by reference.
     */
    private final AlertDefinition node;
    private final long time;

    public Alert(AlertDefinition node, long time) {
        this.node = node;
        this.time = time;
    }

    public AlertDefinition getNode() {
        return node;
    }

    /**
     * The time is fixed when the alert is made.
     */
    public long getTime() {
        return time;
    }
}
