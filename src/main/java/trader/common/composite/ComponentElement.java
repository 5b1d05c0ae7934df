package trader.common.composite;

/**
 * One part of a composite form, known by its key, with the name and description the layout
 * editor shows for it.
 */
public class ComponentElement {
    /** how a part shows in its container: as it is, greyed out with its feature off, or not at all */
    public enum DisplayMode {
        /**
         * Shown as it is, greyed out with its feature off, or hidden.
         */
        SHOW,
        SHOW_DISABLED,
        DO_NOT_SHOW
    }

    private final String key;
    private final String name;
    private final String description;

    /**
     * The key names the part; the name and description are what the layout editor shows.
     */
    public ComponentElement(String key, String name, String description) {
        this.key = key;
        this.name = name;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
