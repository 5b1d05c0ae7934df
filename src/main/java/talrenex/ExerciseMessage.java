package talrenex;

/**
 * The server's answer to an option exercise or lapse: its text, shown to the user.
 */
public class ExerciseMessage {
    private final String text;

    public ExerciseMessage(String text) {
        // The text is kept exactly as given, null included.
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
