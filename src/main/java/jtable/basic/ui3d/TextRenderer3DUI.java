package jtable.basic.ui3d;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

import jtable.basic.Measurable;

/**
 * Label UI that paints the background raised: light at the top, darker at the bottom, sunken
 * (the other way round) for a selected cell, then the text on it.
 */
public class TextRenderer3DUI extends BasicLabelUI {
	/** How much the bottom of the background is darkened. */
	protected static final double DIMINISH = 0.25;

	/**
	 * Paints the background in cellRect; diminish (0 to 1) is how much darker one edge gets.
	 */
	public void paint3DBackground(Rectangle cellRect, Graphics2D g2d, double diminish, boolean isSelected, Color backgroundColor) {
		Color light = backgroundColor;
		// With diminish 0.25, a red of 200 becomes 150; alpha is kept.
		Color dark = darker(backgroundColor, diminish);
		// Selection swaps the ends: dark at the top looks sunken.
		Color top = isSelected ? dark : light;
		Color bottom = isSelected ? light : dark;
		g2d.setPaint(new GradientPaint(cellRect.x, cellRect.y, top, cellRect.x, cellRect.y + cellRect.height, bottom));
		g2d.fillRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
	}

	private static Color darker(Color c, double diminish) {
		double f = 1.0 - diminish;
		// The int cast floors; diminish must stay within 0..1, since a negative channel makes
		// Color throw IllegalArgumentException.
		return new Color((int) (c.getRed() * f), (int) (c.getGreen() * f), (int) (c.getBlue() * f), c.getAlpha());
	}

	/** The part of the label the background covers; the whole label here. */
	protected Rectangle backgroundBounds(JComponent c) {
		return new Rectangle(0, 0, c.getWidth(), c.getHeight());
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		boolean selected = c instanceof Measurable && ((Measurable) c).selected();
		// Background first, then super paints the text over it.
		paint3DBackground(backgroundBounds(c), (Graphics2D) g, DIMINISH, selected, c.getBackground());
		super.paint(g, c);
	}

	/**
	 * Overridden because the default update fills opaque components with a flat colour before
	 * paint.
	 */
	@Override
	public void update(Graphics g, JComponent c) {
		// the background is painted by paint, never as a flat fill
		paint(g, c);
	}

	@Override
	protected void installDefaults(JLabel c) {
		super.installDefaults(c);
		// Kept non-opaque, so no flat fill runs under the gradient.
		c.setOpaque(false);
	}
}
