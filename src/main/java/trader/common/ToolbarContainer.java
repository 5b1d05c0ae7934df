package trader.common;

import java.awt.event.ComponentListener;
import java.util.List;

import javax.swing.JComponent;

import jtoolbar.ToolbarEntry;
import jtoolbar.ToolbarFilter;
import jtoolbar.ToolbarWidget;

/**
 * What a toolbar laid out by a ToolbarLayoutListener offers it: its items and where they stand,
 * the filter of the items it shows, the component whose width it fits, and the place of its more
 * button.
 */
public interface ToolbarContainer {
    /** the component whose extent the items must fit */
    JComponent getComponent();

    /** the bar that holds the placed items */
    JComponent getToolBar();

    /**
     * Where the layout listens for size changes of the component whose extent it fits.
     */
    void addComponentListener(ComponentListener listener);

    /**
     * Gives each item the id and label the more menu uses.
     */
    ToolbarFilter getFilter();

    /** all the toolbar's items, in their order */
    List getItems();

    /** whether the item is left out of the layout altogether */
    boolean isSkipped(Object item);

    /** the item's place on the bar, or -1 when it is not on it */
    int getPosition(Object item);

    /** Puts the item on the bar at the place. */
    void addItem(int position, Object item);

    /** Takes the placed items' layout down, before it is made again. */
    void clearLayout();

    /** the first entry of the more menu where it lists every item */
    ToolbarEntry getHeaderEntry();

    /**
     * Adds the button that opens the more menu.
     */
    void addMoreButton(ToolbarWidget button);

    /**
     * Takes away the more button that addMoreButton was given.
     */
    void removeMoreButton(ToolbarWidget button);

    /** what runs the commands of the more menu's features */
    Object getActionSource();
}
