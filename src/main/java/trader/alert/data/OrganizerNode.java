package trader.alert.data;

/**
 * Thrown by Condition.validate when a condition is not complete enough to be sent.
 */
public class OrganizerNode extends Exception {
    public OrganizerNode(String message) {
        super(message);
    }
}
