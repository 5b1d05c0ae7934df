package jcolumn.composite;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.LabelUI;
import javax.swing.plaf.basic.BasicLabelUI;

import jutils.ColorPalette;

/**
 * Looks of the renderers that draw more than a text in a cell.
 */
public class CompositeRenderers {

	/**
	 * Draws a label as a button in its cell. The button columns set the label's client properties:
	 * "aroundBg", the colour of the cell around the button; "pressedIn", whether the button is held
	 * down; "abbrText", a shorter text shown when the label's text does not fit.
	 */
	public static final LabelUI BUTTON_UI = new BasicLabelUI() {
		@Override
		public void paint(Graphics g, JComponent c) {
			JLabel label = (JLabel) c;
			int w = c.getWidth();
			int h = c.getHeight();
			Object around = c.getClientProperty("aroundBg");
			// Without a Color under "aroundBg", the label's own background fills the cell around
			// the button.
			g.setColor(around instanceof Color ? (Color) around : c.getBackground());
			g.fillRect(0, 0, w, h);

			String text = label.getText();
			// An empty text leaves just the cell colour, with no button drawn.
			if (text == null || text.length() == 0) {
				return;
			}
			boolean pressedIn = Boolean.TRUE.equals(c.getClientProperty("pressedIn"));
			g.setColor(pressedIn ? ColorPalette.BUTTON_PRESSED : ColorPalette.BUTTON_NORMAL);
			// The button face leaves a one-pixel margin of the surrounding colour on every side.
			g.fillRect(1, 1, w - 2, h - 2);
			// The bevel is light at the top and left and dark at the bottom and right; pressing
			// swaps the two so the button looks sunk.
			g.setColor(pressedIn ? Color.darkGray : Color.white);
			g.drawLine(1, 1, w - 2, 1);
			g.drawLine(1, 1, 1, h - 2);
			g.setColor(pressedIn ? Color.white : Color.darkGray);
			g.drawLine(1, h - 2, w - 2, h - 2);
			g.drawLine(w - 2, 1, w - 2, h - 2);

			g.setFont(c.getFont());
			FontMetrics fm = g.getFontMetrics();
			Object abbreviated = c.getClientProperty("abbrText");
			// The short text is used only when the full text is wider than the face minus its
			// margins, w - 4.
			if (fm.stringWidth(text) > w - 4 && abbreviated instanceof String) {
				text = (String) abbreviated;
			}
			int shift = pressedIn ? 1 : 0;
			g.setColor(c.getForeground());
			// The text is centred and moves one pixel right and down while pressed; w 60 with a
			// 40-wide text starts at x 10, or 11 when pressed.
			g.drawString(text, (w - fm.stringWidth(text)) / 2 + shift, (h - fm.getHeight()) / 2 + fm.getAscent() + shift);
		}
	};
}
