package jfix;

/**
 * A message as received: its FIX text, tag=value fields separated by SOH, not yet read into any
 * object.
 */
public class RawMessage {
    private final String text;

    public RawMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        // Only for display: SOH becomes '|'. getText still returns the raw text.
        return text == null ? "" : text.replace(FixMessage.SEPARATOR, '|');
    }
}
