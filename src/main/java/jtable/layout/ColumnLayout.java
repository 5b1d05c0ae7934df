package jtable.layout;

import jcolumn.Layout;

/**
 * The column layout of a table other than a page, such as a watch list: a layout the session
 * keeps among its column layouts.
 */
public class ColumnLayout extends Layout {
	public ColumnLayout(String name) {
		super(name);
	}

	private final java.util.List<jclient.CompositeHeaderRenderer> renderers = new java.util.ArrayList<>();

	/** a composite header of the layout's table, refreshed with the layout */
	public void addRenderer(jclient.CompositeHeaderRenderer renderer) {
		// Kept until removed; a renderer added twice is refreshed twice.
		renderers.add(renderer);
	}

	public void removeRenderer(jclient.CompositeHeaderRenderer renderer) {
		renderers.remove(renderer);
	}

	/** the composite headers take their columns' texts again */
	public void refresh() {
		// A renderer that adds or removes itself during refresh causes
		// ConcurrentModificationException.
		for (jclient.CompositeHeaderRenderer renderer : renderers) {
			renderer.refresh();
		}
	}
}
