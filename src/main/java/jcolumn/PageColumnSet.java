package jcolumn;

/**
 * A named set of the catalogue's columns offered for a page: its visible columns are shown, its
 * hidden ones are kept off the page. Adding the set to a page's columns, or taking it off, tells
 * onAdd and onRemove, where a set adds or takes away the columns it brings along.
 */
public abstract class PageColumnSet {
	private final String description;
	private final int[] visible;
	private final int[] hidden;

	public PageColumnSet(String description, int[] visible, int[] hidden) {
		this.description = description;
		this.visible = visible;
		this.hidden = hidden;
	}

	public String getDescription() {
		return description;
	}

	/** A new layout named after the set, showing its visible columns and those onAdd brings. */
	public Layout createLayout() {
		// Widths are null and the hidden ids play no part here; only apply excludes them.
		Layout layout = new ColumnSet(description, visible, null).createLayout();
		onAdd(layout.getColumns());
		return layout;
	}

	/** Shows the set's visible columns in the target, takes its hidden ones off, and tells onAdd. */
	public void apply(Columns target) {
		// Null arrays are allowed and skipped. Visible ids go in first and hidden ids come out
		// after; onAdd runs last, so it sees the set's columns in place.
		for (int i = 0; visible != null && i < visible.length; i++) {
			target.includeColumn(visible[i]);
		}
		for (int i = 0; hidden != null && i < hidden.length; i++) {
			target.excludeColumn(hidden[i]);
		}
		onAdd(target);
	}

	/** Takes the set's visible columns off the target, after telling onRemove. */
	public void reset(Columns target) {
		// onRemove runs while the set's visible columns are still in the target. Hidden columns
		// that apply excluded are not put back.
		onRemove(target);
		for (int i = 0; visible != null && i < visible.length; i++) {
			target.removeColumnById(visible[i]);
		}
	}

	/** Told when the set is added to the target, to add the columns it brings along. */
	public abstract void onAdd(Columns target);

	/** Told when the set is taken off the target, to take away the columns it brought along. */
	public abstract void onRemove(Columns target);

	public String toString() {
		return description;
	}
}
