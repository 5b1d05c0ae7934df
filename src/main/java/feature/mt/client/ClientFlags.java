package feature.mt.client;

import java.awt.Font;

/**
 * Reads the client flags of a news text: a text is flagged right to left when its first strong
 * character is a right-to-left one (Hebrew, Arabic), and the directional marks that set it are
 * dropped from the text shown.
 */
public final class ClientFlags {
	/**
	 * Directional marks and embedding and override controls. They are dropped from the shown text,
	 * but still count when the direction is read.
	 */
	private static final String MARKS = "\u200e\u200f\u202a\u202b\u202c\u202d\u202e";

	private ClientFlags() {
	}

	public static FlaggedString parse(String text) {
		// A null text reads as empty: no text, and left to right.
		String value = text == null ? "" : text;
		StringBuilder plain = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (MARKS.indexOf(c) < 0) {
				plain.append(c);
			}
		}
		// The direction is read from the text with its marks, so a leading right-to-left mark
		// flags the text even before Latin letters.
		return new FlaggedString(plain.toString(), isRightToLeft(value));
	}

	private static boolean isRightToLeft(String text) {
		// The first strong character decides. Neutral ones such as digits, spaces and punctuation
		// are skipped, and a text with none is left to right.
		for (int i = 0; i < text.length(); i++) {
			byte dir = Character.getDirectionality(text.charAt(i));
			if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
					|| dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE) {
				return true;
			}
			if (dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT || dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING
					|| dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE) {
				return false;
			}
		}
		return false;
	}

	/** The font for right-to-left text: one that shows such scripts, in the same style and size. */
	public static Font toRtlFont(Font font) {
		// Only style and size are kept; the family always becomes the logical Dialog font.
		return new Font(Font.DIALOG, font.getStyle(), font.getSize());
	}
}
