package jclient;

/**
 * What a page shows as the tooltip of its rows: the value of one column.
 */
public final class TooltipSpec {
	private final Page.TooltipColumn column;

	private TooltipSpec(Page.TooltipColumn column) {
		this.column = column;
	}

	/**
	 * This is the only way to build one, and the column is held as given.
	 */
	public static TooltipSpec forColumn(Page.TooltipColumn column) {
		return new TooltipSpec(column);
	}

	public Page.TooltipColumn getColumn() {
		return column;
	}
}
