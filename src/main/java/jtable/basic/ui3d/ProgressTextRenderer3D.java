package jtable.basic.ui3d;

import java.awt.Rectangle;

import javax.swing.JComponent;

import jtable.basic.PercentageSource;

/**
 * Raised label UI that paints its background only over the done part of a PercentageSource,
 * as a progress bar under the text.
 */
public class ProgressTextRenderer3D extends TextRenderer3DUI {
	public static final ProgressTextRenderer3D instance = new ProgressTextRenderer3D();

	@Override
	protected Rectangle backgroundBounds(JComponent c) {
		// Components that are not a PercentageSource paint full. Done is clamped to
		// 0..FULL_PERCENTAGE, so width 200 at half of FULL paints 100 pixels.
		double done = c instanceof PercentageSource ? ((PercentageSource) c).percentage() : PercentageSource.FULL_PERCENTAGE;
		done = Math.max(0, Math.min(done, PercentageSource.FULL_PERCENTAGE));
		return new Rectangle(0, 0, (int) (c.getWidth() * done / PercentageSource.FULL_PERCENTAGE), c.getHeight());
	}
}
