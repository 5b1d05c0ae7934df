package obtator.trader.common.traverse;

/**
 * Where a popup is attached on a table: its header or its cells.
 */
public enum PopupAttachMode {
	HEADER, CELLS
}
