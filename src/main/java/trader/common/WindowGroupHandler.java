package trader.common;

import java.awt.Component;
import java.awt.Container;

import belvalio.WindowGroup;

import trader.common.tag.Tag;

/**
 * Offers the window groups a window can be linked in, from the window's title bar: shown at a
 * point, it lets the user pick the group, and the window joins it.
 */
public abstract class WindowGroupHandler {
    private final Container container;
    private final Tag title;
    /**
     * The group as the handler knows it; select keeps it current.
     */
    private WindowGroup selected;

    public WindowGroupHandler(Container container, WindowGroup group, Tag title) {
        this.container = container;
        this.selected = group;
        this.title = title;
    }

    public Container getContainer() {
        return container;
    }

    public Tag getTitle() {
        return title;
    }

    public WindowGroup selectedGroup() {
        return selected;
    }

    /** The window joins the group; the group handler's owner hears of it through its listeners. */
    protected void select(WindowGroup group) {
        // Stored even when the container is no GroupWindow, so selectedGroup reports the choice
        // either way.
        selected = group;
        // Only a GroupWindow container actually changes its group.
        if (container instanceof feature.group.GroupWindow) {
            ((feature.group.GroupWindow) container).setWindowGroup(group);
        }
    }

    /** Shows the choice of groups at the point of the component. */
    public abstract void show(Component component, int x, int y);
}
