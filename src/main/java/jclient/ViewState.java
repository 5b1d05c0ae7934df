package jclient;

/**
 * The state of a client's view: the key of its source and the value the session keeps under it.
 */
public class ViewState {
    private final Object key;
    private final Object value;

    /**
     * Both are kept exactly as given, null included.
     */
    public ViewState(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
