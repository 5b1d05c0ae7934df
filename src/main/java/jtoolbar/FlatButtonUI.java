/*
 * Flat look for toolbar widgets: rollover and press fill the inner area with the palette button
 * color, darker when pressed, then draw a border over the full bounds. Selection fills with the
 * plain color under a selection border.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;
import javax.swing.plaf.ComponentUI;

import veldaren.plaf.BaseButtonUI;

import jutils.ColorPalette;

import obtator.veldaren.plaf.PlafUtils;

class FlatButtonUI extends BaseButtonUI {

	/**
	 * One stateless instance, handed out by getInstance(); the private constructor keeps every
	 * widget sharing it.
	 */
	private static final ComponentUI INSTANCE = new FlatButtonUI();
	
	private static final Color FILL_COLOR = ColorPalette.BUTTON_FILL;
	
	private FlatButtonUI() {
	}

	@Override
	protected void paintRollover(final Graphics g, final ToolbarWidget b, 
			final ButtonModel model) {
		// The fill is inset by one pixel on each side so the border drawn on the full bounds stays
		// visible; e.g. a 40x24 widget is filled 38x22 from (1,1).
		FillPainter.fill(
				1, 
				1, 
				b.getWidth() - 2, 
				b.getHeight() - 2, 
				(Graphics2D)g,
				FILL_COLOR
				);
		getDefaultBorder().paintBorder(
				b, 
				g, 
				0, 
				0, 
				b.getWidth(), 
				b.getHeight()
				);
	}

	@Override
	protected void paintPressed(final Graphics g, final ToolbarWidget b, 
			final ButtonModel model) {
		FillPainter.fill(
				1, 
				1, 
				b.getWidth() - 2, 
				b.getHeight() - 2, 
				(Graphics2D)g,
				FILL_COLOR.darker()
				);
		getHighlightBorder(b).paintBorder(
				b, 
				g, 
				0, 
				0, 
				b.getWidth(), 
				b.getHeight()
				);
	}

	@Override
	protected void paintSelected(final Graphics g, final ToolbarWidget b, 
			final ButtonModel model) {
		g.setColor(FILL_COLOR);
		PlafUtils.fillArea(g, 0, 0, b.getWidth() - 2, b.getHeight() - 2);
		getSelectionBorder(b).paintBorder(
				b, 
				g, 
				0, 
				0, 
				b.getWidth(), 
				b.getHeight()
				);
	}

	static ComponentUI getInstance() {
		return INSTANCE;
	}
}
