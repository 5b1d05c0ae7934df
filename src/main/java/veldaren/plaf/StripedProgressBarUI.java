/*
 * Paints a progress bar with diagonal stripes in the given stripe colour and an outline in the
 * given border colour, for both the determinate and the indeterminate state. Each paint method
 * draws the stripes on a copy of the Graphics clipped to the filled area, so the slanted shapes
 * that overhang it are cut off. The outline is then drawn on the original Graphics, so the clip
 * does not apply to it.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * Progress bar look that fills the done part with diagonal stripes and outlines the bar.
 */
public class StripedProgressBarUI extends BasicProgressBarUI {
	private static final int STRIPE_WIDTH = 6;

	private final Color stripeColor;
	private final Color borderColor;

	public StripedProgressBarUI(Color stripeColor, Color borderColor) {
		this.stripeColor = stripeColor;
		this.borderColor = borderColor;
	}

	@Override
	protected void paintDeterminate(Graphics g, JComponent c) {
		Insets b = progressBar.getInsets();
		int width = progressBar.getWidth() - b.left - b.right;
		int height = progressBar.getHeight() - b.top - b.bottom;
		if (width <= 0 || height <= 0) {
			return;
		}
		// getAmountFull turns the bar's value into a filled length in pixels, and the clip below
		// keeps the stripes inside that length.
		int done = getAmountFull(b, width, height);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.clipRect(b.left, b.top, done, height);
		g2.setColor(stripeColor);
		// stripes slanting up to the right, one stripe width apart
		for (int x = b.left - height; x < b.left + done; x += 2 * STRIPE_WIDTH) {
			// Each stripe is a parallelogram whose top edge is shifted right by the height, giving
			// a 45-degree slant; starting at b.left - height lets the first stripe reach the
			// top-left corner. With a height of 10, stripes start every 12 pixels.
			g2.fillPolygon(new int[] { x, x + STRIPE_WIDTH, x + STRIPE_WIDTH + height, x + height },
				new int[] { b.top + height, b.top + height, b.top, b.top }, 4);
		}
		// Only the clipped copy is disposed, so the outline and string below are unclipped.
		g2.dispose();
		g.setColor(borderColor);
		g.drawRect(b.left, b.top, width - 1, height - 1);
		if (progressBar.isStringPainted()) {
			paintString(g, b.left, b.top, width, height, done, b);
		}
	}

	/** The bar of an indeterminate bar is striped the same way. */
	@Override
	protected void paintIndeterminate(Graphics g, JComponent c) {
		// getBox gives null when no box should be drawn; then only the outline is painted.
		Rectangle box = getBox(null);
		if (box != null) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.clipRect(box.x, box.y, box.width, box.height);
			g2.setColor(stripeColor);
			for (int x = box.x - box.height; x < box.x + box.width; x += 2 * STRIPE_WIDTH) {
				g2.fillPolygon(new int[] { x, x + STRIPE_WIDTH, x + STRIPE_WIDTH + box.height, x + box.height },
					new int[] { box.y + box.height, box.y + box.height, box.y, box.y }, 4);
			}
			g2.dispose();
		}
		g.setColor(borderColor);
		// This outline uses the whole component, not the inset area used by the determinate
		// outline.
		g.drawRect(0, 0, progressBar.getWidth() - 1, progressBar.getHeight() - 1);
	}
}
