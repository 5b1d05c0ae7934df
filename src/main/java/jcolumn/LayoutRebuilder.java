package jcolumn;

/**
 * Rebuilds layouts after the one given: each takes the given layout's choice of showing the
 * underlying in its symbol columns.
 */
public class LayoutRebuilder {
	private final Layout source;

	public LayoutRebuilder(Layout source) {
		this.source = source;
	}

	public void rebuild(Layout layout) {
		// The source is skipped; its mode is already the one being copied.
		if (layout != source) {
			layout.setUnderlyingMode(source.isUnderlyingMode());
		}
	}
}
