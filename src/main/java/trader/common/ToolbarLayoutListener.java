/*
 * Fits a toolbar's items to the available width and gathers what does not fit into one more
 * button. Resize events, or hierarchy changes for an embedded toolbar, set lastWidth and the
 * orientation and then call layout. fits adds up usedWidth across calls and moves items that no
 * longer fit into fitted; reset starts a new pass. layout rebuilds the more button from fitted
 * plus the items the host has not positioned, split by the host filter, and attaches the button
 * after the last real toolbar child.
 */
package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import feature.selector.FilterSet;

import jclient.ClientContext;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarEntry;
import jtoolbar.ToolbarFilter;
import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarSpacer;
import jtoolbar.ToolbarWidget;

public class ToolbarLayoutListener extends ComponentAdapter {

    /**
     * reset puts this into usedWidth, so each pass starts as if 50 units were already taken.
     */
    public static final int DEFAULT_OFFSET = 50;
    /**
     * Created by the first layout that has something to show, then reused with new entries.
     */
    private ToolbarWidget moreButton;
    private final ToolbarContainer host;
    private int usedWidth;
    /**
     * True until the first ordinary item fails to fit; after that, fits sends every ordinary item
     * to fitted.
     */
    private boolean firstPass;
    /**
     * Items fits rejected for lack of space, in call order; reset clears it, and indexOfItem
     * reports positions in it.
     */
    private final ArrayList fitted = new ArrayList();
    /**
     * Width, or height when vertical, used by the last layout. It is 5000 inside a dialog, which
     * fits reads as unlimited.
     */
    private int lastWidth;
    /**
     * Set when wrapping is off and the toolbar is narrower than its parent; sizeOf then measures
     * heights instead of widths.
     */
    private boolean vertical = false;
    private boolean wrapEnabled = true;
    private boolean stretch = true;
    private boolean overflowEnabled;
    private boolean compact;

    public void setWrapEnabled(boolean pValue) {
        wrapEnabled = pValue;
    }

    public void setOverflowEnabled(boolean pValue) {
        overflowEnabled = pValue;
    }

    public void setCompact(boolean pValue) {
        compact = pValue;
    }

    public void setStretch(boolean pValue) {
        stretch = pValue;
    }

    public ToolbarWidget getMoreButton() {
        return moreButton;
    }

    /**
     * An embedded toolbar is watched through a hierarchy listener on its component, any other
     * through component events on the host. lastWidth starts at 0, so the first resize to a
     * nonzero width runs a layout.
     */
    public ToolbarLayoutListener(ToolbarContainer host) {
        this.host = host;

        if (JtsToolbar.isEmbedded(host)) {
            this.host.getComponent().addHierarchyListener(new HierarchyWatcher(this, this.host.getComponent(), null));
        } else {
            host.addComponentListener(this);
        }

        firstPass = true;
        lastWidth = 0;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        JComponent parent;
        JDialog matchedDialog;

        JComponent comp = this.host.getComponent();

        // Skips work when the width is unchanged, such as a resize that only changes the height.
        if (comp.getSize().width == lastWidth) {
            return;
        }

        // A root pane serves as its own reference. Otherwise the nearest JComponent ancestor of
        // the component's parent is used, both to look for an enclosing dialog and to compare
        // widths.
        if (comp instanceof JRootPane) {
            parent = comp;
        } else {
            Container anyObj = SwingUtilities.getAncestorOfClass(JComponent.class, comp.getParent());
            parent = (JComponent) anyObj;
        }

        matchedDialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, parent);

        // inside a dialog the width is treated as unlimited
        if (matchedDialog == null) {
            lastWidth = comp.getSize().width;
        } else {
            lastWidth = 5000;
        }

