/*
 * Animates the size of chosen children of a Swing menu or popup, and resizes the enclosing popup
 * window or panel to match. onStart records each included, visible child's natural size in
 * originalSizes, along with the start width and the widest end width. On each frame, animate asks
 * the SizeScaler for every item's size, sets it as the item's preferred size, and adds the height
 * change to the container size. A finished forward run clears those preferred sizes so normal
 * layout resumes. Subclasses choose the children through isIncluded, and can point the scan at
 * another container through getTargetComponent.
 */
package feature.selector.menu;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import jclient.SelectorPopupMenu;
import jutils.thread.Animation;

public abstract class MenuSizeAnimator extends Animation {

	/**
	 * Baseline size of each included child, keyed by the child; animate depends on this map being
	 * created in onStart.
	 */
	private Hashtable originalSizes;
	/**
	 * Size last applied to each child, so each frame adds only the height difference from the
	 * previous frame.
	 */
	private Hashtable currentSizes;
	private SizeScaler strategy = DEFAULT_STRATEGY;

	/**
	 * Width is interpolated between these; endWidth is the larger of the starting width and every
	 * recorded child width, so the menu never narrows.
	 */
	private int endWidth, startWidth;

	public static final SizeScaler DEFAULT_STRATEGY = new DefaultSizeStrategy();
	public static final SizeScaler FIRST_STRATEGY = new ProportionalSizeStrategy();
	public static final SizeScaler SECOND_STRATEGY = new DimensionScaler();

	/**
	 * Client property that resizeTo sets briefly, while the component is hidden and reshown.
	 */
	public static final String SWITCH_HEAVYWEIGHT_KEY = "switch_to_heavyweight";

	/**
	 * Container whose children onStart and onFinished scan; by default it is the animated
	 * component itself.
	 */
	protected JComponent getTargetComponent() {
		return getComponent2();
	}

	public MenuSizeAnimator(JComponent menu, int dur, int res) {
		super(menu, dur, res);
	}

	@Override
	protected void animate(double pct) {
		Object[] components = originalSizes.keySet().toArray();

		JWindow window = null;
		Window ancestorWindow = null;
		JComponent menu = getComponent2();
		Dimension menuSize;
		// For a popup, the size comes from its root pane when it sits in a JWindow, otherwise from
		// its parent; an unparented popup skips the frame.
		if (menu instanceof JPopupMenu) {
			JPopupMenu popup = (JPopupMenu) menu;
			window = (JWindow) SwingUtilities.getAncestorOfClass(JWindow.class, popup);
			ancestorWindow = SwingUtilities.getWindowAncestor(popup);
			if (window != null)
				menuSize = popup.getRootPane().getSize();
			else if (popup.getParent() != null)
				menuSize = popup.getParent().getSize();
			else
				return;
		}
		else {
			menuSize = menu.getSize();
		}

		for (int i = 0; i < components.length; i++) {
			JComponent item = (JComponent) components[i];

			Dimension dim = (Dimension) originalSizes.get(item);

			Dimension cdim = (Dimension) currentSizes.get(item);

			// With no earlier size, a reversed run counts the item from full size; a forward run
			// counts from zero only at pct 0, so the whole scaled height is added once.
			if (cdim == null) {
				if (isReversed()) {
					cdim = dim;
				}
				else {
					if (pct != 0)
						cdim = dim;
					else
						cdim = new Dimension(0, 0);
				}
			}
			// The scaler is given the whole animated component; ScrollingMenuSizeAnimator passes
			// its content panel instead.
			Dimension ddim = strategy.scale(dim, getComponent2(), pct);

			item.setPreferredSize(ddim);

			// Example: startWidth 120 and endWidth 180 give 150 at pct 0.5.
			int width = (int) (startWidth + ((endWidth - startWidth) * pct));
			int change = ddim.height - cdim.height;

			menuSize.width = width;
			// The container grows by the change since the last frame; an item going from 10 to 14
			// high adds 4.
			menuSize.height += change;

			currentSizes.put(item, ddim);
		}
		if ((getComponent2() instanceof JPopupMenu)) {
			// For a heavyweight JWindow popup, the window is moved up if its new height would pass
			// the bottom of the usable screen, but not when that would put it above y 0.
			if (window != null) {
				JRootPane comp = getComponent2().getRootPane();
				int height = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
				Point loc = window.getLocation();
				if (height < loc.y + menuSize.height) {
					loc.y = height - menuSize.height;
					if (loc.y >= 0)
						window.setLocation(loc);
				}
				comp.getParent().setSize(menuSize);
				comp.setSize(menuSize);
				comp.revalidate();
				return;
			}

			// The cast requires a lightweight popup's parent to be a JPanel.
			JPanel popupMenu = (JPanel) getComponent2().getParent();
			if (getComponent2() instanceof SelectorPopupMenu)
			{
				// A SelectorPopupMenu that would pass the bottom of its window is shifted up by
				// exactly the overflow; at y 300, height 250 and window height 500, it moves up
				// 50.
				if (ancestorWindow != null) {
					if (popupMenu.getParent() != null) {
						Point loc2 = SwingUtilities.convertPoint(popupMenu.getParent(),popupMenu.getLocation(), ancestorWindow);
						if (loc2.y + menuSize.height > ancestorWindow.getSize().height) {
							popupMenu.setLocation(popupMenu.getLocation().x, popupMenu.getLocation().y - (loc2.y + menuSize.height - ancestorWindow.getSize().height));
						}
					}
				}
			}
			if (ancestorWindow == null) {
				popupMenu.setSize(menuSize);
				popupMenu.revalidate();
				return;
			}
			else {
				// If the panel still runs past the window bottom after any shift, resizeTo resizes
				// the menu itself instead of the panel.
				if (popupMenu.getParent() != null) {
					Point loc2 = SwingUtilities.convertPoint(popupMenu.getParent(),popupMenu.getLocation(), ancestorWindow);
					if (loc2.y + menuSize.height > ancestorWindow.getSize().height) {
						Rectangle bounds = popupMenu.getBounds();
						bounds.height = menuSize.height;
						bounds.width = menuSize.width;
						resizeTo(bounds);
						return;
					}
				}
				popupMenu.setSize(menuSize);
				popupMenu.revalidate();
				return;
			}

		}
		// Reached only for non-popup components, because every popup branch above returns.
		getComponent2().updateUI();
	}

