package veldaren;

import trader.common.tag.Tag;

/**
 * A page menu named by a language tag.
 */
public class BladeTagMenu extends BladeMenu {
    private final Tag tag;

    public BladeTagMenu(Tag tag) {
        super(tag.text());
        this.tag = tag;
        // The component name is the tag's key, whatever text the tag gives.
        setName(tag.getKey());
    }

    public Tag getTag() {
        return tag;
    }
}
