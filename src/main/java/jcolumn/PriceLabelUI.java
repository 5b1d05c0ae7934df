/*
 * Label painter for price cells that can draw a tick dot left or right of the text and paint a
 * decimal tail in a smaller, raised font. Every dot and decimal setting is read from the owning
 * PriceTextRenderer through its static accessors. paintEnabledText places and draws the dot first,
 * storing its position or hit rectangle, then hands the possibly truncated and shifted text to the
 * plain or decimal painter.
 */
package jcolumn;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

import qmor.SwingHelper;
import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotRenderer;
import qmor.tickdot.TickDotShape;
import obtator.veldaren.plaf.TextPainter;

class PriceLabelUI extends BasicLabelUI {
	@Override
	public void update(Graphics graphics, JComponent comp) {
		super.update(graphics, comp);
	}

	@Override
	protected void paintEnabledText(JLabel palcr, Graphics graphics,
			String string, int textX, int textY) {
		// Dot work runs only when a location is set and the text is non-empty; the text itself is
		// painted below in every case.
		if (PriceTextRenderer.getDotLocation(this.renderer) != TickDotLocation.NONE 
				&& string.length() > 0) {
			int height = palcr.getHeight();
			int dotSize = PriceTextRenderer.getDotSize(this.renderer);
			int tickY = PriceTextRenderer.getDotHeight(this.renderer);
			FontMetrics metrics = graphics.getFontMetrics();
			int stringWidth = metrics.stringWidth(string);
			// gap + dot + gap
			int minWidth = 5 + dotSize + 5;
			// Centers the dot vertically: height 20 and dot height 8 give (20 - 8) / 2 + 1 = 7.
			int paintAtY = (height - tickY) / 2 + 1;
			int width = palcr.getWidth();
			
			TickDotLocation location = PriceTextRenderer.getDotLocation(this.renderer);
			if (location == TickDotLocation.LEFT) {
				if (PriceTextRenderer.getDotColor(this.renderer) != null
						&& startsWithNumeric(string)) {
					if(PriceTextRenderer.getTickDot(this.renderer) instanceof TickDotRenderer)
						((TickDotRenderer)PriceTextRenderer.getTickDot(this.renderer)).setHitArea(
								new Rectangle(width - this.renderer.getColumnMaxWidth(stringWidth) - dotSize - 5 - 2, 
										paintAtY - 2, 
										dotSize + 4, 
										dotSize + 4));
					int offsetRight;
					// Integer.MAX_VALUE selects the default 5-pixel gap; any other offset is used
					// as given.
					if(PriceTextRenderer.getDotOffset(this.renderer) == Integer.MAX_VALUE)
						offsetRight = 5;
					else
						offsetRight = PriceTextRenderer.getDotOffset(this.renderer);
					// Example: width 100, column max width 40, dot size 6, offset 5 give x = 49; a
					// negative x is stored but not drawn.
					int paintAtX = width - this.renderer.getColumnMaxWidth(stringWidth) 
						- dotSize - offsetRight;
					PriceTextRenderer.setDotX(this.renderer, paintAtX);
					PriceTextRenderer.setDotY(this.renderer, paintAtY);
					if(PriceTextRenderer.getDotX(this.renderer) >= 0)
						paintTick(graphics, PriceTextRenderer.getDotX(this.renderer), paintAtY, dotSize, tickY);
				}
			}
			
			// Right dot: when the widest column text leaves less than minWidth free, the text is
			// truncated and drawn at the truncator's x with no dot; otherwise the text moves left
			// by minWidth to make room for the dot.
			if (PriceTextRenderer.getDotLocation(this.renderer) == TickDotLocation.RIGHT) {
				PriceLabelUI palcrui = this;
				String paintStr = palcr.getText();
				int columnMaxWidth = this.renderer.getColumnMaxWidth(stringWidth);
				boolean qstr = false;
				// With width 100 and dot size 6, minWidth is 16, so truncation starts once the
				// widest text reaches 84.
				if(columnMaxWidth >= width - minWidth) {
					qstr = true;
					string = PriceTextRenderer.getTruncator()
							.truncate(palcr, paintStr, metrics, width,
									height);
					textX = PriceTextRenderer.getTruncator().getTextX();
				}
				else
					// leave room for the dot on the right
					textX = textX - minWidth;
				if (!qstr && PriceTextRenderer.getDotColor(this.renderer) != null
						&& startsWithNumeric(string)) {
					if(qstr) 
						stringWidth = metrics.stringWidth(string); 
					if (PriceTextRenderer.getTickDot(this.renderer) instanceof TickDotRenderer)
							((TickDotRenderer)PriceTextRenderer.getTickDot(this.renderer)).setHitArea(
									new Rectangle(textX + stringWidth + 5 - 2, 
											paintAtY - 2, 
											dotSize + 4, 
											dotSize + 4));
					palcrui.paintTick(graphics, textX + stringWidth + 5, paintAtY,
							dotSize, tickY);
				}
			}
		}
		// A decimal digit count of -1 paints the text plainly; any other value uses the
		// smaller-decimal painter.
		if (PriceTextRenderer.getDecimalDigits(this.renderer) == -1) {
			super.paintEnabledText(palcr, graphics, string, textX, textY);
		}
		else
			paintWithDecimalPoint(palcr, graphics, string, textX, textY);
	}

