package jfix;

/**
 * Read access to the fields of a received message, by tag.
 */
public interface FieldReader {
    /** The value of the tag, or null when the message lacks it. */
    String getString(int tag);
}
