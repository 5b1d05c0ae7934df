package trader.constrained;

import trader.common.tag.Tag;

/**
 * One of the choices a {@link ConstrainedFrame} offers: an id that settings store and the tag
 * of its radio button.
 */
public final class ConstrainedFrameOption {

    /** Open the news details in a new window. */
    public static final ConstrainedFrameOption NEW_NEWS_DETAILS = new ConstrainedFrameOption(1, new Tag("New_News_Details_Window"));
    /** Show the news details in the window already open. */
    public static final ConstrainedFrameOption REFRESH_NEWS_DETAILS = new ConstrainedFrameOption(2, new Tag("Refresh_News_Details_Window"));

    /**
     * Settings store this id, so an existing option's id must not change; the options here use 1
     * and 2.
     */
    private final int id;
    private final Tag tag;

    private ConstrainedFrameOption(int id, Tag tag) {
        this.id = id;
        this.tag = tag;
    }

    public int id() {
        return id;
    }

    public Tag tag() {
        return tag;
    }

    /**
     * The option with the stored id among those offered, or the default when none has it.
     */
    public static ConstrainedFrameOption getOption(int id, ConstrainedFrameOption[] options, ConstrainedFrameOption defaultOption) {
        // The first option with the id wins; an unknown id or an empty array gives the default,
        // which may be null.
        for (ConstrainedFrameOption option : options) {
            if (option.id == id) {
                return option;
            }
        }
        return defaultOption;
    }
}
