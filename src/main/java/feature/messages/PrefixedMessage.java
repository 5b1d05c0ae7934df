package feature.messages;

import ji18n.messages.LocalizedText;

/**
 * A localized message with a prefix put before each of its forms.
 */
public class PrefixedMessage implements LocalizedText {
    private final LocalizedText message;
    private final String prefix;

    public PrefixedMessage(LocalizedText message, String prefix) {
        this.message = message;
        this.prefix = prefix;
    }

    /**
     * The prefix is joined without a separator: prefix "[X] " and text "Note" give "[X] Note".
     */
    public String userText() {
        return prefix + message.userText();
    }

    public String sysText() {
        return prefix + message.sysText();
    }

    public String defaultText() {
        return prefix + message.defaultText();
    }
}
