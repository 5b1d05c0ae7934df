package jibtypes;

/**
 * An entry of a combo box shown by its text.
 */
public class ComboEntry {
    private final String text;

    public ComboEntry(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // A combo box shows toString, so this text is what appears in it.
        return text;
    }
}
