/*
 * Shows the anchor's glass pane with an OutsideClickListener while a popup is open, so mouse input
 * across the window reaches that listener, and hides the pane again. The host window, the anchor
 * and the anchor's top container are exposed to the listener through static accessors.
 */
package qmor.ap;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

import qmor.SwingHelper;

public class OverlayAttachment {
	
	public OverlayAttachment(final Window host, final Component anchor) {
		this.host = host;
		this.anchor = anchor;
		this.container = SwingHelper.getTopContainer(anchor);
		this.target = SwingHelper.getGlassPane(anchor);
	}
	
	public void show() {
		if (target == null)
			return;
		// Removing any earlier listener first keeps repeated show calls from stacking listeners on
		// the glass pane.
		removeMouseListener();
		mouseListener = new OutsideClickListener(this);
		target.addMouseListener(mouseListener);
		target.setVisible(true);
		host.addWindowListener(new OverlayWindowListener(this));
	}
	
	public void hide() {
		if (target == null)
			return;
		removeMouseListener();
		target.setVisible(false);
	}
	
	private void removeMouseListener() {
		if (mouseListener == null)
			return;
		target.removeMouseListener(mouseListener);
		mouseListener = null;
	}
	
	
	/**
	 * Builds the strip of the anchor's row across its parent's width, in ref's coordinates: with
	 * the parent at (0, 100) and the anchor at (40, 20) inside it, corner A is (40, 120) and
	 * corner B is (0, 100), giving x 0 and y 120.
	 */
	private static Rectangle computeBounds(Component ref, Component anchor) {
		Container parent = anchor.getParent();
		Point refCornerA = SwingUtilities.convertPoint(anchor, 0, 0, ref); //Top-left corner of the anchor
		Point refCornerB = SwingUtilities.convertPoint(parent, 0, 0, ref);
		return new Rectangle(refCornerB.x, refCornerA.y, parent.getWidth(), anchor.getHeight());
	}

	static Component getAnchor(OverlayAttachment attachment) {
		return attachment.anchor;
	}

	static Rectangle boundsOf(Component ref, Component anchor) {
		return computeBounds(ref, anchor);
	}

	static Container getContainer(OverlayAttachment attachment) {
		return attachment.container;
	}

	static Window getOwner(OverlayAttachment attachment) {
		return attachment.host;
	}

	private final Window host;
	private final Component anchor;
	private final Container container;
	private final Component target;
	private MouseListener mouseListener;

}
