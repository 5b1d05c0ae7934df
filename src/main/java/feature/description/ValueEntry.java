package feature.description;

import trader.common.tag.Tag;

/**
 * A labelled value, or several values shown comma separated. An entry made without values takes
 * them, when shown, from a context that is a DescriptionProvider, by its tag's key.
 */
public class ValueEntry extends Entry {

	/**
	 * Not final, because prepare replaces a lone null value with the provider's text.
	 */
	private Object[] values;
	private final Object coefficient;
	private final String color;
	private boolean visible = true;

	public ValueEntry(Tag tag, Object value) {
		// A single value is wrapped in a one-element array, which is the form prepare fills in.
		this(tag, new Object[] { value }, null, null);
	}

	public ValueEntry(Tag tag, Object[] values, Object coefficient, String color) {
		super(tag);
		this.values = values;
		this.coefficient = coefficient;
		this.color = color;
	}

	@Override
	public void prepare(Object context) {
		// Only a single null value is looked up. After the swap it is no longer null, so later
		// calls ask nothing. A null answer becomes empty text.
		if( values.length == 1 && values[0] == null && context instanceof DescriptionProvider ) {
			String text = ((DescriptionProvider)context).getDescription(tag().key());
			values = new Object[] { text == null ? "" : text };
		}
	}

	public Object[] values() {
		return values;
	}

	/** The factor or ratio shown beside the value with a help icon, or null. */
	public Object coefficient() {
		return coefficient;
	}

	/** The CSS colour of the label and value, or null for the default. */
	public String color() {
		return color;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** The help text made safe for a quoted HTML attribute. */
	public String formatHelp(String help) {
		// The & is replaced first so the &quot; added next is not escaped again; for example,
		// a"b&c gives a&quot;b&amp;c. A null help throws.
		return help.replace("&", "&amp;").replace("\"", "&quot;");
	}
}