	/**
	 * Sets the new size, then hides and reshows the component with the switch_to_heavyweight
	 * property present, and removes the property so it affects only that reshow.
	 */
	protected void resizeTo(Rectangle bounds) {
		JComponent component = getComponent2();
		component.setSize(bounds.width, bounds.height);
		component.putClientProperty("switch_to_heavyweight", Boolean.TRUE);
		component.setVisible(false);
		component.setVisible(true);
		component.putClientProperty("switch_to_heavyweight", null);
	}

	/**
	 * Swaps the scaling rule and plays the animation forward; setStrategyAndRefresh plays it in
	 * reverse.
	 */
	public void setStrategy(SizeScaler strategy) {
		this.strategy = strategy;
		play();
	}

	protected abstract boolean isIncluded(JComponent component);

	@Override
	protected void onStart() {
		originalSizes = new Hashtable();
		currentSizes = new Hashtable();

		startWidth = getComponent2().getWidth();
		endWidth = startWidth;
		JComponent target = getTargetComponent();
		Window window = SwingUtilities.getWindowAncestor(target);
		// If the window has no multi-buffer strategy, a two-buffer strategy is requested.
		boolean multiBuffered = false;
		if (window != null) {
			if (null != window.getBufferStrategy()) {
				multiBuffered = window.getBufferStrategy().getCapabilities().isMultiBufferAvailable();
			}
			if (!multiBuffered) {
				try {
					window.createBufferStrategy(2);
				} catch (Exception e) {
					// the window keeps its current buffering
				}
			}
		}
		for (int i = 0; i < target.getComponentCount(); i++) {
				// The cast requires every child of the target to be a JComponent.
				JComponent child = (JComponent)target.getComponent(i);
				if (isIncluded(child) && child.isVisible()) {
					Dimension dim = null;
					// UI delegates and layouts are asked directly because getPreferredSize would
					// return a size set by an earlier run; types not listed get no entry and are
					// not animated.
					if (child instanceof JMenu)
						dim = ((JMenu) child).getUI().getPreferredSize(child);							
					else if (child instanceof JMenuItem)
						dim = ((JMenuItem) child).getUI().getPreferredSize(child);					
					else if (child instanceof JLabel)
						dim = ((JLabel)child).getUI().getPreferredSize(child);
					else if (child instanceof JPanel)
							dim = child.getLayout().preferredLayoutSize(child);
					else if (child instanceof JSeparator)
						dim = child.getPreferredSize();
					if (dim != null) {
						originalSizes.put(child, dim);

						endWidth = Math.max(endWidth, dim.width);

					}
				}																							
		}

	}

	public void setStrategyAndRefresh(SizeScaler strategy) {
		this.strategy = strategy;
		playReverse();
	}

	/**
	 * Clearing the reversed flag first forces the cleanup, since onFinished does nothing after a
	 * reversed run.
	 */
	public void restoreSizes() {
		setReversed(false);
		onFinished();
	}

	@Override
	protected void onFinished() {
		if (isReversed()) {
			return;
		}

		for (int i = 0; i < getTargetComponent().getComponentCount(); i++) {
			JComponent jcomponent = (JComponent) getTargetComponent().getComponent(i);
				// Setting null lets each included child fall back to its computed size; hidden
				// children are reset too.
				if (isIncluded(jcomponent))
					jcomponent.setPreferredSize(null);
		}
	}

	protected int getEndWidth() {
		return endWidth;
	}

	protected int getStartWidth() {
		return startWidth;
	}

	protected Hashtable getOriginalSizes() {
		return originalSizes;
	}

	protected Hashtable getCurrentSizes() {
		return currentSizes;
	}

	protected SizeScaler getStrategy() {
		return strategy;
	}

}
