/*
 * Holds the three shared TagType constants; its private constructor stops instances being made
 * outside the class.
 */
package trader.common;

/**
 * The tags rows show.
 */
public final class TagTypes {
    public static final TagType DESCRIPTION = new TagType("Description");
    public static final TagType CONTRACT_MONTH = new TagType("Contract month");
    public static final TagType INDEX = new TagType("Index");

    private TagTypes() {
    }
}
