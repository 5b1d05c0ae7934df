/*
 * Paints a toolbar button's icon area as an arrow through ArrowPainter, on top of the toolbar
 * button look it inherits. A fixed color, set through the constructor or setColor, always wins.
 * With no fixed color, the arrow color is worked out on each paint. It starts from the theme's
 * text color and is swapped for a contrasting color when it would barely show against the
 * background actually behind the button.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;

import veldaren.plaf.ArrowPainter;
import veldaren.plaf.ColorTheme;

public class ArrowButtonUI extends MainWinToolbarButtonUI {

	private Color m_color;
	/**
	 * Default arrow box is 10 wide and 8 high; setArrowSize replaces it with the object it is
	 * given.
	 */
	private Dimension m_arrowSize = new Dimension(10, 8);

	public void setColor(Color color) {
		m_color = color;
	}

	public void setArrowSize(Dimension arrowSize) {
		m_arrowSize = arrowSize;
	}

	public ArrowButtonUI() {
		this(null);
	}

	public ArrowButtonUI(Color color) {
		super();
		m_color = color;
	}

	@Override
	protected void paintIcon(Graphics graphics, JComponent component,
	                         Rectangle iconRectangle) {
		Color color = m_color;
		// A null color means nothing is fixed, so the color is worked out again on each paint and
		// follows theme or background changes.
		if (color == null) {
			color = resolveArrowColor(component);
		}
		ArrowPainter.paint(graphics, component, iconRectangle, color, m_arrowSize, 0);
	}

	private static Color resolveArrowColor(JComponent component) {

		Color arrowColor = ColorTheme.getInstance().getTextColor();
		Color backgroundColor = component.getBackground();

		boolean isTransparent = false;
		// Components that are not JButtons always compare against their own background.
		if (component instanceof JButton) {
			JButton button = (JButton) component;
			// A button that doesn't fill its content area, or isn't opaque, shows what lies behind
			// it, so the contrast check must use the parent's background instead.
			isTransparent = !button.isContentAreaFilled()
			                || !button.isOpaque();

			if (isTransparent) {
				Container cont = component.getParent();
				if (cont != null) {
					backgroundColor = cont.getBackground();

					// a non-opaque parent shows its own parent's background
					if (!cont.isOpaque()) {
						cont = cont.getParent();
						if (cont != null) {
							backgroundColor = cont.getBackground();
						}
					}
				}
			}
		}

		if (obtator.jutils.ColorUtils.hasLowContrast(arrowColor, backgroundColor)) {
			arrowColor = obtator.jutils.ColorUtils.getContrastColor(arrowColor);
		}

		return arrowColor;

	}
}
