package obtator.jutils;

/**
 * One entry of a list of pairs: a key and the value it maps to. The value may be changed in place.
 */
public class KeyValue {
    public final String key;
    /**
     * Not final, so a holder can update the value while the key stays fixed.
     */
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
