/*
 * Label painter for volume cells that can draw the tail of the text in a smaller, tinted, raised
 * font. paintEnabledText picks the split painter only when jutils.Log.hasValue rejects the text
 * and the split search finds a position; otherwise the plain label painting runs.
 */
package jcolumn;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

import obtator.veldaren.plaf.TextPainter;

/**
 * Paints the suffix of the volume text in a smaller font
 */
class VolumeLabelUI extends BasicLabelUI {
	private static final double TEXT_SCALE = 0.65;

	final DoubleSourceVolumeColumn.VolumeTextRenderer renderer;

	VolumeLabelUI(DoubleSourceVolumeColumn.VolumeTextRenderer renderer) {
		super();
		this.renderer = renderer;
	}
	
	@Override
	protected void paintEnabledText(JLabel label, Graphics g, String text, int textX, int textY) {
		boolean hasValue = jutils.Log.hasValue(text);
		int pos = (hasValue ? -1 : text.indexOf(""));
		if (pos >= 0) 
			paintSuffixText(label, g, text, textX, textY);
		else
			super.paintEnabledText(label, g, text, textX, textY);
	}

	private void paintSuffixText(JLabel label, Graphics g, String text, int textX, int textY) {
		g.setColor(label.getForeground());
		FontMetrics fm = g.getFontMetrics();
		int prefixWidth = fm.stringWidth(text);
		int pos = text.indexOf("");
		int suffixWidth = fm.stringWidth(text.substring(pos));
		String prefix = text.substring(0, pos);
		TextPainter.drawString(g, prefix, textX, textY);
		if (pos >= text.length())
			return ;
		Font font = g.getFont();
		// TEXT_SCALE shrinks the suffix font to 65%, so size 20 becomes 13; the suffix color is
		// then tinted.
		g.setFont(new Font(font.getName(), font.getStyle(), (int) (font.getSize() * TEXT_SCALE)));
		g.setColor(obtator.jutils.ColorUtils.tint(g.getColor()));
		// Both widths come from the original font, so the suffix starts where it would at full
		// size, raised by 35% of the font size.
		int startX = textX + prefixWidth - suffixWidth;
		int startY = (int) (textY - font.getSize() * 0.35);
		TextPainter.drawString(g, text.substring(pos), startX, startY);
	}

}
