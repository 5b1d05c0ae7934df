package solleza.settings;

/**
 * The kinds of live bar data a chart subscribes to, by the id its bar subscriptions carry as flags:
 * trades, and the four kinds without volume, whose bars carry an average price instead.
 */
public enum DataType {
    /**
     * The id is what a subscription carries as flags, so changing one changes what is subscribed
     * to.
     */
    TRADES(0),
    NO_VOLUME_1(1),
    NO_VOLUME_2(2),
    NO_VOLUME_3(3),
    NO_VOLUME_4(4);

    private final int id;

    DataType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The name of the kind with the given id, or the id when no kind has it */
    public static String describe(int id) {
        for (DataType type : values()) {
            if (type.id == id) {
                return type.name();
            }
        }
        // E.g. 2 gives "NO_VOLUME_2", 7 gives "7".
        return String.valueOf(id);
    }
}
