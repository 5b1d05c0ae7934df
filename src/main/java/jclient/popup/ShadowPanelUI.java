/*
 * Paints a panel as a rounded, gradient-filled box with a translucent shadow down and to the
 * right. One shared instance comes from getInstance; installUI turns opacity off so the area
 * outside the box shows through, and uninstallUI turns it back on. update paints shadow, then
 * gradient, then outline, so later layers cover earlier ones, with colours chosen by whether the
 * theme name is "dark".
 */
package jclient.popup;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.basic.BasicPanelUI;

import veldaren.plaf.ColorTheme;
import jutils.ColorPalette;
import obtator.veldaren.plaf.ClipUtils;

class ShadowPanelUI extends BasicPanelUI {

	/**
	 * The box is LEFT_INSET narrower and TOP_INSET shorter than the component, leaving that strip
	 * for the shadow.
	 */
	private static final int LEFT_INSET = 2;
	private static final int TOP_INSET = 3;
	private static final int ARC_SIZE = 6;

	private static final PanelUI INSTANCE = new ShadowPanelUI();

	private ShadowPanelUI() {
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		c.setOpaque(false);
	}

	@Override
	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		c.setOpaque(true);
	}

	@Override
	public void update(Graphics g, JComponent c) {
		// Casts to Graphics2D, and by not calling super skips the default background fill.
		Graphics2D g2d = (Graphics2D) g;
		paintShadow(g2d, c);
		paintGradient(g2d, c);
		paintOutline(g2d, c);
	}

	private void paintGradient(Graphics2D g2d, JComponent c) {
		int panelWidth = c.getWidth();
		int panelHeight = c.getHeight();
		Shape oldClip = g2d.getClip();

		Color start = getGradientTop();
		Color mid = start;
		Color end = getGradientBottom();

		// The first gradient spans two thirds of the height less the inset; e.g. a 63-pixel panel
		// splits at (60*2)/3 = 40.
		int splitY = ((panelHeight - TOP_INSET) * 2) / 3;
		g2d.setPaint(new GradientPaint(0, 0, start, 0, splitY, end));
		ClipUtils.clipRoundRect(g2d, 0, 0, panelWidth
				- LEFT_INSET, splitY);

		g2d.fillRect(0, splitY - TOP_INSET, ARC_SIZE - 1, TOP_INSET);
		g2d.fillRect(panelWidth - LEFT_INSET - ARC_SIZE
				+ 1, splitY - TOP_INSET, ARC_SIZE - 2, TOP_INSET);

		g2d.setPaint(new GradientPaint(0, splitY, end, 0, panelHeight, mid));
		ClipUtils.clipRoundRect(g2d, 0, splitY, panelWidth
				- LEFT_INSET, panelHeight - splitY - TOP_INSET);

		g2d.fillRect(0, splitY, ARC_SIZE - 1, TOP_INSET - 1);
		g2d.fillRect(panelWidth - LEFT_INSET - ARC_SIZE
				+ 1, splitY, ARC_SIZE - 2, TOP_INSET- 1);

		g2d.setClip(oldClip);
	}

	
	protected void paintOutline(Graphics2D g2d, JComponent c) {
		g2d.setColor(getOutlineColor());

		int panelWidth = c.getWidth();
		int panelHeight = c.getHeight();

		// Antialiasing is switched on only for the rounded stroke and reset afterwards.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// One pixel is subtracted because drawRoundRect covers width+1 by height+1 pixels.
		g2d.drawRoundRect(0, 0, panelWidth - 1
				- LEFT_INSET, panelHeight - 1 - TOP_INSET, ARC_SIZE,
				ARC_SIZE);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	}

	
	protected Color getOutlineColor() {
		return ("dark".equals(ColorTheme.getThemeName())) ? ColorPalette.OUTLINE_DARK
				: ColorPalette.OUTLINE_LIGHT;
	}

	
	protected Color getGradientTop() {
		return ("dark".equals(ColorTheme.getThemeName())) ? Color.BLACK
				: ColorPalette.GRADIENT_TOP_LIGHT;
	}

	
	protected Color getGradientBottom() {
		return ("dark".equals(ColorTheme.getThemeName())) ? ColorPalette.GRADIENT_BOTTOM_DARK
				: ColorPalette.GRADIENT_BOTTOM_LIGHT;
	}

	
	protected void paintShadow(Graphics2D g2d, JComponent c) {
		// Alpha 100 of 255 darkens whatever lies beneath by about 39 percent per stroke.
		g2d.setColor(new Color(0, 0, 0, 100));

		int panelWidth = c.getWidth();
		int panelHeight = c.getHeight();

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// Three rounded strokes, each offset a pixel right or down, thicken the shadow edge.
		g2d.drawRoundRect(LEFT_INSET, TOP_INSET,
				panelWidth - LEFT_INSET - 2,
				panelHeight - TOP_INSET - 3, ARC_SIZE,
				ARC_SIZE);

		g2d.drawRoundRect(LEFT_INSET + 1, TOP_INSET,
				panelWidth - LEFT_INSET - 2
						- 1, panelHeight - TOP_INSET + 1 - 3, ARC_SIZE,
				ARC_SIZE);

		g2d.drawRoundRect(LEFT_INSET + 2,
				TOP_INSET + 2, panelWidth - LEFT_INSET
						- 2 - 1, panelHeight - TOP_INSET - 3, ARC_SIZE,
				ARC_SIZE);

		// Three rectangles at x = LEFT_INSET + 3 = 5 and y = 5, one pixel apart in size, darken
		// the shadow further.
		g2d.drawRect(LEFT_INSET + 3, 5, panelWidth
				- (LEFT_INSET + 3 + 2), panelHeight
				- (TOP_INSET + 3) - 1);

		g2d.drawRect(LEFT_INSET + 3, 5, panelWidth
				- (LEFT_INSET + 3 + 2) + 1, panelHeight
				- (TOP_INSET + 3) - 2);

		g2d.drawRect(LEFT_INSET + 3, 5, panelWidth
				- (LEFT_INSET + 3 + 2) - 1, panelHeight
				- (TOP_INSET + 3) - 3);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	}

	static PanelUI getInstance() {
		return INSTANCE;
	}
}
