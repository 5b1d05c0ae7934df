package jtable.basic;

import java.awt.Graphics2D;

/**
 * A state a cell shows by painting itself.
 */
interface PaintableState {
	/**
	 * Draws the state with the graphics it is given.
	 */
	void paint(Graphics2D g2d);
}
