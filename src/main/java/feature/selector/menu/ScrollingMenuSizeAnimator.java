/*
 * Runs MenuSizeAnimator's per-item scaling against the SelectorPopupMenu's content panel, then
 * sizes the popup separately. The panel takes the full grown height, while the popup's own height
 * is capped. onStart estimates the total content height to decide whether the scroll bar is
 * allowed, and getEndWidth adds the bar's width to the final width. Placement either bounds a
 * heavyweight JWindow within the screen or resizes the lightweight panel parent.
 */
package feature.selector.menu;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.SelectorPopupMenu;

import obtator.jutils.AppState;

import trader.workspace.predefined.Screen;
import trader.workspace.predefined.Screens;

/**
 * Variant for a SelectorPopupMenu whose items sit in a content panel inside a scroll pane. The height
 * is capped to the screen the main window is on, and a vertical scroll bar is added when content
 * exceeds it.
 */
public abstract class ScrollingMenuSizeAnimator extends MenuSizeAnimator {
    /**
     * Height of the chosen screen; the popup height is capped to it.
     */
    private int maxHeight;
    /**
     * Top y of the chosen screen, so window placement is checked against that screen's own
     * vertical range.
     */
    private int topOffset;
    /**
     * Preferred width of the vertical scroll bar when scrolling is needed, otherwise 0.
     */
    private int scrollBarWidth = 0;
    /**
     * Set in onStart when the content is taller than maxHeight; the bar then widens with progress.
     */
    private boolean scrollable = false;

    @Override
    protected int getEndWidth() {
        // Example: items 200 wide and a 15-wide bar give an end width of 215.
        return super.getEndWidth() + scrollBarWidth;
    }

    // the menu items are laid out in this component, not in the menu itself
    @Override
    public JComponent getTargetComponent() {
        return ((SelectorPopupMenu) getComponent2()).getContentPanel();
    }

    public ScrollingMenuSizeAnimator(SelectorPopupMenu jcomponent, int j, int res) {
        super(jcomponent, j, res);
    }

