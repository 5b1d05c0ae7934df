/*
 * A horizontal line border whose insets come from the owning BorderSet's left insets; after the
 * superclass paints, it also draws a vertical line on the left edge from y down to y + h.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

class InsetLineBorder extends HorizontalLineBorder
{
	final BorderSet owner;

	InsetLineBorder(final BorderSet owner, final Color color, final int n) {
		super(owner, color, n);
		this.owner = owner;
	}

	@Override
	public Insets getBorderInsets(final Component component) {
		return BorderSet.getLeftInsets(this.owner);
	}

	@Override
	public void paintBorder(final Component component, final Graphics graphics, final int x, final int y, final int w, final int h) {
		super.paintBorder(component, graphics, x, y, w, h);
		graphics.drawLine(x, y, x, y + h);
	}

}