        vertical = false;
        // With wrapping off, a toolbar narrower than its parent becomes vertical and is measured
        // by height. For example, a 300 wide bar in an 800 wide parent switches to vertical, with
        // lastWidth set to the bar's height.
        if (!wrapEnabled) {
                if (lastWidth < parent.getSize().getWidth()) {
                    lastWidth = comp.getSize().height;
                    vertical = true;
            }
        }
        layout();
    }

    public int indexOfItem(Object pItem) {
        return fitted.indexOf(pItem);
    }

    private double sizeOf(Dimension pDimension) {
        return vertical ? pDimension.getHeight() : pDimension.getWidth();
    }

    /**
     * Decides whether an item stays on the bar and adds its size to usedWidth when it does. Items
     * the filter rejects, or invisible ones, fail without being recorded. Without a filter every
     * visible item fits. With a filter, usedWidth 50, a 300 wide bar and 120 wide items: the first
     * gives 170 and fits, the second gives 290 and fits, and the third gives 410 and goes to
     * fitted.
     */
    public boolean fits(Component pItem) {
        ToolbarFilter filter = host.getFilter();

        boolean filterFlag;

        if (filter == null) {
            filterFlag = pItem.isVisible();
        } else {
            filter = host.getFilter();
            filterFlag = filter.accepts(pItem);
            if (!filterFlag) {
                return false;
            }
            filterFlag = pItem.isVisible();
        }

        if (!filterFlag) {
            return false;
        }

        JComponent comp = this.host.getComponent();

        double width;

        // 5000 is the unlimited marker set for dialogs, so the component's real size is ignored
        // then.
        if (lastWidth == 5000) {
            width = 5000.0;
        } else {
            width = sizeOf(comp.getSize());
        }

        // true unless the item is the more button or the filter's button for this component
        boolean moreFlag = false;

        if (host.getFilter() != null) {
            moreFlag = pItem != this.moreButton && pItem != host.getFilter().getOverflowButton(comp);
        }

        double itemSize = sizeOf(pItem.getPreferredSize());
        double curWidth = this.usedWidth + itemSize;

        boolean addOnOff = curWidth > width;

        // once an item does not fit, every later ordinary item is collected here as well
        if (moreFlag && (!this.firstPass || addOnOff)) {
            fitted.add(pItem);
            this.firstPass = false;
            return false;
        }

        // The more button and the filter's overflow button always reach this point and fit, and
        // are counted in usedWidth even past the width.
        if (!this.firstPass) {
            if (pItem != this.moreButton && pItem != host.getFilter().getOverflowButton(comp)) {
                return false;
            }
        }

        this.usedWidth = (int) (this.usedWidth + itemSize);

        return true;
    }

    /**
     * Starts a new measuring pass. Neither fits nor layout calls it, so without it usedWidth and
     * fitted keep growing from one pass to the next.
     */
    public void reset() {
        usedWidth = DEFAULT_OFFSET;
        firstPass = true;
        fitted.clear();
    }

    /**
     * Does nothing when the host has no filter. Otherwise it removes the old more button and
     * clears the host layout. It then sorts the host's items and, when there is anything to show
     * or overflow is enabled, rebuilds the entries, attaches the button and adds it back.
     */
    public void layout() {
        if (this.host != null && this.host.getFilter() != null) {

            if (this.moreButton != null) {
                this.host.removeMoreButton(this.moreButton);
            }

            this.host.clearLayout();

            List<Object> inlineItems, overflowItems;

            inlineItems = new ArrayList();
            overflowItems = new ArrayList();

            collectItems(inlineItems, overflowItems);

            // With overflow enabled the button is rebuilt even when no items exist, and then holds
            // only the header entry.
            boolean satisfiedCond = (fitted.size() > 0) || (inlineItems.size() > 0)
                    || (overflowItems.size() > 0) || overflowEnabled;

            if (satisfiedCond) {
                ToolbarEntry[] entries = buildGroups(inlineItems, overflowItems);
                applyGroups(entries);
                arrangeTrailing();
                this.host.addMoreButton(this.moreButton);
            }
        }
    }

    /**
     * Skips items the host marks skipped or has already positioned, items hidden through the
     * selector manager's filter set, and hidden toolbar items. The rest go inline when the filter
     * accepts them or overflow is enabled, and to overflowItems otherwise.
     */
    private void collectItems(List inlineItems, List overflowItems) {
        FilterSet filters = getAppInstance().getSelectorManager().getHiddenItems();

        for (Object item : host.getItems()) {
            if (host.isSkipped(item) || host.getPosition(item) != -1) {
                continue;
            }

            if (filters.contains(host.getFilter().getId(item))) {
                continue;
            }

            if (item instanceof ToolbarItem && ((ToolbarItem) item).isHidden()) {
                continue;
            }

            boolean placeholder = host.getFilter().accepts(item);
            if (placeholder || overflowEnabled) {
                inlineItems.add(item);
            } else {
                overflowItems.add(item);
            }
        }
    }

    /**
     * With overflow enabled the result is the header entry, an empty section when anything is
     * listed, then one section per fitted item and per inline item. overflowItems is always empty
     * then, since collectItems sends everything inline. Without overflow: one section per fitted
     * item, an empty section when fitted and other items both exist, then one menu for inline
     * items and a selector menu for the rest.
     */
    private ToolbarEntry[] buildGroups(List inlineItems, List overflowItems) {
        ArrayList groups = new ArrayList();

        if (overflowEnabled) {
            groups.add(host.getHeaderEntry());

            if (!inlineItems.isEmpty() || !fitted.isEmpty()) {
                groups.add(new ToolbarSection(this, null, null));
            }

            for (Object item : fitted) {
                groups.add(new ToolbarSection(this, (Component) item, null));
            }

            for (Object item : inlineItems) {
                groups.add(new ToolbarSection(this, (Component) item, null));
            }
        } else {
            for (Object item : fitted) {
                groups.add(new ToolbarSection(this, (Component) item, null));
            }

            if (!fitted.isEmpty() && (!inlineItems.isEmpty() || !overflowItems.isEmpty())) {
                groups.add(new ToolbarSection(this, null, null));
            }

            if (!inlineItems.isEmpty()) {
                groups.add(new ToolbarMenuItemAdapter(this, inlineItems, null));
            }

            if (!overflowItems.isEmpty()) {
                groups.add(new SelectorToolbarMenu(this, overflowItems));
            }
        }

        ToolbarEntry[] entries = new ToolbarEntry[0];

        entries = (ToolbarEntry[]) groups.toArray(entries);
        return entries;
    }

    /**
     * compact and stretch are read only when the button is first created; changing them later does
     * not reach an existing button.
     */
    private void applyGroups(ToolbarEntry[] pGroups) {
        if (moreButton == null) {
            moreButton = new ToolbarItemSet(this, pGroups, compact, null);
            moreButton.setStretch(stretch);
        } else {
            moreButton.setEntries(pGroups);
        }
    }

    private void arrangeTrailing() {
        JComponent comp = host.getToolBar();

        if (comp.getComponentCount() > 0) {

            // idx counts back from the end, with 1 meaning the last child, and the loop ends after
            // child 0 has been checked. With three children that are all spacers, it checks 2, 1
            // and 0 and leaves lastItem null.
            int idx = 1;
            JComponent lastItem = null;

            // find the last child that is neither a spacer nor a separator
            while (lastItem == null && comp.getComponentCount() - idx != -1) {
                lastItem = (JComponent) comp.getComponent(comp.getComponentCount() - idx);

                if ((lastItem instanceof ToolbarSpacer) || (lastItem instanceof JToolBar.Separator)) {
                    ++idx;
                    lastItem = null;
                }
            }

            // In vertical mode the button is first aligned to the last child; in both modes it is
            // then attached to it.
            if (lastItem != null) {
                boolean vert = vertical;
                if (vert) {
                    ListenerUtils.alignVertically(lastItem, moreButton);
                }
                ListenerUtils.attach(lastItem, moreButton);
            }
        }
    }

    /**
     * Places an item at the position of the nearest earlier item that is not skipped and has a
     * position. If there is none, or the item is not in the host's list, it goes to 0. For
     * example, with items a, b, c, where a is at 2 and b is skipped, c is placed at 2.
     */
    private void insertItem(Object pItem) {
        int idx = host.getItems().indexOf(pItem);
        int anchor = -1;

        // the nearest placed item before this one decides the position
        while (anchor == -1 && idx > 0) {
            idx--;
            Object item = host.getItems().get(idx);
            boolean isFitted = host.isSkipped(item);

            if (isFitted == false)
                anchor = host.getPosition(item);
        }

        int finalIdx  = anchor;

        if (anchor == -1) {
            finalIdx = 0;
        }

        host.addItem(finalIdx, pItem);
    }

    private static ClientContext getAppInstance() {
        return ClientContext.getInstance();
    }

    /**
     * The pressed icon becomes the normal icon. When pIcon is given it also serves as the rollover
     * icon, with a RolloverListener added; when pIcon is null only the pressed icon is set.
     */
    private static void setIconPair(JMenuItem pMenuItem, Icon pIcon, Icon pPressedIcon) {
        pMenuItem.setIcon(pPressedIcon);
        boolean checkRollover = pIcon != null;

        if (checkRollover) {
            pMenuItem.addMouseListener(new RolloverListener(pMenuItem, pIcon, pPressedIcon));
            pMenuItem.setRolloverEnabled(true);
            pMenuItem.setRolloverIcon(pIcon);
        }
    }

    /**
     * Package-level access to the host, to insertItem and to icon setup for other classes in
     * trader.common.
     */
    static ToolbarContainer getHost(ToolbarLayoutListener pLL) { return pLL.host; }
    static void insertItemFor(ToolbarLayoutListener pLL, Object pItem) { pLL.insertItem(pItem); }
    static ClientContext appInstance() { return getAppInstance(); }
    static void applyIconPair(JMenuItem pMenuItem, Icon pIcon, Icon pPressedIcon) {
        setIconPair(pMenuItem, pIcon, pPressedIcon);
    }
}
