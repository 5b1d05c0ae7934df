package feature.mt.client;

/**
 * A text as the news server sends it, read for its client flags: the text itself and whether it
 * runs right to left.
 */
public class FlaggedString {
	private final String text;
	private final boolean rtl;

	FlaggedString(String text, boolean rtl) {
		this.text = text;
		this.rtl = rtl;
	}

	/** the text without its flags */
	public String text() {
		return text;
	}

	public boolean isRtl() {
		return rtl;
	}

	/** whether anything but white space is left */
	public boolean hasText() {
		// trim drops every character up to the space, so spaces, tabs or line breaks alone give
		// false.
		return text.trim().length() > 0;
	}

	@Override
	public String toString() {
		return text;
	}
}
