package feature.messages;

/**
 * Asks the user the program's questions before an action goes on.
 */
public final class MessageCenter {
    public static final MessageCenter INSTANCE = new MessageCenter();

    /** closing a window whose orders are still working */
    private static final MessageType CLOSE_WITH_ORDERS = new MessageType("Close_With_Orders"); //$NON-NLS-1$

    private MessageCenter() {
    }

    /** Asks whether to go on although orders are working; true when the user agrees. */
    public boolean askToProceed() {
        // The answer comes from the Close_With_Orders message, confirmed with the user; false when
        // the user declines.
        return CLOSE_WITH_ORDERS.ask();
    }
}
