package obtator.jconnection;

/**
 * A status text the server sends about one of its farms.
 */
public class StatusMessage {
    private final String text;

    public StatusMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        // Prints as the server's own text.
        return text;
    }
}
