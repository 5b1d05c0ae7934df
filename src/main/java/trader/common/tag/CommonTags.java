package trader.common.tag;

/**
 * Tags of the labels many windows share.
 */
public final class CommonTags {
    /**
     * A plain Tag, a different object from DefaultLocationTag.OK even though both use the key
     * "OK".
     */
    public static final Tag OK = new Tag("OK");

    private CommonTags() {
    }
}
