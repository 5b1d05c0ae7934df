package trader.common.tag;

/**
 * Texts of the fundamentals sections dialog, looked up in the translated strings by their keys.
 */
public class LocalizedText extends Tag {
	/** the check box that lists the disabled sections too */
	public static final LocalizedText SHOW_DISABLED = new LocalizedText("Show_Disabled_Sections");
	/** the title of the sections dialog */
	public static final LocalizedText SECTIONS_TITLE = new LocalizedText("Sections_Title");

	/**
	 * Public, so texts beyond the two constants above can be made from any key.
	 */
	public LocalizedText(String key) {
		super(key);
	}
}
