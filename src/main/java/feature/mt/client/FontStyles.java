package feature.mt.client;

import java.awt.Font;

/**
 * Style changes of fonts.
 */
public class FontStyles {
	/** The font with italic added to its style, so a bold font stays bold */
	public static Font toItalic(Font font) {
		// OR keeps the style bits already set; making an italic font italic again changes nothing.
		return font.deriveFont(font.getStyle() | Font.ITALIC);
	}
}
