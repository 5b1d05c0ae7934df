/*
 * Mouse listener for the overlay's glass pane that passes clicks, releases, enters and exits on to
 * the window's top container. On a press it either forwards the event and schedules the owner's
 * close, or disposes the owner at once.
 */
package qmor.ap;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

import qmor.SwingHelper;

import obtator.jutils.thread.ThreadMonitor;

class OutsideClickListener implements MouseListener {
	final OverlayAttachment overlayAttachment;
	
	OutsideClickListener(OverlayAttachment overlayAttachment) {
		this.overlayAttachment = overlayAttachment;
	}
	
	private boolean isOutsideOverlay(MouseEvent e) {
		Component src = (Component) e.getSource();
		Point srcLocation = e.getPoint();
		// The anchor's bounds are in its parent's coordinates, so the click point is converted
		// there before it is tested.
		Point overlayRelLocationA = SwingUtilities.convertPoint(src, srcLocation, OverlayAttachment.getAnchor(overlayAttachment).getParent());
		boolean overlayClicked = OverlayAttachment.getAnchor(overlayAttachment).getBounds().contains(overlayRelLocationA);
		// The band tested is the parent's full width at the anchor's height, in the source's
		// coordinates, so a press beside the anchor in its row counts while a press on the anchor
		// itself does not.
		return !overlayClicked && OverlayAttachment.boundsOf(src, OverlayAttachment.getAnchor(overlayAttachment)).contains(srcLocation);
	}
	
	private void forwardEvent(MouseEvent e) {
		Container container = OverlayAttachment.getContainer(overlayAttachment);
		if (container == null)
			return;
		SwingHelper.dispatchMouseEvent(container, e);
	}
	
	public void mouseClicked(MouseEvent e) {
		forwardEvent(e);
	}
	
	public void mouseReleased(MouseEvent e) {
		forwardEvent(e);
	}
	
	public void mouseEntered(MouseEvent e) {
		forwardEvent(e);
	}
	
	public void mouseExited(MouseEvent e) {
		forwardEvent(e);
	}
	
	//A press in the anchor's row, beside the anchor, is forwarded and the
	//owner closes after a short delay; any other press closes it at once.
	public void mousePressed(MouseEvent e) {
		if (isOutsideOverlay(e)) {
			forwardEvent(e);
			ThreadMonitor.schedule(300, new OverlayCloser(this));
			
		} else {
			OverlayAttachment.getOwner(overlayAttachment).dispose();
		}
	}
}
