package jibtypes;

/**
 * Names of the FIX tags order attributes go out in.
 */
public class FixTagNames {

    /** The attribute has no name of its own in the order message. */
    public static final String NONE = "";
}
