package com.ib.nia.model.organizer;

/**
 * Builds the XML text of the organizer tree. write() starts a line at the current indent, append()
 * and attribute() continue it; open()/indent() and close()/unindent() go one level in and out.
 */
public class XmlWriter {
	private static final String INDENT = "  ";

	/**
	 * Grows with every call; getXml gives the text so far.
	 */
	private final StringBuffer xml = new StringBuffer();
	private int level;

	public void write(String text) {
		for (int i = 0; i < level; i++) {
			xml.append(INDENT);
		}
		xml.append(text);
	}

	public void append(String text) {
		xml.append(text);
	}

	/** Adds name="value" to the element being written, with the value's XML specials escaped. */
	public void attribute(String name, Object value) {
		xml.append(' ').append(name).append("=\"");
		// A null value writes the text null.
		String s = String.valueOf(value);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			// Only &, < and the double quote are escaped, which is enough inside a double-quoted
			// XML attribute; > and ' may stand as they are.
			case '&': xml.append("&amp;"); break;
			case '<': xml.append("&lt;"); break;
			case '"': xml.append("&quot;"); break;
			default: xml.append(c);
			}
		}
		xml.append('"');
	}

	public void indent() {
		level++;
	}

	public void unindent() {
		// A level at or below zero writes no indent.
		level--;
	}

	/** Starts the children of an element. */
	public void open() {
		indent();
	}

	/** Ends the children of an element. */
	public void close() {
		unindent();
	}

	public String getXml() {
		return xml.toString();
	}
}
