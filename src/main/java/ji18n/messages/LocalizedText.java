package ji18n.messages;

/**
 * A message in its three forms: the text in the user's language, the text in the system language,
 * and the default text the message was written with.
 */
public interface LocalizedText {
    /**
     * For display to the user; sysText stays in the system language.
     */
    String userText();

    String sysText();

    String defaultText();
}
