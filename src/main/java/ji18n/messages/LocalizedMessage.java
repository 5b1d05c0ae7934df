package ji18n.messages;

/**
 * A message given as one text, such as a server's reason: the same in every language.
 */
public class LocalizedMessage implements LocalizedText {
    private final String text;

    public LocalizedMessage(String text) {
        this.text = text;
    }

    public String userText() {
        // All three forms return the same text, so this message reads alike in every language.
        return text;
    }

    public String sysText() {
        return text;
    }

    public String defaultText() {
        return text;
    }
}
