package feature.description;

import trader.common.tag.Tag;

/**
 * A note across the whole width: a text and then indented lines. A name ending in "_note" is
 * shown in the smaller style of the windows.
 */
public class NoteEntry extends Entry {

	private final String name;
	private final String text;
	/**
	 * Indented lines shown after the text, in array order.
	 */
	private final String[] lines;
	private final boolean wrapped;

	/**
	 * The lines array is kept by reference, so later changes to it show in lines().
	 */
	public NoteEntry(Tag tag, String name, String text, String[] lines, boolean wrapped) {
		super(tag);
		this.name = name;
		this.text = text;
		this.lines = lines;
		this.wrapped = wrapped;
	}

	public String name() {
		return name;
	}

	public String text() {
		return text;
	}

	public String[] lines() {
		return lines;
	}

	public boolean isWrapped() {
		return wrapped;
	}
}
