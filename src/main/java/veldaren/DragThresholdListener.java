package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * A special drag event listener that forwards a drag only after the mouse
 * has moved far enough from the last move position, so that unintentional
 * dragging does not occur
 */
public class DragThresholdListener implements MouseMotionListener {

	/**
	 * Registered listener
	 */
	private MouseMotionListener	next;

	/**
	 * Maximum distance that is considered a click
	 */
	private static int	threshold	= 5;
	
	/**
	 * Last registered mouse event
	 */
	private MouseEvent lastEvent;

	/**
	 * Returns the last registered mouse event
	 */
	public MouseEvent getLastEvent() {
		return lastEvent;
	}
	
	/**
	 * A mouse move event before a drag
	 */
	private MouseEvent	lastMoved;

	/**
	 * Constructs an instance of DragThresholdListener with a new
	 * mouse motion listener
	 * 
	 * @param mml
	 *            mouse listener
	 */
	public DragThresholdListener(MouseMotionListener mml) {
		next = mml;
	}

	/**
	 * {@inheritDoc}
	 */
	public void mouseMoved(MouseEvent e) {
		lastMoved = e;
		lastEvent = e;
		next.mouseMoved(e);
	}

	/**
	 * {@inheritDoc}
	 */
	public void mouseDragged(MouseEvent event) {
		// Consumed drags are ignored completely, and lastEvent is not updated.
		if (event.isConsumed())
			return;
		this.lastEvent = event;
		// A drag with no earlier mouse move is dropped.
		if (lastMoved == null)
			return;
		// Forwards a copy of the last move position, not the drag position. With a move at
		// (10,10), (14,14) gives (int) 5.66 = 5, which is dropped. (15,14) gives 6, which is
		// forwarded.
		if (distance(lastMoved, event) > threshold)
			next.mouseDragged(toDragEvent(lastMoved));
	}

	/**
	 * Creates a copy of a MouseEvent with the button 1 modifier
	 *
	 * @param e the event to be copied
	 * @return the drag event
	 */
	private static MouseEvent toDragEvent (MouseEvent e) {
		// The copy keeps the source event's component, id, time, position and click count. Only
		// the modifiers become BUTTON1_MASK.
		MouseEvent ret = new MouseEvent(e.getComponent(),
				e.getID(), e.getWhen(), MouseEvent.BUTTON1_MASK,
				e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger());
		return ret;
	}
	
	/**
	 * Calculates the distance between two mouse events
	 * 
	 * @param a
	 *            first mouse event
	 * @param b
	 *            second mouse event
	 * @return distance between the two mouse events
	 */
	private static int distance(final MouseEvent a, final MouseEvent b) {
		int dx = Math.abs(a.getX() - b.getX());
		int dy = Math.abs(a.getY() - b.getY());
		// The fraction is truncated toward zero.
		return (int) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
	}

}
