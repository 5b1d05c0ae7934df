package talrenex;

import ji18n.messages.LocalizedMessage;

/**
 * Why the server refused an order: the reason it gave, and that reason as a message the user reads.
 */
public class RejectInfo {
    private final String reason;

    public RejectInfo(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public LocalizedMessage getMessage() {
        // A new message each call, built from the reason as the server gave it.
        return new LocalizedMessage(reason);
    }
}
