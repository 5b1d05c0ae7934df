package feature.mt.client;

import java.awt.Font;

/**
 * Derives fonts from a base font.
 */
public class Fonts {
	/** The font with bold added to its style */
	public static Font bold(Font font) {
		return font.deriveFont(font.getStyle() | Font.BOLD);
	}

	/** The font at another point size */
	public static Font derive(Font font, int size) {
		// The float cast selects deriveFont(float size); an int argument would select the style
		// overload instead.
		return font.deriveFont((float) size);
	}

	/** The font two points larger */
	public static Font larger(Font font) {
		return font.deriveFont(font.getSize2D() + 2f);
	}
}