	/**
	 * Paints the tick dot in the renderer's shape
	 */
	private void paintTick(Graphics graphics, int x, int y, int dotSize,
			int itemHeight) {
		if (PriceTextRenderer.getDotShape(this.renderer) == TickDotShape.ORB)
			SwingHelper.fillCircle(graphics, PriceTextRenderer.getDotColor(this.renderer), x, y, dotSize);
		else if (PriceTextRenderer.getDotShape(this.renderer) == TickDotShape.DIAMOND) 
			SwingHelper.fillDiamond(graphics, PriceTextRenderer.getDotColor(this.renderer), x, y, dotSize, itemHeight);
	}

	/**
	 * Paints string with decimal part in smaller font
	 */
	private void paintWithDecimalPoint(JLabel label, Graphics graphics,
			String string, int textX, int textY) {
		graphics.setColor(label.getForeground());
		FontMetrics fm = graphics.getFontMetrics();
		int prefixWidth = fm.stringWidth(string);
		// The split point is the dot's index plus the digit count, clamped to the length; "1.2345"
		// with 2 gives 3, prefix "1.2", suffix "345". With no dot the whole text is the prefix and
		// nothing smaller is drawn.
		int pos = string.indexOf('.');
		if (pos == -1) pos = string.length();
		else pos += PriceTextRenderer.getDecimalDigits(this.renderer);
		if (pos > string.length()) pos = string.length();
		
		int suffixWidth = fm.stringWidth(string.substring(pos));
		String prefix = string.substring(0, pos);
		TextPainter.drawString(graphics, prefix, textX, textY);
		if (pos >= string.length())
			return ;
		Font font = graphics.getFont();
		graphics.setFont(new Font(font.getName(), font.getStyle(), (int) (font.getSize() * 0.80)));
		// Both widths were measured with the original font, so the suffix starts where it would at
		// full size; it is raised by a fifth of the font size.
		int startX = textX + prefixWidth - suffixWidth;
		int startY = (int) (textY - font.getSize() * 0.20);
		TextPainter.drawString(graphics, string.substring(pos), startX, startY);
	}

	/**
	 * Tells whether the string starts like a number
	 */
	private boolean startsWithNumeric(String string) {
		// Digits, '.', '-' and '+' count as numeric starts, as do texts starting with C or D; null
		// or empty gives false.
		if (string == null) return false;
		if(string.length() > 0)
			switch(string.charAt(0)) {
				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
				case '.':
				case '-':
				case '+':
					return true;
				default:
					return (string.startsWith("C") || string.startsWith("D"));
			}
		return false;
	}
	
	final PriceTextRenderer renderer;
	
	PriceLabelUI(PriceTextRenderer renderer) {
		super();
		this.renderer = renderer;
	}
	
}
