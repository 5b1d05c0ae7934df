package trader.common;

import javax.swing.JToolBar;

import trader.common.tag.Tag;

/**
 * A window's tool bar, named by its tag; the window rebuilds its buttons when its settings change.
 */
public abstract class TagToolBar extends JToolBar {
    private final Tag tag;

    protected TagToolBar(Tag tag) {
        // The name is the tag's text at creation.
        super(tag.text());
        this.tag = tag;
        // Not floatable, so the bar stays in its window.
        setFloatable(false);
    }

    public Tag getTag() {
        return tag;
    }

    /** Puts the window's buttons on the bar again. */
    public abstract void rebuild();
}
