package trader.common;

/**
 * The kind of tag a row shows beside its text, such as its description or contract month.
 */
public final class TagType {
    private final String name;

    /**
     * No equals is defined, so tags compare by identity; use the shared constants.
     */
    public TagType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