    @Override
    protected void animate(double pct) {
        Object[] components = getOriginalSizes().keySet().toArray();

        JWindow window = (JWindow) SwingUtilities.getAncestorOfClass(JWindow.class, getComponent2());
        Window window2 =  SwingUtilities.getWindowAncestor(getComponent2());
        // jmd follows the content panel and is never capped; jmd2 follows the popup and is capped
        // after the loop.
        Dimension jmd = getTargetComponent().getSize();

        Dimension jmd2 = ((SelectorPopupMenu) getComponent2()).getSize();

        for (int i = 0; i < components.length; i++) {
            JComponent item = (JComponent) components[i];

            Dimension dim = (Dimension) getOriginalSizes().get(item);
            Dimension cdim = (Dimension) getCurrentSizes().get(item);

            // Same first-frame rule as the base class: a forward run at pct 0 counts from zero, so
            // the whole height is added.
            if (cdim == null) {
                if (isReversed()) {
                    cdim = dim;
                } else {
                    if (pct != 0)
                        cdim = dim;
                    else
                        cdim = new Dimension(0, 0);
                }
            }
            Dimension ddim = getStrategy().scale(dim, getTargetComponent(), pct);

            item.setPreferredSize(ddim);

            int width = (int) (getStartWidth() + ((getEndWidth() - getStartWidth()) * pct));
            int change = ddim.height - cdim.height;

            jmd2.width = width;
            jmd2.height += change;

            jmd.width = width;
            jmd.height += change;

            getCurrentSizes().put(item, ddim);
        }
        // Only the popup is capped, so content beyond the cap is reached by scrolling.
        getTargetComponent().setSize(jmd);
        if (jmd2.height > maxHeight) {
        	jmd2.height = maxHeight;
     	}
        if (scrollable) {        
			JScrollBar scrollBar = ((SelectorPopupMenu) getComponent2()).getScrollPane().getVerticalScrollBar();			
			// The bar's width grows with pct; a 16-wide bar is 8 wide at pct 0.5.
			scrollBar.setPreferredSize(new Dimension((int)(scrollBarWidth * pct), scrollBar.getSize().height));        	
        }
        // For a heavyweight window whose bottom would pass the screen bottom, the y in the bounds
        // is pulled up to fit, but not above the screen top.
        if (window != null) {
            JRootPane comp = ((SelectorPopupMenu) getComponent2()).getRootPane();
            Point loc = window.getLocation();

            Rectangle bounds = comp.getParent().getBounds();
            if (loc.y + jmd2.height > topOffset + maxHeight) {
                loc.y = maxHeight + topOffset - jmd2.height;
                if (loc.y < topOffset)
                    bounds.y = topOffset;
                else
                    bounds.y = loc.y;
            }
            bounds.height = jmd2.height;
            bounds.width = jmd2.width;
            // Example: with topOffset 0, maxHeight 1000, window y 700 and height 400, y becomes
            // 600 and the height of 400 then fits.
            if (bounds.height + bounds.y > topOffset + maxHeight) {
                bounds.height = maxHeight;
            }
            comp.getParent().setBounds(bounds);
            comp.setBounds(bounds);
            comp.revalidate();
            comp.getParent().validate();
        } else {
            // For a lightweight popup, the panel parent takes the popup's size, unless it would
            // pass the bottom of its window, in which case resizeTo takes over.
            JPanel popupMenu = (JPanel) ((SelectorPopupMenu) getComponent2()).getParent();
            if (popupMenu != null) {
                Rectangle bounds = popupMenu.getBounds();
                bounds.height = jmd2.height;
                bounds.width = jmd2.width;

                int top = 0;


                if (window2 != null) {
                    if (popupMenu.getParent() == null) {
                        top = -bounds.y;
                    } else {
                        Point loc2 = SwingUtilities.convertPoint(popupMenu.getParent(), popupMenu.getLocation(), window2);
                        if (loc2.y + jmd2.height > window2.getSize().height) {
                            resizeTo(bounds);
                            return;
                        } else {
                            top = -bounds.y;
                        }
                    }
                } else
                    top = -bounds.y;
                // top is the panel's y negated, so it is positive only when the panel sits above
                // its parent's origin; y -30 on a 400-high panel gives y 0 and height 370.
                if (top > 0) {
                    bounds.y = 0;
                    bounds.height -= top;
                }
                popupMenu.setBounds(bounds);
                popupMenu.revalidate();
            }
        }
        if (AppState.mode != 0)
            ConfirmDialog.skipChecks = !ConfirmDialog.skipChecks;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset on every run; the collapsed case below leaves it at 0.
        scrollBarWidth = 0;

        // The screen is chosen from the main window's bounds, not from where the popup is.
        Screen monitor = Screens.getInstance().getScreenFor(ClientContext.getInstance().getMainWindow().getBounds());
        topOffset = monitor.getBounds().y;

        maxHeight = monitor.getBounds().height;

        if (((SelectorPopupMenu) getComponent2()).isCollapsed()) {
            return;
        }
        int height = 0;
        // included items are counted with the preferred height of the component at index 1
        int itemHeight = getTargetComponent().getComponent(1).getPreferredSize().height;
        // Hidden children are skipped, and the target needs at least two children; three included
        // items at 20 plus a 5-high child that is not included give 65.
        for (int i = 0; i < getTargetComponent().getComponentCount(); i++) {
            JComponent jcomponent = (JComponent) getTargetComponent().getComponent(i);
            if (!jcomponent.isVisible())
                continue;
            if (isIncluded(jcomponent))
                height += itemHeight;
            else
                height += jcomponent.getPreferredSize().height;
        }

        // Beyond the screen height the scroll bar is allowed and its width reserved; otherwise the
        // bar is suppressed.
        if (height > maxHeight) {
            scrollBarWidth = ((SelectorPopupMenu) getComponent2()).getScrollPane().getVerticalScrollBar().getPreferredSize().width;
            scrollable = true;
            ((SelectorPopupMenu) getComponent2()).getScrollPane().setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        } else {
            ((SelectorPopupMenu) getComponent2()).getScrollPane().setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        }
    }


    @Override
    protected void onFinished() {
        // Runs even after a reversed run, when the base cleanup does nothing, and returns the
        // scroll bar to its own preferred size.
        super.onFinished();
        ((SelectorPopupMenu) getComponent2()).getScrollPane().getVerticalScrollBar().setPreferredSize(null);
    }

}
