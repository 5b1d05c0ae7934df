package jcolumn.style;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * How a piece of styled text is drawn: in the component's font, or a smaller one; as HTML or as
 * plain text.
 */
public class DecorationStyle {
	public static final DecorationStyle NORMAL = new DecorationStyle(0, true);
	/** plain text, no markup */
	public static final DecorationStyle TEXT_ONLY = new DecorationStyle(0, false);
	/** two points smaller than the component's font */
	public static final DecorationStyle FONT_M2 = new DecorationStyle(-2, true);

	private final int sizeDelta;
	private final boolean html;

	/**
	 * Private: the three constants are the only styles there are.
	 */
	private DecorationStyle(int sizeDelta, boolean html) {
		this.sizeDelta = sizeDelta;
		this.html = html;
	}

	private Font font(JComponent c) {
		Font font = c.getFont();
		// Zero keeps the component's own font object. Otherwise only the size changes, e.g. 12pt
		// with FONT_M2 gives 10pt.
		return sizeDelta == 0 ? font : font.deriveFont(font.getSize2D() + sizeDelta);
	}

	/** The width of the text in this style on the component. */
	public int stringWidth(JComponent c, String text) {
		return c.getFontMetrics(font(c)).stringWidth(text);
	}

	/** The text as an HTML fragment in this style. */
	public String htmlNotation(JComponent c, String text) {
		if (!html) {
			return text;
		}
		// & is escaped first, so the & of the entities added after it is not escaped again:
		// "a<b&c" becomes "a&lt;b&amp;c".
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		// The delta goes in as a relative HTML size, e.g. size="-2".
		return sizeDelta == 0 ? escaped : "<font size=\"" + sizeDelta + "\">" + escaped + "</font>";
	}
}
