package jfix;

/**
 * A block of a server message read from its tag=value fields.
 */
public abstract class FixComponent {
    /** The separator between the fields */
    protected static final String delimiter = String.valueOf(FixMessage.SEPARATOR);
}
