/*
 * Pairs a trimmed string with a DecorationStyle that measures its pixel width and renders it as
 * HTML for a given component; SPACE and ELLIPSIS are shared instances.
 */
package jcolumn.style;

import javax.swing.JComponent;

/** Basic style decorated text with style attached */
public class StyledText {
	public static final StyledText SPACE=new SpaceStyledText(" ",DecorationStyle.TEXT_ONLY);
	public static final StyledText ELLIPSIS=new StyledText(Character.toString('\u2026'),DecorationStyle.TEXT_ONLY);
	private final DecorationStyle style;
	private final String text;

	public String getText() {
		return text;
	}

	public String getContent() {
		return text;
	}
	
	public StyledText(String text, DecorationStyle style) {
		// trimText runs inside the constructor, so an override sees its subclass fields still
		// uninitialized; the default trim throws on null text.
		this.text=trimText(text);
		this.style=style;
	}
	
	/** Trimming can be applied here */
	protected String trimText(String text) {
		return text.trim();
	}
	
	public int measureWidth(JComponent c) {
		// Width is 0 for null text, which only an overriding trimText can produce.
		return text==null ? 0 : style.stringWidth(c,text);
	}

	public int measureWidth(JComponent c, String str) {
		return str==null ? 0 : style.stringWidth(c,str);
	}
	
	public String toHtml(JComponent c) {
		// Uses getContent rather than the field, so a subclass overriding getContent changes what
		// is rendered; null content gives null HTML.
		return getContent()==null ? null : style.htmlNotation(c,getContent());
	}

	public String toHtml(JComponent c, String s) {
		return s==null ? null : style.htmlNotation(c,s);
	}
}
