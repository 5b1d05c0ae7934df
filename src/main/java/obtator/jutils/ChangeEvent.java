package obtator.jutils;

/**
 * A change of settings, from the settings that changed.
 */
public class ChangeEvent {

    /**
     * Kept as given; nothing rejects null.
     */
    private final Object source;

    public ChangeEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
