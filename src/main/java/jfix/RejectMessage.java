package jfix;

import java.util.Map;

/** A session-level reject (35=3); tag 58 holds the reason. */
public class RejectMessage extends FixMessage {
    public RejectMessage(Map<Integer, String> fields) {
        super(fields);
    }

    public String getText() {
        // The server's reason for the reject.
        return getField(58);
    }
}
