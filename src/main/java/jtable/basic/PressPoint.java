package jtable.basic;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Where and with which button the mouse was pressed on a table, to tell whether the release that
 * follows makes a click: the same button, no farther than the click distance.
 */
public class PressPoint {
	/** Largest distance in pixels between press and release that still counts as a click. */
	private static final int CLICK_DISTANCE = 5;

	private final Point point;
	private final int button;

	public PressPoint(MouseEvent press) {
		point = press.getPoint();
		button = press.getButton();
	}

	public Point getPoint() {
		// Returns a copy, so callers cannot move the stored press point.
		return new Point(point);
	}

	/** Whether the release event completes a click begun at this press. */
	public boolean isClick(MouseEvent release) {
		// Checked per axis: a release 5 pixels right and 5 down still counts as a click, but 6 on
		// either axis does not.
		return release.getButton() == button
			&& Math.abs(release.getX() - point.x) <= CLICK_DISTANCE
			&& Math.abs(release.getY() - point.y) <= CLICK_DISTANCE;
	}
}
